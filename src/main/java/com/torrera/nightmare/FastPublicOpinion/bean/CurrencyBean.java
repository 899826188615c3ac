/*
 * Holds a response code and message. There are only getters, so the fields keep their defaults
 * unless deserialization fills them.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.io.Serializable;

/**
 * 通用返回对象的基类
 */
public class CurrencyBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
