/*
 * A WebView on the Tencent X5 SDK, set up in its XML constructor with JavaScript enabled and pages
 * laid out to their viewport width, zoomed out to fit the screen.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 内核的网页控件, 页面按屏幕宽度缩放
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
