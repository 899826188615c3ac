/*
 * A generic envelope in which data and rows share the type T, so one class serves both
 * single-object replies and paged list replies.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

/**
 * 接口返回的统一外层: code 为 200 表示成功, data 或 rows 与 total 带回数据
 */
public class BaseResponse<T> {

    /**
     * Public as well as exposed by a getter, so it can also be read or written directly.
     */
    public int code;
    private String msg;
    private T data;
    private T rows;
    public int total;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Checks only the code. data and rows may still be null when this returns true.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
