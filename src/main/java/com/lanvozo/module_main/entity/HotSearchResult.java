/*
 * Wraps a hot-search response: a request id, a search time kept as text, and a list of ResultBean
 * entries. Each entry has a name plus hot and pv values, all stored as strings.
 */
package com.lanvozo.module_main.entity;

import java.io.Serializable;
import java.util.List;

public class HotSearchResult implements Serializable {

    private String requestId;
    private List<ResultBean> result;
    /**
     * Kept as a String, not parsed into a time value.
     */
    private String searchtime;

    public String getRequestId() {
        return requestId;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getSearchtime() {
        return searchtime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSearchtime(String searchtime) {
        this.searchtime = searchtime;
    }


    /**
     * One result term. hot and pv are strings, so any numeric use has to parse them first.
     */
    public static class ResultBean implements Serializable {

        private String hot;
        private String name;
        private String pv;

        public String getHot() {
            return hot;
        }

        public String getName() {
            return name;
        }

        public String getPv() {
            return pv;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }
    }
}
