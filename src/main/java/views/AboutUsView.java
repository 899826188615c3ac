/*
 * A screen contract for the about-us page, which receives the OEM customer response through
 * showOemCustomer.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface AboutUsView extends BaseView {

    void showOemCustomer(BaseResponse<OEMCustomerBean.ResponseOEMCustomerDataBean> response);
}
