/*
 * Renders event rows whose layout depends on the item's state. State 0 runs a countdown and shows
 * only the start time; any other state stops the countdown and shows both start and end times.
 * Four child views are registered for item-child clicks. When a row's countdown finishes, the item
 * and its data position go to the OnEventActionListener given through setListener.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.utils.DateUtils;
import com.torrera.nightmare.FastPublicOpinion.widget.CountTimeTextView;

public class EventListAdapter extends BaseQuickAdapter<EventBean.RowsBean, BaseViewHolder> {
    private OnEventActionListener listener;

    public EventListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, EventBean.RowsBean item) {
        holder.addOnClickListener(R.id.browse_layout);
        holder.addOnClickListener(R.id.shanchu_layout);
        holder.addOnClickListener(R.id.event_button);
        holder.addOnClickListener(R.id.edit_layout);
        holder.setText(R.id.event_name, item.getEventName() == null ? "" : item.getEventName());
        holder.setText(R.id.tv_size, item.getNum() + "");
        holder.setText(R.id.tv_sizexz, item.getResult() + "");
        CountTimeTextView tv_time = holder.getView(R.id.tv_time);
        // setGone's flag means visible. State 0 shows event_gximg and tv_time, and any other state
        // shows zt_layout and end_time in their place; the button label and background follow the
        // same split.
        final int status = item.getState();
        holder.setGone(R.id.event_gximg, status == 0);
        holder.setGone(R.id.tv_time, status == 0);
        holder.setGone(R.id.zt_layout, status != 0);
        holder.setGone(R.id.end_time, status != 0);
        holder.setText(R.id.event_button, status == 0 ? "停用" : "立即更新");
        holder.setBackgroundRes(R.id.event_button, status == 0 ? R.drawable.bg_shaple_blue : R.drawable.bg_green_radius);
        switch (status) {
            case 0:
                // The countdown length is the parsed end value minus the parsed start value. Both
                // are read with the same date-time pattern.
                long start = DateUtils.parseToMillis(item.getTime(), "yyyy-MM-dd HH:mm:ss");
                long end = DateUtils.parseToMillis(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                long millInterval = end - start;
                tv_time.startTimer(millInterval, 100);
                holder.setText(R.id.start_time, item.getStartTime() != null ? item.getStartTime() : "");
                break;
            default:
                // Rows are recycled, so a view last bound to a state-0 item may still be counting;
                // it is cancelled for every other state.
                tv_time.cancelTimer();
                holder.setText(R.id.start_time, item.getStartTime());
                holder.setText(R.id.end_time, item.getEndTime());
                break;
        }
        // The listener is set on every bind, so its callbacks refer to the item and holder bound
        // now. onTick shows whatever text the timer supplies.
        tv_time.setCountTimeListener(new CountTimeTextView.CountTimeListener() {
            @Override
            public void onTick(String content) {
                tv_time.setText(content);
            }

            @Override
            public void onFinish() {
                // Subtracting the header count turns the layout position into an index into
                // getData().
                listener.onAction(item, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    public void setListener(OnEventActionListener listener) {
        this.listener = listener;
    }

    public interface OnEventActionListener {
        void onAction(EventBean.RowsBean bean, int pos);
    }
}
