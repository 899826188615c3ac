/*
 * A contract behind the main screen for user info, a version check, the OEM customer lookup and a
 * phone code update.
 */
package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;

public interface HomeModel {

    void loadUserInfo(HttpCallback<UserInfoBean.DataBean> httpCallback);

    void checkVersion(String data, HttpCallback<UpdateVersionDataBean.DataBean> httpCallback);

    void loadOemCustomer(String s, HttpCallback<OEMCustomerBean.ResponseOEMCustomerDataBean> callback);

    /**
     * Takes the host and the path as two separate strings rather than one request parameter.
     */
    void updatePhoneCode(String host, String path, HttpCallback<String> callback);
}
