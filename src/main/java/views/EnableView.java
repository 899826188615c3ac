/*
 * A screen contract for activation, which receives the SMS code response, the activation response
 * carrying login data, and error messages.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface EnableView extends BaseView {

    void showSmsCodeResult(BaseResponse<String> response);

    void showError(String message);

    void showActivateResult(BaseResponse<LoginBean.DataBean> response);
}
