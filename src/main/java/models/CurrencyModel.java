package models;

import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;
import org.json.JSONObject;

public interface CurrencyModel {

    void loadCurrency(JSONObject jsonObject, HttpCallback<CurrencyBean> callback);
}
