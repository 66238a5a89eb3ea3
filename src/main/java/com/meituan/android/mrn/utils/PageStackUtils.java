/*
 * Looks up MRN pages in React Native's shared page stack. getTopPage returns the container at the
 * head of the stack, which ErrorViewUtils and ReloadTopPageTask treat as the current page.
 * destroyPageByRootTag closes a page chosen by its root view tag through that page's default back
 * handling. Both read the stack from ReactPageManager again on every call and never throw.
 */
package com.meituan.android.mrn.utils;

import com.facebook.react.ReactRootView;
import com.facebook.react.log.ReactPageManager;
import com.meituan.android.mrn.container.MRNPageContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedList;

public final class PageStackUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MRNPageContainer getTopPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bc81a689afb174c3e4558aacfd4251b9", 4611686018427387904L)) {
            return (MRNPageContainer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bc81a689afb174c3e4558aacfd4251b9");
        }
        try {
            LinkedList<ReactPageManager.ReactPageEntry> reactPageStack = ReactPageManager.sharedInstance().getReactPageStack();
            // A missing or empty stack, a null head entry or a head page that is not an
            // MRNPageContainer all give null, as does any throwable caught below.
            if (reactPageStack == null || reactPageStack.size() <= 0) {
                return null;
            }
            // Only the head entry is checked: if it is not an MRN page, null is returned even when
            // MRN pages sit deeper in the stack.
            ReactPageManager.ReactPageEntry peekFirst = reactPageStack.peekFirst();
            if (peekFirst != null) {
                com.facebook.react.log.ReactPage page = peekFirst.getPage();
                if (page instanceof MRNPageContainer) {
                    return (MRNPageContainer) page;
                }
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    /**
     * Walks the stack from the head and acts only on the first MRN page whose root view tag equals
     * i. It calls that page's back handler's default back press and stops. An unmatched tag does nothing, and
     * throwables are swallowed.
     */
    public static void destroyPageByRootTag(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5a9fc1138b20ba4bfcc64b6902d2c505", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5a9fc1138b20ba4bfcc64b6902d2c505");
            return;
        }
        try {
            LinkedList<ReactPageManager.ReactPageEntry> reactPageStack = ReactPageManager.sharedInstance().getReactPageStack();
            if (reactPageStack != null && reactPageStack.size() > 0) {
                Iterator<ReactPageManager.ReactPageEntry> it = reactPageStack.iterator();
                while (it.hasNext()) {
                    ReactPageManager.ReactPageEntry next = it.next();
                    if (next != null) {
                        com.facebook.react.log.ReactPage page = next.getPage();
                        if (page instanceof MRNPageContainer) {
                            MRNPageContainer container = (MRNPageContainer) page;
                            ReactRootView rootView = container.getReactRootView();
                            com.facebook.react.modules.core.DefaultHardwareBackBtnHandler backHandler = container.getBackHandler();
                            if (rootView != null && rootView.getRootViewTag() == i) {
                                // Closes the page through the host's default back behaviour, the
                                // same path React Native takes when JavaScript does not consume a
                                // back press.
                                backHandler.invokeDefaultOnBackPressed();
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }
}
