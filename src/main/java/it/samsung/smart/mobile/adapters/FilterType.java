/*
 * Keys that choose which filter OrderProposalAdapter.getFilter returns.
 */
package it.samsung.smart.mobile.adapters;

public class FilterType {

    public static final String SEARCH_FILTER = "search_filter";
    public static final String IS_IMPORTANT_FILTER = "is_important_filter";
}
