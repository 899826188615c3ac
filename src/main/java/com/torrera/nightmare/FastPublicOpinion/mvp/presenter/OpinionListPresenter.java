/*
 * Drives the opinion and home list screens: each public call turns its arguments into a request
 * bean, serializes it to JSON with Gson, sends it through the OpinionModel and hands the
 * BaseResponse to a matching HomeView callback. Paging state lives in the opinionPage and homePage
 * counters; the public entry points set or advance a counter first, then a private loader reads it
 * into the request. The private loaders may roll a counter back on failure or on an empty page.
 * opinionTotal, filled in by loadOpinionTotal, is what lets the opinion-list handlers detect the
 * last page, so that count call has to succeed before the end of the list can be reported. The
 * remaining calls each send one request: collecting, warnings, briefings, preference type,
 * deletion, statistics and screen options.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.BaseBean;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.OpinionModelImpl;

import java.util.List;

import model.OpinionModel;
import views.HomeView;

public class OpinionListPresenter extends BasePresenter<HomeView> {

    /**
     * Created in the constructor as an OpinionModelImpl; every request in this presenter goes
     * through it.
     */
    private OpinionModel model;
    /**
     * Total opinion count written only by loadOpinionTotal; -1 means not yet known, and while it
     * holds, the opinion-list success handlers never report the end of the data.
     */
    private int opinionTotal;
    private int homeTotal;
    /**
     * Page most recently requested for the home list; loadHomeList advances it before loadHomePage
     * reads it, and loadHomePage steps it back on failure or on an empty page.
     */
    private int homePage;
    /**
     * Page sent with every opinion-list request; it starts at 0, refreshOpinionList sets it to 1
     * and loadNextOpinionPage adds one, and being public it can also be changed from outside these
     * paths.
     */
    public int opinionPage;

    /**
     * Both pages start at 0 so that the first loadHomeList, refresh or not, asks for page 1.
     */
    public OpinionListPresenter() {
        opinionTotal = -1;
        homeTotal = -1;
        homePage = 0;
        this.opinionPage = 0;
        model = new OpinionModelImpl();
    }

    /**
     * 加载舆情列表
     */
    private void loadOpinionList(final boolean isRefresh) {
        // Returns before sending anything when no view is attached, but the caller has already
        // moved opinionPage by then, so the counter stays moved.
        if (view == null) return;
        OpinionDataBean.RequestPageDataBean bean = new OpinionDataBean.RequestPageDataBean();
        bean.setPage(opinionPage);
        String param = new Gson().toJson(bean);
        model.fetchOpinionList(param, new HttpCallback<List<OpinionDataBean.ResponseDataBean>>() {
            @Override
            public void onError(String message) {
                // A next page's two requests share opinionPage, so it steps back once, here, and
                // the next loadNextOpinionPage asks for the failed page again.
                if (!isRefresh) opinionPage--;
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseDataBean>> response) {
                view.showPageOpinionList(response, isRefresh);
                // The check assumes pages of 20 rows: with opinionTotal 45, page 3 gives 60 > 45
                // and the view is told there is no more, while page 2 gives 40 and it is not; with
                // a total of exactly 40, the signal only comes once page 3 is loaded.
                if (opinionTotal != -1 && opinionPage * 20 > opinionTotal) {
                    view.onNoMoreData();
                }
            }
        });
    }

    /**
     * 加载主页信息
     */
    private void loadHomePage() {
        // Like the opinion loaders, this bails out with no view, after loadHomeList has already
        // advanced homePage.
        if (view == null) return;
        HomeBean.RequestPageDataBean bean = new HomeBean.RequestPageDataBean();
        bean.setPage(homePage);
        String param = new Gson().toJson(bean);
        model.fetchHomeList(param, new HttpCallback<List<HomeBean.RowsBean>>() {
            @Override
            public void onError(String message) {
                // homePage steps back, so the next loadHomeList asks for the failed page again.
                homePage--;
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<List<HomeBean.RowsBean>> response) {
                // The second argument is true for page 1 (or lower after a step back), so the view
                // can replace its list instead of appending to it.
                view.showHomeList(response, homePage <= 1);
                // Uses the total carried in this response rather than a stored count: with total
                // 30, page 2 gives 40 > 30 and the end is reported.
                if (homePage * 20 > response.getTotal()) {
                    view.onNoMoreData();
                }
                // A null or empty page is undone so that the next loadHomeList asks for the same
                // page instead of walking further past the end.
                if (response.getData() == null || response.getData().size() == 0) {
                    homePage--;
                }
            }
        });
    }

    /**
     * 根据筛选条件读取舆情列表
     */
    private void loadScreenedOpinions(final boolean isRefresh, final boolean isScreened) {
        if (view == null) return;
        // The unscreened branch sends the same page-only bean as loadOpinionList but delivers
        // through showOpinionList rather than showPageOpinionList.
        if (!isScreened) {
            OpinionDataBean.RequestPageDataBean bean = new OpinionDataBean.RequestPageDataBean();
            bean.setPage(opinionPage);
            String param = new Gson().toJson(bean);
            model.fetchOpinionList(param, new HttpCallback<List<OpinionDataBean.ResponseDataBean>>() {
                @Override
                public void onError(String message) {
                    // Neither branch rolls opinionPage back on failure; in the pair sent by
                    // loadNextOpinionPage, that step back happens only in loadOpinionList's
                    // handler.
                    view.showError(message);
                }

                @Override
                public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseDataBean>> response) {
                    view.showOpinionList(response, isRefresh);
                    if (opinionTotal != -1 && opinionPage * 20 > opinionTotal) {
                        view.onNoMoreData();
                    }
                }
            });
        } else {
            // The view supplies the filter bean; only its page is overwritten here, so all other
            // filter fields go out exactly as the view set them.
            OpinionDataBean.RequestScreenDataBean bean = view.getScreenData();
            bean.setPage(opinionPage);
            String param = new Gson().toJson(bean);
            model.fetchOpinionList(param, new HttpCallback<List<OpinionDataBean.ResponseDataBean>>() {
                @Override
                public void onError(String message) {
                    view.showError(message);
                }

                @Override
                public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseDataBean>> response) {
                    view.showOpinionList(response, isRefresh);
                    if (opinionTotal != -1 && opinionPage * 20 > opinionTotal) {
                        view.onNoMoreData();
                    }
                }
            });
        }
    }

    /**
     * 获取舆情总数
     */
    public void loadOpinionTotal() {
        if (view == null) return;
        BaseBean.NullRequestBean bean = new BaseBean.NullRequestBean();
        String param = new Gson().toJson(bean);
        model.fetchCount(param, new HttpCallback<Integer>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<Integer> response) {
                // The stored total is only checked against the current page the next time an
                // opinion list loads successfully; nothing here re-checks a list that is already
                // shown.
                opinionTotal = response.getData();
            }
        });
    }

    /**
     * 删除我的预警舆情
     *
     * @param param    请求参数
     * @param position 位置
     */
    public void deleteMyWarning(String param, final int position) {
        if (view == null) return;
        // The progress dialog is shown before the request, and both callbacks call hideLoading
        // before reporting, so neither outcome leaves the loading state without that call.
        view.getProgressDialog().show();
        model.deleteMyWarning(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.hideLoading();
                // The position is passed through unchanged so the view can act on the row the user
                // picked.
                view.showDeleteMyWarning(response, position);
            }
        });
    }

    /**
     * 修改舆情状态
     *
     * @param param    请求参数
     * @param position 位置
     * @param preferType 倾向类型
     */
    public void setNotPreferType(String param, final int position, final int preferType) {
        if (view == null) return;
        view.getProgressDialog().show();
        // Same flow as setPreferType; the two differ only in which model method is called.
        model.setNotPreferType(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.hideLoading();
                // The new type is passed back with the position so the view can update that row
                // without reloading.
                view.showUpdateResult(response, position, preferType);
            }
        });
    }

    /**
     * 修改舆情等级
     *
     * @param param    请求参数
     * @param position 位置
     * @param preferType 倾向类型
     */
    public void setPreferType(String param, final int position, final int preferType) {
        if (view == null) return;
        view.getProgressDialog().show();
        model.setPreferType(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.hideLoading();
                // The new type is passed back with the position so the view can update that row.
                view.showUpdateResult(response, position, preferType);
            }
        });
    }

    /**
     * 获取筛选条件的分类
     */
    public void loadScreenTypes() {
        if (view == null) return;
        model.fetchScreenOptions(new HttpCallback<List<OpinionDataBean.ResponseScreenDataBean>>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> response) {
                view.showScreenTypes(response);
            }
        });
    }

    /**
     * 获取平台类型
     */
    public void loadPlatformTypes() {
        if (view == null) return;
        // This key is passed to the model as a plain string, not serialized into a JSON bean like
        // the other requests.
        String param = "sys_platform_type";
        model.fetchScreenOptionsByType(param, new HttpCallback<List<OpinionDataBean.ResponseScreenDataBean>>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> response) {
                view.showPlatformTypes(response);
            }
        });
    }

    /**
     * 加载舆情的下一页
     *
     * @param isScreened true：根据筛选条件，false：获取全部
     */
    public void loadNextOpinionPage(boolean isScreened) {
        // The page is advanced once, before both loaders run, so the two requests carry the same
        // new page number; each has its own callback, and nothing here fixes the order in which
        // their responses arrive.
        opinionPage++;
        loadScreenedOpinions(false, isScreened);
        loadOpinionList(false);
    }

    /**
     * 刷新舆情列表
     *
     * @param isScreened true：根据筛选条件，false：获取全部
     */
    public void refreshOpinionList(boolean isScreened) {
        // Paging restarts at 1 (for example, from page 4 back to 1), and both loaders get
        // isRefresh true, so a failure here does not step the page back.
        opinionPage = 1;
        loadScreenedOpinions(true, isScreened);
        loadOpinionList(true);
    }

    /**
     * 获取主页列表
     *
     * @param isRefresh 是否是刷新
     */
    public void loadHomeList(boolean isRefresh) {
        // A refresh goes to 0 and then 1, and a plain load moves to the next page, for example
        // from 2 to 3.
        if (isRefresh) homePage = 0;
        homePage++;
        loadHomePage();
    }

    /**
     * 收藏舆情
     */
    public void addCollect(int id) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        // Each of these calls sends a single id in the ids field, and the view receives only the
        // raw result through showResult.
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        model.setIsCollect(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.showResult(response);
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param id 舆情id
     */
    public void removeCollect(int id) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        model.setIsNoCollect(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.showResult(response);
            }
        });
    }

    /**
     * 加入预警
     *
     * @param id 舆情id
     */
    public void addWarning(int id) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        model.setIsWarning(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.showResult(response);
            }
        });
    }

    /**
     * 取消预警
     *
     * @param id 舆情id
     */
    public void removeWarning(int id) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        model.setIsNoWarning(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.showResult(response);
            }
        });
    }

    /**
     * 加入简报
     *
     * @param id 舆情id
     */
    public void addBriefing(int id) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        model.setIsJoinBriefing(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.showResult(response);
            }
        });
    }

    /**
     * 移出简报
     *
     * @param id 舆情id
     */
    public void removeBriefing(int id) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        model.setIsNoJoinBriefing(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.showResult(response);
            }
        });
    }

    /**
     * 获取统计信息
     *
     * @param type 类型
     */
    public void loadStatistics(int type) {
        if (view == null) return;
        OpinionDataBean.RequestTypeDataBean bean = new OpinionDataBean.RequestTypeDataBean();
        // The type is forwarded as given, and the whole statistics response goes to
        // showStatistics.
        bean.setType(type);
        String param = new Gson().toJson(bean);
        model.fetchStatistics(param, new HttpCallback<OpinionDataBean.ResponseStatisticalDataBean>() {
            @Override
            public void onError(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<OpinionDataBean.ResponseStatisticalDataBean> response) {
                view.showStatistics(response);
            }
        });
    }

    /**
     * 删除舆情
     *
     * @param id       舆情id
     * @param position 舆情在列表中的位置
     */
    public void deleteOpinion(int id, final int position) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        // The dialog is shown only after the request JSON has been built, and is hidden in both
        // callbacks before the result or error reaches the view.
        view.getProgressDialog().show();
        model.deleteJcData(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.hideLoading();
                // The position lets the view remove the deleted row.
                view.showDeleteResult(response, position);
            }
        });
    }

    /**
     * 删除简报中的舆情
     *
     * @param id       舆情id
     * @param position 舆情在列表中的位置
     */
    public void deleteBulletin(int id, final int position) {
        if (view == null) return;
        OpinionDataBean.RequestIdDataBean bean = new OpinionDataBean.RequestIdDataBean();
        bean.setIds(id);
        String param = new Gson().toJson(bean);
        view.getProgressDialog().show();
        // This uses the same deleteJcData call and showDeleteResult callback as deleteOpinion, so
        // the two differ only in which list's position the caller passes in.
        model.deleteJcData(param, new HttpCallback<String>() {
            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                view.hideLoading();
                view.showDeleteResult(response, position);
            }
        });
    }
}
