/*
 * Carries a response envelope, an int code and a String message, around one nested DataBean of two
 * version ints, four strings and a boolean flag. Values go in through the setters and come out
 * through the getters unchanged; nothing here checks or compares versions.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

public class AppUpDateBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so callers must check it before reading any nested value.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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

    public static class DataBean {

        private int baseVersion;
        /**
         * These fields keep a capital first letter, and a field-based mapper matches them under
         * exactly these spellings, so renaming one changes the key it reads.
         */
        private String ContentLink;
        private String UpdateAppLink;
        private int UpdateVersionCode;
        private String UpdateVersionName;
        private String VersionContent;
        private boolean isForce;

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getContentLink() {
            return ContentLink;
        }

        public String getUpdateAppLink() {
            return UpdateAppLink;
        }

        public int getUpdateVersionCode() {
            return UpdateVersionCode;
        }

        public String getUpdateVersionName() {
            return UpdateVersionName;
        }

        public String getVersionContent() {
            return VersionContent;
        }

        /**
         * Reads false when never set, since the field is a primitive boolean.
         */
        public boolean isIsForce() {
            return isForce;
        }

        public void setBaseVersion(int baseVersion) {
            this.baseVersion = baseVersion;
        }

        public void setContentLink(String contentLink) {
            // No this. is needed only because the parameter differs from the field in case; a
            // parameter spelled ContentLink would shadow the field and make this line assign the
            // parameter to itself.
            ContentLink = contentLink;
        }

        public void setUpdateAppLink(String updateAppLink) {
            UpdateAppLink = updateAppLink;
        }

        public void setUpdateVersionCode(int updateVersionCode) {
            UpdateVersionCode = updateVersionCode;
        }

        public void setUpdateVersionName(String updateVersionName) {
            UpdateVersionName = updateVersionName;
        }

        public void setVersionContent(String versionContent) {
            VersionContent = versionContent;
        }

        public void setIsForce(boolean isForce) {
            this.isForce = isForce;
        }
    }
}
