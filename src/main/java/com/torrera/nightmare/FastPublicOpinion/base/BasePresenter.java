/*
 * Holds the attached view for a presenter. attachView ignores null, detachView clears the view,
 * and getView throws IllegalStateException while no view is attached.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {

    public V view;
    private WeakReference<V> viewRef;

    public void attachView(V v) {
        if (null != v) {
            viewRef = new WeakReference<>(v);
            view = viewRef.get();
        }
    }

    public void detachView() {
        viewRef.clear();
        viewRef = null;
        view = null;
    }

    public V getView() {
        if (view == null) {
            throw new IllegalStateException("view not attached");
        }
        return view;
    }

}
