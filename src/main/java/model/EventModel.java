package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import java.util.List;
import org.json.JSONObject;

public interface EventModel {

    void fetchEventList(JSONObject json, HttpCallback<List<EventBean.RowsBean>> callback);

    void submitJson(JSONObject json, HttpCallback<String> callback);

    void submitEvent(JSONObject json, HttpCallback<EventBean.RowsBean> callback);
}
