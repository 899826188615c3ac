/*
 * Hosts three content pages and the "mine" panel behind one tab bar, and runs start-up. initData
 * uploads a stored device id, loads the user info, checks for a new version and opens a warning
 * detail passed in from a tapped notification. The user info result is stored in preferences for
 * other screens and shown in the mine panel, and it then triggers the agent's OEM request, whose
 * result is cached as well. Each entry in the mine panel opens its own screen.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.UserInfoPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.EventFragment;
import com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.HomeFragment;
import com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.OpinionFragment;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.UpdateDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import notification.NotificationHelper;
import views.MainView;

/**
 * 主页: 预警、舆情、事件三个页签和"我的"
 */
public class MainActivity extends BaseMvpActivity<MainView, UserInfoPresenter> implements MainView, View.OnClickListener {
    public RadioGroup mainTabs;
    public View mineLayout;
    public TextView mineName;
    public TextView minePhone;

    /** The three pages, each added to main_container the first time its tab is chosen. */
    public Fragment[] fragments;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void initViews() {
        // The order must match the index mapping in showTab: 0 home, 1 opinion, 2 event.
        fragments = new Fragment[]{HomeFragment.newInstance(), OpinionFragment.newInstance(), EventFragment.newInstance()};
        mainTabs = findViewById(R.id.main_tabs);
        mineLayout = findViewById(R.id.mine_layout);
        mineName = findViewById(R.id.mine_name);
        minePhone = findViewById(R.id.mine_phone);
        // Each id here needs a branch in onClick; an id without one is clickable but does nothing.
        int[] entries = {R.id.mine_equities, R.id.mine_push, R.id.mine_setting, R.id.mine_about,
                R.id.mine_feedback, R.id.mine_privacy, R.id.mine_agreement};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        mainTabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // The listener fires only on a change, so the first page is shown by hand. With no button
        // checked the id is -1, which maps to the home page.
        showTab(mainTabs.getCheckedRadioButtonId());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No id is stored before push has registered; the next start uploads it then.
        String deviceId = PrefsHelper.getString(Utils.DEVICE_ID_KEY);
        if (!TextUtils.isEmpty(deviceId)) {
            presenter.uploadId(deviceId);
        }
        presenter.loadUserInfo();
        presenter.checkVersion(0);
        // A tapped notification that went through the login screen opens its warning now.
        String intentData = getIntent().getStringExtra(Utils.INTENT_DATA_KEY);
        if (intentData != null) {
            startActivity(NotificationHelper.getInstance().detailIntent(this, intentData));
        }
    }

    private void showTab(int tabId) {
        // For example, tab_event gives 2. tab_mine gives 3, which no fragment has, so the loop
        // only hides pages and the mine panel replaces the container.
        int index = tabId == R.id.tab_opinion ? 1 : tabId == R.id.tab_event ? 2 : tabId == R.id.tab_mine ? 3 : 0;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // A page is added the first time it is chosen and afterwards only shown or hidden,
                // so its state survives tab switches.
                if (fragments[i].isAdded()) {
                    ft.show(fragments[i]);
                } else {
                    ft.add(R.id.main_container, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                ft.hide(fragments[i]);
            }
        }
        // commitNow applies the transaction right away, before the visibility changes below,
        // instead of on a later pass.
        ft.commitNow();
        mineLayout.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_container).setVisibility(index == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mine_equities) {
            startActivity(new Intent(this, EquitiesActivity.class));
        } else if (id == R.id.mine_push) {
            startActivity(new Intent(this, PushSettingsActivity.class));
        } else if (id == R.id.mine_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.mine_about) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.mine_feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (id == R.id.mine_privacy || id == R.id.mine_agreement) {
            Intent intent = new Intent(this, PrivacyWebActivity.class);
            // Both entries open the same web screen. The "welcomeweb" extra is the only
            // difference, for example mine_privacy sends "隐私政策".
            intent.putExtra("welcomeweb", id == R.id.mine_privacy ? "隐私政策" : "用户服务协议");
            startActivity(intent);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    /** Keeps the user info (cleared by Utils.saveLoginData), shows it and loads the agent's OEM info. */
    @Override
    public void onUserInfoResult(BaseResponse<UserInfoBean.DataBean> response) {
        if (response == null || response.getData() == null) {
            return;
        }
        UserInfoBean.DataBean user = response.getData();
        // Stored as JSON under LOGIN_USER_INFO_KEY; AboutUsActivity parses this entry to find the
        // agent id.
        PrefsHelper.putString(Utils.LOGIN_USER_INFO_KEY, new Gson().toJson(user));
        mineName.setText(user.getNickName());
        minePhone.setText(user.getPhonenumber());
        // The OEM request needs the agent id, so it is sent only after the user info arrives and
        // never from initData.
        presenter.loadOemCustomer(user.getAgentId());
    }

    @Override
    public void onOemCustomerResult(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> response) {
        if (response != null && response.getData() != null) {
            // Only non-null data is cached, so a failed or empty reply keeps the previous OEM
            // entry.
            PrefsHelper.putString(Utils.OEM_INFO_KEY, new Gson().toJson(response.getData()));
        }
    }

    @Override
    public void onUpdateVersionResult(BaseResponse<UpdateVersionDataBean.DataBean> response) {
        // Every version result opens a new UpdateDialog with the whole response; nothing is
        // checked here.
        new UpdateDialog(this).show(response);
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
