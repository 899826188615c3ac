package com.torrera.nightmare.FastPublicOpinion.base;

import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;

/**
 * Contract every MVP view implements, so presenters reach the loading UI.
 */
public interface BaseView {
    void hideLoading();
    LoadingDialog getProgressDialog();
}
