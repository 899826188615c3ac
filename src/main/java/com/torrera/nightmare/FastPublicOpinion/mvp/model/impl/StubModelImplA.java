package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

/**
 * Declares no members. It compiles only because StubModelA leaves nothing abstract.
 */
public class StubModelImplA implements models.StubModelA {
}
