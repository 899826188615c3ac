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
 * Update-related model. Every method goes through RetrofitClient.getAltInstance() and hands the
 * whole BaseResponse to the HttpCallback, or only the failure message on error.
 */
public class UpdateModelImpl implements UpdateModel {


    /**
     * Same getAltInstance().submitPayment call as LoginModelImpl.submitPayment, so both classes
     * depend on that endpoint's signature.
     */
    @Override
    public void submitPayment(String param, final HttpCallback<String> callback) {
        RetrofitClient.getAltInstance()
                .submitPayment(param, new ApiObserver<String>() {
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
    public void fetchVersionInfo(String param, final HttpCallback<UpdateVersionDataBean.DataBean> callback) {
        RetrofitClient.getAltInstance()
                .fetchVersionInfo(param, new ApiObserver<UpdateVersionDataBean.DataBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UpdateVersionDataBean.DataBean> objectBaseResponse) throws Exception {
                        callback.onSuccess(objectBaseResponse);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {
                        // isNetWorkError is dropped, so a failed version check reports only its
                        // message.
                        callback.onError(message);
                    }
                });
    }

    /**
     * Sends the JSONObject unchanged. It returns LoginBean.DataBean, the same result type as
     * LoginModelImpl.loginByText, which sends a String instead.
     */
    @Override
    public void loginWithJson(JSONObject json, final HttpCallback<LoginBean.DataBean> callback) {
        RetrofitClient.getAltInstance()
                .loginWithJson(json, new ApiObserver<LoginBean.DataBean>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean.DataBean> responseDataBean) throws Exception {
                        callback.onSuccess(responseDataBean);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {
                        callback.onError(message);
                    }
                });
    }
}
