/*
 * Holds a reply as three text values, evaluateId, replyContent and utype, each stored by its
 * setter and returned unchanged by its getter, with no checks; it does not implement Serializable.
 */
package com.lanvozo.module_order.entity;

public class ReplyRequest {

    private String evaluateId;
    private String replyContent;
    private String utype;

    public String getEvaluateId() {
        return evaluateId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getUtype() {
        return utype;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }
}
