/*
 * Handles activation as two requests. requestSmsCode posts a phone number and platform, and
 * activate posts a code, nickname, phone number and message together with this device's stored id
 * and manufacturer. Both methods serialise a request bean to JSON with Gson, hand it to a
 * LoginModelImpl and report the outcome to the attached view. Both return at once, before building
 * anything, if no view is attached.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import android.os.Build;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.LoginModelImpl;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;

/**
 * Handles SMS code requests and account activation.
 */
public class ActivationPresenter extends BasePresenter<views.EnableView> {
    private model.LoginModel model;

    public ActivationPresenter() {
        model = new LoginModelImpl();
    }

    //获取验证码
    public void requestSmsCode(String phone, int appPlatform) {
        if (null == view) {
            return;
        }
        LoginBean.RequestQRCodeDataBean requestQRCodeDataBean = new LoginBean.RequestQRCodeDataBean();
        requestQRCodeDataBean.setAppPlatform(appPlatform);
        requestQRCodeDataBean.setPhone(phone);
        String param = new Gson().toJson(requestQRCodeDataBean);
        // No progress dialog is shown for this request, so neither callback calls hideLoading.
        model.getPhoneActivationMsg(param, new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> resultData) {
                view.showSmsCodeResult(resultData);
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }


    //激活别名等
    public void activate(String code, String nickName, String phoneNumber, String msg, int appPlatform) {
        if (null == view) {
            return;
        }
        LoginBean.RequestActivationDataBean requestActivationDataBean = new LoginBean.RequestActivationDataBean();
        requestActivationDataBean.setCode(code);
        requestActivationDataBean.setMsg(msg);
        requestActivationDataBean.setNickName(nickName);
        requestActivationDataBean.setPhoneNumber(phoneNumber);

        // The phone code is the value stored under the "device id" preference key and the device
        // name is Build.MANUFACTURER, so both come from this device rather than from the
        // arguments.
        requestActivationDataBean.setPhoneCode(PrefsHelper.getString("device id"));
        requestActivationDataBean.setDeviceName(Build.MANUFACTURER);
        requestActivationDataBean.setAppPlatform(appPlatform);
        view.getProgressDialog().setMessage("正在激活...").show();
        String param = new Gson().toJson(requestActivationDataBean);
        model.activation(param, new HttpCallback<LoginBean.DataBean>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean.DataBean> resultData) {
                view.hideLoading();
                view.showActivateResult(resultData);
            }

            // This msg is the server's error text, and inside the callback it shadows the msg
            // argument of activate.
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
