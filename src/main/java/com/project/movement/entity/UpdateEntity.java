/*
 * Holds a reply with a code, a message and a DataBean of a boxed check status, an int update
 * status and update type, the update text and a download string.
 */
package com.project.movement.entity;

/**
 * App update and store-review state (requestUppApp).
 */
public class UpdateEntity {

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
         * checkStatus may be null, while updateStatus and updateType read 0 when absent, so a
         * missing value and 0 look the same.
         */
        private Integer checkStatus;
        private int updateStatus;
        private String appContent;
        private int updateType;
        private String appDownload;

        public Integer getCheckStatus() {
            return checkStatus;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public String getAppContent() {
            return appContent;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getAppDownload() {
            return appDownload;
        }
    }
}
