/*
 * Pairs a response wrapper, whose nested ResponseDataBean holds a code, an int result and a
 * message, with a request payload of three int ids. Gson maps the JSON keys data, code and msg
 * onto fields that carry an X suffix.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataReportBean extends CurrencyBean {

    /**
     * The annotation, not the field name, fixes the JSON key, so renaming dataX leaves parsing
     * alone while editing "data" stops this field being filled. For example
     * {"data":{"code":1,"data":7,"msg":"ok"}} gives getDataX().getDataX() == 7.
     */
    @SerializedName("data")
    private ResponseDataBean dataX;

    public ResponseDataBean getDataX() {
        return dataX;
    }

    public void setDataX(ResponseDataBean dataX) {
        this.dataX = dataX;
    }


    public static class ResponseDataBean implements Serializable {

    @SerializedName("code")
    private int codeX;
    @SerializedName("data")
    private int dataX;
    @SerializedName("msg")
    private String msgX;

    public int getCodeX() {
    return codeX;
    }

    public int getDataX() {
    return dataX;
    }

    public String getMsgX() {
    return msgX;
    }

    public void setCodeX(int codeX) {
    this.codeX = codeX;
    }

    public void setDataX(int dataX) {
    this.dataX = dataX;
    }

    public void setMsgX(String msgX) {
    this.msgX = msgX;
    }
}

    public static class RequestDataBean implements Serializable {

        /**
         * These fields carry no annotation, so their JSON keys are the field names exactly as
         * spelled here.
         */
        private int infoType;
        private int inforMsgId;
        private int organizationId;

        public int getInfoType() {
            return infoType;
        }

        public int getInforMsgId() {
            return inforMsgId;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public void setInforMsgId(int inforMsgId) {
            this.inforMsgId = inforMsgId;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }
    }
}
