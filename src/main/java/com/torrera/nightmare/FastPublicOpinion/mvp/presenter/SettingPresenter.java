/*
 * Runs the settings screen's logout and update-check requests. Each public method returns early
 * when no view is attached, shows the view's progress dialog with a status message, and hands the
 * request to the model. In both callback outcomes it hides loading first, then passes either the
 * whole response or the error text to the view. The model is created once in the constructor and
 * shared by both methods.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.VersionModelImpl;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;
import models.SettingModel;
import views.SettingView;

public class SettingPresenter extends BasePresenter<SettingView> {

  private SettingModel model;

  public SettingPresenter() {
    // The model is fixed at construction, and nothing here replaces it later.
    model = new VersionModelImpl();
  }

  public void logout() {
    // With no view there is nowhere to show the dialog or the result, so no request is sent.
    if (view == null) {
      return;
    }
    view.getProgressDialog().setMessage("正在退出...").show();
    model.logout(new HttpCallback<String>() {
      @Override
      public void onSuccess(BaseResponse<String> baseResponse) {
        // The callbacks read the view field again when they fire, not the value that was checked
        // before the request.
        view.hideLoading();
        view.showLogoutResult(baseResponse);
      }

      @Override
      public void onError(String message) {
        view.hideLoading();
        view.showError(message);
      }
    });
  }

  public void checkUpdate(int appPlatform) {
    if (view == null) {
      return;
    }
    UserInfoBean.RequestUpdateVersionDataBean updateVersionDataBean =
        new UserInfoBean.RequestUpdateVersionDataBean();
    updateVersionDataBean.setType(1);
    updateVersionDataBean.setAppPlatform(appPlatform);
    // The request carries type 1, the caller's platform code and the installed version name, and
    // Gson turns it into the JSON string the model sends.
    String version = Utils.getAppVersionName(MyApplication.getContext());
    updateVersionDataBean.setVersionNumber(version);
    view.getProgressDialog().setMessage("正在检测更新...").show();
    model.checkVersion(
        new Gson().toJson(updateVersionDataBean), new HttpCallback<UpdateVersionDataBean.DataBean>() {
          @Override
          public void onSuccess(BaseResponse<UpdateVersionDataBean.DataBean> baseResponse) {
            view.hideLoading();
            view.showUpdateResult(baseResponse);
          }

          @Override
          public void onError(String message) {
            view.hideLoading();
            view.showError(message);
          }
        });
  }
}
