package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Edits the list passed in directly, so the caller's list and getItems() see every removal.
 */
public class RemovableTagAdapter extends TagAdapter<String> {
    private List<String> items;

    public RemovableTagAdapter(List<String> items) {
        super(items);
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }

    private void removeItem(int position, View v) {
        // Removes by the index captured when the tag view was inflated.
        items.remove(position);
        /**使数据更新**/
        notifyDataChanged();
    }
    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // With a null root, the layout_* attributes of the item's root view are not applied.
        View inflate = View.inflate(parent.getContext(), R.layout.event_item_rv, null);
        TextView name = inflate.findViewById(R.id.name);
        ImageView sc_img = inflate.findViewById(R.id.sc_img);
        name.setText(s);
        sc_img.setOnClickListener(v -> removeItem(position,sc_img));
        return inflate;
    }
}
