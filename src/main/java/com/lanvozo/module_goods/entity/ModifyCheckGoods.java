/*
 * Carries two lists: cancelData holds plain strings, and selectedData holds CheckedGoodsInfo
 * entries that pair a skuId with a quantity. Both lists are stored and returned by reference and
 * stay null until set. Nothing here checks whether a string in cancelData also appears as a skuId
 * in selectedData.
 */
package com.lanvozo.module_goods.entity;

import java.io.Serializable;
import java.util.List;

public class ModifyCheckGoods implements Serializable {

    private List<String> cancelData;
    private List<CheckedGoodsInfo> selectedData;

    public void setCancelData(List<String> cancelData) {
        this.cancelData = cancelData;
    }

    public void setSelectedData(List<CheckedGoodsInfo> selectedData) {
        this.selectedData = selectedData;
    }

    public List<String> getCancelData() {
        return cancelData;
    }

    public List<CheckedGoodsInfo> getSelectedData() {
        return selectedData;
    }

    public static class CheckedGoodsInfo {

        private String quantity;
        private String skuId;

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSkuId() {
            return skuId;
        }
    }
}
