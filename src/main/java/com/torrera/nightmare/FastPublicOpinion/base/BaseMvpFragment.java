/*
 * Fragment base that inflates its layout once and reuses that root view each time the view is
 * recreated. On every onCreateView it attaches the presenter, which onDestroyView detaches, and
 * rebinds views before initViews and initData. commitFragment and showFragment push other
 * fragments through the fragment manager's back stack.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.StatusBarUtils;

import fragment.BaseFragment;

public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment implements BaseView, BaseFragmentCallback {

    public P presenter;
    public View rootView;
    public LoadingDialog progressDialog;

    public abstract P createPresenter();

    public void onReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {

            // Inflated once with no parent and kept in the field, so coming back from the back
            // stack reuses the same view and its state.
            rootView = inflater.inflate(getLayout(), null);
        }
        // 复用根布局前先从旧的父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // A view can have only one parent, and adding one that still has a parent throws, so
            // the reused root is detached first.
            parent.removeView(rootView);
        }

        if (rootView instanceof ViewGroup) {
            StatusBarUtils.setStatusBarPadding(getActivity(), (ViewGroup) rootView);
        }

        if (presenter == null) {
            presenter = createPresenter();
        }
        // Reattached on every view creation because onDestroyView detaches it; the cast requires
        // the subclass to implement V.
        presenter.attachView((V) this);
        progressDialog = new LoadingDialog(getActivity(), "请稍后...",false);
        ButterKnife.bind(this, rootView);
        initViews();
        initData(savedInstanceState);

        return rootView;
    }


    public void popBackStack() {
        getFragmentManager().popBackStack();
    }

    public void commitFragment(int parentId, Fragment fragment, String name, boolean addToBackStack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (addToBackStack) {
            // Hiding instead of replacing keeps this fragment and its view alive under the new
            // one.
            ft.hide(this);
            ft.add(parentId, fragment);
        } else {
            ft.replace(parentId, fragment);
        }
        // Both branches go on the back stack, so popBackStack reverses either one: it removes the
        // added fragment and shows this one again, or it undoes the replace.
        ft.addToBackStack(name);

        ft.commit();
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        // getId() is the id of the container holding this fragment, so the new fragment lands in
        // the same container.
        commitFragment(getId(), fragment, null, addToBackStack);
    }
}
