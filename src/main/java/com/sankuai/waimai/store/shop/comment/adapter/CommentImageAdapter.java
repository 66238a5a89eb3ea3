package com.sankuai.waimai.store.shop.comment.adapter;

public class CommentImageAdapter {
}
