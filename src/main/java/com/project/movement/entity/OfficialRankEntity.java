/*
 * Holds a reply whose data is a list of rank entries, each with a name, a boxed round count and an
 * int current marker that reads 0 when absent. getData() returns the list itself, or null when the
 * reply had none.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * Idiom game ranks (requestOfficialRank).
 */
public class OfficialRankEntity {

    private Integer code;
    private String msg;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String rankName;
        private Integer rankRound;
        private int current;

        public String getRankName() {
            return rankName;
        }

        public Integer getRankRound() {
            return rankRound;
        }

        public int getCurrent() {
            return current;
        }
    }
}
