/*
 * Exposes SelectableItemView to React Native as the "ListItemView" component. Each instance is
 * created bare, then JS props give it a view type and a position. The item can send the
 * onUpdateItemPosition direct event back to JS, and every position update also makes it visible.
 */
package com.meituan.android.mrn.component.listview;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class MRNListItemViewManager extends ViewGroupManager<SelectableItemView> {

    /**
     * When PatchProxy.isSupport reports a patch for a method, the call goes to the patch and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SelectableItemView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "ac7337985fa37a46fb811ecffb7675f9",
                4611686018427387904L)) {
            return (SelectableItemView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "ac7337985fa37a46fb811ecffb7675f9");
        }
        return new SelectableItemView(reactContext);
    }

    @ReactProp(name = "itemPositionInfo")
    public void setItemPositionInfo(SelectableItemView view, ReadableMap itemPositionInfo) {
        if (PatchProxy.isSupport(new Object[]{view, itemPositionInfo}, this, changeQuickRedirect, false, "3dbfa7ab67c3589dcbda20d18d1ad71d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, itemPositionInfo}, this, changeQuickRedirect, false, "3dbfa7ab67c3589dcbda20d18d1ad71d");
            return;
        }
        // The map must hold an integer under "position". For {position: 7}, 7 is dispatched with
        // false as the second argument, and the view is then made VISIBLE whatever its visibility
        // was before.
        int positionId = itemPositionInfo.getInt("position");
        view.dispatchItemPosition(positionId, false);
        view.setVisibility(View.VISIBLE);
    }

    @ReactProp(name = "viewType")
    public void setViewType(SelectableItemView view, int viewType) {
        if (PatchProxy.isSupport(new Object[]{view, viewType}, this, changeQuickRedirect, false, "1140e994bd40fb1ad665b527ca802fb7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, viewType}, this, changeQuickRedirect, false, "1140e994bd40fb1ad665b527ca802fb7");
            return;
        }
        // MRNListViewManager.addView reads this back with getViewType to key the item in the
        // list's itemViews.
        view.setViewType(viewType);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac2cf45270091ac85a8f716654f3429e", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac2cf45270091ac85a8f716654f3429e");
        }
        // onUpdateItemPosition is a direct event, so it reaches only the handler prop of the same
        // name on this item and does not bubble.
        return MapBuilder
                .builder()
                .put("onUpdateItemPosition", MapBuilder.of("registrationName", "onUpdateItemPosition"))
                .build();
    }

    @Override
    public String getName() {
        // JS looks up this manager by this name, so it must match the component name used on the
        // JS side.
        return "ListItemView";
    }
}
