/*
 * Opens a chat page from a routed intent. The vessel reads the chat and inquiry ids from the
 * intent on creation and again on every non-null new intent. If DoctorSessionManager claims the
 * session, that manager opens the chat; otherwise a chat opens through
 * UnreadBadgeManager.DrugEntryView. The nested Factory builds a ChatVessel for a host
 * SCBaseActivity. Methods first ask PatchProxy whether patched code takes over; when it does,
 * accessDispatch runs in place of the body that follows.
 */
package com.sankuai.waimai.store.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.vessel.Vessel;
import com.sankuai.waimai.store.base.vessel.impl.AbstractVessel;
import com.sankuai.waimai.store.base.vessel.impl.BaseVessel;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.supermarket.message.UnreadBadgeManager;

public final class ChatVessel extends AbstractVessel {
    /**
     * Passed to PatchProxy.isSupport at the start of each method below to decide whether patched
     * code runs instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    public ChatVessel(@NonNull SCBaseActivity activity) {
        super(activity);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        Intent intent = getIntent();
        // A vessel started without an intent has nothing to open, so the page closes at once
        // instead of reaching handleIntent, whose parameter is @NonNull.
        if (intent == null) {
            finishPage();
        } else {
            handleIntent(intent);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onNewIntent(intent);
        // Unlike onCreate, a null new intent is ignored and the current page stays open.
        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    public final String getVesselName() {
        return "";
    }

    private void handleIntent(@NonNull Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Both ids default to 0 when absent. For example, an intent carrying only chatID=42 gives
        // chatId 42 and inquiryId 0, and that pair still goes to interceptChat first.
        long chatId = Router.getLongParam(intent, "chatID", "chatID", 0L);
        long inquiryId = Router.getLongParam(intent, "inquiryId", "inquiryId", 0L);
        // When the doctor-session manager claims this chat, it opens the page itself and the
        // drug-entry path below is skipped.
        if (DoctorSessionManager.getInstance().interceptChat(chatId, inquiryId, intent)) {
            DoctorSessionManager.getInstance().openChat(getActivity(), getPageContext());
            return;
        }
        // pageSource arrives as a string and is parsed as a float, with 0.0f passed as the
        // parser's fallback, then truncated by the int cast. So "2" and "2.7" both become 2.
        int pageSource = (int) NumberUtils2.parseFloat(Router.getStringParam(intent, "pageSource", "pageSource", ""), 0.0f);
        String message = Router.getStringParam(intent, "message", "message", "");
        // Only pageSource 2 passes a non-null second argument to DrugEntryView; every other source
        // passes null.
        UnreadBadgeManager.DrugEntryView entryView = new UnreadBadgeManager.DrugEntryView(getActivity(), pageSource == 2 ? "" : null);
        entryView.message = message;
        entryView.open(chatId, pageSource);
    }

    /**
     * createVessel returns a new ChatVessel unless a patch supplies the vessel.
     * applyWhiteBackground overrides the base method with no action.
     */
    public static final class Factory extends BaseVessel {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        @NonNull
        public final Vessel createVessel(@NonNull SCBaseActivity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (Vessel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new ChatVessel(activity);
        }

        @Override
        public final void applyWhiteBackground(@NonNull SCBaseActivity activity) {
        }
    }
}
