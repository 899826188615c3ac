/*
 * Backs the main screen through one HomeModel: it uploads a device id, loads the user profile,
 * checks for a newer app version and fetches OEM and customer details. Every method returns at
 * once when no view is attached, and none shows a progress dialog. Only loadUserInfo reports
 * failures to the view. The upload, the version check and the OEM lookup log errors under the tag
 * "stcLook", so a failure there leaves the screen unchanged.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.HomeModelImpl;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import logging.Logger;
import models.HomeModel;
import views.MainView;

public class UserInfoPresenter extends BasePresenter<MainView> {
    private HomeModel model = new HomeModelImpl();

    /**
     * 上传id
     */
    public void uploadId(String id) {
        if (view == null) {
            return;
        }
        // The id is sent under the name "id". Neither outcome reaches the view; success is only
        // logged.
        model.updatePhoneCode("id", id, new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                Logger.log("stcLook", errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                Logger.log("stcLook", "上传成功");
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        if (view == null) {
            return;
        }
        model.loadUserInfo(new HttpCallback<UserInfoBean.DataBean>() {
            @Override
            public void onError(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<UserInfoBean.DataBean> response) {
                view.onUserInfoResult(response);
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
        // This builds the same body as PhoneLoginPresenter.checkVersion: type 1, the caller's
        // platform, and the installed version name read from the application context.
        UserInfoBean.RequestUpdateVersionDataBean requestUpdateVersionDataBean = new UserInfoBean.RequestUpdateVersionDataBean();
        requestUpdateVersionDataBean.setType(1);
        requestUpdateVersionDataBean.setAppPlatform(appPlatform);
        requestUpdateVersionDataBean.setVersionNumber(Utils.getAppVersionName(MyApplication.getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(requestUpdateVersionDataBean);
        model.checkVersion(json, new HttpCallback<UpdateVersionDataBean.DataBean>() {
            @Override
            public void onError(String errorMsg) {
                Logger.log("stcLook", errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<UpdateVersionDataBean.DataBean> response) {
                // The response goes to the view as is, and onUpdateVersionResult decides whether
                // an update is needed.
                view.onUpdateVersionResult(response);
            }
        });
    }


    /**
     * 获取oem和客户信息
     */
    public void loadOemCustomer(int agentId) {
        if (view == null) {
            return;
        }
        // The request is type 2 with the caller's agentId, serialized with Gson.
        UserInfoBean.RequestOEMCustomerDataBean requestOEMCustomerDataBean = new UserInfoBean.RequestOEMCustomerDataBean();
        requestOEMCustomerDataBean.setAgentId(agentId);
        requestOEMCustomerDataBean.setType(2);
        model.loadOemCustomer(new Gson().toJson(requestOEMCustomerDataBean), new HttpCallback<OEMCustomerBean.ResponseOEMCustomerDataBean>() {
            @Override
            public void onError(String errorMsg) {
                Logger.log("stcLook", errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> response) {
                // Success goes to the view, while an error is only logged, so the view never hears
                // of a failed lookup.
                view.onOemCustomerResult(response);
            }
        });
    }
}
