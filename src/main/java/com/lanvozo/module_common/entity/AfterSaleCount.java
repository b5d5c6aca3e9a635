package com.lanvozo.module_common.entity;

/**
 * After-sale tab counts. The counts come as numeric strings.
 */
public class AfterSaleCount {
    private String untreatedCount;
    private String afterSalesCount;
    private String recordCount;

    public String getUntreatedCount() {
        return untreatedCount;
    }

    public String getAfterSalesCount() {
        return afterSalesCount;
    }

    public String getRecordCount() {
        return recordCount;
    }
}
