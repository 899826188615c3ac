package com.torrera.nightmare.FastPublicOpinion.mvp.model.impl;

/**
 * Declares no members. It compiles only because StubModelB leaves nothing abstract.
 */
public class StubModelImplB implements models.StubModelB {
}
