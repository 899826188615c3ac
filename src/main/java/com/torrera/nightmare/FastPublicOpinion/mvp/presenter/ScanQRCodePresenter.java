/*
 * Binds the scan view to a ScanQRCodeModel created with the presenter; no requests are declared,
 * so the presenter only holds that model.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.ScanQRCodeModelImpl;

import models.ScanQRCodeModel;
import views.ScanQRCodeView;

public class ScanQRCodePresenter extends BasePresenter<ScanQRCodeView> {

    private ScanQRCodeModel model = new ScanQRCodeModelImpl();

}
