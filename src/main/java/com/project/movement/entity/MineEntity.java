/*
 * Holds a reply with a code, a message and a DataBean containing the user's coin as a Double, a
 * preformatted coin string and three Double phone-fragment values. Each getter returns its field
 * as stored.
 */
package com.project.movement.entity;

/**
 * User balance and phone fragments (requestMineInfo).
 */
public class MineEntity {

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
         * coin and formatCoin arrive separately; nothing here derives one from the other.
         */
        private Double coin;
        private String formatCoin;
        private Double phoneFragment;
        private Double shortPhoneFragment;
        private Double totalPhoneFragment;

        public Double getCoin() {
            return coin;
        }

        public String getFormatCoin() {
            return formatCoin;
        }

        public Double getPhoneFragment() {
            return phoneFragment;
        }

        public Double getShortPhoneFragment() {
            return shortPhoneFragment;
        }

        public Double getTotalPhoneFragment() {
            return totalPhoneFragment;
        }
    }
}
