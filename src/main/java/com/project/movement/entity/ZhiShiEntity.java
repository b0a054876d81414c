/*
 * Models a reply whose single top-level field holds an item with a title, a time string and
 * content. A reader chains getShowapi_res_body().getItem() and then reads the strings, checking
 * each link for null.
 */
package com.project.movement.entity;

/**
 * ShowAPI 90-88 reply: one health article in full.
 */
public class ZhiShiEntity {

    /**
     * Unlike the other reply classes here, this class has no code or msg field.
     */
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {
            private String id;
            private String title;
            private String ctime;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getCtime() {
                return ctime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
