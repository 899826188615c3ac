/*
 * Adapts the RetrofitClient appAllow call to the app's HttpCallback interface: a caller hands in
 * the JSON body and gets back either the whole BaseResponse or an error message.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import org.json.JSONObject;

/**
 * Single-call model that sends the appAllow request through the shared client and passes the
 * result on unchanged.
 */
public class CurrencyModelImpl implements models.CurrencyModel {
    @Override
    public void appAllow(JSONObject jsonObject, HttpCallback<CurrencyBean> callback) {
        RetrofitClient.getInstance().appAllow(jsonObject, new ApiObserver<CurrencyBean>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<CurrencyBean> resultData) throws Exception {
                callback.onSuccess(resultData);
            }
        });
    }
}
