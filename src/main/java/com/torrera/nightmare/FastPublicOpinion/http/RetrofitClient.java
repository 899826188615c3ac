/*
 * Wraps a Retrofit ApiService built on OkHttp and exposes one method per backend call. Each
 * wrapper turns its input into a request body, runs the call on an IO thread and hands the result
 * to an ApiObserver on the Android main thread. getInstance and getNoTokenInstance lazily create
 * two shared instances that differ only in their first interceptor: TokenInterceptor or
 * JsonHeaderInterceptor. createAuthenticated builds a fresh instance whose first interceptor is
 * BaseUrlInterceptor. Every chain then runs the logging, cookie-log and plain-request interceptors
 * in that order, and the wrappers share only their instance's ApiService and OkHttpClient.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;
import com.torrera.nightmare.FastPublicOpinion.bean.EditEventBean;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OrganizationIdPermissionBean;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.bean.SelectNearbyBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instances are immutable once built: both fields are final and set in a constructor, so one
 * instance can be used from several threads without further locking.
 */
public class RetrofitClient {

    /**
     * Retrofit's generated proxy for ApiService. Every wrapper below calls through it, so the
     * interceptor chain chosen at construction applies to each request this instance sends.
     */
    private final ApiService api;
    /**
     * Owns the connection pool and dispatcher for this instance. It is only handed to Retrofit, so
     * requests from the same instance share connections and requests from different instances do
     * not.
     */
    private final OkHttpClient httpClient;

    private static volatile RetrofitClient legacyInstance;
    /**
     * volatile is what makes the double-checked locking in getInstance correct: a thread that
     * reads a non-null value also sees the fully built client, not a partly constructed one.
     */
    private static volatile RetrofitClient defaultInstance;
    private static volatile RetrofitClient noTokenInstance;

    /**
     * Builds a new client on every call with no caching, so each host and path pair gets its own
     * OkHttpClient and connection setup.
     */
    public static RetrofitClient createAuthenticated(String host, String path) {
        // The result is not stored in any static field, so getInstance and getNoTokenInstance
        // never return it, and callers that want connection reuse must keep the returned object
        // themselves.
        return new RetrofitClient(ApiService.BASE_URL, host, path);
    }

    /**
     * Double-checked locking: after the first call, readers return the field without taking the
     * lock. The lock is the same class monitor used by getNoTokenInstance, so the first creation
     * of either one briefly blocks the other.
     */
    public static RetrofitClient getInstance() {
        if (defaultInstance == null) {
            synchronized (RetrofitClient.class) {
                if (defaultInstance == null) {
                    // Any value other than 0 selects the TokenInterceptor chain in the
                    // constructor; 1 is simply the value used here.
                    defaultInstance = new RetrofitClient(ApiService.BASE_URL, 1);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Passes 0, which selects the chain headed by JsonHeaderInterceptor instead of
     * TokenInterceptor. The other three interceptors and the timeouts are the same as in
     * getInstance.
     */
    public static RetrofitClient getNoTokenInstance() {
        if (noTokenInstance == null) {
            synchronized (RetrofitClient.class) {
                if (noTokenInstance == null) {
                    noTokenInstance = new RetrofitClient(ApiService.BASE_URL, 0);
                }
            }
        }
        return noTokenInstance;
    }

    /**
     * OkHttp runs application interceptors in the order they were added, so whatever the first
     * interceptor changes is what the logging, cookie and plain-request interceptors see.
     * Retrofit's baseUrl must end with "/" or build() throws IllegalArgumentException. Gson
     * converts response bodies, and the Rx adapter lets ApiService methods return Observables.
     */
    private RetrofitClient(String baseUrl,int i) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC level writes only each request and response line to the log: no header (the
        // token) and no body (codes, tokens, user data).
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // i == 0 picks the JsonHeaderInterceptor chain; every other value, for example the 1
        // passed by getInstance, picks the TokenInterceptor chain. Connect, read and write
        // timeouts each apply to their own phase and are not a single limit on the whole call.
        httpClient = i == 0 ? new OkHttpClient.Builder()
                .connectTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new JsonHeaderInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new CookieLogInterceptor())
                .addInterceptor(new PlainRequestInterceptor())
                .build() : new OkHttpClient.Builder()
                .connectTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new CookieLogInterceptor())
                .addInterceptor(new PlainRequestInterceptor())
                .build();
        // Build Retrofit
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiService.class);
    }

    /**
     * Same chain as the two-argument constructor, but BaseUrlInterceptor, given host and
     * path, takes the first slot. baseUrl is still ApiService.BASE_URL when called from
     * createAuthenticated.
     */
    private RetrofitClient(String baseUrl, String host, String path) {
        // Each constructor builds its own logger, so no HttpLoggingInterceptor is shared between
        // instances.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Build OkHttpClient
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(ApiService.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new BaseUrlInterceptor(host, path))
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new CookieLogInterceptor())
                .addInterceptor(new PlainRequestInterceptor())
                .build();

        // Build Retrofit
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiService.class);
    }

    /**
     * Code that calls the proxy directly bypasses applySchedulers and the try/catch in the
     * wrappers, so it must choose its own threads and handle errors thrown on subscription.
     */
    public ApiService getApi() {
        return api;
    }

    /**
     * Returns a fresh empty object on each call. Callers fill it and pass it to the JSONObject
     * wrappers such as login, which send its compact toString() form as the body.
     */
    public static JSONObject createJsonObject() {
        return new JSONObject();
    }



    // RxJava 子线程
    public ObservableTransformer applySchedulers() {
        // A new transformer is created on each call. The raw types let one transformer serve every
        // endpoint whatever its element type.
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Observer callbacks run on the Android main thread, so they can update views
                // directly. Subscribing and unsubscribing both go through the same Schedulers.io()
                // call.
                return upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    /**
     * The caller's string is sent as is, with no parsing, so the JSON it holds must already be
     * well formed and complete.
     */
    public void activation(String jsonString, ApiObserver<LoginBean.DataBean> observer) {
        try {
            // With a null media type, OkHttp encodes the string as UTF-8 and the body declares no
            // content type of its own. A null string throws here, and that is caught below.
            api.activation(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            // Only exceptions thrown while building the call or subscribing reach this catch.
            // Network and HTTP errors arrive later through the observer's onError, and when this
            // catch does run, the observer gets no callback at all.
            e.printStackTrace();
        }
    }

    /**
     * The body is jsonObject.toString(), for example {"a":1} with no whitespace. A null jsonObject
     * throws NullPointerException, which the catch swallows.
     */
    public void login(JSONObject jsonObject, ApiObserver<LoginBean.DataBean> observer) {
        try {
            api.login(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same JSONObject path as login. The server's reply reaches the observer as a plain String.
     */
    public void deleteEventPlan(JSONObject jsonObject, ApiObserver<String> observer) {
        try {
            api.deleteEventPlan(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String-bodied counterpart of updateEventPlan and deleteEventPlan; the caller builds the JSON
     * text itself.
     */
    public void saveEventPlan(String jsonString, ApiObserver<String> observer) {
        try {
            api.saveEventPlan(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setIsJoinBriefing and setIsNoJoinBriefing call separate endpoints, with the state fixed by
     * the method chosen rather than by a flag in the body.
     */
    public void setIsJoinBriefing(String jsonString, ApiObserver<String> observer) {
        try {
            api.setIsJoinBriefing(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitFeedback(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitFeedback(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paired with setIsWarning below: the endpoint chosen sets the state, and the JSON only names
     * the target.
     */
    public void setIsNoWarning(String jsonString, ApiObserver<String> observer) {
        try {
            api.setIsNoWarning(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsNoJoinBriefing(String jsonString, ApiObserver<String> observer) {
        try {
            api.setIsNoJoinBriefing(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateEvent(String jsonString, ApiObserver<String> observer) {
        try {
            api.updateEvent(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Which shared instance this is called on decides whether TokenInterceptor or
     * JsonHeaderInterceptor heads the chain, because the wrapper itself adds no headers.
     */
    public void getPhoneActivationMsg(String jsonString, ApiObserver<String> observer) {
        try {
            api.getPhoneActivationMsg(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only wrapper whose observer takes CurrencyBean; the body comes from a JSONObject as in
     * login.
     */
    public void appAllow(JSONObject jsonObject, ApiObserver<CurrencyBean> observer) {
        try {
            api.appAllow(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wrapper name differs from the ApiService method it calls, getAgentLabelingInfo, so
     * search for that name when tracing the endpoint.
     */
    public void fetchOemCustomer(String jsonString, ApiObserver<OEMCustomerBean.ResponseOEMCustomerDataBean> observer) {
        try {
            api.getAgentLabelingInfo(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes no arguments, so the request carries only what the interceptor chain adds.
     */
    public void getPushSettingInfo(ApiObserver<PeopleCenterBean.ResponseGetPushSettingBean> observer) {
        try {
            api.getPushSettingInfo().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//权益
    public void fetchCustomerEquity( ApiObserver<PeopleCenterBean.ResponseCustomerEquityBean> observer) {
        // Calls getAgencyRightsCount, a name unlike the wrapper's, and delivers the result as
        // ResponseCustomerEquityBean.
        try {
            api.getAgencyRightsCount().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//权限
    public void getOrganizationInfo(int organizationId, ApiObserver<OrganizationIdPermissionBean.ResponseDataBean> observer) {
        // The int is passed straight to the ApiService method, as in getTheStarting.
        try {
            api.getOrganizationInfo(organizationId).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//    详情
    public void getOpinionInfo(int id, ApiObserver<OpinionDetailDataBean.ResponseDataBean> observer) {
        try {
            api.getOpinionInfo().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setPreferType and setNotPreferType pass nothing to their ApiService methods, so the
     * interceptors alone shape the request.
     */
    public void setPreferType( ApiObserver<String> observer) {
        try {
            api.setPreferType().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNotPreferType( ApiObserver<String> observer) {
        try {
            api.setNotPreferType().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//Home
    public void fetchHomeList(String jsonString, ApiObserver<List<HomeBean.RowsBean>> observer) {
        // The home list comes from the getMyWarning endpoint, whose rows are delivered as
        // HomeBean.RowsBean.
        try {
            api.getMyWarning(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls queryAllPlans. The observer type is the same as in getDictDataList, so both feed the
     * same screen-option model from different endpoints.
     */
    public void fetchScreenOptions( ApiObserver<List<OpinionDataBean.ResponseScreenDataBean>> observer) {
        try {
            api.queryAllPlans().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDictDataList(ApiObserver<List<OpinionDataBean.ResponseScreenDataBean>> observer) {
        try {
            api.getDictDataList().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no input; which user the server returns is decided by the request the interceptor
     * chain produces.
     */
    public void getUserInfo(ApiObserver<UserInfoBean.DataBean> observer) {
        try {
            api.getUserInfo().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePhoneCode( ApiObserver<String> observer) {
        try {
            api.updatePhoneCode().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteMyWarning(ApiObserver<String> observer) {
        try {
            api.deleteMyWarning().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the logout call but clears no local state; the instances and their clients stay as
     * they are afterwards.
     */
    public void logout(ApiObserver<String> observer) {
        try {
            api.logout().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//版本
    public void fetchVersionInfo(String jsonString, ApiObserver<UpdateVersionDataBean.DataBean> observer) {
        // Calls selectVersionInfo, and the server's answer is delivered as
        // UpdateVersionDataBean.DataBean.
        try {
            api.selectVersionInfo(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchOpinionList(String jsonString, ApiObserver<List<OpinionDataBean.ResponseDataBean>> observer) {
        try {
            // Paged or filtered queries rely entirely on fields inside jsonString, because no
            // paging parameters are added here.
            api.getOpinionList(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsCollect(String jsonString, ApiObserver<String> observer) {
        try {
            // Has an undo counterpart, setIsNoCollect, which takes the same kind of JSON string.
            api.setIsCollect(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//    舆论
    public void fetchStatistics(String jsonString, ApiObserver<OpinionDataBean.ResponseStatisticalDataBean> observer) {
        try {
            // Calls getDataCount, and the result arrives as ResponseStatisticalDataBean rather
            // than a list.
            api.getDataCount(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eventId goes straight to the ApiService method as an int, with no body and no encoding step.
     */
    public void getTheStarting(int eventId, ApiObserver<List<NearbyActivityBean.RowsBean>> observer) {
        try {
            api.getTheStarting(eventId).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getEventPlanList(JSONObject jsonObject, ApiObserver<List<EventBean.RowsBean>> observer) {
        try {
            // Same JSONObject-to-body path as login; the rows are delivered as a list of
            // EventBean.RowsBean.
            api.getEventPlanList(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getEventPlanInfo(int id, ApiObserver<EditEventBean.DataBean> observer) {
        try {
            // Fetches one plan by its int id for editing; the result type is
            // EditEventBean.DataBean, not the row type used in the list.
            api.getEventPlanInfo(id).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateEventPlan(JSONObject jsonObject, ApiObserver<EventBean.RowsBean> observer) {
        try {
            // Unlike updateEvent, which yields a String, this expects the updated row back as
            // EventBean.RowsBean.
            api.updateEventPlan(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getComprehensiveAnalysis(JSONObject jsonObject, ApiObserver<List<SelectNearbyBean.DataBean>> observer) {
        try {
            // The body comes from jsonObject.toString(), and the result arrives as a list of
            // SelectNearbyBean.DataBean.
            api.getComprehensiveAnalysis(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsNoCollect(String str, ApiObserver<String> observer) {
        try {
            // A null str makes RequestBody.create throw; the catch swallows it and the observer is
            // not called.
            api.setIsNoCollect(RequestBody.create(null,str)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsWarning(String str, ApiObserver<String> observer) {
        try {
            api.setIsWarning(RequestBody.create(null, str)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCount(String str, ApiObserver<Integer> observer) {
        try {
            // Calls getTotal, and the count arrives as an Integer, so the observer is typed to
            // Integer rather than a bean.
            api.getTotal(RequestBody.create(null,str)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteJcData(String jsonString, ApiObserver<String> observer) {
        try {
            // The JSON string is sent unchanged as the body of deleteJcData, and the reply reaches
            // the observer as a String.
            api.deleteJcData(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdatePushSetting(String json, ApiObserver<String> observer) {
        try {
            // Write-side partner of getPushSettingInfo; the caller sends the whole setting as JSON
            // text.
            api.saveOrUpdatePushSetting(RequestBody.create(null, json)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
