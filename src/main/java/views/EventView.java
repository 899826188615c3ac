/*
 * A screen contract for the event list. It supplies the agency id and receives list results with a
 * refresh flag, a no-more signal, and the results of updating or deleting the plan at a list
 * position.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import java.util.List;

public interface EventView extends BaseView {

    int getAgencyId();

    void showError(String message);

    void showEvents(BaseResponse<List<EventBean.RowsBean>> response, boolean isRefresh);

    void showNoMore();

    void showEventUpdate(BaseResponse<EventBean.RowsBean> response, int position, int status);

    void showDeleteResult(BaseResponse<String> response, int position);
}
