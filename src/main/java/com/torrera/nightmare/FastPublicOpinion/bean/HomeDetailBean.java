/*
 * Models a single-item response: a code, a message and one DataBean whose fields mirror a HomeBean
 * list row without three of its time strings. The getters and setters pass values through
 * unchanged, so a field that is never set keeps its default, null for strings and 0 for ints.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.io.Serializable;

public class HomeDetailBean {

    private int code;
    private String msg;
    /**
     * Holds one record rather than a list, and stays null until set, so callers reading getData()
     * fields must check it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Compared with HomeBean.RowsBean, this class has no addTime, addTimeStr or releaseTimeStr and
     * lists sourceUrl last, so code copying between the two must skip those three fields.
     */
    public static class DataBean implements Serializable {

        /**
         * agencyId is an int that reads 0 when unset, and this class does not check it against
         * anything.
         */
        private int agencyId;
        /**
         * title, content, cpContent and lessContent are separate strings; nothing here truncates
         * one or derives it from another.
         */
        private String title;
        private String content;
        private String cpContent;
        /**
         * preferType and platformType are ints here, while NearbyActivityBean.RowsBean keeps
         * preferType as a String.
         */
        private int preferType;
        private int isOverseas;
        private String authorId;
        private String authorName;
        private int platformType;
        /**
         * The name and icon strings are stored beside platformType with no lookup, so they can
         * disagree with it.
         */
        private String platformTypeName;
        private String platformTypeIcon;
        private String sourceSite;
        /**
         * releaseTime is a raw string that is never parsed here, so its format is whatever the
         * setter received.
         */
        private String releaseTime;
        private String keyword;
        /**
         * imgFile and videoFile each hold one string; if it lists several files, callers must
         * split it themselves.
         */
        private String imgFile;
        private String videoFile;
        /**
         * These five flags are ints, so values other than 0 and 1 are accepted, and a flag that
         * was never set reads as 0.
         */
        private int isCollect;
        private int isStar;
        private int isRead;
        private int isJoinBriefing;
        private int isWarning;
        /**
         * Stored as given; nothing here recomputes it when title changes.
         */
        private int titleHash;
        /**
         * An unset id reads as 0 and cannot be told apart from a real id of 0.
         */
        private int id;
        private String planManageName;
        private String lessContent;
        private String directUrl;
        /**
         * sourceUrl and directUrl are independent strings, and neither is checked to be a valid
         * URL.
         */
        private String sourceUrl;

        public int getAgencyId() {
            return agencyId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCpContent() {
            return cpContent;
        }

        public int getPreferType() {
            return preferType;
        }

        public int getIsOverseas() {
            return isOverseas;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public int getPlatformType() {
            return platformType;
        }

        public String getPlatformTypeName() {
            return platformTypeName;
        }

        public String getPlatformTypeIcon() {
            return platformTypeIcon;
        }

        public String getSourceSite() {
            return sourceSite;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getImgFile() {
            return imgFile;
        }

        public String getVideoFile() {
            return videoFile;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsStar() {
            return isStar;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIsJoinBriefing() {
            return isJoinBriefing;
        }

        public int getIsWarning() {
            return isWarning;
        }

        public int getTitleHash() {
            return titleHash;
        }

        public int getId() {
            return id;
        }

        public String getPlanManageName() {
            return planManageName;
        }

        public String getLessContent() {
            return lessContent;
        }

        public String getDirectUrl() {
            return directUrl;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCpContent(String cpContent) {
            this.cpContent = cpContent;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public void setIsOverseas(int isOverseas) {
            this.isOverseas = isOverseas;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public void setPlatformTypeName(String platformTypeName) {
            this.platformTypeName = platformTypeName;
        }

        public void setPlatformTypeIcon(String platformTypeIcon) {
            this.platformTypeIcon = platformTypeIcon;
        }

        public void setSourceSite(String sourceSite) {
            this.sourceSite = sourceSite;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setImgFile(String imgFile) {
            this.imgFile = imgFile;
        }

        public void setVideoFile(String videoFile) {
            this.videoFile = videoFile;
        }

        /**
         * Writes only this object's field; this class sends the change nowhere.
         */
        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setIsJoinBriefing(int isJoinBriefing) {
            this.isJoinBriefing = isJoinBriefing;
        }

        public void setIsWarning(int isWarning) {
            this.isWarning = isWarning;
        }

        public void setTitleHash(int titleHash) {
            this.titleHash = titleHash;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlanManageName(String planManageName) {
            this.planManageName = planManageName;
        }

        public void setLessContent(String lessContent) {
            this.lessContent = lessContent;
        }

        public void setDirectUrl(String directUrl) {
            this.directUrl = directUrl;
        }

        /**
         * Accepts any string, including null or an empty one.
         */
        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }
    }
}
