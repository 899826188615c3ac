/*
 * A contract for requesting the phone activation message and then activating; each takes a string
 * parameter and answers through an HttpCallback.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;

public interface LoginModel {

    void getPhoneActivationMsg(String param, HttpCallback<String> callback);

    void activation(String param, HttpCallback<LoginBean.DataBean> callback);
}
