/*
 * Holds one runtime permission group for the permission dialog. The permission string and title
 * are fixed at construction; the state, id and two image resources (not open, opening) can be set
 * later.
 */
package com.components;

/**
 * A runtime permission group as the permission dialog lists it: its title, icons, and whether it
 * is granted (state 1).
 */
public class NormalPermissionBean {
    /**
     * Stored but never returned by this class.
     */
    private final String permission;
    private final String title;
    private int id;
    /**
     * Mutable, so the dialog can update a row after a grant; the class's rule gives meaning only
     * to 1.
     */
    private int state;
    private int noOpenImgRes;
    private int openingImgRes;

    public NormalPermissionBean(String permission, int state, String title) {
        this.permission = permission;
        this.state = state;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNoOpenImgRes() {
        return noOpenImgRes;
    }

    public void setNoOpenImgRes(int noOpenImgRes) {
        this.noOpenImgRes = noOpenImgRes;
    }

    public int getOpeningImgRes() {
        return openingImgRes;
    }

    public void setOpeningImgRes(int openingImgRes) {
        this.openingImgRes = openingImgRes;
    }
}
