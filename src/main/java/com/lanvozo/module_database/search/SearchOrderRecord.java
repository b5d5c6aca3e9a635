/*
 * Holds a search keyword with an optional id; equality and hash codes both use only the keyword,
 * so they agree with each other.
 */
package com.lanvozo.module_database.search;

import java.util.Objects;

public class SearchOrderRecord {
    private Long id;
    private String keyword;

    public SearchOrderRecord(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public SearchOrderRecord() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || SearchOrderRecord.class != obj.getClass()) {
            return false;
        }
        SearchOrderRecord that = (SearchOrderRecord) obj;
        // The id takes no part, so two records with the same keyword but different ids are equal,
        // and a HashSet keeps only one of them.
        return keyword.equals(that.keyword);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyword);
    }
}
