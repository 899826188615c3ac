package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;

public interface LoginModel {

    void submitPayment(String param, HttpCallback<String> callback);

    void loginByText(String param, HttpCallback<LoginBean.DataBean> callback);
}
