/*
 * Holds a reply with a code, a message and a DataBean of an int count, which reads 0 when absent,
 * and a boxed id, which reads null.
 */
package com.project.movement.entity;

/**
 * Number of matching symbols of a scratch card (requestPrizeInfo).
 */
public class PrizeInfoEntity {

    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Because count is an int, 0 means either no matches or a missing value.
         */
        private int count;
        private Integer id;

        public int getCount() {
            return count;
        }

        public Integer getId() {
            return id;
        }
    }
}
