package com.lanvozo.module_common.entity;

/**
 * Latest app version from the server. isUpdate 1 means the update is forced.
 */
public class AppVersion {
    private String version;
    private int versionCode;
    private int isUpdate;
    private String remark;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
