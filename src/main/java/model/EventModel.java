/*
 * A contract for the event plan list and for deleting or updating a plan. Each request is a
 * JSONObject, and each result arrives through an HttpCallback.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import java.util.List;
import org.json.JSONObject;

public interface EventModel {

    void getEventPlanList(JSONObject json, HttpCallback<List<EventBean.RowsBean>> callback);

    void deleteEventPlan(JSONObject json, HttpCallback<String> callback);

    void updateEventPlan(JSONObject json, HttpCallback<EventBean.RowsBean> callback);
}
