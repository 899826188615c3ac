package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

/**
 * Declares no members. It compiles only because NearbyPageModel leaves nothing abstract.
 */
public class NearbyPageModelImpl implements models.NearbyPageModel {
}
