/*
 * Wraps a list of NearbyActivityBean.RowsBean in one object; the setter stores the caller's list,
 * and the getter returns that same reference.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

import java.util.List;

/**
 *  JavaBean集合类
 * */
public class IntentDataBean {

    //事件集合
    public static class EventList{
        private List<NearbyActivityBean.RowsBean> rowsBeans;

        public List<NearbyActivityBean.RowsBean> getRowsBeans() {
            return rowsBeans;
        }

        public void setRowsBeans(List<NearbyActivityBean.RowsBean> rowsBeans) {
            this.rowsBeans = rowsBeans;
        }
    }
}
