/*
 * Wraps a code and a message around a DataBean with four ad descriptors: index bottom, convert,
 * screen and my-bottom. Each descriptor has an ad code string, a type and an id, under its own
 * nested class. A reader calls getData() and then the getter for one slot, checking each for null,
 * because any slot absent from the reply stays null.
 */
package com.project.movement.entity;

/**
 * Ad placements of the home and mine tabs (requestAdInfos).
 */
public class OperationAdEntity {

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
        private IndexBottomAdBean indexBottomAd;
        private ConvertAdBean convertAd;
        private ScreenAdBean screenAd;
        private MyBottomAdBean myBottomAd;

        public IndexBottomAdBean getIndexBottomAd() {
            return indexBottomAd;
        }

        public ConvertAdBean getConvertAd() {
            return convertAd;
        }

        public ScreenAdBean getScreenAd() {
            return screenAd;
        }

        public MyBottomAdBean getMyBottomAd() {
            return myBottomAd;
        }

        /**
         * Three of the four descriptors store adType and id as int, so absent values read 0 and
         * look the same as a real 0.
         */
        public static class IndexBottomAdBean {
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

        /**
         * ConvertAdBean has the same fields as IndexBottomAdBean and MyBottomAdBean but is a
         * distinct type.
         */
        public static class ConvertAdBean {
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

        /**
         * ScreenAdBean is the exception: its type and id are Integer and read null when absent, so
         * callers must null-check before unboxing.
         */
        public static class ScreenAdBean {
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

        public static class MyBottomAdBean {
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
