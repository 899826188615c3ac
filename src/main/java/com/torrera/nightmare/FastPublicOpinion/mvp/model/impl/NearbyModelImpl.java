/*
 * Fetches two lists through the shared RetrofitClient: one driven by a JSON object the caller
 * builds, the other by a single event id. Both methods hand the list-typed BaseResponse straight
 * to the HttpCallback on success and only the error message on failure.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;
import com.torrera.nightmare.FastPublicOpinion.bean.SelectNearbyBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import java.util.List;

import org.json.JSONObject;

public class NearbyModelImpl implements models.NearbyModel {
    @Override
    public void loadNearbySelection(JSONObject jsonObject, HttpCallback<List<SelectNearbyBean.DataBean>> httpCallback) {
        // The JSONObject is forwarded as given to getComprehensiveAnalysis, so whatever keys the
        // caller put in it decide what is asked for.
        RetrofitClient.getInstance().getComprehensiveAnalysis(jsonObject, new ApiObserver<List<SelectNearbyBean.DataBean>>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<List<SelectNearbyBean.DataBean>> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });

    }

    @Override
    public void loadNearbyActivities(int eventId, HttpCallback<List<NearbyActivityBean.RowsBean>> httpCallback) {
        // eventId is passed on unchanged as the event whose items are asked for.
        RetrofitClient.getInstance().getTheStarting(eventId, new ApiObserver<List<NearbyActivityBean.RowsBean>>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // The isNetWorkError flag is dropped, so callers cannot tell a lost connection
                // from a server error.
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<List<NearbyActivityBean.RowsBean>> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }
}
