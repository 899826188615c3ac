/*
 * Builds a LinearLayoutManager whose vertical scrolling can be switched off when it is created, so
 * a list can be kept from scrolling on its own.
 */
package com.torrera.nightmare.FastPublicOpinion.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 项目的描述：设置 LayoutManager的工厂方法
 */
public class LayoutManagerFactory {

    public LinearLayoutManager createLayoutManager(final Context context, final boolean disableVerticalScroll) {
        return new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // The flag is a captured final parameter and cannot change later, so different
                // scrolling behaviour needs a new manager.
                if (disableVerticalScroll)
                    return false;
                else
                    return super.canScrollVertically();
            }
        };
    }
}
