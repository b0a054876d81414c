/*
 * Wraps a code and a message around a DataBean holding the sign-in status, today's status, the
 * signed day count, the next amount string and a list of day entries, each with an amount, a
 * finish status and a type. The outer class itself is not Serializable, so only the DataBean can
 * be written with Java serialization.
 */
package com.project.movement.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Seven-day sign-in state (requestSignStatus). The data is passed to SignInDialog in a Bundle, so
 * it and its list items are Serializable.
 */
public class SignStatusEntity {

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

    public static class DataBean implements Serializable {
        /**
         * signStatus, todayStatus and signDay are int and read 0 when absent.
         */
        private int signStatus;
        private int todayStatus;
        private int signDay;
        private String signNextAmount;
        /**
         * Java serialization writes this list too, and it fails with NotSerializableException if
         * the list object stored here is not Serializable.
         */
        private List<UserSignListBean> userSignList;

        public int getSignStatus() {
            return signStatus;
        }

        public int getTodayStatus() {
            return todayStatus;
        }

        public int getSignDay() {
            return signDay;
        }

        public String getSignNextAmount() {
            return signNextAmount;
        }

        public List<UserSignListBean> getUserSignList() {
            return userSignList;
        }

        public static class UserSignListBean implements Serializable {
            private String amount;
            private Integer signFinishStatus;
            private Integer type;

            public String getAmount() {
                return amount;
            }

            public Integer getSignFinishStatus() {
                return signFinishStatus;
            }

            public Integer getType() {
                return type;
            }
        }
    }
}
