/*
 * Feedback form. The submit button passes the title and description to the presenter. On success
 * the server message is shown and the screen closes; on error only a toast appears, so the entered
 * text stays for another try. The back arrow closes the screen without sending anything.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.FeedBackPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;

import views.ClientFeedView;

/**
 * 问题反馈: 标题和描述提交后显示结果并关闭
 */
public class FeedbackActivity extends BaseMvpActivity<ClientFeedView, FeedBackPresenter>
        implements ClientFeedView, View.OnClickListener {
    public ImageView iv_back;
    public TextView tv_title;
    public EditText et_title;
    public EditText et_desc;
    public TextView tv_submit;

    @Override
    public int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void initViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        et_title = findViewById(R.id.et_title);
        et_desc = findViewById(R.id.et_desc);
        tv_submit = findViewById(R.id.tv_submit);
        tv_title.setText("问题反馈");
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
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
            case R.id.tv_submit:
                // The texts are sent as typed, without trimming, and nothing here checks for empty
                // fields.
                presenter.submitFeedback(et_title.getText().toString(), et_desc.getText().toString());
                break;
        }
    }

    @Override
    public void showSubmitResult(BaseResponse<String> response) {
        ToastUtils.showToast(response.getMsg());
        // The screen closes only on success. showSubmitError leaves it open.
        finish();
    }

    @Override
    public void showSubmitError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void hideLoading() {
        // cancel runs only for a dialog that exists and is showing, so a call with nothing in
        // flight does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }
}
