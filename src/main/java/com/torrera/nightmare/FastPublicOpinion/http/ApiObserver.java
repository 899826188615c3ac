/*
 * Turns RxJava observer callbacks into two abstract outcomes, onSuccess and onFailure, for calls
 * that emit a BaseResponse. onNext routes a response by its success flag. onError walks the cause
 * chain of a thrown error and maps its type or error code to a fixed Chinese message. Exceptions
 * thrown by either subclass callback are printed and swallowed, so they never reach the stream.
 * Both failure paths pass showToast as false.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import logging.Logger;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * api访问观察者
 */
public abstract class ApiObserver<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = "f";

    public ApiObserver() {
    }

    private Context context;

    public ApiObserver(Context context) {
        this.context = context;
    }

    // Http的HTTP状态码
    private static final int CODE_PAYMENT_REQUIRED = 402;

    // 接口没有授权
    private static final int CODE_UNAUTHORIZED = 401;

    // 禁止访问
    private static final int CODE_FORBIDDEN = 403;

    // 接口未找到
    private static final int CODE_NOT_FOUND = 404;

    // 请求超时
    private static final int CODE_REQUEST_TIMEOUT = 408;

    // 接口异常
    private static final int CODE_INTERNAL_ERROR = 500;

    // 网关错误
    private static final int CODE_BAD_GATEWAY = 502;

    // 服务不可用
    private static final int CODE_SERVICE_UNAVAILABLE = 503;

    // 网关超时
    private static final int CODE_GATEWAY_TIMEOUT = 504;

    private final String networkErrorMsg = "网络错误";

    private final String loginExpiredMsg = "登录过期，请重新登录";

    private final String parseErrorMsg = "服务器数据解析错误";

    private final String unknownErrorMsg = "未知错误";

    private final String serverErrorMsg = "连接服务器错误,请检查网络";

    private final String timeoutMsg = "连接服务器超时,请检查网络";

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * A response whose success flag is false is a reported failure, not a stream error. It goes to
     * onFailure with a message built from its code and text, and onError is not involved.
     */
    @Override
    public void onNext(BaseResponse<T> response) {
        // call success
        if (response.isSuccess()) {
            try {
                onSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("stcLook", e);
            }
            return;
        }

        String message = Utils.getResponseMessage(response.getCode(), response.getMsg());

        // call failed
        try {
            Logger.log("stcLook", response.getMsg());
            onFailure(message, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable error) {
        // 取异常链中最后一个仍带有 cause 的异常
        Throwable innerError = error;
        // For a chain where A is caused by B and B by C, the loop ends with innerError as B and
        // current as C. With no cause at all, innerError stays the error itself.
        Throwable current = error;
        while (current.getCause() != null) {
            innerError = current;
            current = current.getCause();
        }

        // 默认数据解析错误
        String message = parseErrorMsg;

        // 服务器连接出错
        if (innerError instanceof ConnectException) {
            message = serverErrorMsg;
        }

        // HTTP 错误
        else if (innerError instanceof HttpException) {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of passing null on.
            message = innerError.getLocalizedMessage() + "";

        }

        // 这里是与后台协商好的错误码
        else if (innerError instanceof ApiException) {
            String errorCode = ((ApiException) innerError).getErrorCode();
            switch (errorCode) {

                // 没有授权
                case "11111":
                    message = loginExpiredMsg;
                    break;

                // 登录过期
                case "10008":
                    message = loginExpiredMsg;
                    break;
                    
                // Leaves message at the parse-error default.
                case "10007":
                    break;

                default:
                    message = innerError.getLocalizedMessage();
                    break;
            }
        }

        // 服务器数据解析
        else if (innerError instanceof JsonParseException
                || innerError instanceof JSONException) {
            message = parseErrorMsg;
        }

        // 连接超时
        else if (innerError instanceof IOException) {
            // SocketTimeoutException is itself an IOException, so it has to be told apart inside
            // this branch.
            if (innerError instanceof SocketTimeoutException) {
                message = timeoutMsg;
            } else {
                // 忽略被取消的错误
                if ("Canceled".equals(innerError.getMessage())
                        || "Socket closed".equals(innerError.getMessage())) {
                    // Returns without calling onFailure, so the subscriber gets no callback for a
                    // cancelled or closed call.
                    return;
                }
                message = serverErrorMsg;
            }
        }

        // 兼容遗漏的
        else {
            message = innerError.getLocalizedMessage();
        }

        try {
            Logger.log("stcLook", message, innerError);
            onFailure(message, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * No-op hook; nothing in this class calls it.
     */
    public void onProgress(int progress) {
    }

    /**
     * Called only when the response's success flag is true; anything it throws is logged and
     * dropped.
     */
    public abstract void onSuccess(BaseResponse<T> response) throws Exception;

    public abstract void onFailure(String message, boolean showToast) throws Exception;

    public static void hideLoading() {
        // ApiObserver shows no loading indicator, so there is nothing here to hide; each view
        // hides its own through BaseView.hideLoading.
    }

}
