/*
 * Fetches OEM customer details for one agent id and passes them to the attached view. The request
 * bean is serialised with Gson and sent through OemCustomerModelImpl, and a progress dialog stays
 * up until either callback runs.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.OemCustomerModelImpl;

import logging.Logger;

public class CustomerPresenter extends BasePresenter<views.AboutUsView> {

    private model.OemCustomerModel model;

    public CustomerPresenter() {
        model = new OemCustomerModelImpl();
    }

    //加载OEM
    public void loadOemCustomer(int agentId) {
        if (null == view) {
            return;
        }
        UserInfoBean.RequestOEMCustomerDataBean requestOEMCustomerDataBean = new UserInfoBean.RequestOEMCustomerDataBean();
        requestOEMCustomerDataBean.setAgentId(agentId);
        // type is fixed at 2 for every request made here, so only agentId varies.
        requestOEMCustomerDataBean.setType(2);
        view.getProgressDialog().show();
        String param = new Gson().toJson(requestOEMCustomerDataBean);
        model.fetchOemCustomer(param, new HttpCallback<OEMCustomerBean.ResponseOEMCustomerDataBean>() {
            @Override
            public void onSuccess(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> resultData) {
                view.hideLoading();
                view.showOemCustomer(resultData);
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                // Errors only hide the dialog and are logged under the stcLook tag. The view gets
                // no error call, so nothing tells it that the load failed.
                Logger.log("stcLook", msg);
            }
        });
    }
}
