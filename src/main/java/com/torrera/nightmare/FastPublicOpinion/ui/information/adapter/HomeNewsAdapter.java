/*
 * Fills a news row from a HomeBean.RowsBean: the platform icon and name, the add time, the title
 * and summary passed through Utils.toSpanned, the release time, the source site, the plan name,
 * and a label picked by prefer type. Text colors are fixed grey or black. Taps on the details
 * layout and the type label are reported as item-child clicks. The RecyclerView given to the
 * constructor is kept so isAtBottom() can ask its layout manager whether the last row is in view.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.utils.ImageLoader;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

public class HomeNewsAdapter extends BaseQuickAdapter<HomeBean.RowsBean, BaseViewHolder> {
    private RecyclerView recyclerView;

    public HomeNewsAdapter(RecyclerView recyclerView, int layoutId) {
        super(layoutId);
        this.recyclerView = recyclerView;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean.RowsBean item) {
        // Registering these ids lets the owner's item-child click listener receive taps on them.
        helper.addOnClickListener(R.id.details_layout);
        helper.addOnClickListener(R.id.tv_type);
        ImageView icon = helper.getView(R.id.icon);
        ImageLoader.load(item.getPlatformTypeIcon(), icon);
        // Each nullable string falls back to "", so a recycled row never keeps the previous item's
        // text.
        helper.setText(R.id.tv_icon, item.getPlatformTypeName() == null ? "" : item.getPlatformTypeName());
        helper.setText(R.id.tv_time, item.getAddTime() == null ? "" : item.getAddTime());
        String title = item.getTitle() == null ? "" : item.getTitle();
        helper.setText(R.id.tv_title, Utils.toSpanned(title, false));
        // Colors are set on every bind, including on label views such as release_time_tv,
        // tv_IMTypeName, tv_sourceName and trend_title, whose text is never written here.
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.colorBlack_333333));
        String content = item.getLessContent() == null ? "" : item.getLessContent();
        helper.setText(R.id.content, Utils.toSpanned(content, false));
        helper.setTextColor(R.id.content, ContextCompat.getColor(mContext, R.color.colorGary_888888));
        helper.setText(R.id.fb_tim, item.getReleaseTime() == null ? "" : item.getReleaseTime());
        helper.setTextColor(R.id.release_time_tv, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
        helper.setTextColor(R.id.fb_tim, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
        helper.setText(R.id.tv_IMType, item.getSourceSite() == null ? "" : item.getSourceSite());
        helper.setTextColor(R.id.tv_IMTypeName, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
        helper.setTextColor(R.id.tv_IMType, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
        helper.setText(R.id.tv_source, item.getPlanManageName() != null ? item.getPlanManageName() : "");
        helper.setTextColor(R.id.tv_sourceName, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
        helper.setTextColor(R.id.tv_source, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
        // Prefer type 1 picks the first label; every other value, 0 included, picks the second.
        if (item.getPreferType() == 1){
            helper.setText(R.id.tv_qxName,"敏感");
        }else {
            helper.setText(R.id.tv_qxName,"非敏感");
        }
        helper.setTextColor(R.id.trend_title, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
        helper.setTextColor(R.id.tv_qxName, ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE));
    }

    /**
     * Returns the view passed to the constructor, which may be null.
     */
    public RecyclerView getRecyclerView() {
        if (recyclerView != null) {
            return recyclerView;
        }
        return null;
    }

    /**
     * The RecyclerView's layout manager must be a LinearLayoutManager or a subclass of it, or the
     * cast below throws.
     */
    public boolean isAtBottom() {
        // 获取RecyclerView的LayoutManager
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Example: with 20 items and position 19 visible, the result is true only while the
            // scroll state is idle; during a fling it is false. An empty list has no children, so
            // the result is false.
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int scrollState = recyclerView.getScrollState();

            // 判断是否已经滑动到最后一项
            return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE;
        }
        // With no layout manager attached, the list never counts as at the bottom.
        return false;
    }


}
