/*
 * Wraps a reply's code and message around a DataBean of counters (id, ad-gained count, free count
 * and remaining count), a remark and two ad descriptors. Each descriptor holds an ad code, a type
 * and an id. Getters are the only access.
 */
package com.project.movement.entity;

/**
 * Wheel lottery counts and ads (requestLotteryNum).
 */
public class LotterNumEntity {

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
         * id, gainAdCount and remainCount are primitives and read 0 when absent; freeCount alone
         * is boxed and reads null.
         */
        private int id;
        private int gainAdCount;
        private Integer freeCount;
        private int remainCount;
        private String remark;
        private BottomAdBean bottomAd;
        private GainAdBean gainAd;

        public int getId() {
            return id;
        }

        public int getGainAdCount() {
            return gainAdCount;
        }

        public Integer getFreeCount() {
            return freeCount;
        }

        public int getRemainCount() {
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

        /**
         * BottomAdBean boxes its type and id, so both may be null; GainAdBean below uses int for
         * both, so its values default to 0.
         */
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

        public static class GainAdBean {
            private String adCode;
            private int adType;
            private int id;

            public String getAdCode() {
                return adCode;
            }

            public int getAdType() {
                return adType;
            }

            public int getId() {
                return id;
            }
        }
    }
}
