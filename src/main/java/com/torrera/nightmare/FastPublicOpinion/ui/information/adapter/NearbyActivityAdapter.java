/*
 * Fills one list row per NearbyActivityBean.RowsBean by copying its push time, type label,
 * source-and-author text and title into four text views. It keeps no state and registers no click
 * targets, so clicks are handled by whatever listeners are set on the adapter.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;

public class NearbyActivityAdapter extends BaseQuickAdapter<NearbyActivityBean.RowsBean, BaseViewHolder> {
    public NearbyActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, NearbyActivityBean.RowsBean item) {
        //内容逻辑
        helper.setText(R.id.time, item.getPushTime());
        helper.setText(R.id.leixing, item.getDictLabel());//类型
        helper.setText(R.id.zuozhe, item.getSourceSiteAndAuthor());
        helper.setText(R.id.biaoti, item.getTitle());
    }
}
