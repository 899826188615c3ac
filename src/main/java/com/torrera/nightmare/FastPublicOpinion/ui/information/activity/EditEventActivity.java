/*
 * Reuses the new-event form for editing. initData parses the event passed as "intentData" and asks
 * the presenter for its details, and onEventDetailResult fills the form. The overridden presenter
 * turns a submit into an update whose request carries the event id. The update result goes through
 * the same handling as a create result.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.bean.EventDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.EventEditPresenter;

/**
 * 编辑事件: 新建事件的表单, 打开时按 intentData 里的事件回显, 保存走修改接口, 成功后返回 intentType "success"
 */
public class EditEventActivity extends NewEventActivity {

    private EventBean.RowsBean rowsBean;

    @Override
    public EventEditPresenter createPresenter() {
        return new EventEditPresenter() {
            @Override
            public void submitEvent() {
                // 表单校验与新建相同, 保存改为修改
                updateEvent();
            }
        };
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("编辑事件");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // rowsBean is kept because getEventRequest reads its event id at save time, so the intent
        // must carry the event as JSON under "intentData".
        rowsBean = new Gson().fromJson(getIntent().getStringExtra("intentData"), EventBean.RowsBean.class);
        presenter.loadEvent(rowsBean.getEventId());
    }

    @Override
    public void onEventDetailResult(BaseResponse<EditEventBean.DataBean> response) {
        EditEventBean.DataBean data = response.getData();
        if (data == null) return;
        event_name.setText(data.getEventName());
        start_time.setText(data.getStartTime());
        // Both lists are cleared before they are filled, so a second detail result replaces the
        // keywords instead of adding to them. A null array leaves its list empty.
        keywordGroups.clear();
        if (data.getMatchKeywordArray() != null) keywordGroups.addAll(data.getMatchKeywordArray());
        keywordGroupAdapter.notifyDataSetChanged();
        keywords.clear();
        if (data.getAmbiguityKeywordArray() != null) keywords.addAll(data.getAmbiguityKeywordArray());
        keywordTagAdapter.notifyDataChanged();
    }

    @Override
    public void onUpdateEventResult(BaseResponse<String> response) {
        onSubmitEventResult(response);
    }

    @Override
    public Object getEventRequest() {
        EventDataBean.RequestEventAddSaveBean request = (EventDataBean.RequestEventAddSaveBean) super.getEventRequest();
        // The id is sent as text, for example event id 42 becomes "42". The cast holds only while
        // the parent builds a RequestEventAddSaveBean.
        request.setEventId(String.valueOf(rowsBean.getEventId()));
        return request;
    }
}
