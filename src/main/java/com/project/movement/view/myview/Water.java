package com.project.movement.view.myview;

/**
 * One reward bubble: its position index, the text shown in it (an amount or "?") and its type
 * label, or a colour when the value starts with "#".
 */
public class Water {
    private int index;
    private String num;
    private String name;

    public Water(int index, String num, String name) {
        this.index = index;
        this.num = num;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
