/*
 * Reads the push settings and writes them back. The read needs no input, while the write takes an
 * already serialised string rather than a bean. Neither method keeps state, and each result goes
 * only to its own callback.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

/**
 * Model for reading and saving push settings. It wraps two RetrofitClient calls in the usual
 * HttpCallback adapter.
 */
public class PushSettingModelImpl implements models.PushSettingModel {
    @Override
    public void loadPushSetting(HttpCallback<PeopleCenterBean.ResponseGetPushSettingBean> httpCallback) {
        // Takes no request data. The settings come back as ResponseGetPushSettingBean inside the
        // BaseResponse passed to onSuccess.
        RetrofitClient.getInstance().getPushSettingInfo(new ApiObserver<PeopleCenterBean.ResponseGetPushSettingBean>() {
            @Override
            public void onFailure(String msg, boolean isNetWorkError) throws Exception {
                httpCallback.onError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<PeopleCenterBean.ResponseGetPushSettingBean> resultData) throws
                    Exception {
                httpCallback.onSuccess(resultData);
            }
        });
    }

    @Override
    public void saveOrUpdatePushSetting(String params, HttpCallback<String> httpCallback) {
        // params is passed through unparsed. The String-typed response carries no settings bean
        // back, so a caller that needs the stored values must call loadPushSetting again.
        RetrofitClient.getInstance().saveOrUpdatePushSetting(params, new ApiObserver<String>() {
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
}
