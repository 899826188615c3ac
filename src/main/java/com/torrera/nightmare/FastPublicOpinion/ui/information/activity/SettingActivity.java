/*
 * Settings screen with a back button, an update check and a logout. initViews finds the views by
 * id and routes their clicks to onClick, which hands the update check and the logout to the
 * presenter. showUpdateResult and showLogoutResult then act on what comes back. The update label
 * shows the installed version name so the user can compare it with the dialog.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.SettingPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.UpdateDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import views.SettingView;

/**
 * 设置: 检查更新(与登录页同一个更新弹框)和退出登录
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter>
        implements SettingView, View.OnClickListener {
    /**
     * Plain public fields filled by findViewById in initViews rather than by annotation, so they
     * stay null until then.
     */
    public ImageView iv_back;
    public TextView tv_title;
    public TextView tv_check_update;
    public TextView tv_logout;


    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void initViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_check_update = findViewById(R.id.tv_check_update);
        tv_logout = findViewById(R.id.tv_logout);
        tv_title.setText("设置");
        // The version name is filled in once, when the screen is built.
        tv_check_update.setText(String.format("检查更新 (当前版本 %s)", Utils.getAppVersionName(this)));
        iv_back.setOnClickListener(this);
        tv_check_update.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_update:
                // The argument 0 is passed through to the presenter unchanged.
                presenter.checkUpdate(0);
                break;
            case R.id.tv_logout:
                // Any result from the presenter ends on the login screen; the body of the response
                // is not checked.
                presenter.logout();
                break;
        }
    }

    @Override
    public void showLogoutResult(BaseResponse<String> response) {
        // The second argument is null, and this screen is then closed so back does not return to
        // it.
        Utils.gotoLogin(this, null);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showUpdateResult(BaseResponse<UpdateVersionDataBean.DataBean> response) {
        // The toast appears only for a non-null response whose data has state 0. The update dialog
        // below is shown in every case, even for a null response.
        if (response != null && response.getData() != null && response.getData().getState() == 0) {
            ToastUtils.showToast("当前已是最新版本");
        }
        new UpdateDialog(this).show(response);
    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog only when one exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }
}
