/*
 * A contract for reading the push settings and for saving or updating them from a parameter
 * string.
 */
package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;

public interface PushSettingModel {

    void loadPushSetting(HttpCallback<PeopleCenterBean.ResponseGetPushSettingBean> httpCallback);

    void saveOrUpdatePushSetting(String params, HttpCallback<String> httpCallback);
}
