package com.norvetec.jszgksbd.entity;

/**
 * One home-grid button: its icon and its label, both resource ids.
 */
public class UpresBean {
    private final int id;
    private final int string;

    public UpresBean(int id, int string) {
        this.id = id;
        this.string = string;
    }

    public int getId() {
        return id;
    }

    public int getString() {
        return string;
    }
}
