/*
 * Plain data holder for one node of an address region tree: aresChilds nests the next level down,
 * so one Area can carry a whole subtree.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One region level of an address (country, province, city, district). It travels inside Serializable
 * bundles (ChooseAreaDialog, Address), so it is Serializable as well.
 */
public class Area implements Serializable {
    /**
     * All values, hasChild and level included, are strings; only id, parentId, name, level and
     * checked can be set from outside.
     */
    private String id;
    private String parentId;
    private String name;
    private String code;
    private String level;
    private String hasChild;
    private List<Area> aresChilds;
    /**
     * checked defaults to false; serialization carries it along with the rest, and every Area in
     * aresChilds must serialize too.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getHasChild() {
        return hasChild;
    }

    public List<Area> getAresChilds() {
        return aresChilds;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
