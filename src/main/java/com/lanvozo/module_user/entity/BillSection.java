package com.lanvozo.module_user.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the bill list: a day header with its totals text, or one bill of that day.
 */
public class BillSection extends SectionEntity<Bill.RecordsBean.InfosBean> {

    private String statistics;

    public BillSection(boolean isHeader, String header, String statistics) {
        super(isHeader, header);
        this.statistics = statistics;
    }

    public BillSection(Bill.RecordsBean.InfosBean infosBean) {
        super(infosBean);
    }

    public String getStatistics() {
        return statistics;
    }
}
