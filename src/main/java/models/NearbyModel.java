/*
 * A contract for the nearby screen: a selection list requested with a JSONObject, and the
 * activities listed for a numeric event id.
 */
package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;
import com.torrera.nightmare.FastPublicOpinion.bean.SelectNearbyBean;
import java.util.List;
import org.json.JSONObject;

public interface NearbyModel {

    void loadNearbySelection(JSONObject jsonObject, HttpCallback<List<SelectNearbyBean.DataBean>> httpCallback);

    void loadNearbyActivities(int eventId, HttpCallback<List<NearbyActivityBean.RowsBean>> httpCallback);
}
