package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean.RequestIdDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean.ResponseDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.OpinionDetailModelImpl;
import model.OpinionDetailModel;
import view.HomeDetailView;

/**
 * Forwards each opinion request to the model and passes the result or error message unchanged to
 * the attached HomeDetailView.
 */
public class OpinionPresenter extends BasePresenter<HomeDetailView> {

    /**
     * One model instance serves every request made by this presenter.
     */
    private OpinionDetailModel model = new OpinionDetailModelImpl();
    /**
     * Unlike the lettered requests below, the id goes to the model as a plain int instead of a
     * JSON body, and the success result is typed as ResponseDataBean, not String.
     */
    public void loadOpinionDetail(int ids) {
        // With no view attached, nothing is sent and no callback runs. The check is made once,
        // before the call, not again when the answer arrives.
        if(mView != null){
            model.loadOpinionDetail(ids, new HttpCallback<ResponseDataBean>() {
                @Override
                public void onSuccess(BaseResponse<ResponseDataBean> data) {
                    mView.showOpinionDetail(data);
                }

                @Override
                public void onError(String error) {
                    mView.onError(error);
                }
            });
        }
    }
    public void requestOpinionB(int ids){
        if(mView != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(ids);
            // The body is the JSON of a RequestIdDataBean with only ids set. The A, C, D, E, F and
            // G requests build it the same way.
            model.requestOpinionB(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    // Requests A to G all end in the same mView.onSuccess, so this call alone does
                    // not tell the view which request answered.
                    mView.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    // Errors arrive as a plain message string and go to the view as is.
                    mView.onError(error);
                }
            });
        }
    }
    public void requestOpinionA(int s) {
        if(mView != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(s);
            model.requestOpinionA(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    mView.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    mView.onError(error);
                }
            });
        }
    }
    public void requestOpinionF(int s) {
        if(mView != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(s);
            model.requestOpinionF(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    mView.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    mView.onError(error);
                }
            });
        }
    }
    public void requestOpinionG(int s) {
        if(mView != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(s);
            model.requestOpinionG(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    mView.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    mView.onError(error);
                }
            });
        }
    }
    public void requestOpinionC( int s) {
        if(mView != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(s);
            model.requestOpinionC(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    mView.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    mView.onError(error);
                }
            });
        }
    }
    public void requestOpinionD( int s) {
        if(mView != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(s);
            model.requestOpinionD(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    mView.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    mView.onError(error);
                }
            });
        }
    }
    public void requestOpinionE( int s) {
        if(mView != null){
            RequestIdDataBean requestIdDataBean= new RequestIdDataBean();
            requestIdDataBean.setIds(s);
            model.requestOpinionE(new Gson().toJson(requestIdDataBean), new HttpCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> data) {
                    mView.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    mView.onError(error);
                }
            });
        }
    }

}
