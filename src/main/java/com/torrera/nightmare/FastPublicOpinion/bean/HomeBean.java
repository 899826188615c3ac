/*
 * Models a paged list response made of an int code, a message, a total count and a list of
 * RowsBean items. Each item is a flat record of text, source, platform, media and int flag fields.
 * RequestPageDataBean is a separate request type that holds only a page number. Every member is a
 * plain getter or setter, so the JSON shape and these field names must stay in step.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean {

    private int code;
    private String msg;
    /**
     * total is stored apart from rows, and nothing here ties it to rows.size(), so the two can
     * differ.
     */
    private int total;
    /**
     * Null until set, so callers must tell a missing list apart from an empty one.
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

    /**
     * Returns the stored list itself, so a caller that adds or removes rows changes this bean's
     * contents.
     */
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
     * HomeDetailBean.DataBean has nearly the same fields, but this record also carries addTime,
     * addTimeStr and releaseTimeStr. The two classes share no code, so a field added to one is not
     * added to the other.
     */
    public static class RowsBean implements Serializable {

        private int agencyId;
        /**
         * addTime and addTimeStr, like releaseTime and releaseTimeStr, are separate strings; no
         * method here formats one into the other, so setting one leaves its partner unchanged.
         */
        private String addTime;
        private String sourceUrl;
        private String title;
        /**
         * content, cpContent and lessContent are three independent strings, and none is computed
         * from another here.
         */
        private String content;
        private String cpContent;
        /**
         * preferType is an int here but a String in NearbyActivityBean.RowsBean, so values cannot
         * be copied across without conversion.
         */
        private int preferType;
        private int isOverseas;
        private String authorId;
        private String authorName;
        private int platformType;
        /**
         * platformTypeName and platformTypeIcon are stored beside platformType, and nothing here
         * looks them up from the int, so the three can disagree.
         */
        private String platformTypeName;
        private String platformTypeIcon;
        private String sourceSite;
        private String releaseTime;
        private String keyword;
        /**
         * imgFile and videoFile are single strings, not lists; any multi-file content inside them
         * is not parsed here.
         */
        private String imgFile;
        private String videoFile;
        /**
         * These is* fields are ints, not booleans, so they can hold any int value; a flag that was
         * never set reads as 0.
         */
        private int isCollect;
        private int isStar;
        private int isRead;
        private int isJoinBriefing;
        private int isWarning;
        /**
         * titleHash is only stored; nothing here computes it from title, so changing the title
         * does not update it.
         */
        private int titleHash;
        /**
         * id reads 0 when never set, and this class cannot tell that apart from a real id of 0.
         */
        private int id;
        private String planManageName;
        private String lessContent;
        private String directUrl;
        private String addTimeStr;
        private String releaseTimeStr;

        public int getAgencyId() {
            return agencyId;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getSourceUrl() {
            return sourceUrl;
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

        public String getAddTimeStr() {
            return addTimeStr;
        }

        public String getReleaseTimeStr() {
            return releaseTimeStr;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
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

        public void setAddTimeStr(String addTimeStr) {
            this.addTimeStr = addTimeStr;
        }

        public void setReleaseTimeStr(String releaseTimeStr) {
            this.releaseTimeStr = releaseTimeStr;
        }
    }

    /**
     * A request payload with a single page number; the int reads 0 when unset, and nothing here
     * fixes whether numbering starts at 0 or 1.
     */
    public static class RequestPageDataBean implements Serializable {

        private int page;

        public int getPage() {
            return page;
        }

        /**
         * Accepts any int, including negatives, because no range is enforced.
         */
        public void setPage(int page) {
            this.page = page;
        }
    }
}
