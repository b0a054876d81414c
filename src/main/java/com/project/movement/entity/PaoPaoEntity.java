/*
 * Holds a reply with a code, a message and a DataBean whose single Double amount is null when
 * absent, so unboxing it without a check throws.
 */
package com.project.movement.entity;

/**
 * Gold from a bubble (requestClickPaoPao).
 */
public class PaoPaoEntity {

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
        private Double amount;

        public Double getAmount() {
            return amount;
        }
    }
}
