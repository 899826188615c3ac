/*
 * Binds one statistics entry per row. The entry's cssClass colour string is used three times: as a
 * faint rounded background, as the colour of a divider line and as the colour of the count text.
 * The icon loads through Glide, and a null label or count shows as empty text.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;

public class StatisticalAdapter extends BaseQuickAdapter<OpinionDataBean.ResponseStatisticalDataBean.DownListBean, BaseViewHolder> {

    public StatisticalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, OpinionDataBean.ResponseStatisticalDataBean.DownListBean item) {
        LinearLayout layout = helper.getView(R.id.main_layout);
        GradientDrawable drawable = new GradientDrawable();//创建drawable
        // cssClass must be a string that Color.parseColor accepts, such as #RRGGBB. Otherwise it
        // throws IllegalArgumentException.
        drawable.setColor(Color.parseColor(item.getCssClass()));
        drawable.setCornerRadius(10);
        layout.setBackground(drawable);
        // A new drawable is built on every bind, so alpha 20 of 255, about 8% opacity, fades only
        // this row's background while the line and count keep the full colour.
        layout.getBackground().setAlpha(20);

        ImageView icon = helper.getView(R.id.icon);
        Glide.with(mContext).load(item.getIcon()).into(icon);
        helper.setBackgroundColor(R.id.line, Color.parseColor(item.getCssClass()));
        helper.setText(R.id.tv_name, item.getLabel() == null ? "" : item.getLabel());
        helper.setText(R.id.tv_size, item.getNum() != null ? item.getNum() : "");
        helper.setTextColor(R.id.tv_size, Color.parseColor(item.getCssClass()));
    }
}
