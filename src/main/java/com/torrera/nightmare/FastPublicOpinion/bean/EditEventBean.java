/*
 * DataBean holds an event's name, its start time, a nested list of match keywords and a flat list
 * of ambiguity keywords, all exposed through getters only.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.util.List;

/**
 * 编辑事件时读取的事件详情
 */
public class EditEventBean {

    public static class DataBean {
        private String eventName;
        private String startTime;
        private List<List<String>> matchKeywordArray;
        private List<String> ambiguityKeywordArray;

        public String getEventName() {
            return eventName;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Returns the stored nested list itself, not a copy, so a caller who edits it changes this
         * bean.
         */
        public List<List<String>> getMatchKeywordArray() {
            return matchKeywordArray;
        }

        public List<String> getAmbiguityKeywordArray() {
            return ambiguityKeywordArray;
        }
    }
}
