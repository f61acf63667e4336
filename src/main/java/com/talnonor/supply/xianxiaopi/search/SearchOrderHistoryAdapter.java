package com.talnonor.supply.xianxiaopi.search;

/**
 * Row adapter type for the order search history; SearchActivity declares a field of this type and
 * shows the history through its TagFlowLayout instead.
 */
public class SearchOrderHistoryAdapter {
}
