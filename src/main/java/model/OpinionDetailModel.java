package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean;

public interface OpinionDetailModel {

    void submitRecord(String param, HttpCallback<String> callback);

    void submitUpdate(String param, HttpCallback<String> callback);

    void submitFeedback(String param, HttpCallback<String> callback);

    void submitReport(String param, HttpCallback<String> callback);

    void fetchSummary(String param, HttpCallback<String> callback);

    void submitComment(String param, HttpCallback<String> callback);

    void submitVote(String param, HttpCallback<String> callback);

    void fetchOpinionDetail(int id, HttpCallback<OpinionDetailDataBean.ResponseDataBean> callback);
}
