/*
 * RowsBean holds one row of the event list: its id, name, two counters, state and three time
 * strings. eventId, eventName, num and result have no setters, so they keep the values they were
 * read with. State and the three times can be changed in place after reading.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

/**
 * 事件分析列表的一行, 时间格式 yyyy-MM-dd HH:mm:ss, state 0 为运行中
 */
public class EventBean {

    public static class RowsBean {
        private int eventId;
        private String eventName;
        private int num;
        private int result;
        private int state;
        private String time;
        private String startTime;
        private String endTime;

        public int getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

        public int getNum() {
            return num;
        }

        public int getResult() {
            return result;
        }

        public int getState() {
            return state;
        }

        /**
         * Lets the local copy of a row show a new state without reading the list again.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
