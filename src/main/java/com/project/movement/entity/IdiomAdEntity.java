/*
 * Models a reply that wraps a code, a message and one nested DataBean. The DataBean holds an id
 * and four ad descriptors of the same shape: an ad code string, an ad type and an id. Every field
 * is private and has only a getter, so values can be filled only from inside the class or by
 * reflection. A reader calls getData() and then one of the four ad getters; any object missing
 * from the reply stays null, so each step of that chain needs a null check.
 */
package com.project.movement.entity;

/**
 * Idiom game id and its ads (requestIdiomAd).
 */
public class IdiomAdEntity {

    /**
     * Null when the reply carried no code, so unboxing it into an int would throw
     * NullPointerException.
     */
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

    /**
     * The four ad slots share the same three fields but are separate classes, so an object of one
     * slot cannot be passed where another slot's type is expected.
     */
    public static class DataBean {
        private Integer id;
        private BottomAdBean bottomAd;
        private HintAdBean hintAd;
        private PowerAdBean powerAd;
        private SalaryAdBean salaryAd;

        public Integer getId() {
            return id;
        }

        public BottomAdBean getBottomAd() {
            return bottomAd;
        }

        public HintAdBean getHintAd() {
            return hintAd;
        }

        public PowerAdBean getPowerAd() {
            return powerAd;
        }

        public SalaryAdBean getSalaryAd() {
            return salaryAd;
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

        public static class HintAdBean {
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

        public static class PowerAdBean {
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

        public static class SalaryAdBean {
            private String adCode;
            /**
             * Unlike the other three slots, adType here is a primitive int, so an absent value
             * reads as 0 rather than null.
             */
            private int adType;
            private Integer id;

            public String getAdCode() {
                return adCode;
            }

            /**
             * Never returns null, so a real 0 cannot be told apart from a missing value.
             */
            public int getAdType() {
                return adType;
            }

            public Integer getId() {
                return id;
            }
        }
    }
}
