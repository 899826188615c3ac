/*
 * Confirms a web login for the scanned key after the user taps confirm, and reports the server's
 * answer. The confirm button shows the loading dialog and asks the presenter to send the request.
 * getKey hands out the key extra. onWebLoginResult either closes the screen with RESULT_OK or
 * leaves it open with the message shown.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.ScanQRCodeLoginPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;

import views.ScanQRCodeLoginView;

/**
 * Confirms a web login for the scanned key ("key" extra). The server answers with a CurrencyBean:
 * code 200 authorizes the login and closes the screen; any other code shows its message here.
 */
public class ScanQRCodeLoginActivity extends BaseMvpActivity<ScanQRCodeLoginView, ScanQRCodeLoginPresenter> implements ScanQRCodeLoginView {

    /**
     * Holds the failure message; it keeps its layout text until a non-200 answer arrives.
     */
    private TextView tv_result;

    @Override
    public ScanQRCodeLoginPresenter createPresenter() {
        return new ScanQRCodeLoginPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scan_qrcode_login;
    }

    @Override
    public void initViews() {
        tv_result = findViewById(R.id.tv_result);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        // Only this button starts a request, because initData loads nothing.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog is shown before the call; hideLoading closes it later.
            progressDialog.show();
            presenter.confirmWebLogin();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public String getKey() {
        // Returns null if the screen was started without a key extra.
        return getIntent().getStringExtra("key");
    }

    @Override
    public void onWebLoginResult(BaseResponse<CurrencyBean> response) {
        CurrencyBean result = response.getData();
        // The message comes from the inner result when there is one. Otherwise it comes from the
        // outer response, which also covers a reply with no data.
        String msg = result != null ? result.getMsg() : response.getMsg();
        // A missing result counts as failure, just like a non-200 code.
        if (result != null && result.getCode() == 200) {
            ToastUtils.showToast(msg);
            // RESULT_OK lets a caller that started this screen for a result see the approval.
            setResult(RESULT_OK);
            finish();
        } else {
            tv_result.setText(msg);
            ToastUtils.showToast(msg);
        }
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
}
