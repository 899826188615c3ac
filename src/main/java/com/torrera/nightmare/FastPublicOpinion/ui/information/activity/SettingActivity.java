package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.SettingPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.ActivityStack;
import com.torrera.nightmare.FastPublicOpinion.utils.FileDownloader;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import views.SettingView;

/**
 * 设置: 检查更新(与登录页同一个更新弹框)和退出登录
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter>
        implements SettingView, View.OnClickListener {
    public ImageView iv_back;
    public TextView tv_title;
    public TextView tv_check_update;
    public TextView tv_logout;

    private AlertDialog updateDialog;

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
                presenter.checkUpdate(0);
                break;
            case R.id.tv_logout:
                presenter.logout();
                break;
        }
    }

    @Override
    public void showLogoutResult(BaseResponse<String> response) {
        // 同 Utils.gotoLogin: 回到登录页, 关闭其余页面, 清除登录数据
        startActivity(new Intent(this, LoginActivity.class));
        ActivityStack.getInstance().finishAll();
        Utils.saveLoginData(new LoginBean.DataBean());
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showUpdateResult(BaseResponse<UpdateVersionDataBean.DataBean> response) {
        if (response == null || response.getData() == null) {
            return;
        }
        UpdateVersionDataBean.DataBean bean = response.getData();
        if (bean.getState() != 1 && bean.getState() != 2) {
            ToastUtils.showToast("当前已是最新版本");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.version_update, null, false);
        ImageView closeDialog = view.findViewById(R.id.close);
        TextView updateText = view.findViewById(R.id.update);
        updateDialog = new AlertDialog.Builder(this).setView(view).create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        // 强制更新(state 2)不能关闭
        closeDialog.setVisibility(bean.getState() == 1 ? View.VISIBLE : View.GONE);
        closeDialog.setOnClickListener(v -> updateDialog.cancel());
        updateText.setOnClickListener(v -> {
            updateText.setOnClickListener(null);
            startDownload(bean.getUrl(), updateText);
        });
        updateDialog.show();
    }

    private void startDownload(String url, TextView updateText) {
        if (url == null || !url.startsWith("http")) {
            updateDialog.cancel();
            ToastUtils.showToast(getString(url == null || url.equals("") ? R.string.download_url_null : R.string.download_url_invaild));
            return;
        }
        updateText.setText(getString(R.string.prepare_update_field));
        new FileDownloader(url, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                runOnUiThread(() -> updateText.setText(String.format("正在下载 %s%%", progress)));
            }

            @Override
            public void onComplete() {
                runOnUiThread(() -> {
                    updateText.setText("下载完成");
                    updateDialog.cancel();
                    Utils.installApk(SettingActivity.this);
                });
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> {
                    ToastUtils.showToast(message);
                    updateDialog.cancel();
                });
            }
        });
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }
}
