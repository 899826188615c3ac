/*
 * Carries opinion requests from callers to RetrofitClient and relays each result through
 * HttpCallback. Methods that take a param string forward it unchanged to
 * RetrofitClient.getInstance(). setNotPreferType, setPreferType, fetchScreenOptionsByType and
 * deleteMyWarning instead pass their single argument as a key/value pair to createAuthenticated
 * and then call an endpoint that takes only the observer. Each method creates its own anonymous
 * ApiObserver, which hands the whole BaseResponse to onSuccess and only the message to onError.
 * The class has no fields, so calls share no state and may be issued in any order.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;

import java.util.List;

import model.OpinionModel;

/**
 * 舆情相关【model.OpinionModel】实现类，通过RetrofitClient发起网络请求
 **/
public class OpinionModelImpl implements OpinionModel {

    /**
     * The methods from here through setIsNoJoinBriefing call the same RetrofitClient endpoints as
     * OpinionDetailModelImpl. Keep the two classes in step when a signature changes.
     */
    @Override
    public void setIsCollect(String param, final HttpCallback<String> callback) {
        // There is no local check on param or callback; a null callback surfaces as a
        // NullPointerException only when the observer fires, after the request completes.
        RetrofitClient.getInstance().setIsCollect(param, new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // isNetWorkError is dropped at this point, as it is in every failure handler of
                // this class, so the callback cannot branch on it.
                callback.onError(message);//传递参数
            }
        });
    }

    @Override
    public void setIsNoCollect(String param, final HttpCallback<String> callback) {
        // Collect and no-collect are separate endpoints, and this class keeps no collected flag,
        // so the caller must know which one applies.
        RetrofitClient.getInstance().setIsNoCollect(param, new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // Only the message is relayed, matching setIsCollect.
                callback.onError(message);//传递参数
            }
        });
    }

    @Override
    public void setIsWarning(String param, final HttpCallback<String> callback) {
        // Warning on and off follow the same pattern as collect, with param passed unmodified.
        RetrofitClient.getInstance().setIsWarning(param, new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                // Failure carries only the message; no retry is attempted here, so retrying is up
                // to the caller.
                callback.onError(message);//传递参数
            }
        });

    }

    @Override
    public void setIsNoWarning(String param, final HttpCallback<String> callback) {
        RetrofitClient.getInstance().setIsNoWarning(param, new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);//传递参数
            }
        });

    }

    /**
     * Returns the reply as a raw String inside BaseResponse; no parsing happens at this layer.
     */
    @Override
    public void deleteJcData(String param, final HttpCallback<String> callback) {

        RetrofitClient.getInstance().deleteJcData(param, new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);//传递参数
            }
        });

    }

    @Override
    public void setIsJoinBriefing(String param, final HttpCallback<String> callback) {
        // For the briefing on/off pair, as with the other toggles, calling the same method twice
        // sends two identical requests, since nothing here remembers earlier calls.
        RetrofitClient.getInstance().setIsJoinBriefing(param, new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);//传递参数
            }
        });
    }

    @Override
    public void setIsNoJoinBriefing(String param, final HttpCallback<String> callback) {
        // The no-briefing call mirrors setIsJoinBriefing line for line, differing only in the
        // RetrofitClient method it names.
        RetrofitClient.getInstance().setIsNoJoinBriefing(param, new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);//传递参数
            }
        });

    }

    /**
     * The id goes only into createAuthenticated("id", id). setNotPreferType takes nothing but the
     * observer, so this is the only route by which the value reaches the request.
     */
    @Override
    public void setNotPreferType(String id, final HttpCallback<String> callback) {
        // id is not checked, so an empty or null id goes to createAuthenticated as it is.
        RetrofitClient.createAuthenticated("id", id).setNotPreferType(new ApiObserver<String>() {

            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);//传递参数
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);//传递参数
            }
        });
    }

    /**
     * Uses getDictDataList with the type supplied through createAuthenticated("type", type).
     * fetchScreenOptions below uses getInstance() and the plain endpoint with no type. Both yield
     * the same ResponseScreenDataBean list type, so callers can treat the results alike.
     */
    @Override
    public void fetchScreenOptionsByType(String type, final HttpCallback<List<OpinionDataBean.ResponseScreenDataBean>> callback) {

        RetrofitClient.createAuthenticated("type", type).getDictDataList(
                new ApiObserver<List<OpinionDataBean.ResponseScreenDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> responseScreenDataBean) throws Exception {
                        callback.onSuccess(responseScreenDataBean);//传递参数
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {

                        // onError gets the message only; an empty list on success still goes
                        // through onSuccess, because nothing here inspects the payload.
                        callback.onError(message);//传递参数
                    }
                });

    }


    /**
     * fetchHomeList returns HomeBean rows rather than OpinionDataBean rows; the param string is
     * forwarded unchanged, and the list, empty or not, reaches the caller inside BaseResponse.
     */
    @Override
    public void fetchHomeList(String param, final HttpCallback<List<HomeBean.RowsBean>> callback) {
        // Each call builds a new ApiObserver, so overlapping fetchHomeList calls report
        // independently to their own callbacks.
        RetrofitClient.getInstance().fetchHomeList(param, new ApiObserver<List<HomeBean.RowsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<HomeBean.RowsBean>> rowsBeans) throws Exception {
                callback.onSuccess(rowsBeans);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    /**
     * dataManageId reaches the request only through createAuthenticated("dataManageId", …);
     * deleteMyWarning itself receives just the observer.
     */
    @Override
    public void deleteMyWarning(String dataManageId, final HttpCallback<String> callback) {
        // The createAuthenticated and deleteMyWarning calls are chained, and dataManageId is not
        // checked for null or empty before it is handed over.
        RetrofitClient.createAuthenticated("dataManageId", dataManageId)
                .deleteMyWarning(new ApiObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> objectBaseResponse) throws Exception {
                        // The result is typed String, so any structured reply has to be parsed by
                        // the caller.
                        callback.onSuccess(objectBaseResponse);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {
                        callback.onError(message);
                    }
                });
    }

    /**
     * fetchCount yields BaseResponse<Integer>; the Integer is boxed, so a caller that unboxes it
     * to int gets a NullPointerException if the payload is null.
     */
    @Override
    public void fetchCount(String param, final HttpCallback<Integer> callback) {
        RetrofitClient.getInstance().fetchCount(param, new ApiObserver<Integer>() {
            @Override
            public void onSuccess(BaseResponse<Integer> integerBaseResponse) throws Exception {
                callback.onSuccess(integerBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    /**
     * Statistics come back as a single ResponseStatisticalDataBean rather than a list, still
     * wrapped in BaseResponse.
     */
    @Override
    public void fetchStatistics(String param, final HttpCallback<OpinionDataBean.ResponseStatisticalDataBean> callback) {
        // param is passed straight through; what it must contain is set by the endpoint, not by
        // this method.
        RetrofitClient.getInstance().fetchStatistics(param, new ApiObserver<OpinionDataBean.ResponseStatisticalDataBean>() {
            @Override
            public void onSuccess(BaseResponse<OpinionDataBean.ResponseStatisticalDataBean> responseStatisticalDataBeanBaseResponse) throws Exception {
                callback.onSuccess(responseStatisticalDataBeanBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    /**
     * As with setNotPreferType, the id reaches the request only through createAuthenticated("id",
     * id). A null id is not checked here.
     */
    @Override
    public void setPreferType(String id, final HttpCallback<String> callback) {
        // Calling setPreferType and then setNotPreferType issues two independent requests; their
        // completion order is not controlled here, so the caller must sequence them if the final
        // state matters.
        RetrofitClient.createAuthenticated("id", id).setPreferType(new ApiObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> s) throws Exception {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });

    }

    /**
     * fetchOpinionList and fetchHomeList differ only in endpoint and row type; the param string is
     * neither parsed nor validated here.
     */
    @Override
    public void fetchOpinionList(String param, final HttpCallback<List<OpinionDataBean.ResponseDataBean>> callback) {
        RetrofitClient.getInstance().fetchOpinionList(param, new ApiObserver<List<OpinionDataBean.ResponseDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseDataBean>> objectBaseResponse) throws Exception {
                // As in every success handler of this class, the BaseResponse is forwarded whole,
                // including whatever fields sit beside the list.
                callback.onSuccess(objectBaseResponse);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) throws Exception {
                callback.onError(message);
            }
        });
    }

    /**
     * No type is given here, unlike fetchScreenOptionsByType, which goes through
     * createAuthenticated and getDictDataList.
     */
    @Override
    public void fetchScreenOptions(final HttpCallback<List<OpinionDataBean.ResponseScreenDataBean>> callback) {
        RetrofitClient.getInstance().fetchScreenOptions(
                new ApiObserver<List<OpinionDataBean.ResponseScreenDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> responseScreenDataBean) throws Exception {
                        callback.onSuccess(responseScreenDataBean);//传递参数
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) throws Exception {

                        // As in fetchScreenOptionsByType, failure keeps just the message, so both
                        // screen-option paths report errors to the callback in the same way.
                        callback.onError(message);//传递参数
                    }
                });
    }
}
