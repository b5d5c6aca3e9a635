/*
 * Wraps a list of navIds strings; the constructor and the setter keep the given list reference as
 * is, so later edits to that list show through.
 */
package com.lanvozo.module_goods.entity;

import java.io.Serializable;
import java.util.List;

public class NavIdRequest implements Serializable {

    private List<String> navIds;

    public NavIdRequest(List<String> navIds) {
        this.navIds = navIds;
    }

    public List<String> getNavIds() {
        return navIds;
    }

    public void setNavIds(List<String> navIds) {
        this.navIds = navIds;
    }
}
