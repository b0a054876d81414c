package com.project.movement.entity;

/**
 * Reply of requestUppLogin; nothing beyond code and msg is read.
 */
public class UppUserEntity {

    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
