/*
 * Describes one module entry by icon resource and name, plus where it leads: an activity class or
 * a ready Intent, depending on which constructor is used.
 */
package com.telbedor.hmt.bean.resp;

import android.content.Intent;

public class ModuleInfo {

    public ModuleInfo(Integer imageR, String name, Class clazz) {
        this.imageR = imageR;
        this.name = name;
        this.clazz = clazz;
    }

    /**
     * Sets intent and leaves clazz null, while the Class constructor does the reverse; the
     * two-argument constructor leaves both null.
     */
    public ModuleInfo(Integer imageR, String name, Intent intent) {
        this.imageR = imageR;
        this.name = name;
        this.intent = intent;
    }

    /**
     * The constructors set at most one of clazz and intent, but the setters can set both.
     */
    private Class clazz;
    private Intent intent;
    /**
     * 图标
     */
    private Integer imageR;
    /**
     * 模块名称
     */
    private String name;

    public ModuleInfo(Integer imageR, String name) {
        this.imageR = imageR;
        this.name = name;
    }

    public Integer getImageR() {
        return imageR;
    }

    public void setImageR(Integer imageR) {
        this.imageR = imageR;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
