package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.LoginPresenter2;
import com.torrera.nightmare.FastPublicOpinion.utils.DateUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.FileDownloader;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PermissionHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import logging.Logger;
import views.LoginView;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter2> implements LoginView, View.OnClickListener {
    @BindView(R.id.phone_txt)
    public TextView phone_txt;
    @BindView(R.id.code_txt)
    public TextView code_txt;
    @BindView(R.id.code)
    public EditText code;
    @BindView(R.id.tv_welcomeapp)
    public TextView tv_welcomeapp;

    private UpdateVersionDataBean.DataBean updateBean;
    private AlertDialog updateDialog;
    private TextView updateText;
    private boolean updatePending = true;


    private void startDownload(UpdateVersionDataBean.DataBean bean, AlertDialog dialog, TextView updateText) {
        String url = bean.getUrl();
        if (url == null || url.equals("")) {
            if (dialog != null)
                dialog.cancel();
            ToastUtils.showToast(getString(R.string.download_url_null));
            return;
        }
        if (!url.startsWith("http")) {
            if (dialog != null)
                dialog.cancel();
            ToastUtils.showToast(getString(R.string.download_url_invaild));
            return;
        }
        updateText.setText(getString(R.string.prepare_update_field));

        new FileDownloader(url, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                Log.d("update", "onDownloading: " + progress);
                runOnUiThread(() -> showProgress(updateText, progress));
            }

            @Override
            public void onComplete() {
                runOnUiThread(() -> onDownloadFinished(updateText, dialog));
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> showMessage(message, dialog));
            }

            private static void showMessage(String message, AlertDialog dialog) {
                ToastUtils.showToast(message);
                if (dialog != null && dialog.isShowing())
                    dialog.cancel();
            }

            private void onDownloadFinished(TextView updateText, AlertDialog dialog) {
                updateText.setText("下载完成");

                if (dialog != null && dialog.isShowing())
                    dialog.cancel();

                Utils.installApk(LoginActivity.this);
            }

            private static void showProgress(TextView updateText, int progress) {
                updateText.setText(String.format("正在下载 %s%%", progress));
            }
        });
    }

    private void startCountdown() {
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                code_txt.setText(String.format("%s秒", seconds));
            }

            @Override
            public void onFinish() {
                code_txt.setText("发送验证码");
            }

        }.start();
    }

    private void dismissUpdateDialog(View v) {
        if (updateDialog.isShowing()) {
            updateDialog.cancel();
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.checkVersion(0);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onUpdateVersionResult(BaseResponse<UpdateVersionDataBean.DataBean> bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        this.updateBean = bean.getData();

        // 初始化控件
        View view = LayoutInflater.from(this)
                .inflate(R.layout.version_update, null, false);
        ImageView closeDialog = view.findViewById(R.id.close);
        updateText = view.findViewById(R.id.update);

        updateDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);

        closeDialog.setOnClickListener(this::dismissUpdateDialog);

        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the download is started only once
                if (updatePending) {
                    startDownload(updateBean, updateDialog, updateText);
                    updatePending = false;

                }
            }
        });
        switch (this.updateBean.getState()) {
            case 0:
                Logger.log("stcLook", "当前已是最新版本");
                break;
            case 1:
                closeDialog.setVisibility(View.VISIBLE);
                updateDialog.show();
                break;
            case 2:
                closeDialog.setVisibility(View.GONE);
                updateDialog.show();
                break;
        }

    }


    @Override
    public void onLoginResult(BaseResponse<LoginBean.DataBean> any) {
        if (any.code == 200) {

            Utils.saveLoginData(any.getData());
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            intent.putExtra("intentData", getIntent().getStringExtra("intentData"));
            startActivity(intent);
            finish();
        }

    }


    @Override
    public void onQrCodeResult(BaseResponse<String> s) {


    }


    @Override
    public void initViews() {
        PermissionHelper.allPermissionTask(this);
        PermissionHelper.allPermissionTask(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();


        tv_welcomeapp.setText("欢迎登录云舆极！");
    }


    @Override
    public String getMsgCode() {
        return code.getText().toString();
    }

    @OnClick({R.id.code_txt, R.id.login_but, R.id.enable})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_txt:
                //先判断手机号码
                if (!DateUtils.isValidPhone(phone_txt.getText().toString().trim()) || phone_txt.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }
                if (code_txt.getText().toString().equals("发送验证码")) {
                    startCountdown();
                    presenter.requestQrCode(0x00);
                }
                break;
            case R.id.login_but:

                Utils.saveLoginData(new LoginBean.DataBean());

                if (!DateUtils.isValidPhone(phone_txt.getText().toString().trim()) || phone_txt.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }
                if (code.getText() == null || code.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                presenter.login(0);
                break;
            case R.id.enable:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, EnableActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public LoginPresenter2 createPresenter() {
        return new LoginPresenter2();
    }


    @Override
    public String getPhone() {
        return phone_txt.getText().toString();
    }
}
