/*
 * Carries the values needed to share a group-buy team, including a share title, introduction and
 * url, alongside the team's head id, head count difference, end time, payment amount and two
 * status fields. Each accessor reads or writes its field directly with no defaults, so getters for
 * unset fields return null.
 */
package com.lanvozo.module_common.entity.group;

public class GroupShareInfo {
    private String diffHeadcount;
    private String endTime;
    private String groupHeadId;
    /**
     * groupStatus and status are separate fields; setting one does not change the other, so
     * callers must read the one they mean.
     */
    private String groupStatus;
    /**
     * payAmount is kept as unparsed text; any sum or formatting is left to the caller.
     */
    private String payAmount;
    private String shareIntroduction;
    private String shareTitle;
    private String status;
    private String url;

    public String getDiffHeadcount() {
        return diffHeadcount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupHeadId() {
        return groupHeadId;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getShareIntroduction() {
        return shareIntroduction;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setDiffHeadcount(String diffHeadcount) {
        this.diffHeadcount = diffHeadcount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupHeadId(String groupHeadId) {
        this.groupHeadId = groupHeadId;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setShareIntroduction(String shareIntroduction) {
        this.shareIntroduction = shareIntroduction;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
