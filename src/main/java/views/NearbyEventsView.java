/*
 * Declares what the nearby screen receives: a plain error message, or the server's nearby-event
 * and nearby-activity lists, each wrapped in a BaseResponse.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;
import com.torrera.nightmare.FastPublicOpinion.bean.SelectNearbyBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import java.util.List;

public interface NearbyEventsView extends BaseView {

    void showError(String message);

    void onNearbyEventsResult(BaseResponse<List<SelectNearbyBean.DataBean>> response);

    void onNearbyActivitiesResult(BaseResponse<List<NearbyActivityBean.RowsBean>> response);
}
