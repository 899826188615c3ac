/*
 * Relays one customer-equity query from the caller to RetrofitClient.getInstance() and maps the
 * ApiObserver outcome onto HttpCallback: the whole BaseResponse on success, only the message on
 * failure.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import model.CustomerEquityModel;

/**
 * 描述：客户权益数据协作层（[model.CustomerEquityModel]）的实现类，基于项目自研的 **HttpCallback 回调接口**
 * 核心功能：
 *   1. 提供[model.CustomerEquityModel.fetchCustomerEquity]方法，实现客户权益信息的网络请求与数据返回
 *   2. 借助[RetrofitClient] 实例，发起客户权益信息查询请求
 *   3. 负责将异步请求结果（成功/失败）通过[HttpCallback] 传递给上层调用方
 */
public class CustomerEquityModelImpl implements CustomerEquityModel {

    /**
     * callback is not declared final, yet the anonymous observer captures it, so it must stay
     * effectively final; assigning to it anywhere in this method would stop the class compiling.
     */
    @Override
    public void fetchCustomerEquity(HttpCallback<PeopleCenterBean.ResponseCustomerEquityBean> callback) {
        RetrofitClient.getInstance().fetchCustomerEquity(new ApiObserver<PeopleCenterBean.ResponseCustomerEquityBean>() {
            @Override
            public void onSuccess(BaseResponse<PeopleCenterBean.ResponseCustomerEquityBean> responseCustomerEquityBeanBaseResponse) throws Exception {
                callback.onSuccess(responseCustomerEquityBeanBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // The isNetWorkError flag stops here, and only the message text reaches the
                // caller's onError.
                callback.onError(message);
            }
        });
    }


}
