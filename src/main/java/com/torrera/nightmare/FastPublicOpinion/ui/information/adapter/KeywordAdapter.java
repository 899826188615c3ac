/*
 * Shows a list of keyword groups. Each row holds one List<String>, drawn as tags in a
 * TagFlowLayout, with a text box for adding keywords and an icon that deletes the whole row.
 * convert builds a fresh RemovableTagAdapter over the row's list on every bind and wires both
 * listeners to that row. Adding a keyword changes the row's list in place and redraws only its
 * tags, while deleting removes the row from the outer data and rebinds the whole list.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class KeywordAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public KeywordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void convert(BaseViewHolder helper, List<String> item) {
        TagFlowLayout mFlowLayout = helper.getView(R.id.event_rv1);
        EditText edit_nr = helper.getView(R.id.edit_nr);
        ImageView mShanchu = helper.getView(R.id.shanchu);
        // When getData() has exactly one entry, the delete icon is hidden, so that row offers no delete
        // action.
        if (getData().size() == 1) {
            mShanchu.setVisibility(View.GONE);
        } else {
            mShanchu.setVisibility(View.VISIBLE);
        }

        // 初始化适配器
        RemovableTagAdapter tagAdapter = new RemovableTagAdapter(item);
        mFlowLayout.setAdapter(tagAdapter);

        // 将其他事件处理或逻辑委托给其他方法
        edit_nr.setOnEditorActionListener((v, actionId, event) -> addKeyword(tagAdapter, edit_nr, item, v, actionId, event));
        mShanchu.setOnClickListener(v -> removeKeyword(helper, v));
    }

    // 添加关键字
    private static boolean addKeyword(RemovableTagAdapter tagAdapter, EditText edit_nr, List<String> item, TextView v, int actionId, KeyEvent event) {
        // Only the Done action adds a keyword. Every path returns false, which leaves the action
        // unconsumed, so the text view's own Done handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            List<String> mSearchContentList = tagAdapter.getItems();
            // A row with 99 keywords accepts one more and reaches 100. At 100 the toast shows and
            // the typed text stays in the box.
            if (mSearchContentList != null && mSearchContentList.size() >= 100) {
                ToastUtils.showToast("最多添加100条关键字");
                return false;
            }

            Editable texts = edit_nr.getText();
            if (texts == null || texts.toString().trim().equals("")) {
                ToastUtils.showToast("关键字不能为空");
            } else {
                if (tagAdapter.getItems().contains(texts.toString())) {
                    ToastUtils.showToast("关键字不能重复");
                    return false;
                }
                // The keyword goes into the row's list item, which convert passed to this tag
                // adapter. notifyDataChanged then redraws the tags, and the box is cleared for the
                // next entry.
                item.add(texts.toString());
                tagAdapter.notifyDataChanged();
                edit_nr.setText("");
            }
        }
        return false;
    }

    // 删除当前关键字行
    private void removeKeyword(BaseViewHolder helper, View v) {
        int pos = helper.getAdapterPosition();
        // A second tap before the list lays out again finds no position: that row is already gone.
        if (pos == RecyclerView.NO_POSITION) return;
        // notifyDataSetChanged rebinds every row, not only the removed one, so when two rows drop
        // to one the remaining row is rebound and hides its delete icon.
        getData().remove(pos);
        notifyDataSetChanged();
    }
}
