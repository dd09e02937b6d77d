/*
 * A list row built from a name, tag and image resource id. time has no setter and no constructor
 * argument, so getTime returns null for rows built with this constructor.
 */
package com.norvetec.jszgksbd.entity;

/**
 * A plain list row: name, tag, time and an image resource.
 */
public class AbaseBean {
    private String name;
    private String tag;
    private String time;
    private int resourceId;

    public AbaseBean(String name, String tag, int resourceId) {
        this.name = name;
        this.tag = tag;
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public int getResourceId() {
        return resourceId;
    }
}
