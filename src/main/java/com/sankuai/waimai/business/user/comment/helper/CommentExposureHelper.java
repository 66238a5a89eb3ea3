package com.sankuai.waimai.business.user.comment.helper;

/**
 * Marks the comment list's shop-click reports; the list sends them itself.
 */
public class CommentExposureHelper {
}
