/*
 * Binds the nearby page view to its own model instance; it declares no requests, so the presenter
 * only holds that model.
 */
package com.torrera.nightmare.FastPublicOpinion.mvp.presenter;

import com.torrera.nightmare.FastPublicOpinion.base.BasePresenter;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.NearbyPageModelImpl;

import models.NearbyPageModel;
import views.NearbyView;

public class NearbyPagePresenter extends BasePresenter<NearbyView> {

    private NearbyPageModel model = new NearbyPageModelImpl();

}
