/*
 * Wraps a reply's code and message around a DataBean for the cash page. The DataBean holds the
 * user's money, a total and a remaining amount, a list of sign entries, an id, an ad-gained count,
 * bottom and gain ad descriptors, and a show flag with an amount to show. Each sign entry holds an
 * amount string and two status numbers. Access is by getters only, and the list is returned by
 * reference, so a caller that changes it changes this object's list.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * Cash red-envelope page (requestMoneyInfo).
 */
public class MoneyInfoEntity {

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
         * userMoney is a primitive double and reads 0.0 when absent, while userMoneyRemain and
         * showMoney are Double and read null.
         */
        private double userMoney;
        /**
         * userMoneyTotal is an int, so it holds whole numbers only, even though userMoney is a
         * double.
         */
        private int userMoneyTotal;
        private Double userMoneyRemain;
        /**
         * Null when the reply had no list, so check it before iterating.
         */
        private List<UserMoneySignListBean> userMoneySignList;
        private int id;
        private int gainAdCount;
        private BottomAdBean bottomAd;
        private GainAdBean gainAd;
        private Integer show;
        private Double showMoney;

        public double getUserMoney() {
            return userMoney;
        }

        public int getUserMoneyTotal() {
            return userMoneyTotal;
        }

        public Double getUserMoneyRemain() {
            return userMoneyRemain;
        }

        public List<UserMoneySignListBean> getUserMoneySignList() {
            return userMoneySignList;
        }

        public int getId() {
            return id;
        }

        public int getGainAdCount() {
            return gainAdCount;
        }

        public BottomAdBean getBottomAd() {
            return bottomAd;
        }

        public GainAdBean getGainAd() {
            return gainAd;
        }

        public Integer getShow() {
            return show;
        }

        public Double getShowMoney() {
            return showMoney;
        }

        public static class UserMoneySignListBean {
            private String amount;
            /**
             * signStatus is boxed and may be null, but signFinishStatus is an int and reads 0 when
             * absent.
             */
            private Integer signStatus;
            private int signFinishStatus;

            public String getAmount() {
                return amount;
            }

            public Integer getSignStatus() {
                return signStatus;
            }

            public int getSignFinishStatus() {
                return signFinishStatus;
            }
        }

        public static class BottomAdBean {
            private String adCode;
            private int adType;
            private Integer id;

            public String getAdCode() {
                return adCode;
            }

            public int getAdType() {
                return adType;
            }

            public Integer getId() {
                return id;
            }
        }

        public static class GainAdBean {
            private String adCode;
            private int adType;
            private Integer id;

            public String getAdCode() {
                return adCode;
            }

            public int getAdType() {
                return adType;
            }

            public Integer getId() {
                return id;
            }
        }
    }
}
