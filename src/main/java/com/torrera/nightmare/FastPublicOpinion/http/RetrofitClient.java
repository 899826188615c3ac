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
 * Wraps one ApiService and its OkHttpClient. Every helper below builds the request, switches
 * threads with applySchedulers and subscribes the given observer. Errors from the HTTP exchange
 * itself reach the observer through onError. Only synchronous failures, such as a null argument,
 * land in the catch blocks, and those leave the observer with no callback at all.
 */
public class RetrofitClient {

    private final ApiService api;
    private final OkHttpClient httpClient;

    private static volatile RetrofitClient legacyInstance;
    /**
     * Volatile so the double-checked locking below never hands another thread a reference to a
     * half-built client.
     */
    private static volatile RetrofitClient defaultInstance;
    private static volatile RetrofitClient altInstance;

    /**
     * Builds a new client on every call with no caching, so each host and token pair gets its own
     * OkHttpClient and connection setup.
     */
    public static RetrofitClient createAuthenticated(String host, String firebaseToken) {
        return new RetrofitClient(ApiService.BASE_URL, host, firebaseToken);
    }

    /**
     * Lazily creates the shared client on first use. The null check outside the lock skips
     * synchronisation once the client exists, and the check inside stops two racing threads from
     * both building one.
     */
    public static RetrofitClient getInstance() {
        if (defaultInstance == null) {
            synchronized (RetrofitClient.class) {
                if (defaultInstance == null) {
                    // Any value other than 0 selects the TokenInterceptor chain in the
                    // constructor.
                    defaultInstance = new RetrofitClient(ApiService.BASE_URL, 1);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Guarded by the same class lock as getInstance, so the two singletons are never built at the
     * same time. Passing 0 picks the JsonHeaderInterceptor chain.
     */
    public static RetrofitClient getAltInstance() {
        if (altInstance == null) {
            synchronized (RetrofitClient.class) {
                if (altInstance == null) {
                    altInstance = new RetrofitClient(ApiService.BASE_URL, 0);
                }
            }
        }
        return altInstance;
    }

    /**
     * i selects the first interceptor: 0 gives JsonHeaderInterceptor, anything else gives
     * TokenInterceptor. The rest of the chain and the three 30-second settings are identical, so
     * edits to one branch should be mirrored in the other and in the three-argument constructor.
     */
    private RetrofitClient(String baseUrl,int i) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level writes each request and response line, every header and the full body to the
        // log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient = i == 0 ? new OkHttpClient.Builder()
                .i(30, TimeUnit.SECONDS)
                .C(30, TimeUnit.SECONDS)
                .J(30, TimeUnit.SECONDS)
                .a(new JsonHeaderInterceptor())
                .a(httpLoggingInterceptor)
                .a(new CookieLogInterceptor())
                .a(new PlainRequestInterceptor())
                .build() : new OkHttpClient.Builder()
                .i(30, TimeUnit.SECONDS)
                .C(30, TimeUnit.SECONDS)
                .J(30, TimeUnit.SECONDS)
                .a(new TokenInterceptor())
                .a(httpLoggingInterceptor)
                .a(new CookieLogInterceptor())
                .a(new PlainRequestInterceptor())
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
     * firebaseToken, takes the first slot. baseUrl is still ApiService.BASE_URL when called from
     * createAuthenticated.
     */
    private RetrofitClient(String baseUrl, String host, String firebaseToken) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Build OkHttpClient
        httpClient = new OkHttpClient.Builder()
                .i(30, TimeUnit.SECONDS)
                .C(30, TimeUnit.SECONDS)
                .J(30, TimeUnit.SECONDS)
                .a(new BaseUrlInterceptor(host, firebaseToken))
                .a(httpLoggingInterceptor)
                .a(new CookieLogInterceptor())
                .a(new PlainRequestInterceptor())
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
     * Returns the same ApiService for the whole life of this client, so calls through it share
     * this instance's interceptors.
     */
    public ApiService getApi() {
        return api;
    }

    /**
     * Returns a fresh, empty object on each call. Callers fill it and pass it to the JSONObject
     * helpers, which send its toString() form.
     */
    public static JSONObject createJsonObject() {
        return new JSONObject();
    }



    // RxJava 子线程
    public ObservableTransformer applySchedulers() {
        // Creates a new raw-typed transformer on each call, which lets compose() accept any
        // Observable the ApiService returns.
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Observer callbacks run on the Android main thread, so they can update views
                // directly. Subscribing and unsubscribing both go through the same Schedulers.c()
                // call.
                return upstream.subscribeOn(Schedulers.c()).unsubscribeOn(Schedulers.c()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    /**
     * The ApiService call only builds a cold Observable. Nothing goes out on the network until
     * subscribe runs.
     */
    public void loginByText(String jsonString, ApiObserver<LoginBean.DataBean> observer) {
        try {
            // A null media type means the body carries no Content-Type of its own, and OkHttp
            // encodes the string as UTF-8. A null jsonString throws here and never reaches the
            // observer.
            api.login(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            // Only prints the exception. The caller gets no signal and the observer is never
            // notified.
            e.printStackTrace();
        }
    }

    /**
     * A null jsonObject throws a NullPointerException at toString(), which the catch below
     * swallows.
     */
    public void loginWithJson(JSONObject jsonObject, ApiObserver<LoginBean.DataBean> observer) {
        try {
            api.loginJson(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitJson(JSONObject jsonObject, ApiObserver<String> observer) {
        try {
            api.submitJson(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitRegistration(String jsonString, ApiObserver<String> observer) {
        try {
            api.register(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitComment(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitComment(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitOpinion(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitOpinion(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitReport(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitReport(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitVote(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitVote(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitLogout(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitLogout(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitPayment(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitPayment(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCurrency(JSONObject jsonObject, ApiObserver<CurrencyBean> observer) {
        try {
            api.getCurrency(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchOemCustomer(String jsonString, ApiObserver<OEMCustomerBean.ResponseOEMCustomerDataBean> observer) {
        try {
            api.getOemCustomer(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * No request body is sent. Any parameters must come from the interceptors or the ApiService
     * declaration.
     */
    public void fetchPushSetting(ApiObserver<PeopleCenterBean.ResponseGetPushSettingBean> observer) {
        try {
            api.getPushSettingInfo().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//权益
    public void fetchCustomerEquity( ApiObserver<PeopleCenterBean.ResponseCustomerEquityBean> observer) {
        try {
            api.getAgencyRightsCount().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//权限
    public void fetchOrganizationPermission(int jsonString, ApiObserver<OrganizationIdPermissionBean.ResponseDataBean> observer) {
        try {
            // The int is passed straight to getOrganizationInfo and no body is built, so the usual
            // null-string failure cannot happen here.
            api.getOrganizationInfo(jsonString).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//    详情
    public void fetchOpinionDetail(int jsonString, ApiObserver<OpinionDetailDataBean.ResponseDataBean> observer) {
        try {
            api.getOpinionInfo().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchNotice( ApiObserver<String> observer) {
        try {
            api.setPreferType().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchSettings( ApiObserver<String> observer) {
        try {
            api.setNotPreferType().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//Home
    public void fetchHomeList(String jsonString, ApiObserver<List<HomeBean.RowsBean>> observer) {
        try {
            api.getHomeList(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchScreenOptions( ApiObserver<List<OpinionDataBean.ResponseScreenDataBean>> observer) {
        try {
            api.queryAllPlans().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchScreenOptionsAlt(ApiObserver<List<OpinionDataBean.ResponseScreenDataBean>> observer) {
        try {
            api.getDictDataList().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUserInfo(ApiObserver<UserInfoBean.DataBean> observer) {
        try {
            api.getUserInfo().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchBanner( ApiObserver<String> observer) {
        try {
            api.updatePhoneCode().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAppConfig(ApiObserver<String> observer) {
        try {
            api.deleteMyWarning().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCustomerInfo(ApiObserver<String> observer) {
        try {
            api.logout().compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//版本
    public void fetchVersionInfo(String jsonString, ApiObserver<UpdateVersionDataBean.DataBean> observer) {
        try {
            api.getVersionInfo(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchOpinionList(String jsonString, ApiObserver<List<OpinionDataBean.ResponseDataBean>> observer) {
        try {
            api.getOpinionList(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitRecord(String jsonString, ApiObserver<String> observer) {
        try {
            api.submitRecord(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//    舆论
    public void fetchStatistics(String jsonString, ApiObserver<OpinionDataBean.ResponseStatisticalDataBean> observer) {
        try {
            api.getStatistics(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orgId goes straight to the ApiService method as an int, with no body and no encoding step.
     */
    public void fetchNearbyActivities(int orgId, ApiObserver<List<NearbyActivityBean.RowsBean>> observer) {
        try {
            api.getNearbyActivities(orgId).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchEventList(JSONObject jsonObject, ApiObserver<List<EventBean.RowsBean>> observer) {
        try {
            api.getEventList(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id is passed as is, and the reply is decoded by Gson into EditEventBean.DataBean.
     */
    public void fetchEventForEdit(int id, ApiObserver<EditEventBean.DataBean> observer) {
        try {
            api.getEventForEdit(id).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitEvent(JSONObject jsonObject, ApiObserver<EventBean.RowsBean> observer) {
        try {
            api.submitEvent(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void fetchNearbySelection(JSONObject jsonObject, ApiObserver<List<SelectNearbyBean.DataBean>> observer) {
        try {
            api.getNearbySelection(RequestBody.create(null, jsonObject.toString())).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitUpdate(String str, ApiObserver<String> observer) {
        try {
            api.submitUpdate(RequestBody.create(null,str)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitRequest(String str, ApiObserver<String> observer) {
        try {
            api.submitRequest(RequestBody.create(null, str)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The observer receives a boxed Integer decoded by Gson, so it must not assume a primitive
     * value.
     */
    public void fetchCount(String str, ApiObserver<Integer> observer) {
        try {
            api.getCount(RequestBody.create(null,str)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchSummary(String jsonString, ApiObserver<String> observer) {
        try {
            api.getSummary(RequestBody.create(null, jsonString)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchProfile(String json, ApiObserver<String> observer) {
        try {
            api.getProfile(RequestBody.create(null, json)).compose(applySchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
