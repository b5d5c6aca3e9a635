package com.lanvozo.module_main.entity;

/**
 * One row of the shop search results. The rows are placeholders for now: the adapter shows fixed content.
 */
public class SearchShop {
}
