/*
 * A contract for one appAllow request, sent as a JSONObject and answered with a CurrencyBean.
 */
package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;
import org.json.JSONObject;

public interface CurrencyModel {

    void appAllow(JSONObject jsonObject, HttpCallback<CurrencyBean> callback);
}
