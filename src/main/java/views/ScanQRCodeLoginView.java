/*
 * The view supplies the scanned key through getKey and receives the web-login reply as a
 * BaseResponse of CurrencyBean.
 */
package views;

import com.torrera.nightmare.FastPublicOpinion.base.BaseView;
import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

public interface ScanQRCodeLoginView extends BaseView {

    String getKey();

    void onWebLoginResult(BaseResponse<CurrencyBean> response);
}
