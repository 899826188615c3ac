/*
 * Loads nearby event selections and nearby activities for one event and hands each response to the
 * attached NearbyEventsView. Both event loaders build a JSON body and use the same model call and
 * the same view callback. They differ only in the time window and in whether a progress dialog is
 * shown. Every method returns at once when no view is attached.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;
import com.torrera.nightmare.FastPublicOpinion.bean.SelectNearbyBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.NearbyModelImpl;

import java.util.List;

import models.NearbyModel;
import views.NearbyEventsView;

import org.json.JSONObject;

public class NearbyPresenter extends BasePresenter<NearbyEventsView> {
    private NearbyModel model = new NearbyModelImpl();

    /**
     * 获取附近事件
     */
    public void loadEvents(int eventId) {
        if (view == null) {
            return;
        }
        // The body holds only eventId. If put throws, the trace is printed and the request still
        // goes out with whatever was added.
        JSONObject jsonObject = RetrofitClient.createJsonObject();
        try {
            jsonObject.put("eventId", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No progress dialog is shown here, so neither callback hides loading.
        model.loadNearbySelection(jsonObject, new HttpCallback<List<SelectNearbyBean.DataBean>>() {
            @Override
            public void onError(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<List<SelectNearbyBean.DataBean>> response) {
                view.onNearbyEventsResult(response);
            }
        });
    }

    /**
     * 获取事件
     */
    public void loadEventsInRange(int eventId, String startTime, String endTime) {
        if (view == null) {
            return;
        }
        // startTime and endTime are passed through as given, without parsing. For a null value,
        // org.json put removes the key instead of storing it.
        JSONObject jsonObject = RetrofitClient.createJsonObject();
        try {
            jsonObject.put("eventId", eventId);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.getProgressDialog().show();
        // This uses the same model call and view callback as loadEvents, so the view cannot tell a
        // ranged result from an unranged one.
        model.loadNearbySelection(jsonObject, new HttpCallback<List<SelectNearbyBean.DataBean>>() {
            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                view.showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<List<SelectNearbyBean.DataBean>> response) {
                view.hideLoading();
                view.onNearbyEventsResult(response);
            }
        });
    }

    /**
     * 获取活动
     */
    public void loadActivities(int eventId) {
        if (view == null) {
            return;
        }
        // The event id goes to the model as a plain int, not in a JSON body. Success is delivered
        // through getView(), while errors use the view field.
        model.loadNearbyActivities(eventId, new HttpCallback<List<NearbyActivityBean.RowsBean>>() {
            @Override
            public void onError(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<List<NearbyActivityBean.RowsBean>> response) {
                getView().onNearbyActivitiesResult(response);
            }
        });
    }

}
