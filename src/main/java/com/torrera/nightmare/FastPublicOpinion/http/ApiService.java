/*
 * Declares the backend's HTTP endpoints for Retrofit. Each method maps to a relative path and
 * returns an RxJava Observable that sends the request when subscribed and emits a BaseResponse
 * wrapping the typed payload, which is the shape ApiObserver consumes. POST methods take a
 * prebuilt RequestBody, so callers serialize the JSON themselves. GET methods take Query
 * parameters or nothing. The endpoints cover login and activation, public opinion data and its
 * marking, user and push settings, and event plans with their nearby data.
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends each one to the base URL's path: a base ending
 * in api/ plus web/filter/login requests api/web/filter/login. A leading slash would start from
 * the host root and drop the base path.
 */
public interface ApiService {

    /**
     * A plain int constant, implicitly public static final like every interface field.
     */
    int TIMEOUT_SECONDS = 30;

    /**
     * This is not a compile-time constant, so it is computed once, when the interface is
     * initialized, from the fpo.server system property or else from Config.environment. Changing
     * either afterwards leaves this value as it was. Retrofit requires a base URL that ends in a
     * slash; the fixed non-empty ones in Config do.
     */
    String BASE_URL = Config.getBaseUrl();

    // 登录
    @POST("web/filter/login")
    Observable<BaseResponse<LoginBean.DataBean>> login(@Body RequestBody requestBody);

    // 注销
    @GET("web/filter/appLoginOut")
    Observable<BaseResponse<String>> logout();

    // 获取我的机构权限
    @GET("organization/organization/getInfo")
    Observable<BaseResponse<OrganizationIdPermissionBean.ResponseDataBean>> getOrganizationInfo(@Query(encoded = true, value = "organizationId") int organizationId);

    // 我的舆情概况
    @POST("web/jcDataManage/dataCount")
    Observable<BaseResponse<OpinionDataBean.ResponseStatisticalDataBean>> getDataCount(@Body RequestBody requestBody);

    // 我的预警舆情
    @POST("web/jcDataManage/myWarning")
    Observable<BaseResponse<List<HomeBean.RowsBean>>> getMyWarning(@Body RequestBody requestBody);

    // 筛选条件内容数据请求
    @GET("web/sysDictData/getListByDictType/")
    Observable<BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>>> getDictDataList();

    // 根据筛选项请求舆情列表数据
    @POST("web/jcDataManage/list")
    Observable<BaseResponse<List<OpinionDataBean.ResponseDataBean>>> getOpinionList(@Body RequestBody requestBody);

    // 计划管理下拉框
    @GET("web/jcPlanManage/queryAll")
    Observable<BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>>> queryAllPlans();

    // 获取舆情数量
    @POST("web/jcDataManage/total")
    Observable<BaseResponse<Integer>> getTotal(@Body RequestBody requestBody);

    // 舆情详情数据
    @GET("web/jcDataManage/info/")
    Observable<BaseResponse<OpinionDetailDataBean.ResponseDataBean>> getOpinionInfo();

    // 设置为正向舆情/中性舆情
    @GET("web/jcDataManage/setPreferType/")
    Observable<BaseResponse<String>> setPreferType();

    // 收藏舆情
    @POST("web/jcDataManage/setIsCollect")
    Observable<BaseResponse<String>> setIsCollect(@Body RequestBody requestBody);

    // 取消收藏
    @POST("web/jcDataManage/setIsNoCollect")
    Observable<BaseResponse<String>> setIsNoCollect(@Body RequestBody requestBody);

    // 设为负面舆情
    @GET("web/jcDataManage/setNotPreferType/")
    Observable<BaseResponse<String>> setNotPreferType();



    // 设置预警舆情
    @POST("web/jcDataManage/setIsWarning")
    Observable<BaseResponse<String>> setIsWarning(@Body RequestBody requestBody);

    // 取消为预警舆情
    @POST("web/jcDataManage/setIsNoWarning")
    Observable<BaseResponse<String>> setIsNoWarning(@Body RequestBody requestBody);

    // 取消全部预警舆情
    @GET("web/jcDataManage/delMyWarning/")
    Observable<BaseResponse<String>> deleteMyWarning();

    // 删除舆情
    @POST("web/jcDataManage/delete")
    Observable<BaseResponse<String>> deleteJcData(@Body RequestBody requestBody);

    // 报送舆情
    @POST("web/jcDataManage/setIsJoinBriefing")
    Observable<BaseResponse<String>> setIsJoinBriefing(@Body RequestBody requestBody);

    // 取消报送舆情
    @POST("web/jcDataManage/setIsNoJoinBriefing")
    Observable<BaseResponse<String>> setIsNoJoinBriefing(@Body RequestBody requestBody);


    // 反馈处置舆情
    @POST("web/sysfeedback")
    Observable<BaseResponse<String>> submitFeedback(@Body RequestBody requestBody);

    // 判断app版本能否更新
    @POST("web/filter/selectVersionInfo")
    Observable<BaseResponse<UpdateVersionDataBean.DataBean>> selectVersionInfo(@Body RequestBody requestBody);

    // 激活
    @POST("web/filter/activation")
    Observable<BaseResponse<LoginBean.DataBean>> activation(@Body RequestBody requestBody);

    // 查询可登录的账号
    @POST("web/filter/getPhoneActivationMsg")
    Observable<BaseResponse<String>> getPhoneActivationMsg(@Body RequestBody requestBody);

    // 获取个人OEM定制信息
    @POST("system/agent/selectAgentLabelingInfoByAgentId")
    Observable<BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean>> getAgentLabelingInfo(@Body RequestBody requestBody);

    // 绑定/解绑
    @GET("web/sysUser/updatePhoneCode/")
    Observable<BaseResponse<String>> updatePhoneCode();

    // 获取个人信息
    @GET("web/sysUser/getInfo")
    Observable<BaseResponse<UserInfoBean.DataBean>> getUserInfo();

    // 获取代理人信息
    @GET("web/agency/agencyRightsCount")
    Observable<BaseResponse<PeopleCenterBean.ResponseCustomerEquityBean>> getAgencyRightsCount();

    // 获取推送设置
    @GET("web/appPushSetting/info")
    Observable<BaseResponse<PeopleCenterBean.ResponseGetPushSettingBean>> getPushSettingInfo();

    // 保存推送设置
    @POST("web/appPushSetting/saveOrUpdate")
    Observable<BaseResponse<String>> saveOrUpdatePushSetting(@Body RequestBody requestBody);

    // 获取我的权益/产品
    @POST("web/sysUser/appAllow")
    Observable<BaseResponse<CurrencyBean>> appAllow(@Body RequestBody requestBody);


    // 新增活动策划
    @POST("web/eventPlan/save")
    Observable<BaseResponse<String>> saveEventPlan(@Body RequestBody requestBody);

    // 编辑活动策划
    @POST("web/eventPlan/update")
    Observable<BaseResponse<String>> updateEvent(@Body RequestBody requestBody);

    // 首页活动列表查询
    @POST("web/eventPlan/selectEventPlanList")
    Observable<BaseResponse<List<EventBean.RowsBean>>> getEventPlanList(@Body RequestBody requestBody);

    // id查询编辑回显数据接口
    @GET("web/eventPlan/selectEventPlanInfo")
    Observable<BaseResponse<EditEventBean.DataBean>> getEventPlanInfo(@Query("eventId") int eventId);

    // 删除活动策划
    @POST("web/eventPlan/delete")
    Observable<BaseResponse<String>> deleteEventPlan(@Body RequestBody requestBody);

    // 编辑活动策划（更新开始就开始）
    @POST("web/eventPlan/updateEventPlan")
    Observable<BaseResponse<EventBean.RowsBean>> updateEventPlan(@Body RequestBody requestBody);

    // 查询周边的信息((滚动刷新)) -- 传入活动主键查询周边的信息
    @GET("web/eventPlanData/selectTheStarting")
    Observable<BaseResponse<List<NearbyActivityBean.RowsBean>>> getTheStarting(@Query("eventId") int eventId);

    // 查询周边的信息 -- 传入分组筛选条件，查询列表
    @POST("web/eventPlanData/selectComprehensiveAnalysis")
    Observable<BaseResponse<List<SelectNearbyBean.DataBean>>> getComprehensiveAnalysis(@Body RequestBody requestBody);
}
