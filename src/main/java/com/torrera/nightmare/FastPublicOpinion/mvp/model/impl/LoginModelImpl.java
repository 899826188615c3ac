package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import model.LoginModel;

/**
 * 描述：登录模块数据协作层（[model.LoginModel]）的实现类，基于项目自研的 **HttpCallback 回调接口**
 * 核心作用：
 *   1. 实现[model.LoginModel]定义的登录相关方法，承接上层的登录请求指令
 *   2. 利用[RetrofitClient] 发起网络请求，并处理异步回调
 *   3. 将网络请求结果（成功/失败）通过自定义[HttpCallback] 接口，传递给上层调用方
 */
public class LoginModelImpl implements LoginModel {

    /**
     * Both methods of this class go through getNoTokenInstance() rather than getInstance(). Switching
     * the accessor sends them through a different client instance.
     */
    @Override
    public void getPhoneActivationMsg(String param, final HttpCallback<String> callback) {
        //传递信息
        RetrofitClient.getNoTokenInstance().getPhoneActivationMsg(param, new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//返回成功数据
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // Failure reaches the caller as a message only; isNetWorkError is discarded.
                callback.onError(message);//返回错误信息
            }
        });

    }

    @Override
    public void activation(String param, final HttpCallback<LoginBean.DataBean> callback) {
        // Like getPhoneActivationMsg, this uses getNoTokenInstance(). The caller receives the whole
        // BaseResponse and must read the LoginBean.DataBean from it.
        RetrofitClient.getNoTokenInstance().activation(param, new ApiObserver<LoginBean.DataBean>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean.DataBean> loginBeanDataBeanBaseResponse) throws Exception {
                callback.onSuccess(loginBeanDataBeanBaseResponse);

            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });

    }
}
