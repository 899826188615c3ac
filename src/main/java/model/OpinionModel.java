/*
 * A contract for the opinion list and home screens. It repeats the detail contract's paired set
 * and clear calls for the collect, warning and briefing marks, along with deleteJcData. It adds
 * preferred-type toggles, screen option lookups (all of them or by type), home and opinion lists,
 * a count, statistics and deleting a saved warning. Each result is delivered through an
 * HttpCallback typed to match it.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import java.util.List;

public interface OpinionModel {

    void setIsCollect(String param, HttpCallback<String> callback);

    void setIsNoCollect(String param, HttpCallback<String> callback);

    void setIsWarning(String param, HttpCallback<String> callback);

    void setIsNoWarning(String param, HttpCallback<String> callback);

    void deleteJcData(String param, HttpCallback<String> callback);

    void setIsJoinBriefing(String param, HttpCallback<String> callback);

    void setIsNoJoinBriefing(String param, HttpCallback<String> callback);

    /**
     * setNotPreferType and setPreferType take an id string, while the mark calls take a request
     * string.
     */
    void setNotPreferType(String id, HttpCallback<String> callback);

    void fetchScreenOptionsByType(String type, HttpCallback<List<OpinionDataBean.ResponseScreenDataBean>> callback);

    void fetchHomeList(String param, HttpCallback<List<HomeBean.RowsBean>> callback);

    void deleteMyWarning(String dataManageId, HttpCallback<String> callback);

    void fetchCount(String param, HttpCallback<Integer> callback);

    void fetchStatistics(String param, HttpCallback<OpinionDataBean.ResponseStatisticalDataBean> callback);

    void setPreferType(String id, HttpCallback<String> callback);

    void fetchOpinionList(String param, HttpCallback<List<OpinionDataBean.ResponseDataBean>> callback);

    void fetchScreenOptions(HttpCallback<List<OpinionDataBean.ResponseScreenDataBean>> callback);
}
