/*
 * Holds one page of the bill list as parsed from the server. It has a page count and day records,
 * and each record carries that day's income and expenditure totals and its bills as InfosBean
 * entries. Each field is private with a getter and no setter, so the rest of the code only reads
 * these objects.
 */
package com.lanvozo.module_user.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of the income/expenditure list: each record is a day with its totals and its bills.
 */
public class Bill {

    /**
     * The page count arrives as a string and has to be converted before it is compared with a page
     * number.
     */
    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String dateTime;
        /**
         * The day totals are strings meant for display; only a single bill's realAmount is a
         * BigDecimal that can be used in arithmetic.
         */
        private String expenditureAmount;
        private String incomeAmount;
        private List<InfosBean> infos;

        public String getDateTime() {
            return dateTime;
        }

        public String getExpenditureAmount() {
            return expenditureAmount;
        }

        public String getIncomeAmount() {
            return incomeAmount;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        public static class InfosBean {

            private String id;
            private String title;
            private String createTime;
            /**
             * 0 failed, 1 succeeded, 2 paying, 3 cancelled.
             */
            private String status;
            /**
             * 1 income, anything else expenditure.
             */
            private String collectPaymentType;
            private String payType;
            /**
             * BigDecimal keeps an amount such as 0.10 exact, without the binary rounding that a
             * double would add.
             */
            private BigDecimal realAmount;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }

            public String getCollectPaymentType() {
                return collectPaymentType;
            }

            public String getPayType() {
                return payType;
            }

            public BigDecimal getRealAmount() {
                return realAmount;
            }
        }
    }
}
