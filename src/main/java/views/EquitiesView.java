/*
 * A screen contract for the customer equity page, which receives the equity response or an error
 * message.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface EquitiesView extends BaseView {

    void showError(String message);

    void showEquityResult(BaseResponse<PeopleCenterBean.ResponseCustomerEquityBean> response);
}
