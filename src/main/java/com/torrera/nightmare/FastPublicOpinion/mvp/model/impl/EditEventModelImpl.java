/*
 * Wraps three RetrofitClient calls for one event plan: loading it by id, saving a new one and
 * updating an existing one. Each call's ApiObserver result is adapted to an HttpCallback. Every
 * method forwards the full BaseResponse on success and only the message on failure, and the
 * isNetWorkError flag is never passed on.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

public class EditEventModelImpl implements models.EditEventModel {
    @Override
    public void loadEvent(int id, HttpCallback<EditEventBean.DataBean> httpCallback) {
        // id goes to getEventPlanInfo as is, and the DataBean comes back wrapped in the
        // BaseResponse handed to the caller.
        RetrofitClient.getInstance().getEventPlanInfo(id, new ApiObserver<EditEventBean.DataBean>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<EditEventBean.DataBean> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }

    @Override
    public void saveEventPlan(String data, HttpCallback<String> httpCallback) {
        // data is a ready-made request string that is passed through without being parsed or
        // checked. The String result type means the caller gets back only the response wrapper,
        // not an event bean.
        RetrofitClient.getInstance().saveEventPlan(data, new ApiObserver<String>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<String> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }

    @Override
    public void updateEvent(String data, HttpCallback<String> httpCallback) {
        // Same shape as saveEventPlan, but for the update call.
        RetrofitClient.getInstance().updateEvent(data, new ApiObserver<String>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<String> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }
}
