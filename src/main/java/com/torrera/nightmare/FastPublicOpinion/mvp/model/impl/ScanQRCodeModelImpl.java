package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

/**
 * Declares no members. It compiles only because ScanQRCodeModel leaves nothing abstract.
 */
public class ScanQRCodeModelImpl implements models.ScanQRCodeModel {
}
