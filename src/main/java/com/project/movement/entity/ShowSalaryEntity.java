/*
 * Wraps a code and a message around a DataBean with the current and next rank names, a size
 * string, the rounds needed and a list of rank entries. Each entry holds an id, a rank name and
 * two status numbers. All numbers are Integer and may be null, and the list is returned by
 * reference.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * Rank salaries (requestShowSalary).
 */
public class ShowSalaryEntity {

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
        private String rankName;
        /**
         * size is a String, so any numeric use needs parsing first.
         */
        private String size;
        private String nextRankName;
        private Integer needRankRound;
        private List<IdiomRankListBean> idiomRankList;

        public String getRankName() {
            return rankName;
        }

        public String getSize() {
            return size;
        }

        public String getNextRankName() {
            return nextRankName;
        }

        public Integer getNeedRankRound() {
            return needRankRound;
        }

        public List<IdiomRankListBean> getIdiomRankList() {
            return idiomRankList;
        }

        public static class IdiomRankListBean {
            private Integer id;
            private String rankName;
            /**
             * status and authStatus are separate fields; this class neither relates them nor
             * checks their values.
             */
            private Integer status;
            private Integer authStatus;

            public Integer getId() {
                return id;
            }

            public String getRankName() {
                return rankName;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getAuthStatus() {
                return authStatus;
            }
        }
    }
}
