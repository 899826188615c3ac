/*
 * Collects the activation form and hands it to the presenter. The code link asks for an SMS code
 * for the typed phone. The activate button sends the activation code, nickname, phone and SMS
 * code, each trimmed, with platform 0. A successful activation stores the login data and replaces
 * this screen with the main page. Server messages and errors are shown as toasts.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.ActivationPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import views.EnableView;

/**
 * 激活账号: 激活码、昵称、手机号和短信验证码
 */
public class EnableActivity extends BaseMvpActivity<EnableView, ActivationPresenter> implements EnableView, View.OnClickListener {

    private EditText enable_code;
    private EditText nick_name;
    private EditText phone_txt;
    private EditText code;

    @Override
    public int getLayout() {
        return R.layout.enable_activity;
    }

    @Override
    public void initViews() {
        enable_code = findViewById(R.id.enable_code);
        nick_name = findViewById(R.id.nick_name);
        phone_txt = findViewById(R.id.phone_txt);
        code = findViewById(R.id.code);
        findViewById(R.id.code_txt).setOnClickListener(this);
        findViewById(R.id.enable_but).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // The phone is read once per click, so both buttons send the same trimmed value. For
        // example, " 138 " becomes "138".
        String phone = phone_txt.getText().toString().trim();
        if (v.getId() == R.id.code_txt) {
            presenter.requestSmsCode(phone, 0);
        } else if (v.getId() == R.id.enable_but) {
            presenter.activate(enable_code.getText().toString().trim(), nick_name.getText().toString().trim(),
                    phone, code.getText().toString().trim(), 0);
        }
    }

    @Override
    public void showSmsCodeResult(BaseResponse<String> response) {
        // An SMS code result only shows the server's message; the form stays as typed.
        ToastUtils.showToast(response.getMsg());
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showActivateResult(BaseResponse<LoginBean.DataBean> response) {
        // The login data is saved before the main page starts, and finish keeps back from
        // returning to the activation form.
        Utils.saveLoginData(response.getData());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public ActivationPresenter createPresenter() {
        return new ActivationPresenter();
    }
}
