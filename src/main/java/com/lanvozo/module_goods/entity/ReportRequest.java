/*
 * Carries four strings, evaluateId, reportingContent, reportingScene and utype, through plain
 * getters and setters. Nothing is validated or defaulted, so each field is null until set, and
 * empty text is kept as given.
 */
package com.lanvozo.module_goods.entity;

public class ReportRequest {

    private String evaluateId;
    private String reportingContent;
    private String reportingScene;
    private String utype;

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getReportingContent() {
        return reportingContent;
    }

    public void setReportingContent(String reportingContent) {
        this.reportingContent = reportingContent;
    }

    public String getReportingScene() {
        return reportingScene;
    }

    public void setReportingScene(String reportingScene) {
        this.reportingScene = reportingScene;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }
}
