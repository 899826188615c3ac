/*
 * Opens a page in the X5 web view, titled with the "intent title" extra and loaded from the
 * "intent url" extra. A progress bar follows the load. The web view is destroyed before the
 * activity is torn down.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.utils.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows a source page in the X5 web view. The address and the title come in the "intent url" and
 * "intent title" extras.
 */
public class X5WebViewActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.x5WebView)
    public X5WebView x5WebView;
    @BindView(R.id.ll_x5webView)
    public LinearLayout llX5webView;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5webview);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("intent title"));
        // The bar follows the page load and is hidden once the page is complete.
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 100 or more the bar is removed from layout; any lower value shows it again,
                // so a reload brings it back.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("intent url");
        // Without a url nothing is loaded, and the screen keeps only its title and an empty view.
        if (url != null) {
            x5WebView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // destroy runs before super.onDestroy so the web view is released while the activity is
        // still alive; the null check covers a failed bind.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        super.onDestroy();
    }
}
