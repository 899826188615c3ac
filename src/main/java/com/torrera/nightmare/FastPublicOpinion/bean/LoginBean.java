/*
 * Groups the login response payload with two request bodies. DataBean is read through getters. The
 * two request classes have only setters and are turned into JSON by Gson, where each field name
 * becomes a key.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

/**
 * 登录、激活的请求与返回
 */
public class LoginBean {

    /**
     * Null when the response carries no data, so check it before calling the getters below.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String userId;
        /**
         * An int, so it reads as 0 when the response leaves it out.
         */
        private int belongId;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public int getBelongId() {
            return belongId;
        }
    }

    /**
     * 获取短信验证码
     */
    public static class RequestQRCodeDataBean {
        private String phone;
        /**
         * A primitive, so Gson always writes it, as 0 when it was never set.
         */
        private int appPlatform;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAppPlatform(int appPlatform) {
            this.appPlatform = appPlatform;
        }
    }

    /**
     * 激活账号
     */
    public static class RequestActivationDataBean {
        /**
         * These are request fields sent to the server, not the code and message of a response.
         */
        private String code;
        private String msg;
        private String nickName;
        private String phoneNumber;
        private String phoneCode;
        private String deviceName;
        private int appPlatform;

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPhoneCode(String phoneCode) {
            this.phoneCode = phoneCode;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setAppPlatform(int appPlatform) {
            this.appPlatform = appPlatform;
        }
    }
}
