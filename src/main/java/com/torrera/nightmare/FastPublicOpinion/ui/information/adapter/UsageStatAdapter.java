/*
 * Each row is a three-string list: the first entry goes to R.id.tv, the third to the used label
 * and the second to the total label, each after a tab. For lists of any other size, nothing is
 * written.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;

import java.util.List;

public class UsageStatAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

  public UsageStatAdapter(int layoutId) {
    super(layoutId);
  }

  @Override
  public void convert(BaseViewHolder holder, List<String> vals) {
    if (vals.size() == 3) {
      holder.setText(R.id.tv, vals.get(0));
      holder.setText(R.id.tv_used, String.format("已使用:\t%s", vals.get(2)));
      holder.setText(R.id.tv_sum, String.format("总量:\t%s", vals.get(1)));
    }
  }
}
