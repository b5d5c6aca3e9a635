package com.lanvozo.module_common.entity;

/**
 * Request body of the recommended goods list. type 0 cart, 1 collection, 2 order.
 */
public class RecommendGoodsRequest {
    private int pageNum;
    private int type;
    private String userId;
    private String queryId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }
}
