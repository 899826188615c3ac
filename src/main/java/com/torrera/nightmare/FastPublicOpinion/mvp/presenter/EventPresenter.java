/*
 * Keeps one page counter that refresh and loadNextPage share, and reads the agency id from the
 * view for each list and status request. pageNum starts at 0, so either refresh (which sets it to
 * 1) or a first loadNextPage (0 to 1) asks for page 1. loadEvents sends agencyId, pageNum and a
 * page size of 20, and passes isRefresh to the view along with the rows. updateEventStatus and
 * deleteEvent are single requests that show a progress dialog and hand the row position back with
 * the result.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.EventModelImpl;

import java.util.List;

import org.json.JSONObject;

/**
 * Pages through events for the view's agency at 20 per page, and updates or deletes
 * single events.
 */
public class EventPresenter extends BasePresenter<views.EventView> {
    /**
     * This field is public, and onSuccess reads it for the end-of-list check.
     */
    public int pageNum = 0;

    private model.EventModel model;

    public EventPresenter() {
        model = new EventModelImpl();
    }

    public void refresh() {
        pageNum = 1;
        loadEvents(true);
    }

    public void loadNextPage() {
        // Incremented before the request and rolled back if it fails, so the next call asks for
        // the same page again.
        pageNum++;
        loadEvents(false);
    }

    private void loadEvents(boolean isRefresh) {
        if (null == view) {
            return;
        }
        JSONObject jsonObject = RetrofitClient.createJsonObject();
        try {
            jsonObject.put("agencyId", view.getAgencyId());
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", 20);
        } catch (Exception e) {
            // A failed put is only logged, and the request is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        model.getEventPlanList(jsonObject, new HttpCallback<List<EventBean.RowsBean>>() {
            @Override
            public void onError(String msg) {
                // Only a failed page advance rolls back; a failed refresh leaves pageNum at 1.
                if (!isRefresh) {
                    pageNum--;
                }
                view.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<List<EventBean.RowsBean>> resultData) {
                // Rows are delivered before the end check. With a total of 45, page 2 gives 45 <
                // 40, which is false, so more rows may follow; page 3 gives 45 < 60, so showNoMore
                // runs. When the total is an exact multiple such as 40, page 2 does not trigger it
                // and page 3 does.
                view.showEvents(resultData, isRefresh);
                //已无更多数据
                if (resultData.total < EventPresenter.this.pageNum * 20) {
                    view.showNoMore();
                }
            }
        });
    }


    public void updateEventStatus(int id, int position, int status) {
        if (null == view) {
            return;
        }
        JSONObject jsonObject = RetrofitClient.createJsonObject();
        try {
            jsonObject.put("agencyId", view.getAgencyId());
            jsonObject.put("eventId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.getProgressDialog().show();
        // Updates the event's state. status is not sent; it goes back to the view together with
        // position.
        model.updateEventPlan(jsonObject, new HttpCallback<EventBean.RowsBean>() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<EventBean.RowsBean> resultData) {
                view.hideLoading();
                view.showEventUpdate(resultData, position, status);
            }
        });
    }

    public void deleteEvent(int id, int position) {
        if (null == view) {
            return;
        }
        JSONObject jsonObject = RetrofitClient.createJsonObject();
        try {
            // A delete sends only eventId, without the agencyId that the list and update requests
            // include.
            jsonObject.put("eventId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.getProgressDialog().show();
        model.deleteEventPlan(jsonObject, new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<String> resultData) {
                view.hideLoading();
                view.showDeleteResult(resultData, position);
            }
        });
    }
}
