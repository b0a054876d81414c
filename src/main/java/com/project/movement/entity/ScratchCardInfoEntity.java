/*
 * Wraps a code and a message around a DataBean with an id, gained, free and remaining counts, a
 * list of amount strings, a remark, and bottom and gain ad descriptors. Every number in this file
 * is boxed, so any of them may be null, and the list and descriptors are returned by reference.
 * Readers go through getData() and then the getter they need, checking each step for null.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * Scratch card counts, prizes and ads (requestScratchCardInfo).
 */
public class ScratchCardInfoEntity {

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
        private Integer id;
        /**
         * gainAdCount, freeCount and remainCount are Integer here, unlike the int counts in
         * LotterNumEntity.
         */
        private Integer gainAdCount;
        private Integer freeCount;
        private Integer remainCount;
        /**
         * The amounts are strings, so a caller that needs numbers must parse each one and handle
         * text that is not numeric.
         */
        private List<String> amountList;
        private String remark;
        private BottomAdBean bottomAd;
        private GainAdBean gainAd;

        public Integer getId() {
            return id;
        }

        public Integer getGainAdCount() {
            return gainAdCount;
        }

        public Integer getFreeCount() {
            return freeCount;
        }

        public Integer getRemainCount() {
            return remainCount;
        }

        public List<String> getAmountList() {
            return amountList;
        }

        public String getRemark() {
            return remark;
        }

        public BottomAdBean getBottomAd() {
            return bottomAd;
        }

        public GainAdBean getGainAd() {
            return gainAd;
        }

        public static class BottomAdBean {
            private String adCode;
            private Integer adType;
            private Integer id;

            public String getAdCode() {
                return adCode;
            }

            public Integer getAdType() {
                return adType;
            }

            public Integer getId() {
                return id;
            }
        }

        /**
         * GainAdBean mirrors BottomAdBean field for field, but the two remain separate types.
         */
        public static class GainAdBean {
            private String adCode;
            private Integer adType;
            private Integer id;

            public String getAdCode() {
                return adCode;
            }

            public Integer getAdType() {
                return adType;
            }

            public Integer getId() {
                return id;
            }
        }
    }
}
