/*
 * Holds two small request payloads, one with no fields and one carrying two int ids.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

public  class BaseBean extends CurrencyBean {

     /**
      * 空数据传送对象
      */
     public static class NullRequestBean {

     }

     /**
      * 通用dataID对象
      */
     public static class DataIdRequestBean {

          /**
           * Both ids are primitive ints, so an id that was never set reads as 0 rather than being
           * absent.
           */
          private int dataId;
          private int organId;

          public int getDataId() {
               return dataId;
          }

          public int getOrganId() {
               return organId;
          }

          public void setDataId(int dataId) {
               this.dataId = dataId;
          }

          public void setOrganId(int organId) {
               this.organId = organId;
          }
     }

}
