/*
 * A screen contract for submitting feedback, which receives either the String response or an error
 * message.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface ClientFeedView extends BaseView {

    void showSubmitResult(BaseResponse<String> response);

    void showSubmitError(String message);
}
