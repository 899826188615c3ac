/*
 * Screen for creating an event: the user types a name, picks a start hour, builds up to ten
 * keyword groups in a list and adds single keywords as removable tags. Keyword tags come from the
 * Done key of the edit_pc field, while the cancel, save, add-group and start-time taps all arrive
 * in onClick. Save checks the name, the start time and that no group is empty, then calls
 * presenter.submitEvent. The presenter reads its payload back through getEventRequest and reports
 * through the EditEventView callbacks. On success the screen returns RESULT_OK with intentType set
 * to success and closes.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.date_time_lib.DateTimePickerDialog;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;
import com.torrera.nightmare.FastPublicOpinion.bean.EventDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.EventEditPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.KeywordAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.RemovableTagAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.WatermarkHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import views.EditEventView;

public class NewEventActivity extends BaseMvpActivity<EditEventView, EventEditPresenter> implements
        EditEventView, View.OnClickListener {

    @BindView(R.id.keyword_recycler)
    public RecyclerView keyword_recycler;
    @BindView(R.id.fib_keyword_recycler)
    public TagFlowLayout fib_keyword_recycler;
    @BindView(R.id.edit_pc)
    public EditText edit_pc;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.start_time)
    public TextView start_time;
    @BindView(R.id.event_name)
    public EditText event_name;

    private Context context;
    protected KeywordAdapter keywordGroupAdapter;
    protected RemovableTagAdapter keywordTagAdapter;
    /**
     * One inner list per keyword group row. initViews seeds one empty group, add_tv appends more
     * up to ten, and the whole list is sent as the match keyword array.
     */
    protected List<List<String>> keywordGroups = new ArrayList<>();
    /**
     * Keywords entered through edit_pc; the list is handed to the tag adapter when it is built and
     * is appended to whenever Done is pressed.
     */
    protected List<String> keywords = new ArrayList<>();


    /**
     * Acts only on IME_ACTION_DONE. Blank or whitespace-only text, and text already among the tag
     * adapter's items, are refused with a toast. Otherwise the untrimmed text is appended, the tag
     * layout is told to redraw and the field is cleared. The duplicate test compares exact
     * strings, so " a" and "a" count as different keywords.
     */
    private boolean onKeywordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Editable keywordEt = edit_pc.getText();
            if ((keywordEt == null) || (keywordEt.toString().trim().equals(""))) {
                ToastUtils.showToast("关键字不能为空");
            } else if (keywordTagAdapter.getItems().contains(keywordEt.toString())) {
                ToastUtils.showToast("关键字不能重复");
            } else {
                String keyword = keywordEt.toString();
                keywords.add(keyword);
                keywordTagAdapter.notifyDataChanged();
                edit_pc.setText("");
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling for Done
        // still runs.
        return false;
    }


    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }


    @Override
    public void hideLoading() {
        if (null != progressDialog) if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onSubmitEventResult(BaseResponse<String> response) {
        Intent intent = new Intent();
        intent.putExtra("intentType", "success");

        // The result is set before onBackPressed, so the calling screen receives RESULT_OK and the
        // intentType extra when this one closes.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }


    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onLoadEventFailed(String msg) {
        ToastUtils.showToast(msg);
    }


    @Override
    public void initViews() {
        context = NewEventActivity.this;

        WatermarkHelper.getInstance().show(NewEventActivity.this, 1);

        Window window = this.getWindow();
        // Drops the translucent status flag, lays content out behind the status bar and lets the
        // window draw the bar background so that it can be made transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 并且设置透明状态栏
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //  设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        keyword_recycler.setNestedScrollingEnabled(false);
        keywordGroupAdapter = new KeywordAdapter(R.layout.event_item);
        keyword_recycler.setLayoutManager(new LinearLayoutManager(context));
        keyword_recycler.setAdapter(keywordGroupAdapter);
        // Seeds a single empty group so the list opens with one row to fill in; saving while it is
        // still empty is refused.
        keywordGroups.add(new ArrayList<>());
        keywordGroupAdapter.setNewData(keywordGroups);

        keywordTagAdapter = new RemovableTagAdapter(keywords);
        fib_keyword_recycler.setAdapter(keywordTagAdapter);
        edit_pc.setOnEditorActionListener((v, actionId, event) -> onKeywordEditorAction(v, actionId, event));
    }

    @OnClick({R.id.canacel, R.id.add_tv, R.id.start_time,R.id.save})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.canacel:
                finish();
                break;
            case R.id.save:
                // Both checks trim the text, so a name made only of spaces counts as empty. The
                // name is checked before the start time, and only the first failure is shown.
                if ((event_name.getText() == null) || (event_name.getText().toString().trim().equals(""))) {
                    ToastUtils.showToast("事件名称不能为空");
                } else if ((start_time.getText() == null) || (start_time.getText().toString().trim().equals(""))) {
                    ToastUtils.showToast("开始时间不能为空");
                } else {
                    // A single empty group blocks the whole save.
                    for (List<String> group : keywordGroups) {
                        if (group.toString().trim().equals("") || (group.size() == 0)) {
                            ToastUtils.showToast("不能添加空关键词组，请先移除");
                            return;
                        }
                    }
                    // The presenter pulls its payload back through getEventRequest, so the checks
                    // above must pass first.
                    presenter.submitEvent();
                }
                break;
            case R.id.add_tv:
                // With ten groups present, a tap only shows a toast. With three, a fourth empty
                // group goes in at index 3, that row is inserted, and row 0 is rebound as well.
                if ((keywordGroups != null) && (keywordGroups.size() >= 10)) {
                    ToastUtils.showToast("最多可以添加10组关键词组");
                } else {
                    if (keywordGroups != null) {
                        keywordGroups.add(new ArrayList<>());
                        keywordGroupAdapter.notifyItemInserted(keywordGroups.size() - 1);
                        keywordGroupAdapter.notifyItemChanged(0);
                    }
                }
                break;
            case R.id.start_time:
                // The picked value becomes the start_time text, which save checks and
                // getEventRequest sends.
                DateTimePickerDialog pickerDialog = new DateTimePickerDialog(this, false, new DateTimePickerDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time, AlertDialog dateTimePickerDialog) {
                        // The picker is closed before the text is set, and only if it is still
                        // showing.
                        if (null != dateTimePickerDialog) if (dateTimePickerDialog.isShowing()) {
                            dateTimePickerDialog.cancel();
                        }
                        start_time.setText(time);
                    }

                    @Override
                    public String getFormat() {
                        // The four placeholders take the picked values in order, so minutes and
                        // seconds are always written as 00.
                        return "%s-%s-%s %s:00:00";
                    }
                });
                pickerDialog.setTitle("开始时间")
                        .setDisplayFields(new boolean[]{true, true, true, true})
                        .show();
                break;
        }
    }

    @Override
    public EventEditPresenter createPresenter() {
        return new EventEditPresenter();
    }


    @Override
    public int getLayout() {
        return R.layout.newevent_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    /**
     * Left empty: this screen only calls submitEvent, so it takes no action on update or detail
     * results.
     */
    @Override
    public void onUpdateEventResult(BaseResponse<String> response) {

    }

    @Override
    public void onEventDetailResult(BaseResponse<EditEventBean.DataBean> dataBeanBaseResponse) {

    }

    @Override
    public Object getEventRequest() {
        // Read by the presenter during submitEvent. The agency id is the stored int under
        // BELONGID. The name and start time go out untrimmed, the match keywords are the
        // keywordGroups list itself, and the ambiguity keywords are whatever the tag adapter holds
        // at that moment.
        EventDataBean.RequestEventAddSaveBean request = new EventDataBean.RequestEventAddSaveBean();
        request.setAgencyId(PrefsHelper.getInt("BELONGID"));
        request.setEventName(event_name.getText().toString());
        request.setStartTime(start_time.getText().toString());
        request.setMatchKeywordArray(keywordGroups);
        request.setAmbiguityKeywordArray(keywordTagAdapter.getItems());

        return request;
    }
}
