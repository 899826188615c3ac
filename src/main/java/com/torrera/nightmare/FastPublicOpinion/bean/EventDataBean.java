/*
 * Defines one request body holding an agency id, a start time, two id strings, a name, a flat
 * keyword list and a nested list of keyword groups. The setters store the lists they are given,
 * and the getters hand back those same references.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.io.Serializable;
import java.util.List;

public class EventDataBean  extends CurrencyBean {

    public static class RequestEventAddSaveBean implements Serializable {

        private int agencyId;
        private String startTime;
        private String eventId;
        /**
         * eventId and eventIds are independent strings; nothing here derives one from the other or
         * checks their format.
         */
        private String eventIds;
        private String eventName;
        private List<String> ambiguityKeywordArray;
        /**
         * Each inner list forms its own group, so groups a,b and c serialize as [["a","b"],["c"]].
         */
        private List<List<String>> matchKeywordArray;

        public int getAgencyId() {
            return agencyId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventIds() {
            return eventIds;
        }

        public String getEventName() {
            return eventName;
        }

        public List<String> getAmbiguityKeywordArray() {
            return ambiguityKeywordArray;
        }

        public List<List<String>> getMatchKeywordArray() {
            return matchKeywordArray;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventIds(String eventIds) {
            this.eventIds = eventIds;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setAmbiguityKeywordArray(List<String> ambiguityKeywordArray) {
            this.ambiguityKeywordArray = ambiguityKeywordArray;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later edits to that list change
         * what this bean holds.
         */
        public void setMatchKeywordArray(List<List<String>> matchKeywordArray) {
            this.matchKeywordArray = matchKeywordArray;
        }
    }
}
