/*
 * Activity base for the MVP screens. onCreate sets the layout from getLayout and creates the
 * presenter once via createPresenter. It attaches this activity as the presenter's view and builds
 * a loading dialog. It then binds ButterKnife views and calls initViews and initData, in that
 * order. onDestroy detaches the presenter so it stops holding the activity.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity implements BaseView, BaseActivityCallback {

    public static int state;
    public P presenter;
    public LoadingDialog progressDialog;
    public AlertDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before ButterKnife.bind so the views it looks up already exist.
        setContentView(getLayout());
        if (presenter == null) {
            presenter = createPresenter();
        }
        // The unchecked cast requires the subclass to implement V. Attaching before initViews and
        // initData lets both use the presenter.
        presenter.attachView((V) this);
        progressDialog = new LoadingDialog(this, "请稍后...",false);
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
    }

    public abstract P createPresenter();

    public void onInitComplete() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

}
