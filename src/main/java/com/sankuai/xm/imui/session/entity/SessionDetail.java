/*
 * Extends a SessionEntry with muted and pinned flags, an AtMeInfo list, a VCard and a displayText
 * derived from the entry's message. Construction from an entry goes through copyFrom, which copies
 * the base fields and then recomputes displayText. getSessionSts reads the message's sts, or 0
 * without a message. Each method first offers the call to PatchProxy via the static redirect and
 * skips its own body when PatchProxy takes it.
 */
package com.sankuai.xm.imui.session.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.im.vcard.entity.VCard;
import com.sankuai.xm.imui.common.util.MessageUtils;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;

import java.util.List;

public final class SessionDetail extends SessionEntry {
    public static ChangeQuickRedirect redirect;
    public boolean muted;
    public boolean pinned;

    public String displayText;
    public List<AtMeInfo> atMeInfoList;
    public VCard vcard;

    public SessionDetail(SessionEntry session) {
        Object[] objArr = {session};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45107e1bb792bf8578ab11b5a4a2d666", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45107e1bb792bf8578ab11b5a4a2d666");
        } else {
            // Uses the overriding copyFrom, so construction and later refreshes share one path and
            // both set displayText.
            copyFrom(session);
        }
    }

    @Override
    public final void copyFrom(SessionEntry session) {
        Object[] objArr = {session};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3cbd2748eeac3af3962fedaa62b2b96", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3cbd2748eeac3af3962fedaa62b2b96");
        } else if (session == null) {
        } else {
            // A null session falls into the empty branch above and leaves every field unchanged.
            super.copyFrom(session);
            // Built from the source entry's message and the uid IMClient reports, so it is
            // recomputed on each copy.
            this.displayText = MessageUtils.getDisplayText(session.message, IMClient.getInstance().getUid());
        }
    }

    public final long getSessionSts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f684766147c97d08cf9541577704619", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f684766147c97d08cf9541577704619")).longValue();
        }
        // Without a message there is no sts, and 0 is returned instead of failing.
        if (this.message == null) {
            return 0L;
        }
        return this.message.getSts();
    }

    /**
     * Leaves all fields at their defaults, so displayText stays null until copyFrom runs.
     */
    public SessionDetail() {
    }
}
