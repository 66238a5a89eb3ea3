package com.sankuai.waimai.platform.domain.manager.exceptions;

/**
 * A cart change that could not be made; the message says why and may be shown to the user.
 */
public class ShopCartException extends Exception {
    public ShopCartException() {
    }

    public ShopCartException(String message) {
        super(message);
    }
}
