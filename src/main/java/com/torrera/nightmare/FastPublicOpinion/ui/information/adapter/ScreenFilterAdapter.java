/*
 * Shows ScreenDataBean items as check boxes whose checked state and text color follow each bean's
 * check flag, with item 0 acting as "select all". Once bindItemClick() has run, a tap toggles that
 * item. Tapping item 0 sets every item to its new state. Tapping any other item clears item 0, and
 * once all the others are checked, it checks everything. joinIds and joinNames turn the checked
 * items into one string for the caller.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.ScreenDataBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import logging.Logger;

public class ScreenFilterAdapter extends BaseQuickAdapter<ScreenDataBean, BaseViewHolder> {

    public ScreenFilterAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * The items are collected into a HashSet, so joinIds and joinNames emit them in hash order,
     * not list order.
     */
    private Set<ScreenDataBean> getCheckedItems() {
        Set<ScreenDataBean> checkedItems = new HashSet<>();
        for (ScreenDataBean data : getData()) {
            if (data.isCheck()) checkedItems.add(data);
        }
        return checkedItems;
    }

    @Override
    public void convert(BaseViewHolder helper, ScreenDataBean vals) {
        helper.setText(R.id.cb_select, vals.getName());
        CheckBox cb_select = helper.getView(R.id.cb_select);
        cb_select.setChecked(vals.isCheck());
        if (vals.isCheck()) {
            cb_select.setTextColor(ContextCompat.getColor(mContext, R.color.color_417BE0));
        } else {
            cb_select.setTextColor(ContextCompat.getColor(mContext, R.color.colorGary_888888));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
        Logger.log("stcLook", pos);
        ScreenDataBean dataBean = getData().get(pos);

        // The flag is flipped before the map is built, so the map holds, by id, the items checked
        // after this tap.
        dataBean.setCheck(!dataBean.isCheck());
        Map<String, ScreenDataBean> map = new HashMap<>();
        for (ScreenDataBean data : getData()) {
            if (data.isCheck()) map.put(data.getId(), data);
        }
        //全选
        if (pos == 0) checkAll(getData().get(pos).isCheck());
        //除全部外，取消全选
        if (pos != 0) {
            getData().get(0).setCheck(false);
            notifyDataSetChanged();
        }

        Logger.log("stcLook", map.size(), adapter.getItemCount() - 1);

        // Example: with five rows, a tap on row 3 that leaves rows 1 to 4 checked gives a map size
        // of 4, which equals getItemCount() - 1. No checked id is "0", so checkAll(true) also
        // ticks row 0.
        boolean isChosenAll = pos != 0
                && map.size() == adapter.getItemCount() - 1
                && !map.containsKey("0");
        if (isChosenAll) checkAll(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void applyCheckedItems(Set<ScreenDataBean> items) {
        for (ScreenDataBean item : getData()) {
            item.setCheck(false);
        }

        for (ScreenDataBean item : items) {
            item.setCheck(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Return a string with items' ID joined using the given separator
     */
    public String joinIds(String separator) {
        Set<ScreenDataBean> checkedSet = getCheckedItems();
        StringBuilder stringBuilder = new StringBuilder();

        for (ScreenDataBean item : checkedSet) {
            stringBuilder.append(item.getId());
            stringBuilder.append(separator);
        }

        // With nothing checked, the result is null, not an empty string.
        if (stringBuilder.length() == 0) return null;

        // Only one trailing character is cut, so this expects a one-character separator. For
        // example, ids 3 and 7 with "," give "3,7" or "7,3".
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * Return a string with items' name joined using the given separator
     */
    public String joinNames(String separator) {
        Set<ScreenDataBean> checkedSet = getCheckedItems();
        StringBuilder stringBuilder = new StringBuilder();

        for (ScreenDataBean item : checkedSet) {
            stringBuilder.append(item.getName());
            stringBuilder.append(separator);
        }

        // Follows the same null-when-empty and one-character-cut rules as joinIds.
        if (stringBuilder.length() == 0) return null;
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void bindItemClick() {
        // Toggling happens only through this listener, so taps change nothing until this has been
        // called.
        setOnItemClickListener((adapter, v, pos) -> {
            onItemClick(adapter, v, pos);
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void checkAll(boolean isSelect) {
        Logger.log("stcLook", isSelect);
        // 切换所有数据选中状态
        for (ScreenDataBean item : getData()) {
            item.setCheck(isSelect);
        }

        // 发起界面刷新
        notifyDataSetChanged();
    }
}
