/*
 * Shows each string in R.id.name and registers R.id.sc_img for item-child clicks.
 * notifyListChanged hands a caller-given position and this adapter's full current data to a
 * ListChangeListener, so an outer owner learns the list's contents.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;

import callback.ListChangeListener;

public class EventItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EventItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, String vals) {
        helper.setText(R.id.name, vals);
        helper.addOnClickListener(R.id.sc_img);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyListChanged(int pos, ListChangeListener listener) {
        listener.onListChanged(pos, getData());
    }

}
