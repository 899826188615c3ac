/*
 * The view both supplies the save request, through getPushSettingRequest, and receives the fetched
 * push settings, the save outcome as a string reply, or a failure message tagged with its
 * Utils.FAILED_TYPE.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

public interface PushSettingsView extends BaseView {

    void onFailed(String message, Utils.FAILED_TYPE type);

    void onPushSettingResult(BaseResponse<PeopleCenterBean.ResponseGetPushSettingBean> response);

    PeopleCenterBean.RequestSavePushSettingBean getPushSettingRequest();

    void onSavePushSettingResult(BaseResponse<String> response);
}
