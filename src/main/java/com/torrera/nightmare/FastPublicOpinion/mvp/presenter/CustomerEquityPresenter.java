/*
 * Loads the customer's equity data and shows it in the attached view, with a progress dialog
 * covering the request. The dialog is hidden on both success and error before the result or the
 * message is handed on.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.CustomerEquityModelImpl;

public class CustomerEquityPresenter extends BasePresenter<views.EquitiesView> {
    private model.CustomerEquityModel model;

    public CustomerEquityPresenter() {
        model = new CustomerEquityModelImpl();
    }


    public void loadCustomerEquity() {
        if (null == view) {
            return;
        }
        view.getProgressDialog().show();
        // No request data is sent. If no view is attached, the method returns before it shows the
        // dialog or calls the model.
        model.fetchCustomerEquity(new HttpCallback<PeopleCenterBean.ResponseCustomerEquityBean>() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse<PeopleCenterBean.ResponseCustomerEquityBean> resultData) {
                view.hideLoading();
                view.showEquityResult(resultData);
            }
        });
    }
}
