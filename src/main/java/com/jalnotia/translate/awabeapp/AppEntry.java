package com.jalnotia.translate.awabeapp;

import java.io.Serializable;

/**
 * One app of the "more apps" list. icon names a bundled drawable (may be empty), linkIcon is an
 * image address.
 */
public class AppEntry implements Serializable {
    private int id;
    private String name;
    private String des;
    private String strpackage;
    private String icon;
    private String linkIcon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getStrpackage() {
        return strpackage;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkIcon() {
        return linkIcon;
    }
}
