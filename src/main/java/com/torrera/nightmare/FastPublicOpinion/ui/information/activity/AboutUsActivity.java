/*
 * Shows the about page for the user's agent. initData reads the user info that the main page
 * stored and asks the presenter for that agent's OEM data. showOemCustomer then writes the
 * returned fields into the text views. The back arrow is the only click handled. The loading
 * dialog belongs to the base activity; this class only exposes it and closes it.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.CustomerPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import views.AboutUsView;

/**
 * 关于我们: 用户所属代理商的OEM定制信息
 */
public class AboutUsActivity extends BaseMvpActivity<AboutUsView, CustomerPresenter>
        implements AboutUsView, View.OnClickListener {
    public ImageView iv_back;
    public TextView tv_title;
    public TextView tv_brand;
    public TextView tv_publicity_name;
    public TextView tv_hotline;
    public TextView tv_email;
    public TextView tv_version;
    public TextView tv_copyright;

    @Override
    public int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public CustomerPresenter createPresenter() {
        return new CustomerPresenter();
    }

    @Override
    public void initViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_brand = findViewById(R.id.tv_brand);
        tv_publicity_name = findViewById(R.id.tv_publicity_name);
        tv_hotline = findViewById(R.id.tv_hotline);
        tv_email = findViewById(R.id.tv_email);
        tv_version = findViewById(R.id.tv_version);
        tv_copyright = findViewById(R.id.tv_copyright);
        // The title is set in code, so every about page shows the same heading whatever the layout
        // holds.
        tv_title.setText("关于我们");
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 代理商ID取自主页保存的用户信息
        UserInfoBean.DataBean userInfo = new Gson().fromJson(PrefsHelper.getString(Utils.LOGIN_USER_INFO_KEY), UserInfoBean.DataBean.class);
        // When parsing yields no user, agent id 0 is sent, so the request still goes out before
        // the main page has stored anything.
        presenter.loadOemCustomer(userInfo == null ? 0 : userInfo.getAgentId());
    }

    @Override
    public void showOemCustomer(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> response) {
        // A missing response or missing data leaves every text view as the layout set it.
        if (response == null || response.getData() == null) {
            return;
        }
        OEMCustomerBean.ResponseOEMCustomerDataBean bean = response.getData();
        tv_brand.setText(bean.getBrand());
        tv_publicity_name.setText(bean.getPublicityName());
        // String.format writes a null field as the word "null", so a null hotline appears as
        // "客服热线: null".
        tv_hotline.setText(String.format("客服热线: %s", bean.getCustomerHotline()));
        tv_email.setText(String.format("商务邮箱: %s", bean.getBusinessEmail()));
        tv_version.setText(String.format("版本: %s", bean.getVersion()));
        tv_copyright.setText(bean.getCopyright());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void hideLoading() {
        // cancel runs only when the dialog exists and is showing, so calling this with no request
        // in flight does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }
}
