/*
 * Handles phone-number login with an SMS code. initViews requests permissions and styles the
 * status bar, and initData asks the presenter for a version check, whose result opens an
 * UpdateDialog. Tapping the code button validates the number, starts a 60-second countdown on that
 * button and requests a code. Tapping login validates both fields and calls presenter.login.
 * getPhone and getMsgCode expose the typed values through the view interface. A response with code
 * 200 saves the returned data and hands over to MainActivity, carrying this screen's intent data
 * along.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.PhoneLoginPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.DateUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PermissionHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.UpdateDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import views.LoginView;

public class LoginActivity extends BaseMvpActivity<LoginView, PhoneLoginPresenter> implements LoginView, View.OnClickListener {
    @BindView(R.id.phone_txt)
    public TextView phone_txt;
    @BindView(R.id.code_txt)
    public TextView code_txt;
    @BindView(R.id.code)
    public EditText code;
    @BindView(R.id.tv_welcomeapp)
    public TextView tv_welcomeapp;

    /**
     * Counts down 60 s in 1 s ticks on the code button's own label, which doubles as the resend
     * lock checked in onClick. For example, 45,300 ms left shows 45 followed by the seconds
     * character. When the timer ends, the idle label is restored and a new request is allowed.
     */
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
        new UpdateDialog(this).show(bean);
    }


    @Override
    public void onLoginResult(BaseResponse<LoginBean.DataBean> response) {
        // Only code 200 leads on; any other response leaves the user on this screen with nothing
        // shown by this method.
        if (response.code == 200) {

            Utils.saveLoginData(response.getData());
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            // The "intentData" extra received by this screen is forwarded unchanged, so
            // MainActivity gets the same launch data.
            intent.putExtra("intentData", getIntent().getStringExtra("intentData"));
            startActivity(intent);
            // Finishing removes login from the back stack, so pressing back in MainActivity does
            // not return here.
            finish();
        }

    }


    @Override
    public void onSmsCodeResult(BaseResponse<String> response) {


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
                // Comparing the label with the idle text blocks a second request while the
                // countdown is still showing seconds.
                if (code_txt.getText().toString().equals("发送验证码")) {
                    startCountdown();
                    presenter.requestSmsCode(0);
                }
                break;
            case R.id.login_but:

                Utils.saveLoginData(new LoginBean.DataBean());

                if (!DateUtils.isValidPhone(phone_txt.getText().toString().trim()) || phone_txt.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }
                // Only emptiness of the code is checked here; the value itself is exposed later
                // through getMsgCode.
                if (code.getText() == null || code.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                presenter.login(0);
                break;
            // Opens EnableActivity without any phone or code validation.
            case R.id.enable:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, EnableActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter();
    }


    @Override
    public String getPhone() {
        return phone_txt.getText().toString();
    }
}
