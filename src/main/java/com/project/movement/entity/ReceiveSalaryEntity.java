package com.project.movement.entity;

/**
 * Reply of requestReceiveSalary; only code and msg are read.
 */
public class ReceiveSalaryEntity {

    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
