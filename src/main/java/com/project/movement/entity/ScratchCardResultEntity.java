/*
 * Holds a reply with a code, a message and a DataBean of record type, amount and id, all Integer.
 * Here amount is a whole number, unlike the double amounts in the lottery result classes, and any
 * field may be null.
 */
package com.project.movement.entity;

/**
 * Scratch card reward record (requestScratchCardResult).
 */
public class ScratchCardResultEntity {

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
        private Integer recordType;
        private Integer amount;
        private Integer id;

        public Integer getRecordType() {
            return recordType;
        }

        public Integer getAmount() {
            return amount;
        }

        public Integer getId() {
            return id;
        }
    }
}
