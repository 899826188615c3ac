/*
 * DataBean carries a download url and an update state. Both are read-only through getters.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

/**
 * 版本检查的返回: state 0 为最新, 1 可选更新, 2 强制更新
 */
public class UpdateVersionDataBean {

    public static class DataBean {
        private String url;
        private int state;

        public String getUrl() {
            return url;
        }

        public int getState() {
            return state;
        }
    }
}
