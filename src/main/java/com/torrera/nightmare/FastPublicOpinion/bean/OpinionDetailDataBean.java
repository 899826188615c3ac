/*
 * Models the answer for a single opinion. Gson reads the inherited CurrencyBean fields and decodes
 * the object under the key "data" into a ResponseDataBean, which callers get through getData.
 * RequestDataBean declares no fields, so when Gson writes it the result is an empty JSON object
 * {}. All values are stored as sent, with no parsing of dates, flags or codes.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Inherits whatever fields CurrencyBean declares, and Gson decodes them from the same JSON object
 * as data; only the payload is declared here.
 */
public class OpinionDetailDataBean extends CurrencyBean{

    /**
     * data is null when the key is missing or holds JSON null. There is no setter, so Gson's field
     * access is the only way it is filled.
     */
    @SerializedName("data")
    private ResponseDataBean data;

    /**
     * Returns the field as decoded, which may be null, so check it before reading any row field.
     */
    public ResponseDataBean getData() {
        return data;
    }

    /**
     * Any field added here becomes a JSON key of the request body, named after the Java field.
     */
    public static class RequestDataBean implements Serializable {
        //请求体
    }

    /**
     * Has the same fields and types as OpinionDataBean.ResponseDataBean but is a distinct class. A
     * list row cannot be passed where this type is expected without copying each field across.
     */
    public static class ResponseDataBean implements Serializable {
        private String addTime; //	 	string		否 添加时间
        private int agencyId; //	 	int		否 代理商Id
        private String authorId; //	 	string		否 作者id
        private String authorName; //	 	string		否 作者
        private String content; //	 	string		否 内容
        private String cpContent; //	 	string		否 采集内容
        /**
         * directUrl and sourceUrl are plain strings: neither is checked to be a well-formed URL,
         * and either may be null.
         */
        private String directUrl; //	 	string		否 直接链接
        private int id; //	 	int		否 id
        private String imgFile; //	 	string		否 图片文件
        /**
         * A missing flag key leaves 0. For isCollect that is the not-collected state, so an absent
         * value and a real 0 look the same.
         */
        private int isCollect; //	 	int		否 是否收藏,0:未收藏 1:已经收藏
        private int isJoinBriefing; //	 	int		否 是否加入简报
        private int isOverseas; //	 	int		否 是否海外：0不是 1是
        private int isRead; //	 	int		否 是否已读
        private int isStar; //	 	int		否 是否重点
        private int isWarning; //	 	int		否 是否告警
        private String keyword; //	 	string		否 关键字
        private String lessContent; //	 	string		否 简短内容
        private String planManageName; //	 	string		否 采集方案名
        /**
         * platformType and preferType are decoded as ints. Gson also accepts a quoted number such
         * as "2", but non-numeric text makes decoding fail with JsonSyntaxException.
         */
        private int platformType; //	 	int		否 平台类型
        private String platformTypeIcon; //	 	string		否 平台类型图标
        private String platformTypeName; //	 	string		否 平台名名称
        private int preferType; //	 	int		否 倾向性
        private String releaseTime; //	 	string		否 发布时间
        private String sourceSite; //	 	string		否 来源
        private String sourceUrl; //	 	string		否 直接链接
        /**
         * title and content are stored unchanged. lessContent and cpContent are separate keys, not
         * derived from content here.
         */
        private String title; //	 	string		否 标题
        private int titleHash; //	 	int		否 去重
        /**
         * imgFile and videoFile are single strings; nothing here splits them or resolves them into
         * paths.
         */
        private String videoFile; //	 	string		否 视频文件

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCpContent() {
            return cpContent;
        }

        public void setCpContent(String cpContent) {
            this.cpContent = cpContent;
        }

        public String getDirectUrl() {
            return directUrl;
        }

        public void setDirectUrl(String directUrl) {
            this.directUrl = directUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgFile() {
            return imgFile;
        }

        public void setImgFile(String imgFile) {
            this.imgFile = imgFile;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsJoinBriefing() {
            return isJoinBriefing;
        }

        public void setIsJoinBriefing(int isJoinBriefing) {
            this.isJoinBriefing = isJoinBriefing;
        }

        public int getIsOverseas() {
            return isOverseas;
        }

        public void setIsOverseas(int isOverseas) {
            this.isOverseas = isOverseas;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public int getIsWarning() {
            return isWarning;
        }

        public void setIsWarning(int isWarning) {
            this.isWarning = isWarning;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getLessContent() {
            return lessContent;
        }

        public void setLessContent(String lessContent) {
            this.lessContent = lessContent;
        }

        public String getPlanManageName() {
            return planManageName;
        }

        public void setPlanManageName(String planManageName) {
            this.planManageName = planManageName;
        }

        public int getPlatformType() {
            return platformType;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public String getPlatformTypeIcon() {
            return platformTypeIcon;
        }

        public void setPlatformTypeIcon(String platformTypeIcon) {
            this.platformTypeIcon = platformTypeIcon;
        }

        public String getPlatformTypeName() {
            return platformTypeName;
        }

        public void setPlatformTypeName(String platformTypeName) {
            this.platformTypeName = platformTypeName;
        }

        public int getPreferType() {
            return preferType;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getSourceSite() {
            return sourceSite;
        }

        public void setSourceSite(String sourceSite) {
            this.sourceSite = sourceSite;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitleHash() {
            return titleHash;
        }

        public void setTitleHash(int titleHash) {
            this.titleHash = titleHash;
        }

        public String getVideoFile() {
            return videoFile;
        }

        public void setVideoFile(String videoFile) {
            this.videoFile = videoFile;
        }
    }

}
