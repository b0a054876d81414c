package com.project.movement.base;

/**
 * Reply that carries only the result code (1 = success) and its message, used where the data is
 * not read.
 */
public class BaseRespose {

    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
