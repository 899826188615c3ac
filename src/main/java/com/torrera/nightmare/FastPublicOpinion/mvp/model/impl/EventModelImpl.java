/*
 * Wraps three event-plan requests (list, delete and update), each passing its JSONObject unchanged
 * to the matching RetrofitClient.getInstance() method. Each method builds its own anonymous
 * ApiObserver. On success it passes the whole BaseResponse to HttpCallback.onSuccess, and on
 * failure it passes only the message to onError. The class keeps no state between calls, so the
 * methods can be called in any order.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import java.util.List;

import org.json.JSONObject;

import model.EventModel;

/**
 * 描述：事件相关【model.EventModel】实现类
 * 核心作用：
 * 1. 实现【model.EventModel】接口中的方法，承接【上层】事件查询/JSON提交/事件提交的指令
 * 2. 基于【RetrofitClient】发起实际的网络请求
 * 3. 将异步请求的成功/失败回调，通过本地自研【HttpCallback】接口，传递给上层调用方
 */
public class EventModelImpl implements EventModel {

    /**
     * The result is a list of RowsBean still wrapped in BaseResponse; an empty list or a null
     * payload passes through untouched, since nothing here inspects it.
     */
    @Override
    public void getEventPlanList(JSONObject json, final HttpCallback<List<EventBean.RowsBean>> callback) {
        RetrofitClient.getInstance().getEventPlanList(json, new ApiObserver<List<EventBean.RowsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<EventBean.RowsBean>> rowsBeans) throws Exception {

                callback.onSuccess(rowsBeans);//返回成功

            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // isNetWorkError is not forwarded, so the caller gets the message alone and cannot
                // branch on the kind of failure.
                callback.onError(message);//返回失败

            }
        });

    }

    @Override
    public void deleteEventPlan(JSONObject json, final HttpCallback<String> callback) {
        // Neither json nor callback is null-checked; a null callback fails only later, with a
        // NullPointerException, when the observer fires.
        RetrofitClient.getInstance().deleteEventPlan(json, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {

                callback.onSuccess(s);//返回成功

            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);//返回失败
            }
        });


    }

    /**
     * deleteEventPlan and updateEventPlan differ only in endpoint and result type: updateEventPlan
     * hands back a single RowsBean, deleteEventPlan a plain string.
     */
    @Override
    public void updateEventPlan(JSONObject json, final HttpCallback<EventBean.RowsBean> callback) {
        RetrofitClient.getInstance().updateEventPlan(json, new ApiObserver<EventBean.RowsBean>() {
            @Override
            public void onSuccess(BaseResponse<EventBean.RowsBean> rowsBeanBaseResponse) throws Exception {
                callback.onSuccess(rowsBeanBaseResponse);//返回成功
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);//返回失败
            }
        });
    }

}
