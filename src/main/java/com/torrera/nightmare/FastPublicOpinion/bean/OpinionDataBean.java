/*
 * Describes the JSON exchanged with the opinion service. Small request beans each carry one number
 * (a type, id, ids or page), and RequestScreenDataBean carries the search filters, most of them as
 * comma-joined strings. The response beans hold one opinion row, chart statistics and filter
 * options. Every nested class is static and Serializable, so each can be built, decoded or passed
 * around without an outer instance. Nothing here validates or converts values, so ranges and
 * formats depend entirely on what the server sends and what callers set.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One class serves opinion lists, statistics and filter options. A list response fills rows and
 * total; the statistics and filter answers are read as BaseResponse of their own types.
 */
public class OpinionDataBean extends CurrencyBean{

    /**
     * rows stays null, not empty, when the answer has no "rows" key, so null-check it before
     * iterating. Each element is decoded as a ResponseDataBean.
     */
    @SerializedName("rows")
    private List<ResponseDataBean> rows;
    /**
     * total has no annotation, so Gson reads the key "total" by field name. A missing key leaves
     * it at 0.
     */
    private int total;

    // One JSON key cannot fill two fields, so Gson skips both (transient).
    @SerializedName("data")
    private transient ResponseStatisticalDataBean statisticalData;
    /**
     * Removing transient from either field makes Gson reject the whole class, because it refuses
     * two fields with the same JSON name. transient also keeps both fields out of Java
     * serialization.
     */
    @SerializedName("data")
    private transient List<ResponseScreenDataBean> screenDataList;

    /**
     * type is an int, so a request whose type is never set sends 0, which is the one code the
     * field comment names.
     */
    public static class RequestTypeDataBean implements Serializable {
        private int type; //	answerType	0舆情热点	int		否

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Wraps a single opinion id. An id that is never set is sent as 0 rather than left out.
     */
    public static class RequestSensitiveDataBean implements Serializable {
        private int id; //	 	int		否

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * ids holds a single int, written under the key "ids", so this type cannot carry more than one
     * value.
     */
    public static class RequestIdDataBean implements Serializable {
        private int ids; //	 	int		否

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }
    }

    /**
     * A bare page number. It is sent as 0 when never set.
     */
    public static class RequestPageDataBean implements Serializable {
        private int page; //	 	int		否

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }

    /**
     * The bean stores whatever strings it is given. Joining values, for example ids 1, 2 and 3
     * into "1,2,3", and keeping a comma off the front are the caller's job, because nothing here
     * checks the format.
     */
    public static class RequestScreenDataBean implements Serializable {
        /**
         * beginDate and endDate are free text: no date format, and no order between the two, is
         * enforced here.
         */
        private String beginDate; //	 	string		否 日期筛选开始时间
        private String endDate; //	 	string		否 日期筛选结束时间
        /**
         * The field is keywordStr but its accessors are getKeyword and setKeyword. Gson uses the
         * field name, so the JSON key is "keywordStr", and renaming the field changes the request
         * that is sent.
         */
        private String keywordStr; //	 	string		否 关键词 多个逗号分割开头不能有逗号,如 华为,苹果,阿里
        private String otherType; //	 	string		否 其他类型 多个逗号分割开头不能有逗号,7:完全重复,15:纯广告 int   例：7,15
        /**
         * page is an int, so Gson always writes it, as 0 if never set. String filters left null
         * are dropped, because by default Gson does not write null fields.
         */
        private int page; //	 	int		否 翻页
        private String planManageIds; //	 	string		否 采集方案 多个逗号分割开头不能有逗号,如 1,2,3
        private String platformType; //	 	string		否 平台类型 多个逗号分割开头不能有逗号,如 0,1,2
        /**
         * Here preferType is a comma-joined string of codes, while ResponseDataBean.preferType is
         * a single int. To reuse a row's value as a filter, turn it into text first:
         * String.valueOf(1) gives the one-code filter "1".
         */
        private String preferType; //	 	string		否 属性 多个逗号分割开头不能有逗号,如 0,1,4  （0：正面，1：负面，4：中性）

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getKeyword() {
            return keywordStr;
        }

        public void setKeyword(String keywordStr) {
            this.keywordStr = keywordStr;
        }

        public String getOtherType() {
            return otherType;
        }

        public void setOtherType(String otherType) {
            this.otherType = otherType;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getPlanManageIds() {
            return planManageIds;
        }

        public void setPlanManageIds(String planManageIds) {
            this.planManageIds = planManageIds;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getPreferType() {
            return preferType;
        }

        public void setPreferType(String preferType) {
            this.preferType = preferType;
        }
    }

    /**
     * One decoded opinion row. It declares the same fields as
     * OpinionDetailDataBean.ResponseDataBean, but the two are separate classes, so a field added
     * to one does not appear in the other.
     */
    public static class ResponseDataBean implements Serializable {
        private String addTime; //	 	string		否 添加时间
        private int agencyId; //	 	int		否 代理商Id
        private String authorId; //	 	string		否 作者id
        private String authorName; //	 	string		否 作者
        private String content; //	 	string		否 内容
        private String cpContent; //	 	string		否 采集内容
        private String directUrl; //	 	string		否 直接链接
        private int id; //	 	int		否 id
        private String imgFile; //	 	string		否 图片文件
        /**
         * The is* flags are ints rather than booleans. A missing key leaves 0, which reads as not
         * collected, not read and so on, the same as a real 0.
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
         * platformType is a number here but a String in RequestScreenDataBean and
         * ResponseScreenDataBean, so values passed between these beans need converting.
         */
        private int platformType; //	 	int		否 平台类型
        private String platformTypeIcon; //	 	string		否 平台类型图标
        private String platformTypeName; //	 	string		否 平台名名称
        private int preferType; //	 	int		否 倾向性
        private String releaseTime; //	 	string		否 发布时间
        private String sourceSite; //	 	string		否 来源
        private String sourceUrl; //	 	string		否 直接链接
        private String title; //	 	string		否 标题
        private int titleHash; //	 	int		否 去重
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

    /**
     * Chart data for the statistics answer: topList is a series of points keyed by time, and
     * downList is a breakdown by platform. Either list stays null if its key is missing.
     */
    public static class ResponseStatisticalDataBean implements Serializable {
        private List<TopListBean> topList;
        private List<DownListBean> downList;

        public List<TopListBean> getTopList() {
            return topList;
        }

        public void setTopList(List<TopListBean> topList) {
            this.topList = topList;
        }

        public List<DownListBean> getDownList() {
            return downList;
        }

        public void setDownList(List<DownListBean> downList) {
            this.downList = downList;
        }

        /**
         * One point of the series, holding the negative count and the non-negative count for the
         * bucket named by time. Their sum is the bucket's total: 3 and 7 give 10. Here preferType
         * is a count, unlike the tendency code of the same name in ResponseDataBean.
         */
        public static class TopListBean implements Serializable {
            private int noPreferType;// 	 	int		否非负面
            private int preferType; //	 	int		否 负面
            private String time; //	 	string		否时间

            public int getNoPreferType() {
                return noPreferType;
            }

            public void setNoPreferType(int noPreferType) {
                this.noPreferType = noPreferType;
            }

            public int getPreferType() {
                return preferType;
            }

            public void setPreferType(int preferType) {
                this.preferType = preferType;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * One slice of the platform breakdown. num is a String, so totals need Integer.parseInt,
         * and a null or non-numeric num throws NumberFormatException when parsed.
         */
        public static class DownListBean implements Serializable {
            private String cssClass; //	 	string		否 图标对应样式
            private String icon; //	 	string		否 图标
            private String label; //	 	string		否 标签
            private String num; //	 	string		否 数量
            /**
             * value holds the platform code as text, so match it with equals against strings such
             * as "1", not with == and not against an int.
             */
            private String value; //	 	string		否 label,0:微信 1:微博 2:新闻 4:论坛 8:搜索 16:抖音 32:知乎 64:博客 128:客户端 256:视频 256000:电子报刊

            public String getCssClass() {
                return cssClass;
            }

            public void setCssClass(String cssClass) {
                this.cssClass = cssClass;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * One filter option. It declares dictionary fields (dictCode, dictLabel, dictValue, dictSort)
     * next to id, name and planType. Gson fills whichever keys an entry has and leaves the rest
     * null, or 0 for the two int fields.
     */
    public static class ResponseScreenDataBean implements Serializable {
        private String cssClass; //	 	string		否 样式
        /**
         * dictCode is an int while id is a String, so the two identifiers cannot be compared
         * without converting one of them.
         */
        private int dictCode; //	 	int		否 id
        private String dictLabel; //	 	string		否 展示名称
        /**
         * dictSort is only stored; nothing here orders options by it, so callers must sort if
         * order matters.
         */
        private int dictSort; //	 	int		否 排序
        private String dictType; //	 	string		否 类型
        private String dictValue; //	 	string		否 值
        private String icon; //	 	string		否 图标
        private String id; //	 	string		否 id
        private String name; //	 	string		否 名称
        private String planType; //	 	string		否 采集类型
        private String platformType; //	 	string		否 平台类型
        private String remark; //	 	string		否 备注

        public String getCssClass() {
            return cssClass;
        }

        public void setCssClass(String cssClass) {
            this.cssClass = cssClass;
        }

        public int getDictCode() {
            return dictCode;
        }

        public void setDictCode(int dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public int getDictSort() {
            return dictSort;
        }

        public void setDictSort(int dictSort) {
            this.dictSort = dictSort;
        }

        public String getDictType() {
            return dictType;
        }

        public void setDictType(String dictType) {
            this.dictType = dictType;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
