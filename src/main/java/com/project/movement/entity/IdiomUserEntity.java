/*
 * Carries one reply: a code, a message and a DataBean with the player's power, two ad counters, a
 * countdown, the current and next rank names, a round count, a question number and a rank id.
 * Every value is reached through its getter.
 */
package com.project.movement.entity;

/**
 * Idiom game player state (requestIdiomUserInfo).
 */
public class IdiomUserEntity {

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
         * power is the only primitive in this DataBean, so it reads 0 when absent, while every
         * other field reads null.
         */
        private int power;
        private Integer powerAdCount;
        private Integer hintAdCount;
        /**
         * countDown is a Long rather than an Integer, so it can hold values beyond the int range.
         */
        private Long countDown;
        private String nextRankName;
        private String rankName;
        private Integer nextRankRound;
        private Integer userQuestion;
        private Integer rankId;

        public int getPower() {
            return power;
        }

        public Integer getPowerAdCount() {
            return powerAdCount;
        }

        public Integer getHintAdCount() {
            return hintAdCount;
        }

        public Long getCountDown() {
            return countDown;
        }

        public String getNextRankName() {
            return nextRankName;
        }

        public String getRankName() {
            return rankName;
        }

        public Integer getNextRankRound() {
            return nextRankRound;
        }

        public Integer getUserQuestion() {
            return userQuestion;
        }

        public Integer getRankId() {
            return rankId;
        }
    }
}
