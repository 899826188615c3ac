/*
 * Covers four server requests through RetrofitClient: the user profile, the version check, OEM
 * customer details and the phone-code update. Each method adapts an ApiObserver to the caller's
 * HttpCallback, forwarding the whole BaseResponse on success and only the message on failure. The
 * methods differ mainly in which client they go through: the shared instance, the token-free
 * instance, or a client built for one call from a host and path. None of them keeps state, so
 * calls can be made in any order.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

public class HomeModelImpl implements models.HomeModel {


    //获取用户信息
    @Override
    public void loadUserInfo(HttpCallback<UserInfoBean.DataBean> httpCallback) {
        // No request data is passed to getUserInfo, so the caller cannot choose which user is
        // fetched.
        RetrofitClient.getInstance().getUserInfo(new ApiObserver<UserInfoBean.DataBean>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<UserInfoBean.DataBean> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });

    }


    //检测升级
    @Override
    public void checkVersion(String data, HttpCallback<UpdateVersionDataBean.DataBean> httpCallback) {
        // Goes through getNoTokenInstance() rather than the getInstance() client the other calls here
        // use.
        RetrofitClient.getNoTokenInstance().fetchVersionInfo(data, new ApiObserver<UpdateVersionDataBean.DataBean>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // Version-check failures reach the caller as a plain message, the same as the
                // other calls here, and isNetWorkError is not forwarded.
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<UpdateVersionDataBean.DataBean> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }


    @Override
    public void loadOemCustomer(String s, HttpCallback<OEMCustomerBean.ResponseOEMCustomerDataBean> callback) {
        // s is passed to fetchOemCustomer unchanged, so the caller must serialise the request body
        // itself.
        RetrofitClient.getInstance().fetchOemCustomer(s, new ApiObserver<OEMCustomerBean.ResponseOEMCustomerDataBean>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> resultData) throws Exception {
                callback.onSuccess(resultData);
            }
        });
    }

    @Override
    public void updatePhoneCode(String host, String path, HttpCallback<String> callback) {
        // Uses a client made from host and path for this call instead of the shared getInstance().
        RetrofitClient.createAuthenticated(host, path).updatePhoneCode(new ApiObserver<String>() {
            // host and path only choose the client. updatePhoneCode takes no body, and its result
            // is delivered through callback like the other methods.
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<String> resultData) throws Exception {
                callback.onSuccess(resultData);
            }
        });
    }
}
