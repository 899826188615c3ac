/*
 * Carries the opinion-detail actions (collect, warning and briefing toggles, deletion and detail
 * lookup) from the caller to RetrofitClient and back. Each toggle and the delete pass their param
 * string unchanged to RetrofitClient.getInstance() and return a String-typed BaseResponse.
 * getOpinionInfo instead goes through createAuthenticated. Each method creates its own anonymous
 * ApiObserver that forwards the whole BaseResponse on success and only the message on failure, so
 * isNetWorkError never reaches the caller. The class holds no fields, so calls are independent and
 * their order is up to the caller.
 */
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
     * Same RetrofitClient.getInstance().setIsCollect call as in OpinionModelImpl, so a change to
     * that endpoint's parameters affects both classes.
     */
    @Override
    public void setIsCollect(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().setIsCollect(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                // The full BaseResponse is forwarded rather than its payload, so unwrapping the
                // String is the caller's job.
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });

    }

    /**
     * This is the counterpart of setIsCollect and calls a separate RetrofitClient method, so
     * turning collect on and off are two distinct requests and neither reads the item's current
     * state.
     */
    @Override
    public void setIsNoCollect(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().setIsNoCollect(param, new ApiObserver<String>() {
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
     * setIsWarning and setIsNoWarning mirror the collect pair: the same param handling and String
     * result, but a different endpoint.
     */
    @Override
    public void setIsWarning(String param, final HttpCallback<String> callback) {
        // param is passed as given; building it in whatever form the endpoint needs is the
        // caller's responsibility.
        RetrofitClient.getInstance().setIsWarning(param, new ApiObserver<String>() {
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
    public void setIsNoWarning(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().setIsNoWarning(param, new ApiObserver<String>() {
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
     * The result type is String, like the other opinion actions. Any parsing of the reply is up
     * to the caller.
     */
    @Override
    public void deleteJcData(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().deleteJcData(param, new ApiObserver<String>() {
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
     * The briefing pair has the same shape; nothing here tracks whether an item is already in a
     * briefing, so the caller must choose the right one of the two.
     */
    @Override
    public void setIsJoinBriefing(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().setIsJoinBriefing(param, new ApiObserver<String>() {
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
    public void setIsNoJoinBriefing(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().setIsNoJoinBriefing(param, new ApiObserver<String>() {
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
     * becomes "42") and passed as an int to getOpinionInfo, so both must carry the same value.
     */
    @Override
    public void getOpinionInfo(int id, final HttpCallback<OpinionDetailDataBean.ResponseDataBean> callback) {
        // createAuthenticated is called anew on each lookup, whereas the other methods of this
        // class all go through getInstance().
        RetrofitClient.createAuthenticated("id", String.valueOf(id)).getOpinionInfo(id, new ApiObserver<OpinionDetailDataBean.ResponseDataBean>() {
            @Override
            public void onSuccess(BaseResponse<OpinionDetailDataBean.ResponseDataBean> responseDataBeanBaseResponse) throws Exception {
                callback.onSuccess(responseDataBeanBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // Only the message is forwarded, so a caller that must treat network loss
                // differently gets no flag from this layer.
                callback.onError(message);
            }
        });

    }
}
