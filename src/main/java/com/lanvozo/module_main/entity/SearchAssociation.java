package com.lanvozo.module_main.entity;

/**
 * 搜索联想请求: sent as the JSON body of the suggestion request; hits is how many suggestions to return.
 */
public class SearchAssociation {

    private String hits;
    private String queryName;
    private String userId;

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
