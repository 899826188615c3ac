/*
 * Groups the version-check, activation-message and login requests, each of which forwards its
 * single argument unchanged to the RetrofitClient accessor and reports back through HttpCallback.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import org.json.JSONObject;

import model.UpdateModel;

/**
 * Update-related model. Every method goes through RetrofitClient.getNoTokenInstance() and hands the
 * whole BaseResponse to the HttpCallback, or only the failure message on error.
 */
public class UpdateModelImpl implements UpdateModel {


    /**
     * Same getNoTokenInstance().getPhoneActivationMsg call as LoginModelImpl.getPhoneActivationMsg, so
     * both classes depend on that endpoint's signature.
     */
    @Override
    public void getPhoneActivationMsg(String param, final HttpCallback<String> callback) {
        // The accessor and the endpoint call are chained, and getNoTokenInstance() is called anew
        // on each request; this class caches nothing between calls.
        RetrofitClient.getNoTokenInstance()
                .getPhoneActivationMsg(param, new ApiObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> s) throws Exception {
                        // Success forwards the whole BaseResponse<String>, so the caller unwraps
                        // the string itself.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {
                        // The isNetWorkError flag is discarded, so failures reach the caller only
                        // as message text.
                        callback.onError(message);
                    }
                });
    }

    /**
     * fetchVersionInfo yields a single UpdateVersionDataBean.DataBean inside BaseResponse;
     * comparing versions is left to the caller, since nothing here reads the payload.
     */
    @Override
    public void fetchVersionInfo(String param, final HttpCallback<UpdateVersionDataBean.DataBean> callback) {
        RetrofitClient.getNoTokenInstance()
                .fetchVersionInfo(param, new ApiObserver<UpdateVersionDataBean.DataBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UpdateVersionDataBean.DataBean> objectBaseResponse) throws Exception {
                        callback.onSuccess(objectBaseResponse);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {
                        callback.onError(message);
                    }
                });
    }

    /**
     * Sends the JSONObject unchanged. It returns LoginBean.DataBean, the same result type as
     * LoginModelImpl.activation, which sends a String instead.
     */
    @Override
    public void login(JSONObject json, final HttpCallback<LoginBean.DataBean> callback) {
        // Neither json nor callback is checked; a null callback throws a NullPointerException only
        // when the observer later fires.
        RetrofitClient.getNoTokenInstance()
                .login(json, new ApiObserver<LoginBean.DataBean>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean.DataBean> responseDataBean) throws Exception {
                        // This class does not store the login payload; any persistence of the
                        // returned data happens in the caller.
                        callback.onSuccess(responseDataBean);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {
                        callback.onError(message);
                    }
                });
    }
}
