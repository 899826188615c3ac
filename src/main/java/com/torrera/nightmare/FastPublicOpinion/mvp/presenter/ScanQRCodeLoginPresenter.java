/*
 * Confirms a web login from the app. The key held by the ScanQRCodeLoginView is sent through the
 * currency model's appAllow call, and the result or error goes back to the view.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.CurrencyModelImpl;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;

import models.CurrencyModel;
import views.ScanQRCodeLoginView;

import org.json.JSONObject;

public class ScanQRCodeLoginPresenter extends BasePresenter<ScanQRCodeLoginView> {
    private CurrencyModel model = new CurrencyModelImpl();


    /**
     * 根据 key 请求数据
     */
    public void confirmWebLogin() {
        if (view == null) {
            return;
        }
        // If put throws, the catch does nothing and the request is still sent, then without a key.
        JSONObject jsonObject = RetrofitClient.createJsonObject();
        try {
            jsonObject.put("key", view.getKey());
        } catch (Exception e) {
        }
        model.appAllow(jsonObject, new HttpCallback<CurrencyBean>() {
            @Override
            public void onError(String errorMsg) {
            // On error the loading indicator is hidden and the message shown.
            getView().hideLoading();
            ToastUtils.showToast(errorMsg);

            }

            @Override
            public void onSuccess(BaseResponse<CurrencyBean> response) {
                // The view gets the result before loading is hidden, the reverse of the error
                // path. No progress dialog is shown here.
                getView().onWebLoginResult(response);
                getView().hideLoading();
            }
        });
    }

}
