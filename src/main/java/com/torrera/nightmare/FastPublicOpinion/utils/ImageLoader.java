/*
 * Loads the image at a URL into an ImageView with Glide, scoped to the view's own context.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载
 */
public class ImageLoader {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
