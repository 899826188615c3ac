/*
 * Holds the decoded answer to a request for one branding configuration. Gson fills the inherited
 * CurrencyBean part and decodes the JSON object under the key "data" into a
 * ResponseOEMCustomerDataBean, which callers read through getData. The nested bean only stores
 * values: no field is parsed, checked or converted. Dates, flags and type codes therefore reach
 * callers as the raw strings the server sent.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Inherits whatever fields CurrencyBean declares, and Gson fills them from the same JSON object as
 * data; this class adds only the payload.
 */
public class OEMCustomerBean extends CurrencyBean{

    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change what Gson
     * reads. The field stays null when the answer has no "data" key or the key holds JSON null.
     */
    @SerializedName("data")
    private ResponseOEMCustomerDataBean data;

    /**
     * There is no setter, so Gson's reflective field access is the only way this value is filled.
     * The result may be null, so check it before reading nested fields.
     */
    public ResponseOEMCustomerDataBean getData() {
        return data;
    }

    public static class ResponseOEMCustomerDataBean implements Serializable{
        /**
         * A missing or null agentId key leaves the int at 0, so a real 0 cannot be told apart from
         * an absent value.
         */
        private int agentId;       //	代理商ID							int		否
        private String brand;	   //	品牌标识							string		否
        private String businessEmail;	//商务邮箱							string		否
        private String copyright;	   //	版权								string		否
        /**
         * createTime and updateTime are typed as date on the server side but kept as String here.
         * Parsing them into a date type is left to the caller, and a change in the server's format
         * passes through without any error.
         */
        private String createTime;		//创建时间							date		否
        private String customerHotline; //	客服热线							string		否
        private String domainName;		//域名								string		否
        private String favicon;			//	地址ico							string		否
        /**
         * isDelete is text, so compare it with "1" or "0" as strings. Integer.parseInt on a null
         * value throws NumberFormatException.
         */
        private String isDelete; //		逻辑删除 0未删除 1已删除			string		否
        private String logoAdmin;	//	后台logo							string		否
        private String logoMove;	//	移动端logo						string		否
        private String logoWeb;	//	Web端logo						string		否
        private String logoWebsite; //	网站logo							string		否
        private String publicityName; //	宣传名称 系统名称					string		否
        /**
         * type is also text: "1" and "2" are the codes listed in the field comment, and any other
         * value is stored unchanged.
         */
        private String type;	//	应用类型 1PC端 2定制移动端			string		否
        private String updateTime; //	更新时间							date		否
        private String version;	//	版本								string		否
        private String wechatOfficialAccount; //	微信公众号二维码				string		否

        public int getAgentId() {
            return agentId;
        }

        public String getBrand() {
            return brand;
        }

        public String getBusinessEmail() {
            return businessEmail;
        }

        public String getCopyright() {
            return copyright;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerHotline() {
            return customerHotline;
        }

        public String getDomainName() {
            return domainName;
        }

        public String getFavicon() {
            return favicon;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getLogoAdmin() {
            return logoAdmin;
        }

        public String getLogoMove() {
            return logoMove;
        }

        public String getLogoWeb() {
            return logoWeb;
        }

        public String getLogoWebsite() {
            return logoWebsite;
        }

        public String getPublicityName() {
            return publicityName;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getVersion() {
            return version;
        }

        public String getWechatOfficialAccount() {
            return wechatOfficialAccount;
        }

        /**
         * Gson writes the fields directly and never calls these setters; they serve only code that
         * builds or edits a config by hand.
         */
        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBusinessEmail(String businessEmail) {
            this.businessEmail = businessEmail;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerHotline(String customerHotline) {
            this.customerHotline = customerHotline;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setLogoAdmin(String logoAdmin) {
            this.logoAdmin = logoAdmin;
        }

        public void setLogoMove(String logoMove) {
            this.logoMove = logoMove;
        }

        public void setLogoWeb(String logoWeb) {
            this.logoWeb = logoWeb;
        }

        public void setLogoWebsite(String logoWebsite) {
            this.logoWebsite = logoWebsite;
        }

        public void setPublicityName(String publicityName) {
            this.publicityName = publicityName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWechatOfficialAccount(String wechatOfficialAccount) {
            this.wechatOfficialAccount = wechatOfficialAccount;
        }
    }

}
