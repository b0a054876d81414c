/*
 * Two ad slots in one reply, each given as an ad code, a type and an id: the bottom ad of the
 * result dialogs and the ad shown for doubling.
 */
package com.project.movement.entity;

/**
 * Bottom ad of the result dialogs and the doubling ad (requestDefaultAd).
 */
public class DefaultAdEntity {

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
         * Either slot can be null when its key is absent, so each needs its own check.
         */
        private BottomAdBean bottomAd;
        private DoubleAdBean doubleAd;

        public BottomAdBean getBottomAd() {
            return bottomAd;
        }

        public DoubleAdBean getDoubleAd() {
            return doubleAd;
        }

        /**
         * Shaped like DoubleAdBean but a separate class; each is filled from its own key.
         */
        public static class BottomAdBean {
            private String adCode;
            /**
             * A primitive int, so a missing type reads as 0, while a missing id reads as null.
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

        public static class DoubleAdBean {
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
