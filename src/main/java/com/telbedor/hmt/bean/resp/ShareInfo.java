package com.telbedor.hmt.bean.resp;

/**
 * A share target of the share dialog: its name ("空间", "QQ", "微信", "朋友圈") and icon resource.
 */
public class ShareInfo {

    private String name;

    private int icon;

    public ShareInfo(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
