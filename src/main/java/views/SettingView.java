/*
 * Receives the settings screen's outcomes: the logout reply, the update-version check reply, or an
 * error message in place of either.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface SettingView extends BaseView {

    void showLogoutResult(BaseResponse<String> response);

    void showError(String message);

    void showUpdateResult(BaseResponse<UpdateVersionDataBean.DataBean> response);
}
