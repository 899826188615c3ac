/*
 * Sends the logout request and the version check, each as one RetrofitClient call whose outcome is
 * passed to an HttpCallback unchanged. The two methods share no state, and logout goes through the
 * shared getInstance() client.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

/**
 * Implements SettingModel. It provides logout plus the same version check that
 * HomeModelImpl makes.
 */
public class VersionModelImpl implements models.SettingModel {
    @Override
    public void logout(HttpCallback<String> httpCallback) {
        // Logout takes no request data, and nothing local is cleared here; the callback only
        // receives the String response.
        RetrofitClient.getInstance().logout(new ApiObserver<String>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<String> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }

    @Override
    public void checkVersion(String version, HttpCallback<UpdateVersionDataBean.DataBean> httpCallback) {
        // Uses getNoTokenInstance(), like HomeModelImpl.checkVersion. version is sent unchanged.
        RetrofitClient.getNoTokenInstance().fetchVersionInfo(version, new ApiObserver<UpdateVersionDataBean.DataBean>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // Only msg reaches the caller, and isNetWorkError is discarded, as in every method
                // of this class.
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<UpdateVersionDataBean.DataBean> resultData) throws Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }
}
