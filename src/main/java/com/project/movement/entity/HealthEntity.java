/*
 * Nested reply of one page of health articles: the body holds a page bean, which holds the item
 * list. The classes have no setters, so they are filled by reflection, and the field names,
 * showapi_res_body included, must stay equal to the reply's keys. Reading an item means checking
 * each level for null.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * ShowAPI 90-87 reply: one page of health articles.
 */
public class HealthEntity {

    /**
     * Null when the reply lacks this key; read through getShowapi_res_body.
     */
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private PagebeanBean pagebean;

        public PagebeanBean getPagebean() {
            return pagebean;
        }

        public static class PagebeanBean {
            /**
             * The list of items for one page; it may be null or empty.
             */
            private List<ContentlistBean> contentlist;

            public List<ContentlistBean> getContentlist() {
                return contentlist;
            }

            /**
             * The element type of both health adapters, which show null strings as empty text and
             * hide the image when img is empty.
             */
            public static class ContentlistBean {
                private String id;
                private String title;
                private String url;
                private String img;
                private String ctime;
                private String typeName;
                private String content;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public String getImg() {
                    return img;
                }

                public String getCtime() {
                    return ctime;
                }

                public String getTypeName() {
                    return typeName;
                }
            }
        }
    }
}
