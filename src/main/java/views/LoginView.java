/*
 * A screen contract for login. It supplies the entered phone and message code and receives the SMS
 * code, login and version update responses.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface LoginView extends BaseView {

    String getPhone();

    String getMsgCode();

    void onSmsCodeResult(BaseResponse<String> response);

    void onLoginResult(BaseResponse<LoginBean.DataBean> response);

    void onUpdateVersionResult(BaseResponse<UpdateVersionDataBean.DataBean> response);
}
