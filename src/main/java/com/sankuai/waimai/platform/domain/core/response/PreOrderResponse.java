package com.sankuai.waimai.platform.domain.core.response;

/**
 * The answer of a cart's pre-order check (ISubmitOrderManagerPlatform.shopCartPreOrder hands it
 * on); no first-commit file reads a member of it.
 */
public class PreOrderResponse {
}
