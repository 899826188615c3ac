/*
 * Forwards one OEM-customer query, with the param string unchanged, to
 * RetrofitClient.getInstance() and relays the result to HttpCallback: the whole BaseResponse on
 * success, just the message on failure.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import model.OemCustomerModel;

/**
 * 描述：OEM客户数据协作层（[model.OemCustomerModel]）的实现类，基于项目自研的 **HttpCallback 回调接口**
 * 核心作用：
 *   1. 提供[model.OemCustomerModel.fetchOemCustomer]方法，实现OEM客户信息的网络请求与数据返回
 *   2. 依托[RetrofitClient] 实例，发起OEM客户信息查询请求
 *   3. 将异步请求结果（成功/失败），通过自定义[HttpCallback] 传递给调用方
 */
public class OemCustomerModelImpl implements OemCustomerModel {

    /**
     * callback is captured by the anonymous observer without being declared final, so it must stay
     * effectively final for the class to compile.
     */
    @Override
    public void fetchOemCustomer(String param, HttpCallback<OEMCustomerBean.ResponseOEMCustomerDataBean> callback) {
        RetrofitClient.getInstance().fetchOemCustomer(param, new ApiObserver<OEMCustomerBean.ResponseOEMCustomerDataBean>() {
            @Override
            public void onSuccess(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> responseOEMCustomerDataBeanBaseResponse) throws Exception {
                callback.onSuccess(responseOEMCustomerDataBeanBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // The isNetWorkError flag is dropped here; onError receives the message text
                // alone.
                callback.onError(message);

            }
        });
    }
}
