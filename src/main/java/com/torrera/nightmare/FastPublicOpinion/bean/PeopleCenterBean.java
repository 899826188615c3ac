/*
 * Groups the request and answer shapes for per-user push notification settings, plus one answer
 * shape made of six int counters. RequestSavePushSettingBean carries settings to send and keeps
 * every value as a String. ResponseGetPushSettingBean receives stored settings, where three of the
 * same values arrive as ints, and ResponseCustomerEquityBean receives the counters. The outer
 * class itself holds no parsed data.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeopleCenterBean extends CurrencyBean {

    // One JSON key cannot fill two fields, so Gson skips both (transient); the two answers are
    // read as BaseResponse of their own types.
    @SerializedName("data")
    private transient ResponseGetPushSettingBean dataX;
    /**
     * No getter or setter exists for dataX or dataZ, and Java serialization also skips transient
     * fields, so nothing in this class ever gives either a value and both stay null.
     */
    @SerializedName("data")
    private transient ResponseCustomerEquityBean dataZ;

    /**
     * Every field is a String, including the switches and type codes that
     * ResponseGetPushSettingBean holds as ints. Copying a loaded setting into a request therefore
     * needs conversion, for example voiceOpen 1 becomes "1" through String.valueOf.
     */
    public static class RequestSavePushSettingBean implements Serializable{
        private String userId;

        private String beginTime;

        private String endTime;

        private String receiveDateType;

        private String receiveTimeType;

        /**
         * Fields left unset stay null, and Gson by default omits null fields when writing JSON, so
         * the request carries only the values a caller set.
         */
        private String shockOpen;

        private String voiceOpen;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getReceiveDateType() {
            return receiveDateType;
        }

        public void setReceiveDateType(String receiveDateType) {
            this.receiveDateType = receiveDateType;
        }

        public String getReceiveTimeType() {
            return receiveTimeType;
        }

        public void setReceiveTimeType(String receiveTimeType) {
            this.receiveTimeType = receiveTimeType;
        }

        public String getShockOpen() {
            return shockOpen;
        }

        public void setShockOpen(String shockOpen) {
            this.shockOpen = shockOpen;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVoiceOpen() {
            return voiceOpen;
        }

        public void setVoiceOpen(String voiceOpen) {
            this.voiceOpen = voiceOpen;
        }
    }

    /**
     * receiveDateType stays a String here, while receiveTimeType, shockOpen and voiceOpen are
     * ints. Those three read 0 when their keys are absent, and a non-numeric string in any of them
     * makes Gson throw.
     */
    public static class ResponseGetPushSettingBean implements Serializable {

        private String beginTime;
        private String endTime;
        /**
         * id is kept as text. The request bean has no id field, so this value is not sent back
         * when settings are saved.
         */
        private String id;
        private String receiveDateType;
        private int receiveTimeType;
        private int shockOpen;
        private String userId;
        private int voiceOpen;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReceiveDateType() {
            return receiveDateType;
        }

        public void setReceiveDateType(String receiveDateType) {
            this.receiveDateType = receiveDateType;
        }

        public int getReceiveTimeType() {
            return receiveTimeType;
        }

        public void setReceiveTimeType(int receiveTimeType) {
            this.receiveTimeType = receiveTimeType;
        }

        public int getShockOpen() {
            return shockOpen;
        }

        public void setShockOpen(int shockOpen) {
            this.shockOpen = shockOpen;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getVoiceOpen() {
            return voiceOpen;
        }

        public void setVoiceOpen(int voiceOpen) {
            this.voiceOpen = voiceOpen;
        }
    }

    /**
     * Each of the six counters reads 0 when its key is absent, so a zero may mean a missing key or
     * a real zero. The class computes nothing from them; a caller wanting, say, 100 minus 30 must
     * do the subtraction itself.
     */
    public static class ResponseCustomerEquityBean implements Serializable {

        private int maxDataVolume;
        private int maxEvent;
        private int maxPhrase;
        private int useDataVolume;
        private int useEvent;
        private int usePhrase;

        public int getMaxDataVolume() {
            return maxDataVolume;
        }

        public void setMaxDataVolume(int maxDataVolume) {
            this.maxDataVolume = maxDataVolume;
        }

        public int getMaxEvent() {
            return maxEvent;
        }

        public void setMaxEvent(int maxEvent) {
            this.maxEvent = maxEvent;
        }

        public int getMaxPhrase() {
            return maxPhrase;
        }

        public void setMaxPhrase(int maxPhrase) {
            this.maxPhrase = maxPhrase;
        }


        public int getUseDataVolume() {
            return useDataVolume;
        }

        public void setUseDataVolume(int useDataVolume) {
            this.useDataVolume = useDataVolume;
        }

        public int getUseEvent() {
            return useEvent;
        }

        public void setUseEvent(int useEvent) {
            this.useEvent = useEvent;
        }

        public int getUsePhrase() {
            return usePhrase;
        }

        public void setUsePhrase(int usePhrase) {
            this.usePhrase = usePhrase;
        }

    }
}
