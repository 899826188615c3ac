/*
 * Makes a SwipeRecyclerView swap itself with an optional empty view. An observer registered on
 * each adapter passed to setAdapter calls checkEmpty on every change, insert and removal.
 * checkEmpty, setEmptyView and setAdapter all lead to updateVisibility, which shows exactly one of
 * the list and the empty view based on the item count. The empty view and the adapter can be set
 * in either order, because each setter rechecks.
 */
package com.torrera.nightmare.FastPublicOpinion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 项目的描述：RecyclerView有数据时显示，无数据时隐藏
 */
public class TRecyclerView extends SwipeRecyclerView {
    /**
     * This is null until setEmptyView is called, and while it is null the visibility is never
     * changed.
     */
    private View emptyView;

    public TRecyclerView(Context context) {
        super(context);
    }

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The observer is held in a field so that the same instance can be unregistered when the
     * adapter is replaced.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkEmpty(TRecyclerView.this);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            checkEmpty(TRecyclerView.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkEmpty(TRecyclerView.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkEmpty(TRecyclerView.this);
        }
    };


    /**
     * 数据变化时，重新确定列表与空布局的显示状态
     *
     * @param tRecyclerView
     */
    public static void checkEmpty(TRecyclerView tRecyclerView) {
        tRecyclerView.updateVisibility();
    }

    /**
     * 如果有数据，显示RecyclerView，隐藏空布局。
     * 如果无数据，隐藏RecyclerView，显示空布局
     */
    private void updateVisibility() {
        // If either the empty view or the adapter is absent, both views stay as they are. Passing
        // null to setEmptyView later also leaves the last shown state in place.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        final boolean hasItems = getAdapter().getItemCount() != 0;
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        super.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置 空View
     *
     * @param emptyView
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateVisibility();
    }

    @Override
    public void setAdapter(@NonNull Adapter adapter) {
        // The old adapter is read before super.setAdapter replaces it, so the observer can be
        // removed from it and its later updates no longer toggle this view.
        final Adapter oldAdapter = getOriginAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(adapterObserver);
        updateVisibility();
    }


    //设置分割线
    public void setItemUnderline(RecyclerView.ItemDecoration itemDecoration) {
        super.addItemDecoration(itemDecoration);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }
}
