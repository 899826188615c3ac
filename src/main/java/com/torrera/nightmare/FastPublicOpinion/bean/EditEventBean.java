package com.torrera.nightmare.FastPublicOpinion.bean;

/**
 * 编辑事件时读取的事件详情
 */
public class EditEventBean {

    public static class DataBean {
    }
}
