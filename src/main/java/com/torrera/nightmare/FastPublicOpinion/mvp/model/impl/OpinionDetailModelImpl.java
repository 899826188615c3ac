package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import model.OpinionDetailModel;

/**
 * 描述：舆情详情数据协作层（[model.OpinionDetailModel]）的实现类，基于项目自研的 **HttpCallback 回调接口**
 * 核心作用：
 *   1. 实现[model.OpinionDetailModel]定义的所有方法，承接上层的网络请求指令
 *   2. 依托[RetrofitClient] 发起网络请求，并处理异步回调
 *   3. 将网络请求结果（成功/失败）通过自定义[HttpCallback] 接口，传递给上层调用方
 */
public class OpinionDetailModelImpl implements OpinionDetailModel {

    /**
     * Same RetrofitClient.getInstance().submitRecord call as in OpinionModelImpl, so a change to
     * that endpoint's parameters affects both classes.
     */
    @Override
    public void submitRecord(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().submitRecord(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // Failures pass on only the message string; isNetWorkError is dropped in every
                // method of this class.
                callback.onError(message);
            }
        });

    }

    @Override
    public void submitUpdate(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().submitUpdate(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    @Override
    public void submitFeedback(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().submitFeedback(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });

    }

    @Override
    public void submitReport(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().submitReport(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });

    }

    /**
     * Although named fetch, the result type is String, like the submit calls. Any parsing of the
     * summary is up to the caller.
     */
    @Override
    public void fetchSummary(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().fetchSummary(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    @Override
    public void submitComment(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().submitComment(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    @Override
    public void submitVote(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().submitVote(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    /**
     * The int id is used twice. It is converted to text for createAuthenticated (for example 42
     * becomes "42") and passed as an int to fetchOpinionDetail, so both must carry the same value.
     */
    @Override
    public void fetchOpinionDetail(int id, final HttpCallback<OpinionDetailDataBean.ResponseDataBean> callback) {
        // Unlike the other methods here, this builds its client with createAuthenticated("id", …)
        // instead of getInstance().
        RetrofitClient.createAuthenticated("id", String.valueOf(id)).fetchOpinionDetail(id, new ApiObserver<OpinionDetailDataBean.ResponseDataBean>() {
            @Override
            public void onSuccess(BaseResponse<OpinionDetailDataBean.ResponseDataBean> responseDataBeanBaseResponse) throws Exception {
                // The whole BaseResponse is passed on; reading ResponseDataBean and any status in
                // it is the caller's job.
                callback.onSuccess(responseDataBeanBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });

    }
}
