/*
 * A contract that groups the phone activation message request, the version lookup and a login sent
 * as a JSONObject, each answered through its own HttpCallback.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import org.json.JSONObject;

public interface UpdateModel {

    void getPhoneActivationMsg(String param, HttpCallback<String> callback);

    void fetchVersionInfo(String param, HttpCallback<UpdateVersionDataBean.DataBean> callback);

    void login(JSONObject json, HttpCallback<LoginBean.DataBean> callback);
}
