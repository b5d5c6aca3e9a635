/*
 * Holds one page template as read from JSON: its id, template id, status, style, config and the
 * ordered list of HomeDataV2 components. Status, config and the component list have setters, so
 * callers can replace them after loading; id, template id and style stay as read. Serializing a
 * template also serializes its style, its config and every component.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One home, topic or shop page template: its style, config and components.
 */
public class HomeDataV2Root implements Serializable {
    private String id;
    private String templateID;
    private String status;
    private HomeDataV2.HomeStyle style;
    private HomeDataV2.HomeDataConfig config;
    private List<HomeDataV2> componentList;

    public String getId() {
        return id;
    }

    public String getTemplateID() {
        return templateID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HomeDataV2.HomeStyle getStyle() {
        return style;
    }

    public HomeDataV2.HomeDataConfig getConfig() {
        return config;
    }

    public void setConfig(HomeDataV2.HomeDataConfig config) {
        this.config = config;
    }

    public List<HomeDataV2> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<HomeDataV2> componentList) {
        this.componentList = componentList;
    }
}
