package com.sankuai.waimai.store.widget;

public interface CommentTextView {
}
