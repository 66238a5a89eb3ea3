/*
 * Binds PullRefreshRecyclerView to React Native as the "ListView" component. JS children arrive
 * through addView and must be SelectableItemView; each is recorded in the list's childViews,
 * itemViewPool and itemViews. Each add and each single removal reposts notifyTask, so changes made
 * within 100 ms of each other produce one update. Props set the data view type list, the
 * pull-refresh mode, the end of refreshing and the loading data. JS reaches the list through two
 * commands, scroll-to-index and reload, and five direct events flow back to JS.
 */
package com.meituan.android.mrn.component.listview;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Manager for the "ListView" component. Children added from JS are recorded on the list view and
 * are never attached as Android children, so getChildCount, getChildAt and removeViewAt work on
 * the recorded JS children, in their JS order.
 */
public class MRNListViewManager extends ViewGroupManager<PullRefreshRecyclerView> {

    /**
     * When PatchProxy.isSupport reports a patch for a method, the call goes to the patch and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Command ids returned by getCommandsMap and switched on in receiveCommand; the two ids must
     * stay distinct.
     */
    public static final int SCROLL_TO_INDEX_WITH_OFFSET_ID = 1;
    public static final int RELOAD_DATA_ID = 2;

    @Override
    public PullRefreshRecyclerView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "68e076aab5c480ec22a19201295c3502", 4611686018427387904L)) {
            return (PullRefreshRecyclerView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "68e076aab5c480ec22a19201295c3502");
        }
        // The list starts out filling its parent in both directions.
        PullRefreshRecyclerView mView = new PullRefreshRecyclerView(reactContext);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mView;
    }

    @Override
    public void addView(PullRefreshRecyclerView parent, View child, int index) {
        if (PatchProxy.isSupport(new Object[]{parent, child, index}, this, changeQuickRedirect, false, "3cd6742fad1160c78c5bdf03a0536c1c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, child, index}, this, changeQuickRedirect, false, "3cd6742fad1160c78c5bdf03a0536c1c");
            return;
        }
        // Only SelectableItemView children are accepted; any other child type throws a
        // RuntimeException.
        if (child instanceof SelectableItemView) {
            SelectableItemView itemView = (SelectableItemView) child;
            // patch hook of the list view's own item registration
            if (PatchProxy.isSupport(new Object[]{itemView}, parent, PullRefreshRecyclerView.changeQuickRedirect, false, "278256900feee7a050e2b1547b43ac18",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, parent, PullRefreshRecyclerView.changeQuickRedirect, false, "278256900feee7a050e2b1547b43ac18");
                return;
            }
            // Each item gets its own SelectIndexListener bound to this list. It is then recorded
            // three ways: in itemViewPool, in childViews at its JS index, and in itemViews under
            // its view type, where a later item of the same type replaces an earlier one.
            itemView.setOnSelectIndex(new SelectIndexListener(parent));
            parent.itemViewPool.add(itemView);
            parent.childViews.add(index, itemView);
            parent.itemViews.put(itemView.getViewType(), itemView);
            // coalesce item additions into one delayed update
            parent.removeCallbacks(parent.notifyTask);
            // Each add cancels the pending task and posts it again. Adding 30 items 10 ms apart
            // therefore runs notifyTask once, about 100 ms after the last add.
            parent.postDelayed(parent.notifyTask, 100L);
        } else {
            throw new RuntimeException("MRNListView子控件必须是MRNListItemView");
        }
    }

    @ReactProp(name = "dataViewTypeList")
    public void setDataViewTypeList(PullRefreshRecyclerView mView, ReadableArray dateViewTypeList) {
        if (PatchProxy.isSupport(new Object[]{mView, dateViewTypeList}, this, changeQuickRedirect, false, "1ca248c8537ced444d56074f038841a3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mView, dateViewTypeList}, this, changeQuickRedirect, false, "1ca248c8537ced444d56074f038841a3");
            return;
        }
        // A null array leaves the previous type list in place. Otherwise the ints are copied in
        // order, so [0, 1, 1] becomes a List of 0, 1, 1 handed to the view.
        if (dateViewTypeList != null) {
            List<Integer> types = new ArrayList<>();
            for (int i = 0; i < dateViewTypeList.size(); i++) {
                types.add(dateViewTypeList.getInt(i));
            }
            mView.setDataViewTypeList(types);
        }
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(PullRefreshRecyclerView view, Boolean refreshing) {
        if (PatchProxy.isSupport(new Object[]{view, refreshing}, this, changeQuickRedirect, false, "2fdd397d8bffa52a7490aa6e2c701580", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, refreshing}, this, changeQuickRedirect, false, "2fdd397d8bffa52a7490aa6e2c701580");
            return;
        }
        // Only a value other than TRUE acts here, and null counts as not refreshing. A true value
        // does nothing in this setter, so this prop cannot start a refresh.
        if (!Boolean.TRUE.equals(refreshing)) {
            // patch hook of the refresh view's own stop logic
            if (PatchProxy.isSupport(new Object[0], view, PullToRefreshBase.changeQuickRedirect, false, "0f08910397cbf7f51534a5115f156796", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, PullToRefreshBase.changeQuickRedirect, false, "0f08910397cbf7f51534a5115f156796");
                return;
            }
            if (view.refreshState != 0) {
                view.refreshState = 4;
                view.applyState(view.refreshState);
                view.reset(true);
            }
        }
    }

    @ReactProp(name = "loadingData")
    public void setLoadingData(PullRefreshRecyclerView view, ReadableMap loadingData) {
        if (PatchProxy.isSupport(new Object[]{view, loadingData}, this, changeQuickRedirect, false, "fef710748f6f9fc28c68c8849c3e346e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, loadingData}, this, changeQuickRedirect, false, "fef710748f6f9fc28c68c8849c3e346e");
            return;
        }
        // The map is passed on as given, null included, and the view decides how to handle it.
        view.setLoadingData(loadingData);
    }

    @ReactProp(name = "enablePullRefresh")
    public void setEnablePullRefresh(PullRefreshRecyclerView view, Boolean enablePullRefresh) {
        if (PatchProxy.isSupport(new Object[]{view, enablePullRefresh}, this, changeQuickRedirect, false, "14e686fa43ca27e79282d130b87ed185",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, enablePullRefresh}, this, changeQuickRedirect, false, "14e686fa43ca27e79282d130b87ed185");
            return;
        }
        // true enables pull-down refresh; false turns pulling off entirely.
        view.setMode(enablePullRefresh ? PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH : PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public int getChildCount(PullRefreshRecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "513be4fa3486b48f55d7d4f81f0b70b5", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "513be4fa3486b48f55d7d4f81f0b70b5");
        }
        return parent.childViews.size();
    }

    @Override
    public View getChildAt(PullRefreshRecyclerView parent, int index) {
        return parent.childViews.get(index);
    }

    @Override
    public void removeViewAt(PullRefreshRecyclerView parent, int index) {
        // The item leaves both childViews and itemViewPool, keeping the two in step with the JS
        // children.
        SelectableItemView itemView = parent.childViews.remove(index);
        parent.itemViewPool.remove(itemView);
        // A row that holds it lets it go and takes another of its type at the next update.
        if (itemView.getParent() instanceof ListItemContainer) {
            ListItemContainer row = (ListItemContainer) itemView.getParent();
            // The reference is cleared first because setItemView(null) alone leaves the child
            // attached. removeView then detaches it, so the item has no parent and can be attached
            // again.
            row.setItemView(null);
            row.removeView(itemView);
        }
        parent.removeCallbacks(parent.notifyTask);
        // Removals share the 100 ms debounce used by addView, so a batch of adds and removes ends
        // in one update.
        parent.postDelayed(parent.notifyTask, 100L);
    }

    @Override
    public void removeAllViews(PullRefreshRecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "1f3c1b12e8366cc741e789e7cf501574",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "1f3c1b12e8366cc741e789e7cf501574");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], parent, PullRefreshRecyclerView.changeQuickRedirect, false, "630e0ab1f80a94aff60cd3be426f1827",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], parent, PullRefreshRecyclerView.changeQuickRedirect, false, "630e0ab1f80a94aff60cd3be426f1827");
            return;
        }
        // itemViewPool may be null. The adapter data is cleared either way.
        if (parent.itemViewPool != null) {
            parent.itemViewPool.clear();
        }
        parent.childViews.clear();
        // The adapter's item types are set to null right away rather than through the debounced
        // notifyTask, which is not posted here.
        parent.adapter.setItemTypes(null);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea011744f2d72129920335bc2b9a380c",
                4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea011744f2d72129920335bc2b9a380c");
        }
        // Maps the JS command names to the ids that receiveCommand switches on.
        return MapBuilder.of(
                "scrollToIndexWithOffset",
                SCROLL_TO_INDEX_WITH_OFFSET_ID,
                "reloadData",
                RELOAD_DATA_ID);
    }

    @Override
    public void receiveCommand(PullRefreshRecyclerView root, int commandId, @Nullable ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{root, commandId, args}, this, changeQuickRedirect, false, "73396cf4b4a278f3465d758a2db61ad5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root, commandId, args}, this, changeQuickRedirect, false, "73396cf4b4a278f3465d758a2db61ad5");
            return;
        }
        switch (commandId) {
            case SCROLL_TO_INDEX_WITH_OFFSET_ID:
                // args must hold an index and an offset in dp. The offset is converted to px and
                // truncated by the cast: 10 dp at density 2.75 gives 27.5, which becomes 27 px.
                int index = args.getInt(0);
                int scrollOffset = (int) PixelUtil.toPixelFromDIP(args.getInt(1));
                if (PatchProxy.isSupport(new Object[]{index, scrollOffset}, root, PullRefreshRecyclerView.changeQuickRedirect, false, "5a3a147f94479170d3e98aec3c31d142",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{index, scrollOffset}, root, PullRefreshRecyclerView.changeQuickRedirect, false, "5a3a147f94479170d3e98aec3c31d142");
                    break;
                }
                root.layoutManager.scrollToPositionWithOffset(index, scrollOffset);
                break;
            case RELOAD_DATA_ID:
                if (PatchProxy.isSupport(new Object[0], root, PullRefreshRecyclerView.changeQuickRedirect, false, "e427bf31b6e52f5d3d29fda35e66895d",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], root, PullRefreshRecyclerView.changeQuickRedirect, false, "e427bf31b6e52f5d3d29fda35e66895d");
                    break;
                }
                root.adapter.notifyDataSetChanged();
                break;
            // Unknown command ids are ignored without error.
            default:
                break;
        }
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0e17e92ab5f5ef12c74eb0164e43021",
                4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0e17e92ab5f5ef12c74eb0164e43021");
        }
        // Five direct events, each delivered to the JS prop with the same name.
        return MapBuilder
                .builder()
                .put("onPullRefresh", MapBuilder.of("registrationName", "onPullRefresh"))
                .put("onEndReached", MapBuilder.of("registrationName", "onEndReached"))
                .put("onScroll", MapBuilder.of("registrationName", "onScroll"))
                .put("onSelectIndex", MapBuilder.of("registrationName", "onSelectIndex"))
                .put("reinforceViewList", MapBuilder.of("registrationName", "reinforceViewList"))
                .build();
    }

    @Override
    public String getName() {
        return "ListView";
    }

    @Override
    public boolean needsCustomLayoutForChildren() {
        // Returning true tells React Native not to lay out the children itself, leaving the
        // placement of items to the list view.
        return true;
    }
}
