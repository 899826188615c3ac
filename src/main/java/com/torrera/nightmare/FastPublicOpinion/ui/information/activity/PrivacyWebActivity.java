/*
 * Shows either the privacy policy or the user service agreement in a web view, chosen by the
 * welcomeweb string extra. onCreate sets an immersive white status bar with dark icons, inflates
 * the layout, binds the views and then calls initView. initView makes the back button finish the
 * screen and loads the page for the current Config environment.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.http.Config;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class PrivacyWebActivity extends AppCompatActivity {
    @BindView(R.id.webview_privacy)
    public WebView webview_privacy;
    @BindView(R.id.iv_back)
    public ImageView iv_back;


    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings setting = webview_privacy.getSettings();
        // A wide viewport together with overview mode makes pages scale to fit the screen width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);


        // A page loads only in the TEST and PRODUCTION environments, and only for the two known
        // titles; any other case loads nothing. The extra must be present, because title is
        // dereferenced directly.
        if (Config.environment == Config.Environment.TEST) {
            String title = getIntent().getStringExtra("welcomeweb");
            if (title.equals("隐私政策")) {
                webview_privacy.loadUrl(Config.resolve("https://test-server.example/pages/agreement/userPrivacy.html"));
            } else if (title.equals("用户服务协议")) {
                webview_privacy.loadUrl(Config.resolve("https://test-server.example/pages/agreement/userAgreement.html"));
            }
        } else if (Config.environment == Config.Environment.PRODUCTION) {
            String title = getIntent().getStringExtra("welcomeweb");
            if (title.equals("隐私政策")) {
                webview_privacy.loadUrl(Config.resolve("https://prod-server.example/pages/agreement/userPrivacy.html"));
            } else if (title.equals("用户服务协议")) {
                webview_privacy.loadUrl(Config.resolve("https://prod-server.example/pages/agreement/userAgreement.html"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).fullScreen(true).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_privacy);
        // Binding must follow setContentView so the ids can be found, and initView must follow
        // binding because it uses the bound views.
        ButterKnife.bind(this);
        initView();
    }
}
