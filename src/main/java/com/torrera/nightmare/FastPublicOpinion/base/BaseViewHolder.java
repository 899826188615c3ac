/*
 * View holder that copies the current item and position into its click listeners on each bind, so
 * a click reports the item last bound to it. Subclasses override onBindItem and onBindPayload to
 * fill the views. The listeners exist only when an adapter is passed in, and they route clicks to
 * that adapter.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private View view;
    private ClickListener clickListener;
    private LongClickListener longClickListener;
    public BaseRecyclerAdapter<T> adapter;

    public BaseViewHolder(View item) {
        // With no adapter, no click or long-click listeners are installed and taps on the row do
        // nothing here.
        this(item, null);
    }

    public BaseViewHolder(View itemView, @Nullable BaseRecyclerAdapter<T> adapter) {
        super(itemView);
        this.view = itemView;
        if (adapter != null) {
            clickListener = new ClickListener();
            itemView.setOnClickListener(clickListener);
            longClickListener = new LongClickListener();
            itemView.setOnLongClickListener(longClickListener);
            this.adapter = adapter;
        }
    }

    public Context getContext() {
        return view.getContext();
    }

    public void onBindPayload(T item, List<Object> payloads) {
    }

    public void onBindItem(T item) {

    }

    /**
     * final so the listener state is always refreshed before the subclass hook runs.
     */
    public final void bind(T item, int position) {

        if (null != clickListener) {
            // Holders are reused across rows, so without this a click would report the item and
            // position of an earlier row.
            clickListener.item = item;
            clickListener.position = position;
        }

        if (null != longClickListener) {
            longClickListener.item = item;
            longClickListener.position = position;
        }

        onBindItem(item);
    }

    public final void bindPayload(T item, int position, List<Object> payloads) {
        // Same refresh as in bind, for partial updates.
        if (null != clickListener) {
            clickListener.item = item;
            clickListener.position = position;
        }

        if (null != longClickListener) {
            longClickListener.item = item;
            longClickListener.position = position;
        }
        onBindPayload(item, payloads);
    }

    public class ClickListener implements View.OnClickListener {

        public T item;
        public int position;

        private ClickListener() {
        }

        @Override
        public void onClick(View v) {
            // adapter is never null here, since the listeners are created only when an adapter is
            // passed.
            adapter.onItemClick(item, position);
        }
    }

    public class LongClickListener implements View.OnLongClickListener {

        public T item;
        public int position;

        private LongClickListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            adapter.onItemLongClick(item, position);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
