/*
 * Sends an edited event to the server, either as a new plan or as an update, and loads one event
 * for editing. Each result goes back to the attached EditEventView. Every call returns at once
 * when no view is attached. Otherwise it shows the view's progress dialog, hands the request to
 * the model, and hides loading in both callbacks before reporting.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.EditEventModelImpl;

import models.EditEventModel;
import views.EditEventView;

public class EventEditPresenter extends BasePresenter<EditEventView> {
    /**
     * Each presenter instance creates its own model when it is constructed, and all three calls
     * below go through it.
     */
    private EditEventModel model = new EditEventModelImpl();

    /**
     * 提交事件
     */
    public void submitEvent() {
        if (view == null) {
            return;
        }
        view.getProgressDialog().show();
        // The body is whatever view.getEventRequest() returns, serialized to JSON with Gson.
        // updateEvent uses the same serialization, so both endpoints receive the same shape.
        model.saveEventPlan(new Gson().toJson(view.getEventRequest()), new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                view.showError(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.hideLoading();
                view.onSubmitEventResult(response);
            }
        });
    }

    /**
     * 修改事件
     */
    public void updateEvent() {
        if (view == null) {
            return;
        }
        view.getProgressDialog().show();
        model.updateEvent(new Gson().toJson(view.getEventRequest()), new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                // Unlike submitEvent, this error path shows the message before hiding loading.
                view.showError(errorMsg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.hideLoading();
                view.onUpdateEventResult(response);
            }
        });
    }

    /**
     * 获取事件
     */
    public void loadEvent(int eventId) {
        if (view == null) {
            return;
        }
        view.getProgressDialog().show();
        model.loadEvent(eventId, new HttpCallback<EditEventBean.DataBean>() {
            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                // Load failures go to onLoadEventFailed rather than showError, so the view can
                // treat a failed load apart from a failed save.
                view.onLoadEventFailed(errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<EditEventBean.DataBean> response) {
                view.hideLoading();
                view.onEventDetailResult(response);
            }
        });
    }
}
