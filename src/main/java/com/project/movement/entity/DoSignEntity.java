/*
 * Reply of a red-envelope sign-in day; the cash sits under data.userRecord.amount.
 */
package com.project.movement.entity;

/**
 * Cash from a red-envelope sign-in day (requestDoSign).
 */
public class DoSignEntity {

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
         * Each level on the way to the amount (data, then userRecord) may be null and must be
         * checked in that order.
         */
        private UserRecordBean userRecord;

        public UserRecordBean getUserRecord() {
            return userRecord;
        }

        public static class UserRecordBean {
            private Double amount;

            public Double getAmount() {
                return amount;
            }
        }
    }
}
