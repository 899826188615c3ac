/*
 * Wraps two free-text strings, a title and a description, in one serializable request object;
 * neither is checked for null or length.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.io.Serializable;

public class FeedBackBean extends CurrencyBean{

    /**
     * 问题反馈
     *
     * 请求实体
     * */
    public static class RequestFeedBackDataBean implements Serializable {

        /**
         * Both strings stay null until their setters run, so a request built without them carries
         * nulls.
         */
        private String questionDesc;
        private String questionTitle;

        public String getQuestionDesc() {
            return questionDesc;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }
    }
}
