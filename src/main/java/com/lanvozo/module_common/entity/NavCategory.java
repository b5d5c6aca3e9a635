/*
 * Wraps the Category list read from the JSON key itemTree.
 */
package com.lanvozo.module_common.entity;

import java.util.List;

public class NavCategory {
    private List<Category> itemTree;

    public List<Category> getItemTree() {
        return itemTree;
    }
}
