/*
 * Adapts a list of strings or Hashtables to a TagFlowLayout, showing each item as an item_flow
 * TextView whose text color and background change with selection. bindTagClick makes tag 0 act as
 * "all". Choosing tag 0 selects every tag, and dropping it clears the selection. Choosing any
 * other tag drops tag 0 until all the other tags are chosen, and then tag 0 is selected as well.
 * clearSelection empties the selection of a layout that already uses this adapter.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class TagFlowAdapter<T> extends TagAdapter<T> {
    private Context context;
    private List<T> items;

    public TagFlowAdapter(Context context, List<T> items) {
        super(items);
        this.context = context;
        this.items = items;
    }


    @Override
    public View getView(FlowLayout parent, int position, T s) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_flow, parent, false);
        // A string is shown as it is. For a Hashtable, the value of the first key its enumeration
        // returns is shown, so the table must be non-empty and hold CharSequence values. Other
        // item types keep the inflated text.
        if (s instanceof String) {
            tv.setText(s.toString());
        }
        if (s instanceof Hashtable) {
            Dictionary mps = (Dictionary) s;
            Enumeration<String> e = mps.keys();
            Object nextElement = e.nextElement();
            tv.setText((CharSequence) mps.get(nextElement));
        }
        return tv;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        TextView tv = (TextView) view;
        tv.setTextColor(context.getResources().getColor(R.color.color_417BE0));
        tv.setBackground(context.getResources().getDrawable(R.drawable.screen_selected));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        TextView tv = (TextView) view;
        tv.setTextColor(context.getResources().getColor(R.color.colorGary_888888));
        tv.setBackground(context.getResources().getDrawable(R.drawable.bg_gary_radius));
    }

    public void clearSelection(TagFlowLayout tagFlowLayout) {
        // The layout's adapter must be a TagFlowAdapter or this cast throws; with nothing
        // selected, setSelectedList() is skipped.
        TagAdapter<T> adapter = (TagFlowAdapter<T>) tagFlowLayout.getAdapter();
        if (tagFlowLayout.getSelectedList().size() == 0) {
            return;
        }
        // The varargs form called with no positions passes an empty set, which clears the
        // selection.
        adapter.setSelectedList();
    }

    public void bindTagClick(TagFlowLayout tagFlowLayout) {
        // The layout must already hold a TagFlowAdapter, so setAdapter has to be called before
        // this.
        TagFlowAdapter<T> adapter = (TagFlowAdapter<T>) tagFlowLayout.getAdapter();

        tagFlowLayout.setOnTagClickListener((view, position, flowLayout) -> {
            // By the time the listener runs, the layout's selection already includes this tap.
            Set<Integer> set = tagFlowLayout.getSelectedList();
            int index = 0;
            // Tag 0 now unselected calls setSelectedList(); tag 0 now selected passes every index from 0 to getCount()
            // - 1 to setSelectedList(Set).
            if (position == 0) {
                if (!set.contains(0)) {
                    adapter.setSelectedList();
                } else {
                    Set<Integer> allTags = new HashSet<>();
                    while (index < adapter.getCount()){
                        allTags.add(index);
                        index++;
                    }
                    adapter.setSelectedList(allTags);
                }
            }

            if (position != 0) {
                // While not every tag is chosen, tag 0 is taken out. For example, with 4 tags all
                // selected, dropping tag 2 leaves {0,1,3}, whose size 3 is below 4, so {1,3} is
                // applied.
                if (set.size() < adapter.getCount()) {
                    set.remove(Integer.valueOf(0));
                    adapter.setSelectedList(set);
                }
            }

            if (position != 0) {
                // Picking the last missing tag selects everything: with getCount() = 4, tags 1, 2 and 3
                // give size 3 = 4 - 1, so all four, tag 0 included, are passed to setSelectedList(Set).
                if (set.size() == adapter.getCount() - 1 && !set.contains(0)){
                    Set<Integer> allTags = new HashSet<>();
                    while (index < adapter.getCount()){
                        allTags.add(index);
                        index++;
                    }
                    adapter.setSelectedList(allTags);
                }
            }
            return true;
        });
    }
}
