/*
 * Submits one feedback entry, a title and a description, as a Gson-serialised bean through
 * ConfigModelImpl, with a progress dialog shown while the request runs. Both callbacks hide the
 * dialog first. Success goes to showSubmitResult and failure to showSubmitError, not to the
 * showError that the other presenters use.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.FeedBackBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.ConfigModelImpl;

public class FeedBackPresenter extends BasePresenter<views.ClientFeedView> {

    private model.ConfigModel model;

    public FeedBackPresenter() {
        model = new ConfigModelImpl();
    }

    public void submitFeedback(String title, String desc) {
        if (null == view) {
            return;
        }
        // Neither field is checked for null or empty before sending, and if no view is attached
        // the method returns before it builds the bean.
        FeedBackBean.RequestFeedBackDataBean requestFeedBackDataBean = new FeedBackBean.RequestFeedBackDataBean();
        requestFeedBackDataBean.setQuestionDesc(desc);
        requestFeedBackDataBean.setQuestionTitle(title);
        view.getProgressDialog().setMessage("正在提交...").show();
        String param = new Gson().toJson(requestFeedBackDataBean);
        model.submitFeedback(param, new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> resultData) {
                view.hideLoading();
                getView().showSubmitResult(resultData);
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showSubmitError(msg);
            }
        });
    }
}
