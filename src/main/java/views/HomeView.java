/*
 * A screen contract for the home and opinion list screens. It supplies the current screen filter.
 * It receives list results with a refresh flag, a no-more signal, filter option lists, statistics,
 * and String results for actions taken on a list position.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import java.util.List;

public interface HomeView extends BaseView {

    void showError(String message);

    void showPageOpinionList(BaseResponse<List<OpinionDataBean.ResponseDataBean>> response, boolean isRefresh);

    void onNoMoreData();

    void showHomeList(BaseResponse<List<HomeBean.RowsBean>> response, boolean isRefresh);

    void showOpinionList(BaseResponse<List<OpinionDataBean.ResponseDataBean>> response, boolean isRefresh);

    OpinionDataBean.RequestScreenDataBean getScreenData();

    /**
     * These results come back with the list position the action was taken on, alongside the
     * response.
     */
    void showDeleteMyWarning(BaseResponse<String> response, int position);

    void showDeleteResult(BaseResponse<String> response, int position);

    void showUpdateResult(BaseResponse<String> response, int position, int preferType);

    void showScreenTypes(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> response);

    void showPlatformTypes(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> response);

    void showResult(BaseResponse<String> response);

    void showStatistics(BaseResponse<OpinionDataBean.ResponseStatisticalDataBean> response);
}
