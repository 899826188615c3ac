/*
 * Adapter base that keeps a list and binds each row through BaseViewHolder. Holders built with
 * this adapter call back into onItemClick and onItemLongClick. These forward to the optional
 * listeners, so a missing listener makes a click do nothing.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {


    public List<T> data;

    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    @Override
    public void onBindViewHolder(BaseViewHolder<T> viewHolder, int i) {
        viewHolder.bind(data.get(i), i);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> viewHolder, int i, List<Object> payloads) {
        // RecyclerView calls this overload. An empty payload list means a full rebind; otherwise
        // only the changed parts go to bindPayload.
        if (payloads.isEmpty()) {
            viewHolder.bind(data.get(i), i);
        } else {
            viewHolder.bindPayload(data.get(i), i, payloads);
        }
    }

    public void onItemClick(T item, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item, position);
        }
    }

    public void onItemLongClick(T item, int position) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(item, position);
        }
    }

    /**
     * Only swaps the reference, with no notify call, so the caller must signal the change to
     * RecyclerView.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(T item, int position);
    }
}
