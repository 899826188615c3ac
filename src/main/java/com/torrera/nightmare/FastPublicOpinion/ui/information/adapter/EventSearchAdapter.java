/*
 * Each row holds one comma-separated string that is split into a nested two-column staggered grid
 * of tags. The row also has an edit box for adding tags, and each tag has its own delete icon.
 * After every add or delete, and once on every bind, the row's adapter position and the nested
 * adapter's full list go to the shared ListChangeListener, so the owner learns the row's current
 * tags.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ListChangeListener;

public class EventSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final List<String> items;
    public ListChangeListener listener;

    public EventSearchAdapter(int layoutId, List<String> items, ListChangeListener listener) {
        super(layoutId);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, String s) {
        RecyclerView rv_eventItem = holder.getView(R.id.event_rv1);
        EditText edit_nr = holder.getView(R.id.edit_nr);
        ImageView shanchu = holder.getView(R.id.shanchu);

        holder.addOnClickListener(R.id.shanchu);

        // The delete icon is hidden while getData() holds fewer than two entries.
        if (getData().size() < 2){
            shanchu.setVisibility(View.GONE);
        }else {
            shanchu.setVisibility(View.VISIBLE);
        }
        // A new nested adapter is built on every bind, so its tags come only from s as it stands
        // now.
        EventItemAdapter adapter = new EventItemAdapter(R.layout.event_item_rv);
        rv_eventItem.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_eventItem.setAdapter(adapter);


        // Null or empty input gives an empty grid. String.split drops trailing empty pieces, so
        // "a,b," yields two tags while ",a" yields an empty first tag.
        if (s == null || s.length() == 0) {
            adapter.setNewData(null);
        } else {
            String[] split = s.split(",");

            List<String> stsList = new ArrayList<>(split.length);
            stsList.addAll(Arrays.asList(split));

            adapter.setNewData(stsList);
        }

        edit_nr.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action adds the typed text as a tag and clears the box. Returning true
            // consumes every editor action, Done or not.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                adapter.addData(edit_nr.getText().toString());
                adapter.notifyListChanged(holder.getAdapterPosition(), listener);
                edit_nr.getText().clear();
            }
            return true;
        });
        adapter.setOnItemChildClickListener((adapter2, view, position) -> {
            if (view.getId() == R.id.sc_img) {
                adapter.remove(position);
                adapter.notifyListChanged(holder.getAdapterPosition(), listener);
            }
        });
        // The freshly parsed tags are reported on each bind too, not only after an edit.
        adapter.notifyListChanged(holder.getAdapterPosition(), listener);
    }
}
