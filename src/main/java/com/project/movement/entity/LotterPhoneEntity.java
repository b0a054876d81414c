/*
 * Holds a reply with a code, a message and a DataBean of free, gained and remaining counts, an id,
 * a remark, and bottom and gain ad descriptors. Each descriptor carries an ad code, an int ad type
 * and a boxed id. All access is through getters.
 */
package com.project.movement.entity;

/**
 * Phone lottery counts and ads (requestLotterPhoneInfo).
 */
public class LotterPhoneEntity {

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
         * Every counter here is an Integer, so any of them may be null. In LotterNumEntity, id,
         * gainAdCount and remainCount are int, so the two classes report missing data differently.
         */
        private Integer freeCount;
        private Integer id;
        private Integer gainAdCount;
        private Integer remainCount;
        private String remark;
        private BottomAdBean bottomAd;
        private GainAdBean gainAd;

        public Integer getFreeCount() {
            return freeCount;
        }

        public Integer getId() {
            return id;
        }

        public Integer getGainAdCount() {
            return gainAdCount;
        }

        public Integer getRemainCount() {
            return remainCount;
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
            /**
             * adType is int in both descriptors, so an absent type reads 0, while an absent id
             * reads null.
             */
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
