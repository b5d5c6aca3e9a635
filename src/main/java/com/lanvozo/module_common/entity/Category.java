/*
 * Holds a three-level category tree: a Category lists ChildrenBeanX groups, and each group lists
 * ChildrenBean leaves that carry a name, an icon and two id lists.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A front category with its sub-categories. It is part of the Serializable home data (Detail).
 */
public class Category implements Serializable {
    private String id;
    private String name;
    private String icon;
    /**
     * Both id lists stay null until a value is assigned, as no field here is initialised.
     */
    private List<String> frontCategoryIdsToBackCategoryIds;
    private List<String> frontCategoryIdsToGoodsIds;
    private List<ChildrenBeanX> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getFrontCategoryIdsToBackCategoryIds() {
        return frontCategoryIdsToBackCategoryIds;
    }

    public List<String> getFrontCategoryIdsToGoodsIds() {
        return frontCategoryIdsToGoodsIds;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    /**
     * A group holds only a name and its leaves; like every nested type here it implements
     * Serializable, since Java serialization throws NotSerializableException on any reachable
     * object that does not.
     */
    public static class ChildrenBeanX implements Serializable {
        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Leaves repeat the icon and id-list fields of the top level but have no id of their own,
         * and no type below the top level has setters.
         */
        public static class ChildrenBean implements Serializable {
            private String name;
            private String icon;
            private List<String> frontCategoryIdsToBackCategoryIds;
            private List<String> frontCategoryIdsToGoodsIds;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public List<String> getFrontCategoryIdsToBackCategoryIds() {
                return frontCategoryIdsToBackCategoryIds;
            }

            public List<String> getFrontCategoryIdsToGoodsIds() {
                return frontCategoryIdsToGoodsIds;
            }
        }
    }
}
