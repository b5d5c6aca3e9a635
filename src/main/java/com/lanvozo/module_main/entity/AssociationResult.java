package com.lanvozo.module_main.entity;

import java.util.List;

/**
 * 搜索联想结果: the type-ahead suggestions for the words typed so far.
 */
public class AssociationResult {

    private List<SuggestionsBean> suggestions;

    public List<SuggestionsBean> getSuggestions() {
        return suggestions;
    }

    public static class SuggestionsBean {

        private String suggestion;

        public String getSuggestion() {
            return suggestion;
        }
    }
}
