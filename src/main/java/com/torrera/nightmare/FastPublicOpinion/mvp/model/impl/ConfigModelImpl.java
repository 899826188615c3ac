package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import model.ConfigModel;

/**
 * 描述：配置相关【model.ConfigModel】实现类
 * 核心作用：
 * 1. 实现【model.ConfigModel】接口中的submitFeedback方法，承接信息提交的网络请求逻辑
 * 2. 基于【RetrofitClient】发起实际的网络请求
 * 3. 将异步请求的成功/失败回调，通过本地自研【HttpCallback】接口，传递给上层调用方
 */
public class ConfigModelImpl implements ConfigModel {

    /**
     * param is passed to submitFeedback as given, with no checks. Success hands over the whole
     * BaseResponse<String>, not just its payload.
     */
    @Override
    public void submitFeedback(final String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().submitFeedback(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) throws Exception {
                callback.onSuccess(stringBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // Only the message survives and isNetWorkError is not forwarded, so the caller
                // cannot tell a lost connection from a rejected submission.
                callback.onError(message);
            }
        });
    }
}
