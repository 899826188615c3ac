/*
 * A screen contract for an opinion's detail, which receives the detail response, a String
 * response, or an error message.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface HomeDetailView extends BaseView {

    void showOpinionDetail(BaseResponse<OpinionDetailDataBean.ResponseDataBean> response);

    void onError(String message);

    void onSuccess(BaseResponse<String> response);
}
