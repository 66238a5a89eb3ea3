package com.sankuai.waimai.sa.model;

/**
 * One more recommendation of a store's cart ("more_recommend"); no first-commit file reads one.
 */
public final class SAMoreRecommend {
}
