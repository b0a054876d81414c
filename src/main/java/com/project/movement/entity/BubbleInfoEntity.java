/*
 * Reply for the home chest and the floating bubbles: one chest with its time, type and amount,
 * plus a list of bubbles, each with a type and an amount.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * Home chest and floating bubbles (requestBubbleInfo).
 */
public class BubbleInfoEntity {

    /**
     * Every numeric field here is a wrapper type, so a key missing from the JSON reads as null and
     * must be checked before unboxing.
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

    public static class DataBean {
        private Integer id;
        /**
         * Null when the reply has no chest.
         */
        private BubbleBoxBean bubbleBox;
        /**
         * Null when the key is missing; an empty array gives an empty list.
         */
        private List<BubbleDTOListBean> bubbleDTOList;

        public Integer getId() {
            return id;
        }

        public BubbleBoxBean getBubbleBox() {
            return bubbleBox;
        }

        public List<BubbleDTOListBean> getBubbleDTOList() {
            return bubbleDTOList;
        }

        public static class BubbleBoxBean {
            private Integer boxTime;
            private Integer boxType;
            /**
             * Amount as a Double; a whole number such as 5 parses to 5.0.
             */
            private Double boxAmount;

            public Integer getBoxTime() {
                return boxTime;
            }

            public Integer getBoxType() {
                return boxType;
            }

            public Double getBoxAmount() {
                return boxAmount;
            }
        }

        public static class BubbleDTOListBean {
            private Integer bubbleType;
            /**
             * May be null for a bubble sent without an amount.
             */
            private Double bubbleAmount;

            public Integer getBubbleType() {
                return bubbleType;
            }

            public Double getBubbleAmount() {
                return bubbleAmount;
            }
        }
    }
}
