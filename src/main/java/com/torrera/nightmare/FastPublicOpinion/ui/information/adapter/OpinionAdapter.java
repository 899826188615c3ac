/*
 * Binds one row per OpinionDataBean.ResponseDataBean: platform icon and name, two badges styled by
 * preferType, title, source, plan name, excerpt and release time, plus three toggle icons. The
 * isRead flag picks normal or grey colours for the text, and isCollect, isWarning and
 * isJoinBriefing each pick one of two icons. Five child views are registered as click targets, so
 * taps on them reach the adapter's item-child click listener with the row's position.
 * removeAndRefresh only notifies the list and changes no data.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

/**
 * 舆情列表Adapter
 */
public class OpinionAdapter extends BaseQuickAdapter<OpinionDataBean.ResponseDataBean, BaseViewHolder> {

    public OpinionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, OpinionDataBean.ResponseDataBean item) {
        //设置平台logo
        ImageView icon = helper.getView(R.id.icon);
        // Each bind starts a new Glide load into the same ImageView, which replaces any load still
        // pending from the row this holder showed before.
        Glide.with(mContext).load(item.getPlatformTypeIcon()).into(icon);
        // A null platform name becomes an empty string before Html.fromHtml parses it, so markup
        // in the name is rendered instead of shown as text.
        helper.setText(R.id.tv_icon, Html.fromHtml(item.getPlatformTypeName() == null ? "" : item.getPlatformTypeName()));//平台名称
        helper.addOnClickListener(R.id.sensitive_layout);
        // preferType 1 and 2 swap the two label styles: dark text on one label and white on the
        // other. Any other value marks neither label, as the layout does.
        switch (item.getPreferType()) {
            case 1:
                helper.setBackgroundRes(R.id.fmg, R.drawable.bg_opion3);
                helper.setTextColor(R.id.fmg, Color.parseColor("#181818"));
                helper.setTextColor(R.id.mg, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.mg, R.drawable.bg_opion1);
                break;
            case 2:
                helper.setBackgroundRes(R.id.fmg, R.drawable.bg_opion2);
                helper.setTextColor(R.id.fmg, Color.parseColor("#ffffff"));
                helper.setTextColor(R.id.mg, Color.parseColor("#181818"));
                helper.setBackgroundRes(R.id.mg, R.drawable.bg_opion4);
                break;
            // Every branch sets both backgrounds and both text colours, so a recycled holder never
            // keeps the badge style of its previous row.
            default:
                helper.setBackgroundRes(R.id.fmg, R.drawable.bg_opion3);
                helper.setTextColor(R.id.fmg, Color.parseColor("#181818"));
                helper.setTextColor(R.id.mg, Color.parseColor("#181818"));
                helper.setBackgroundRes(R.id.mg, R.drawable.bg_opion4);
                break;
        }
        //设置标题 判断是否读取 变更颜色
        helper.setText(R.id.tv_title, Utils.toSpanned(item.getTitle() == null ? "" : item.getTitle(), false));
        // isRead 0 keeps the dark title. Any other value, such as 1, greys it to 969696, and the
        // same test sets the colours of the source, plan name and excerpt below.
        helper.setTextColor(R.id.tv_title, item.getIsRead() == 0 ? ContextCompat.getColor(mContext, R.color.colorBlack_333333) : ContextCompat.getColor(mContext, R.color.color_969696));
        //平台来源
        helper.setText(R.id.tv_ly, item.getSourceSite() == null ? "" : item.getSourceSite());
        helper.setTextColor(R.id.source_title, item.getIsRead() == 0 ? ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE) : ContextCompat.getColor(mContext, R.color.color_969696));
        helper.setTextColor(R.id.tv_ly, item.getIsRead() == 0 ? ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE) : ContextCompat.getColor(mContext, R.color.color_969696));
        //监测库名称
        helper.setText(R.id.tv_IMType, item.getPlanManageName() == null ? "" : item.getPlanManageName());
        helper.setTextColor(R.id.tv_IMTypeName, item.getIsRead() == 0 ? ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE) : ContextCompat.getColor(mContext, R.color.color_969696));
        helper.setTextColor(R.id.tv_IMType, item.getIsRead() == 0 ? ContextCompat.getColor(mContext, R.color.colorGary_AEAEAE) : ContextCompat.getColor(mContext, R.color.color_969696));
        //内容
        helper.setText(R.id.content, Utils.toSpanned(item.getLessContent() == null ? "" : item.getLessContent(), false));
        helper.setTextColor(R.id.content, item.getIsRead() == 0 ? ContextCompat.getColor(mContext, R.color.colorGary_888888) : ContextCompat.getColor(mContext, R.color.color_969696));
        //时间
        helper.setText(R.id.tv_time, item.getReleaseTime() != null ? item.getReleaseTime() : "");
        //是否收藏
        helper.setImageResource(R.id.iv_evaluation_collect, item.getIsCollect() == 0 ? R.drawable.pingjiashoucang : R.drawable.pingjiashoucang1);
        helper.addOnClickListener(R.id.iv_evaluation_collect);
        helper.setImageResource(R.id.iv_early_feedback, item.getIsWarning() == 0 ? R.drawable.jubaofankui : R.drawable.icon_red_wran);
        helper.addOnClickListener(R.id.iv_early_feedback);
        helper.setImageResource(R.id.iv_consulting, item.getIsJoinBriefing() == 0 ? R.drawable.zixunkaoshishiti : R.drawable.zixunkaoshishiti1);
        helper.addOnClickListener(R.id.iv_consulting);
        helper.addOnClickListener(R.id.iv_delete);//删除
    }

    /**
     * The caller must already have removed the item from getData(), because this method changes no
     * data. notifyDataSetChanged then rebinds every row, so later rows report their shifted
     * positions on the next click.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeAndRefresh(int position) {
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
