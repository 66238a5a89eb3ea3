/*
 * Runnable that holds a category, a type and a message list captured at construction. When run, it
 * passes them to MessageContext.handleMessages, so that call can be scheduled for later.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MessageContext$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List messages;
    public final int category;
    public final int type;
    public final MessageContext messageContext;

    public MessageContext$2(MessageContext messageContext, int category, int type, List messages) {
        this.messageContext = messageContext;
        this.category = category;
        this.type = type;
        this.messages = messages;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageContext$2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65770276dfd938f24c2e74aa12e2cbeb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65770276dfd938f24c2e74aa12e2cbeb");
        } else {
            // Arguments go in the order category, type, messages. The list is the same reference
            // given to the constructor, so changes made to it before run are seen here.
            this.messageContext.handleMessages(this.category, this.type, this.messages);
        }
    }
}
