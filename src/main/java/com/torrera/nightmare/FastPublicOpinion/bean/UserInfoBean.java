/*
 * Holds the user's profile payload and two request bodies that are filled through setters. Field
 * names act as JSON keys, so renaming one, such as phonenumber, changes the key that is read or
 * written.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

/**
 * 用户信息, 以及 OEM 信息和版本检查的请求
 */
public class UserInfoBean {

    public static class DataBean {
        private String nickName;
        private String phonenumber;
        /**
         * An int, so it reads as 0 when the response leaves it out.
         */
        private int agentId;

        public String getNickName() {
            return nickName;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public int getAgentId() {
            return agentId;
        }
    }

    public static class RequestOEMCustomerDataBean {
        private int agentId;
        private int type;

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class RequestUpdateVersionDataBean {
        /**
         * These int fields are primitives, so they are always sent, as 0 when they were never set.
         */
        private int type;
        private int appPlatform;
        private String versionNumber;

        public void setType(int type) {
            this.type = type;
        }

        public void setAppPlatform(int appPlatform) {
            this.appPlatform = appPlatform;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
