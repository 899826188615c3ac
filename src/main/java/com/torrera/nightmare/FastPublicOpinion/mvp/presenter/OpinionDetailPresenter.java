/*
 * Relays an opinion detail screen's requests to a model and hands each answer back to the attached
 * view. One method fetches the detail record by id. Seven action methods each wrap the id in a
 * RequestIdDataBean, serialize it with a new Gson and send it through a different model call.
 * Every method first checks the view field inherited from BasePresenter, so a presenter with no
 * view sends nothing. Results come back through HttpCallback: successes go to a view method, and
 * each error string goes to view.onError unchanged.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean.RequestIdDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean.ResponseDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.OpinionDetailModelImpl;
import model.OpinionDetailModel;
import views.HomeDetailView;

public class OpinionDetailPresenter extends BasePresenter<HomeDetailView> {

    /**
     * Built once with the presenter, so all eight requests share one OpinionDetailModelImpl. The
     * presenter keeps no other state of its own.
     */
    private OpinionDetailModel model = new OpinionDetailModelImpl();
    /**
     * Unlike the action requests below, the id goes to the model as a plain int instead of a
     * JSON body, and the success result is typed as ResponseDataBean, not String.
     */
    public void loadOpinionDetail(int id) {
        // With no view attached the method returns at once: no request is made and no callback is
        // created, so the caller gets no sign that nothing happened.
        if(view != null){
            model.getOpinionInfo(id, new HttpCallback<ResponseDataBean>() {
                @Override
                public void onSuccess(BaseResponse<ResponseDataBean> data) {
                    // The whole BaseResponse is handed over, so reading the detail bean out of the
                    // response is left to the view.
                    view.showOpinionDetail(data);
                }

                @Override
                public void onError(String error) {
                    // The error text is passed on as the model gave it, with no wrapping or
                    // translation.
                    view.onError(error);
                }
            });
        }
    }
    public void collect(int id){
        if(view != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            // setIds takes a single int, so each action request carries exactly one id. For
            // example, collect(5) sends a body whose ids value is 5.
            requestIdDataBean.setIds(id);
            // The body is the JSON of a RequestIdDataBean with only ids set. The other six action
            // requests build it the same way.
            model.setIsCollect(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    // All seven action requests end in the same view.onSuccess, so this call
                    // alone does not tell the view which request answered.
                    view.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    view.onError(error);
                }
            });
        }
    }
    /**
     * Undoes collect with the same id body and callback handling, but sends it through
     * setIsNoCollect.
     */
    public void cancelCollect(int id) {
        if(view != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(id);
            model.setIsNoCollect(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    view.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    view.onError(error);
                }
            });
        }
    }
    /**
     * Opens the warning pair; cancelWarning below sends the same kind of body to setIsNoWarning.
     */
    public void addWarning(int id) {
        if(view != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(id);
            model.setIsWarning(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    view.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    view.onError(error);
                }
            });
        }
    }
    public void cancelWarning(int id) {
        if(view != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(id);
            model.setIsNoWarning(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    view.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    view.onError(error);
                }
            });
        }
    }
    /**
     * Sends the id through the model's deleteJcData. Nothing here removes the item locally; the
     * view gets only the shared onSuccess response.
     */
    public void deleteOpinion( int id) {
        if(view != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(id);
            model.deleteJcData(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    view.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    view.onError(error);
                }
            });
        }
    }
    /**
     * Adds the item to a briefing through setIsJoinBriefing; removeFromBriefing below is its
     * counterpart through setIsNoJoinBriefing.
     */
    public void addToBriefing( int id) {
        if(view != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(id);
            model.setIsJoinBriefing(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    view.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    view.onError(error);
                }
            });
        }
    }
    public void removeFromBriefing( int id) {
        if(view != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(id);
            // The last of the seven action requests, built and answered exactly like the others.
            // Only the model method differs.
            model.setIsNoJoinBriefing(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    view.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    view.onError(error);
                }
            });
        }
    }

}
