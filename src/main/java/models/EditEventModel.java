package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;

public interface EditEventModel {

    void loadEvent(int id, com.torrera.nightmare.FastPublicOpinion.base.HttpCallback<EditEventBean.DataBean> httpCallback);

    void submitRegistration(String data, HttpCallback<String> httpCallback);

    void submitLogout(String data, HttpCallback<String> httpCallback);
}
