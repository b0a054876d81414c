/*
 * Result of one idiom answer: an upgrade value, an amount, an id and a chest flag.
 */
package com.project.movement.entity;

/**
 * Result of an idiom answer (requestCheckWinOrLose).
 */
public class CheckWinOrLoseEntity {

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
        private Integer upgrade;
        private Double amount;
        private Integer id;
        /**
         * Unlike the Integer fields, this primitive reads as 0 when the key is absent, so a
         * missing flag cannot be told apart from 0.
         */
        private int boxFlag;

        public Integer getUpgrade() {
            return upgrade;
        }

        public Double getAmount() {
            return amount;
        }

        public Integer getId() {
            return id;
        }

        public int getBoxFlag() {
            return boxFlag;
        }
    }
}
