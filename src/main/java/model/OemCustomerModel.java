/*
 * A contract for fetching OEM customer data for a string parameter, with the result delivered to
 * an HttpCallback.
 */
package model;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.OEMCustomerBean;

public interface OemCustomerModel {

    void fetchOemCustomer(String param, HttpCallback<OEMCustomerBean.ResponseOEMCustomerDataBean> callback);
}
