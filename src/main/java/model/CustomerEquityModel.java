/*
 * A contract for fetching the customer equity data with no request parameter, delivered to an
 * HttpCallback.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;

public interface CustomerEquityModel {

    void fetchCustomerEquity(HttpCallback<PeopleCenterBean.ResponseCustomerEquityBean> callback);
}
