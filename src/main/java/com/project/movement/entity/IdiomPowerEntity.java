package com.project.movement.entity;

/**
 * Reply of requestIdiomPower; only code and msg are read.
 */
public class IdiomPowerEntity {

    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
