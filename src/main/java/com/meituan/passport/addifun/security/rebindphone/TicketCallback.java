/*
 * Receives a Ticket, stores its ticket and requestCode on the captured CheckSecurityFragment as
 * ticket and token, and then calls goNext unless skipNextTicket is set. The flag works only once:
 * it is cleared on the ticket it holds back, so the next ticket advances.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.Ticket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TicketCallback implements ValueConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CheckSecurityFragment securityFragment;

    public TicketCallback(CheckSecurityFragment checkSecurityFragment) {
        this.securityFragment = checkSecurityFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dd10706e5a20850d3ad211e7cf0082c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dd10706e5a20850d3ad211e7cf0082c6");
        } else {
            CheckSecurityFragment securityFragment = this.securityFragment;
            Ticket ticket = (Ticket) obj;
            if (PatchProxy.isSupport(new Object[]{ticket}, securityFragment, CheckSecurityFragment.patchRedirect, false, "38678e9e2ec02e9c3af22e062d5a7147", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ticket}, securityFragment, CheckSecurityFragment.patchRedirect, false, "38678e9e2ec02e9c3af22e062d5a7147");
                return;
            }
            // Both fields are written before the skip check, so a skipped ticket still replaces
            // the stored values.
            securityFragment.ticket = ticket.ticket;
            securityFragment.token = ticket.requestCode;
            // The flag swallows one ticket without moving on.
            if (securityFragment.skipNextTicket) {
                securityFragment.skipNextTicket = false;
                return;
            }
            securityFragment.goNext();
        }
    }

}
