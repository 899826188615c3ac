/*
 * Loads and saves the user's push-notification settings for a PushSettingsView. Loading shows a
 * progress dialog and hides it on either outcome, while saving runs without one. Both failure
 * paths go to the same onFailed callback. A failed load is tagged RESPONSE and a failed save
 * REQUEST, so the view can tell them apart.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.PushSettingModelImpl;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import models.PushSettingModel;
import views.PushSettingsView;

public class PushSettingPresenter extends BasePresenter<PushSettingsView> {
    private PushSettingModel model = new PushSettingModelImpl();

    /**
     * 获取推送设置
     */
    public void loadPushSettings() {
        if (view == null) {
            return;
        }
        view.getProgressDialog().show();
        // The load request carries no body; the model is called with only the callback.
        model.loadPushSetting(new HttpCallback<PeopleCenterBean.ResponseGetPushSettingBean>() {
            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                view.onFailed(errorMsg, Utils.FAILED_TYPE.RESPONSE);
            }

            @Override
            public void onSuccess(BaseResponse<PeopleCenterBean.ResponseGetPushSettingBean> response) {
                view.hideLoading();
                view.onPushSettingResult(response);
            }
        });
    }

    /**
     * 保存推送设置
     */
    public void savePushSettings() {
        if (view == null) {
            return;
        }
        // The body is whatever the view's getPushSettingRequest returns, serialized with Gson, so
        // the view decides which settings are saved.
        model.saveOrUpdatePushSetting(new Gson().toJson(view.getPushSettingRequest()), new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                view.onFailed(errorMsg, Utils.FAILED_TYPE.REQUEST);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.onSavePushSettingResult(response);
            }
        });
    }
}
