/*
 * Shows nearby activity rows in a landscape, sideways-scrolling four-row grid. The rows come from
 * JSON passed in the launching intent, not from the presenter. initViews builds the adapter,
 * attaches it, fills it from the intent and then forces landscape orientation. The cancel button
 * closes the screen.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.IntentDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.NearbyPagePresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.NearbyActivityAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;

import java.util.List;

import views.NearbyView;

public class LandscapeNearbyActivity extends BaseMvpActivity<NearbyView, NearbyPagePresenter> implements NearbyView, View.OnClickListener {


    @BindView(R.id.neary_rv)
    public RecyclerView neary_rv;
    private NearbyActivityAdapter adapter;

    /**
     * Parses the "intentData" string extra with Gson as an IntentDataBean.EventList and returns
     * its rows, which go straight to adapter.setNewData.
     */
    private List<NearbyActivityBean.RowsBean> parseRows() {
        if (getIntent() == null) return null;
        IntentDataBean.EventList eventList = new Gson().fromJson(getIntent().getStringExtra("intentData"), IntentDataBean.EventList.class);
        return eventList.getRowsBeans();
    }



    @Override
    public int getLayout() {

        return R.layout.landscape;


    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
        adapter = new NearbyActivityAdapter(R.layout.nearby_item_rv);
        // Four spans with HORIZONTAL orientation give four rows that scroll sideways; with items
        // of equal size, eight items fill two columns of four.
        neary_rv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL));
        neary_rv.setAdapter(adapter);

        adapter.setNewData(parseRows());
        // Nested scrolling is off, so the list does not pass its scroll deltas to a scrolling
        // parent.
        neary_rv.setNestedScrollingEnabled(false);
        // Orientation is requested last; if the activity is currently portrait, the system may
        // recreate it, which runs this setup again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


    }

    @Override
    @OnClick({R.id.cancel})
    public void onClick(View v) {
        // Only the cancel id is wired to this listener, so the check just confirms the source
        // before finishing.
        if (v.getId() == R.id.cancel) {
            finish();
        }
    }


    @Override
    public NearbyPagePresenter createPresenter() {

        return new NearbyPagePresenter();
    }


}
