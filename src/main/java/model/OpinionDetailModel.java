/*
 * A contract for one opinion's detail. Paired calls set and clear the collect, warning and
 * briefing marks, and deleteJcData takes a string; each of these answers with a String.
 * getOpinionInfo loads the detail by numeric id.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean;

public interface OpinionDetailModel {

    void setIsCollect(String param, HttpCallback<String> callback);

    void setIsNoCollect(String param, HttpCallback<String> callback);

    void setIsWarning(String param, HttpCallback<String> callback);

    void setIsNoWarning(String param, HttpCallback<String> callback);

    void deleteJcData(String param, HttpCallback<String> callback);

    void setIsJoinBriefing(String param, HttpCallback<String> callback);

    void setIsNoJoinBriefing(String param, HttpCallback<String> callback);

    void getOpinionInfo(int id, HttpCallback<OpinionDetailDataBean.ResponseDataBean> callback);
}
