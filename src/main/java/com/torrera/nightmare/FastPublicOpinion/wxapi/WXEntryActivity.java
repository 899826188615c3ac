/*
 * Receives the WeChat SDK callback and turns an authorization code into an app login. onCreate
 * hands the launching intent to the SDK, which calls onResp. A successful SendAuth response
 * triggers fetchUnionId, whose background callback stores unionId and posts message 1 to the
 * main-thread handler. The handler queues finishAction on a serial pool, and finishAction calls
 * requestLogin with the stored unionId. On an HTTP 200 reply the login data is saved and
 * MainActivity is started, while network failures are shown as toasts on the UI thread.
 */
package com.torrera.nightmare.FastPublicOpinion.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import logging.Logger;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.http.Config;
import com.torrera.nightmare.FastPublicOpinion.http.RetrofitClient;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.MainActivity;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.ThreadPools;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目的描述：微信登录回调
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * The token callback writes this just before posting message 1, and finishAction reads it
     * afterwards.
     */
    public String unionId = null;

    /**
     * The handler is built without a Looper on the thread that creates the activity, so messages
     * sent from OkHttp threads are handled on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {//获取到微信用户唯一标识
                ThreadPools.getSerialPool().execute(finishAction);
            }
            return false;
        }
    });

    private void requestLogin(String unionId) {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = RetrofitClient.createJsonObject();
        try {
            json.put("unionid", unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(Config.resolve("http://203.0.113.10:8082/auth/appWxLogin"))
                .header("Content-Type","application/json;charset=UTF-8")
                .post(RequestBody.create(null, json.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@Nullable Call call, @Nullable IOException e) {
                // e is declared nullable, so the toast is posted only when an exception is
                // present, and it goes through runOnUiThread because the callback thread cannot
                // show UI.
                if (e != null) {
                    runOnUiThread(()->ToastUtils.showToast(e.getMessage()));
                }
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                // The body is read here, off the main thread, which may not touch the network.
                String body = response != null && response.body() != null ? response.body().string() : null;
                runOnUiThread(()->handleResponse(response, body));
            }

            // Runs on the UI thread. A non-200 reply or an unparsable body leads to no navigation,
            // and parsing or saving errors are only logged.
            private void handleResponse(Response response, String body) {
                try {
                    if (body != null) {
                        JSONObject jsonObject =  new JSONObject(body);
                        LoginBean loginBean = new Gson().fromJson(jsonObject.toString(), LoginBean.class);
                        // The body is parsed before the status is checked, so an error reply with
                        // a non-JSON body ends in the catch.
                        if (response.code()== HttpURLConnection.HTTP_OK) {
                            Utils.saveLoginData(loginBean.getData());
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                        }
                    }
                } catch (Exception e) {
                    Logger.error("stcLook", "error: " + e);
                    e.printStackTrace();
                }
            }
        });
    }

    public static Handler getHandler(WXEntryActivity wxEntryActivity){
        return wxEntryActivity.handler;
    }

    //用获取到的微信用户唯一标识登录
    public Runnable finishAction=() -> loginWithStoredUnionId();

    /**
     * 获取微信用户唯一标识
     * @param code
     */
    private void fetchUnionId(String code){
        StringBuffer getSignUrlBuff = new StringBuffer();
        // Builds the OAuth access_token request from the app credentials in MyApplication and the
        // code received in onResp.
        getSignUrlBuff.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append(MyApplication.wxAppId)
                .append("&secret=")
                .append(MyApplication.wxAppSecret)
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code");
        OkHttpClient okHttpClient=new OkHttpClient();
        Request request = new Request.Builder().url(Config.resolve(getSignUrlBuff.toString())).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@Nullable Call call,@Nullable IOException e) {
                if (e != null) {
                    runOnUiThread(()->ToastUtils.showToast(e.getMessage()));
                }
            }
            @Override
            public void onResponse(@Nullable Call call, @Nullable  Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // getString throws if unionid is missing, so the catch skips the message and
                    // no login request is made.
                    unionId = jsonObject.getString("unionid");
                    response.body().close();
                    // The message is posted after the field is written, so the handler, and then
                    // finishAction, see the stored value.
                    getHandler(WXEntryActivity.this).sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 使用获取到的unionId登录
    private void loginWithStoredUnionId() {
        requestLogin(this.unionId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity as the IWXAPIEventHandler that receives the SDK result.
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same finishAction instance that the handler queued on the serial pool.
        ThreadPools.getSerialPool().remove(finishAction);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled or failed authorizations, and responses of other types, go straight to finish.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp instanceof SendAuth.Resp) {
                SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
                String code = newResp.code;
                fetchUnionId(code);
            }
        }
        // This runs right after the token request is queued, so the rest of the flow continues
        // from OkHttp callbacks, the handler and the serial pool while the activity is closing.
        finish();
    }
}
