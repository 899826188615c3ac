/*
 * A screen contract for editing an event. It supplies the request object and receives the submit,
 * update and detail responses. Load failures and other errors arrive through separate message
 * calls.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface EditEventView extends BaseView {

    Object getEventRequest();

    void showError(String message);

    void onSubmitEventResult(BaseResponse<String> response);

    void onUpdateEventResult(BaseResponse<String> response);

    void onLoadEventFailed(String message);

    void onEventDetailResult(BaseResponse<EditEventBean.DataBean> response);
}
