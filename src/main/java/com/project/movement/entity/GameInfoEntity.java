/*
 * One idiom puzzle: a list of idioms, each with a direction and a list of strings, plus a keyword
 * and the list of options to choose from.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * Idiom crossword puzzle (requestGameInfo).
 */
public class GameInfoEntity {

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
         * Null when the key is absent; callers check it before iterating.
         */
        private List<IdiomsBean> idioms;
        private String keyword;
        private List<String> options;

        public List<IdiomsBean> getIdioms() {
            return idioms;
        }

        public String getKeyword() {
            return keyword;
        }

        public List<String> getOptions() {
            return options;
        }

        public static class IdiomsBean {
            /**
             * A primitive, so a missing direction reads as 0.
             */
            private int direction;
            /**
             * Each element is one string, kept in list order.
             */
            private List<String> word;

            public int getDirection() {
                return direction;
            }

            public List<String> getWord() {
                return word;
            }
        }
    }
}
