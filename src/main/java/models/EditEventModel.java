/*
 * A contract for the event edit screen: it loads an event by numeric id, or saves a new plan or
 * updates one from a data string.
 */
package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;

public interface EditEventModel {

    void loadEvent(int id, HttpCallback<EditEventBean.DataBean> httpCallback);

    void saveEventPlan(String data, HttpCallback<String> httpCallback);

    void updateEvent(String data, HttpCallback<String> httpCallback);
}
