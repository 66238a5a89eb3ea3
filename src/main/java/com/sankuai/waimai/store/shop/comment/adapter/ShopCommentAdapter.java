package com.sankuai.waimai.store.shop.comment.adapter;

/**
 * The store's comment lists: their rows' picture taps.
 */
public final class ShopCommentAdapter {

    private ShopCommentAdapter() {
    }

    /**
     * Told of a tap on one of a comment's pictures (the picture grid's callback).
     */
    public interface PictureClickListener extends CommentImageAdapter.Callback {
    }
}
