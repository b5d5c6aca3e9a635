package com.lanvozo.module_order.entity;

/**
 * One date filter of the order list: a label and the range it selects ("yyyy-MM-dd HH:mm:ss"),
 * and whether it is the checked one.
 */
public class DateScreen {
    private String startDate;
    private String endDate;
    private String text;
    private boolean checked;

    public DateScreen(String startDate, String endDate, String text) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.text = text;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
