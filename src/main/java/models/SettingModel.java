/*
 * A contract for the settings screen: logging out, and checking a version string for an update.
 */
package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;

public interface SettingModel {

    void logout(HttpCallback<String> httpCallback);

    void checkVersion(String version, HttpCallback<UpdateVersionDataBean.DataBean> httpCallback);
}
