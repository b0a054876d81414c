/*
 * Holds a reply's code, its message and a list of strings, each reachable only through a getter;
 * the list is null when the reply had none.
 */
package com.project.movement.entity;

import java.util.List;

/**
 * Marquee lines (requestHorseRaceLamp).
 */
public class HorseRaceLampEntity {

    private Integer code;
    private String msg;
    private List<String> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
