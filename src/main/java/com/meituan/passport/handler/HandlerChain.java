package com.meituan.passport.handler;

/**
 * A handler that hands on what it does not handle to the next one. The builder links handlers
 * in the order they are appended; head is the first.
 */
public abstract class HandlerChain {
    public HandlerChain next;

    public static final class Builder {
        public HandlerChain head;
        private HandlerChain tail;

        public static Builder create() {
            return new Builder();
        }

        public Builder append(HandlerChain handler) {
            if (head == null) {
                head = handler;
            } else {
                tail.next = handler;
            }
            tail = handler;
            return this;
        }
    }
}
