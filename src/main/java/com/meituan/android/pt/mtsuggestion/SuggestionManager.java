/*
 * Hands out a lazily created SuggestionManager whose getSuggestionView builds a view only for
 * contexts that isDebugMode accepts. For those contexts, it loads SuggestionViewFactory
 * implementations through the service loader under the key mt_suggestion_get_view and asks the
 * first one for a view. Every other path yields null, including an empty lookup or any thrown
 * error. Each method first lets PatchProxy claim the call, and returns the dispatched result
 * instead when it does.
 */
package com.meituan.android.pt.mtsuggestion;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.pt.mtsuggestion.view.SuggestionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class SuggestionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String mainAppPackage = "com.sankuai.meituan";
    private static String suggestionPackage = "com.meituan.android.pt.mtsuggestion";
    private static SuggestionManager instance;

    public static SuggestionManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6146ef1974e07dbfb918f4e275d6f7bb", 4611686018427387904L)) {
            return (SuggestionManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6146ef1974e07dbfb918f4e275d6f7bb");
        }
        // The instance is created on the first call under the class lock; the inner recheck stops
        // two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (SuggestionManager.class) {
                if (instance == null) {
                    instance = new SuggestionManager();
                }
            }
        }
        return instance;
    }

    public final SuggestionView getSuggestionView(Context suggestionContext, Map<String, Object> suggestionParams) {
        Object[] objArr = {suggestionContext, suggestionParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fde78e2ff915da7795a2a71cdcb27542", 4611686018427387904L)) {
            return (SuggestionView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fde78e2ff915da7795a2a71cdcb27542");
        }
        if (isDebugMode(suggestionContext)) {
            try {
                List<SuggestionViewFactory> ksImp = com.sankuai.meituan.serviceloader.ServiceLoader.load(SuggestionViewFactory.class, "mt_suggestion_get_view");
                // Only the first registered factory is used; a null or empty list, or a null first
                // entry, falls through to return null.
                if (ksImp != null && !ksImp.isEmpty()) {
                    SuggestionViewFactory factoryInstance = ksImp.get(0);
                    if (factoryInstance != null) {
                        return factoryInstance.createView(suggestionContext, suggestionParams);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return null;
    }

    private boolean isDebugMode(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean isMainApp = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b73b7196a5951eb79b4717e2adf59ccd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b73b7196a5951eb79b4717e2adf59ccd")).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // Example: package com.sankuai.meituan returns true whatever the build flags;
            // com.meituan.android.pt.mtsuggestion returns true only if isDebgBuild is true; any
            // other package returns false.
            String pkg = context.getPackageName();
            if (TextUtils.equals(suggestionPackage, pkg)) {
                if (isDebgBuild(context)) {
                    return true;
                }
            }
            if (TextUtils.equals(mainAppPackage, pkg)) {
                isMainApp = true;
            }
            return isMainApp;
        }
    }

    private boolean isDebgBuild(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef0be005b4fe31b570690893f52090af", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef0be005b4fe31b570690893f52090af")).booleanValue();
        } else if (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0) {
            return true;
        } else {
            return false;
        }
    }
}
