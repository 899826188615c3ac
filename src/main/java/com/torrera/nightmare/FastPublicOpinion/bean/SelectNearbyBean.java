/*
 * Holds a whole server answer, carrying its own code and msg rather than inheriting them, whose
 * data is a list of DataBean entries. Each entry carries int and text values plus two nested
 * lists: per-media-type sums, and a series of time and count points. Gson fills the whole tree by
 * matching field names to JSON keys.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.io.Serializable;
import java.util.List;

public class SelectNearbyBean {

    private int code;
    private String msg;
    /**
     * data is null when the key is absent and empty when the server sends [], so a loop over it
     * must handle both.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * date is an int, so only numeric values parse; text such as a formatted date makes Gson throw
     * for the whole answer.
     */
    public static class DataBean implements Serializable {

        private int date;
        private int maxNum;
        private int result;
        private String sourceSite;
        /**
         * The field name starts with a capital M, so under Gson's default naming only the JSON key
         * "MediaTypeSumList" fills it. A key spelled "mediaTypeSumList" leaves it null, even
         * though the getter and setter look camel-cased.
         */
        private List<MediaTypeSumListBean> MediaTypeSumList;
        private List<EventVoListBean> eventVoList;

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getSourceSite() {
            return sourceSite;
        }

        public void setSourceSite(String sourceSite) {
            this.sourceSite = sourceSite;
        }

        public List<MediaTypeSumListBean> getMediaTypeSumList() {
            return MediaTypeSumList;
        }

        public void setMediaTypeSumList(List<MediaTypeSumListBean> MediaTypeSumList) {
            this.MediaTypeSumList = MediaTypeSumList;
        }

        public List<EventVoListBean> getEventVoList() {
            return eventVoList;
        }

        public void setEventVoList(List<EventVoListBean> eventVoList) {
            this.eventVoList = eventVoList;
        }

        public static class MediaTypeSumListBean implements Serializable {

            private String dictLabel;
            private int mediaType;
            private int sum;

            public String getDictLabel() {
                return dictLabel;
            }

            public void setDictLabel(String dictLabel) {
                this.dictLabel = dictLabel;
            }

            public int getMediaType() {
                return mediaType;
            }

            public void setMediaType(int mediaType) {
                this.mediaType = mediaType;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }
        }

        /**
         * time stays text and count reads 0 when absent. Gson builds these lists as ArrayLists,
         * and each nested class implements Serializable, so a whole DataBean with its lists can
         * pass through Java serialization.
         */
        public static class EventVoListBean implements Serializable {

            private int count;
            private String time;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
