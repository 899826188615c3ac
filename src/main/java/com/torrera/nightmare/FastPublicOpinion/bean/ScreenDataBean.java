/*
 * A filter option whose id and name are fixed by the constructor. Only the check flag can change
 * afterwards, through setCheck.
 */
package com.torrera.nightmare.FastPublicOpinion.bean;

/**
 * 筛选栏里的一个可勾选项
 */
public class ScreenDataBean {

    private boolean check;
    private String id;
    private String name;

    public ScreenDataBean(boolean check, String id, String name) {
        this.check = check;
        this.id = id;
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
