/*
 * Holds a reply whose DataBean wraps one UserRecordBean with a boxed id and an int amount and
 * record type. A reader chains getData().getUserRecord() and must null-check both links.
 */
package com.project.movement.entity;

/**
 * Sign-in reward record (requestSign).
 */
public class SignEntity {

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
        private UserRecordBean userRecord;

        public UserRecordBean getUserRecord() {
            return userRecord;
        }

        public static class UserRecordBean {
            private Integer id;
            /**
             * amount and recordType are int and read 0 when absent, unlike the boxed id.
             */
            private int amount;
            private int recordType;

            public Integer getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }

            public int getRecordType() {
                return recordType;
            }
        }
    }
}
