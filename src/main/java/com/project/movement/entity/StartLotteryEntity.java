/*
 * Holds a reply with a code, a message and a DataBean of record type, record status, type, a
 * double amount and an id. Every DataBean field is primitive, so none can be null and absent
 * values read 0 or 0.0; only getData() itself may return null.
 */
package com.project.movement.entity;

/**
 * Wheel lottery result (requestStartLottery).
 */
public class StartLotteryEntity {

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
        private int recordType;
        private int recordStatus;
        private int type;
        private double amount;
        private int id;

        public int getRecordType() {
            return recordType;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public int getType() {
            return type;
        }

        public double getAmount() {
            return amount;
        }

        public int getId() {
            return id;
        }
    }
}
