package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;

/**
 * Each item is one string shown in R.id.name; R.id.sc_img is made clickable on every row.
 */
public class EventNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public EventNameAdapter(int layoutId) {
    super(layoutId);
  }

  @Override
  public void convert(BaseViewHolder helper, String vals) {
    helper.setText(R.id.name, vals);
    helper.addOnClickListener(R.id.sc_img);
  }
}
