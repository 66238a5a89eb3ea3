package com.sankuai.waimai.business.search.common.message;

/**
 * Messages the search page receives on the message bus.
 */
public final class SearchMessage {
    private SearchMessage() {
    }

    /** Search this query, with the query type and search source that the statistics carry. */
    public static final class QueryMessage {
        public final String query;
        public final int queryType;
        public final int searchSource;

        public QueryMessage(String query, int queryType, int searchSource) {
            this.query = query;
            this.queryType = queryType;
            this.searchSource = searchSource;
        }
    }
}
