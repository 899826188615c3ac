/*
 * Models a paged list response shaped like HomeBean but with different rows: each RowsBean holds
 * time, id, text, source and keyword fields, with several level and type values kept as strings.
 * All access goes through plain getters and setters, and nothing here validates, formats or
 * derives any field.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.io.Serializable;
import java.util.List;

public class NearbyActivityBean {

    private int code;
    private String msg;
    /**
     * total is stored separately from rows, and nothing here keeps it equal to rows.size().
     */
    private int total;
    /**
     * Null until set; getRows() returns this same list, so edits made through it change the bean.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * This RowsBean shares its name with HomeBean.RowsBean but not its fields. The two are
     * separate types, and IntentDataBean.EventList holds this one.
     */
    public static class RowsBean implements Serializable {

        /**
         * createTime and pushTime are raw strings that are never parsed here, so their format is
         * whatever the setter received.
         */
        private String createTime;//创建时间
        private String author;
        /**
         * dataId and eventId are ints that read 0 when unset. EventDataBean's request keeps
         * eventId as a String, so passing a value from one to the other needs conversion.
         */
        private int dataId;//数据编号
        /**
         * contentShort is stored apart from content, and nothing here shortens content to fill it.
         */
        private String contentShort;//短消息
        private int mediaType;//媒介类型
        private String sourceUrl;//源URL
        private String source;
        private String content;//内容
        /**
         * isDelete is an int, not a boolean, so any int value is kept as given; when unset it
         * reads as 0.
         */
        private int isDelete;//是否删除
        private String title;//标题
        private String sourceSite;
        /**
         * sourceSiteAndAuthor is its own field and is not built from sourceSite and author here,
         * so updating those two leaves it unchanged.
         */
        private String sourceSiteAndAuthor;
        private int eventId;//事件ID
        /**
         * typeName and dictLabel are stored independently, so nothing keeps the two in agreement.
         */
        private String typeName;//等级文字
        private String dictLabel;//等级代号
        /**
         * preferType is a String here but an int in HomeBean.RowsBean and HomeDetailBean.DataBean.
         */
        private String preferType;//媒体类型
        private String matchedKeyword;//匹配关键字
        private String pushTime;//推送时间

        public String getCreateTime() {
            return createTime;
        }

        public String getAuthor() {
            return author;
        }

        public int getDataId() {
            return dataId;
        }

        public String getContentShort() {
            return contentShort;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getSource() {
            return source;
        }

        public String getContent() {
            return content;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getTitle() {
            return title;
        }

        public String getSourceSite() {
            return sourceSite;
        }

        public String getSourceSiteAndAuthor() {
            return sourceSiteAndAuthor;
        }

        public int getEventId() {
            return eventId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public String getPreferType() {
            return preferType;
        }

        public String getMatchedKeyword() {
            return matchedKeyword;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public void setContentShort(String contentShort) {
            this.contentShort = contentShort;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSourceSite(String sourceSite) {
            this.sourceSite = sourceSite;
        }

        public void setSourceSiteAndAuthor(String sourceSiteAndAuthor) {
            this.sourceSiteAndAuthor = sourceSiteAndAuthor;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        /**
         * Accepts any string; no check limits it to known type values.
         */
        public void setPreferType(String preferType) {
            this.preferType = preferType;
        }

        public void setMatchedKeyword(String matchedKeyword) {
            this.matchedKeyword = matchedKeyword;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }
    }
}
