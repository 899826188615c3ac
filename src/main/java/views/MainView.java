/*
 * A screen contract for the main screen. It receives error messages along with the user info,
 * version update and OEM customer responses, whose types match the results of HomeModel's user
 * info, version and OEM customer calls.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface MainView extends BaseView {

    void showError(String message);

    void onUserInfoResult(BaseResponse<UserInfoBean.DataBean> response);

    void onUpdateVersionResult(BaseResponse<UpdateVersionDataBean.DataBean> response);

    void onOemCustomerResult(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> response);
}
