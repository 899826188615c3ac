/*
 * Builds the requests behind phone login and passes them to an UpdateModel. The SMS code request
 * and the version check are Gson-serialized beans, and the login is a hand-built JSON object.
 * Failures appear as toasts rather than going to the view, while successes go to the matching
 * LoginView callback. Only login shows the view's progress dialog itself, yet every callback hides
 * loading.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import android.os.Build;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.UpdateModelImpl;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;

import model.UpdateModel;
import views.LoginView;

import org.json.JSONObject;

/**
 * Presenter for the login screen: SMS-code request, phone and message-code login, and version
 * check. Every call does nothing while no view is attached.
 */
public class PhoneLoginPresenter extends BasePresenter<LoginView> {
    /**
     * One UpdateModel instance serves the SMS, login and version-check requests alike.
     */
    private UpdateModel model = new UpdateModelImpl();


    /**
     * 获取短信验证码
     */
    public void requestSmsCode(int appPlatform) {
        if (view == null) {
            return;
        }
        // The request carries the phone number read from the view at call time, plus the caller's
        // platform code. The number is sent as read, empty or not.
        LoginBean.RequestQRCodeDataBean requestQRCodeDataBean = new LoginBean.RequestQRCodeDataBean();
        requestQRCodeDataBean.setPhone(view.getPhone());
        requestQRCodeDataBean.setAppPlatform(appPlatform);
        String json = new Gson().toJson(requestQRCodeDataBean);
        model.getPhoneActivationMsg(json, new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The result reaches the view before loading is hidden; onError uses the reverse
                // order.
                getView().onSmsCodeResult(response);
                getView().hideLoading();
            }
        });
    }

    /**
     * 手机号登录
     */
    public void login(int appPlatform) {
        if (view == null) {
            return;
        }
        JSONObject obj = RetrofitClient.createJsonObject();
        // The device id is read from preferences under the key "device id" and sent as phoneCode.
        // If nothing was stored there, whatever PrefsHelper returns for a missing key is sent.
        String deviceId = PrefsHelper.getString("device id");
        try {
            obj.put("msg", view.getMsgCode());
            obj.put("phone", view.getPhone());
            obj.put("phoneCode", deviceId);
            // deviceName is the manufacturer string from android.os.Build, not a model name.
            obj.put("deviceName", Build.MANUFACTURER);
            obj.put("appPlatform", appPlatform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.getProgressDialog().show();
        // If any put above threw, the trace is printed and the login still goes out with the
        // fields added before it.
        model.login(obj, new HttpCallback<LoginBean.DataBean>() {
            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<LoginBean.DataBean> response) {
                view.hideLoading();
                getView().onLoginResult(response);
            }
        });
    }

    /**
     * 检查版本更新
     */
    public void checkVersion(int appPlatform) {
        if (view == null) {
            return;
        }
        UserInfoBean.RequestUpdateVersionDataBean requestUpdateVersionDataBean = new UserInfoBean.RequestUpdateVersionDataBean();
        // The version-check request is made of type 1, the caller's platform and the installed
        // version name from the application context. UserInfoPresenter.checkVersion builds the
        // same body.
        requestUpdateVersionDataBean.setType(1);
        requestUpdateVersionDataBean.setAppPlatform(appPlatform);
        requestUpdateVersionDataBean.setVersionNumber(Utils.getAppVersionName(MyApplication.getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(requestUpdateVersionDataBean);
        model.fetchVersionInfo(json, new HttpCallback<UpdateVersionDataBean.DataBean>() {
            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<UpdateVersionDataBean.DataBean> response) {
                view.hideLoading();
                view.onUpdateVersionResult(response);
            }
        });
    }


}
