/*
 * Holds one parsed server answer in which the JSON object under "data" describes a single
 * organization's profile, limits and display settings. Gson fills the outer object, including any
 * fields that CurrencyBean declares. It then builds one ResponseDataBean from the nested object
 * and stores it in dataX. The nested class only holds values: each field is reached through its
 * getter and setter pair, with no checks or derived values. A caller therefore sees exactly what
 * the JSON carried, or a Java default when a key was absent.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganizationIdPermissionBean extends CurrencyBean {

    /**
     * The annotation binds the JSON key "data" to this field, so renaming dataX in Java does not
     * change parsing, but changing the annotation string does. If the answer has no "data" key, or
     * its value is JSON null, dataX stays null, so callers must check it before reading any nested
     * field.
     */
    @SerializedName("data")
    private ResponseDataBean dataX;


    /**
     * Returns the very object Gson stored, not a copy, so changes made through it are seen by
     * every holder of this bean.
     */
    public ResponseDataBean getDataX() {
        return dataX;
    }

    public void setDataX(ResponseDataBean dataX) {
        this.dataX = dataX;
    }

    public static class ResponseDataBean implements Serializable {
        /**
         * Int fields such as this one read 0 when the key is missing or null, which cannot be told
         * apart from a real 0. A JSON string that does not parse as a number makes Gson throw, and
         * the whole answer then fails to parse.
         */
        private int areaId;
        /**
         * Kept as a String while organizationId further down is an int, so the two parse
         * differently. This one accepts any JSON text or number unchanged, for example 12 becomes
         * "12". The int one needs a number such as 12 or the numeric string "12".
         */
        private String organizationIds;
        private String organizationName;
        private String organizaType;
        private String abbreviation;
        private String domainhacks;
        private String affiliatedRegional;
        private String scope;
        private String subclass;
        private String postalAddress;
        private String monitorArea;
        private String businessServices;
        private String customer;
        private String broadHeading;
        private String servicePeriod;
        private String contactPhone;
        /**
         * isAudit and isReport are Strings while isDel is an int, so they need different
         * comparisons. A flag sent as 1 arrives here as the text "1" and must be compared with
         * equals. isDel, by contrast, compares as the number 1.
         */
        private String isAudit;
        private String isReport;
        /**
         * schemeNumLimit and topicLimit must arrive as JSON numbers. keywordLimit, further down,
         * is a String and is read as text even when the server sends a number.
         */
        private int schemeNumLimit;
        private int topicLimit;
        private String remark;
        private int superiorId;
        private String superiorName;
        private int organizationId;
        private String organizationTypeId;
        private String organizationTypeName;
        private String preSystemName;
        private String recipients;
        private String status;
        private String statusStr;
        /**
         * Being an int, isDel reads 0 both when the server sends 0 and when the key is left out.
         */
        private int isDel;
        private String logoUrl;
        private String loginBgUrl;
        private String warnScreenshotsStatus;
        /**
         * timeSort is also an int, so a value sent with a fraction, such as 1.5, makes Gson throw
         * instead of rounding.
         */
        private int timeSort;
        /**
         * Kept as text, so using it as a count needs Integer.parseInt or similar. That call throws
         * NumberFormatException on null or non-numeric text.
         */
        private String keywordLimit;
        /**
         * createTime stays the String exactly as sent; no date parsing happens here, so any
         * formatting or comparing of times falls to the caller.
         */
        private String createTime;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getOrganizationIds() {
            return organizationIds;
        }

        public void setOrganizationIds(String organizationIds) {
            this.organizationIds = organizationIds;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getOrganizaType() {
            return organizaType;
        }

        public void setOrganizaType(String organizaType) {
            this.organizaType = organizaType;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getDomainhacks() {
            return domainhacks;
        }

        public void setDomainhacks(String domainhacks) {
            this.domainhacks = domainhacks;
        }

        public String getAffiliatedRegional() {
            return affiliatedRegional;
        }

        public void setAffiliatedRegional(String affiliatedRegional) {
            this.affiliatedRegional = affiliatedRegional;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getSubclass() {
            return subclass;
        }

        public void setSubclass(String subclass) {
            this.subclass = subclass;
        }

        public String getPostalAddress() {
            return postalAddress;
        }

        public void setPostalAddress(String postalAddress) {
            this.postalAddress = postalAddress;
        }

        public String getMonitorArea() {
            return monitorArea;
        }

        public void setMonitorArea(String monitorArea) {
            this.monitorArea = monitorArea;
        }

        public String getBusinessServices() {
            return businessServices;
        }

        public void setBusinessServices(String businessServices) {
            this.businessServices = businessServices;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public String getBroadHeading() {
            return broadHeading;
        }

        public void setBroadHeading(String broadHeading) {
            this.broadHeading = broadHeading;
        }

        public String getServicePeriod() {
            return servicePeriod;
        }

        public void setServicePeriod(String servicePeriod) {
            this.servicePeriod = servicePeriod;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }

        public String getIsReport() {
            return isReport;
        }

        public void setIsReport(String isReport) {
            this.isReport = isReport;
        }

        public int getSchemeNumLimit() {
            return schemeNumLimit;
        }

        public void setSchemeNumLimit(int schemeNumLimit) {
            this.schemeNumLimit = schemeNumLimit;
        }

        public int getTopicLimit() {
            return topicLimit;
        }

        public void setTopicLimit(int topicLimit) {
            this.topicLimit = topicLimit;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSuperiorId() {
            return superiorId;
        }

        public void setSuperiorId(int superiorId) {
            this.superiorId = superiorId;
        }

        public String getSuperiorName() {
            return superiorName;
        }

        public void setSuperiorName(String superiorName) {
            this.superiorName = superiorName;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationTypeId() {
            return organizationTypeId;
        }

        public void setOrganizationTypeId(String organizationTypeId) {
            this.organizationTypeId = organizationTypeId;
        }

        public String getOrganizationTypeName() {
            return organizationTypeName;
        }

        public void setOrganizationTypeName(String organizationTypeName) {
            this.organizationTypeName = organizationTypeName;
        }

        public String getPreSystemName() {
            return preSystemName;
        }

        public void setPreSystemName(String preSystemName) {
            this.preSystemName = preSystemName;
        }

        public String getRecipients() {
            return recipients;
        }

        public void setRecipients(String recipients) {
            this.recipients = recipients;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getLoginBgUrl() {
            return loginBgUrl;
        }

        public void setLoginBgUrl(String loginBgUrl) {
            this.loginBgUrl = loginBgUrl;
        }

        public String getWarnScreenshotsStatus() {
            return warnScreenshotsStatus;
        }

        public void setWarnScreenshotsStatus(String warnScreenshotsStatus) {
            this.warnScreenshotsStatus = warnScreenshotsStatus;
        }

        public int getTimeSort() {
            return timeSort;
        }

        public void setTimeSort(int timeSort) {
            this.timeSort = timeSort;
        }

        public String getKeywordLimit() {
            return keywordLimit;
        }

        public void setKeywordLimit(String keywordLimit) {
            this.keywordLimit = keywordLimit;
        }

        /**
         * Returns the stored text as received, or null when the key was absent.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
