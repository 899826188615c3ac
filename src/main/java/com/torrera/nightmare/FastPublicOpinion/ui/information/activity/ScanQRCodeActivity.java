package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.ScanQRCodePresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;

import scanner.QrCodeScanner;
import views.ScanQRCodeView;

/**
 * Scans the QR code of a web login page. The scanned text is the web login key, which the
 * confirmation screen sends to the server.
 */
public class ScanQRCodeActivity extends BaseMvpActivity<ScanQRCodeView, ScanQRCodePresenter> implements ScanQRCodeView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanQRCodeActivity.class));
    }

    @Override
    public ScanQRCodePresenter createPresenter() {
        return new ScanQRCodePresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String text = QrCodeScanner.getResult(this);
        if (text != null) {
            onScanned(text);
        }
    }

    /** Opens the confirmation for the scanned key and leaves the scanner. */
    private void onScanned(String text) {
        Intent intent = new Intent(this, ScanQRCodeLoginActivity.class);
        intent.putExtra("key", text.trim());
        startActivity(intent);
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
}
