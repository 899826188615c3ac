/*
 * Holds string items for a layout, but convert() writes nothing, so each row shows its layout
 * exactly as inflated.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EmptyStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EmptyStringAdapter(int layoutId) {
        super(layoutId);
    }


    @Override
    public void convert(BaseViewHolder helper, String vals) {

    }
}
