/*
 * Exposes to JavaScript a snapshot of the current activity's native view tree, measured in dp.
 * Both bridge methods pick a start view under the window's decor view and walk it with
 * travelTreeNode. The start view is either the first ReactRootView found or the view with a
 * requested id. handleView writes each visited view into one flat map, keyed by its id as a
 * string, with x, y, width, height and the ids of its direct children, so the caller rebuilds the
 * tree by following ids. No foreground activity resolves null, and any exception rejects.
 */
package com.meituan.android.mrn.debug.module;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

import javax.annotation.Nonnull;

@ReactModule
public class MRNObtainOptimizerNodeModule extends ReactContextBaseJavaModule {

    public final static String MODULE_NAME = "MRNObtainOptimizerNodeModule";

    public MRNObtainOptimizerNodeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @ReactMethod
    public void obtainOptimizerNode(Promise promise) {
        if (getCurrentActivity() == null) {
            promise.resolve(null);
            return;
        }
        try {
            View rootView = getCurrentActivity().getWindow().getDecorView();
            WritableMap rootNode = new WritableNativeMap();
            // If no ReactRootView is found, the null start view adds nothing and an empty map is
            // resolved.
            travelTreeNode(rootNode, (ReactRootView) findFirstReactRootView(rootView));
            promise.resolve(rootNode);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /**
     * 获取对应nodeId的view节点
     */
    @ReactMethod
    public void obtainOptimizerNodeById(@Nullable int nodeId, Promise promise) {
        if (getCurrentActivity() == null) {
            promise.resolve(null);
            return;
        }
        try {
            View rootView = getCurrentActivity().getWindow().getDecorView();
            WritableMap rootNode = new WritableNativeMap();
            //先查找传过来的id对应的view
            View nodeView = null;
            if (nodeId != 0 && getCurrentActivity().getWindow() != null && getCurrentActivity().getWindow().getDecorView() != null) {
                nodeView = getCurrentActivity().getWindow().getDecorView().findViewById(nodeId);
            }
            // An id of 0, or one not found, falls back to the first ReactRootView. A found leaf
            // view is recorded here because the walk below adds nothing for a non-group view,
            // while a found group is recorded by the walk once it has a child.
            if (nodeView == null) {
                //当没有对应nodeId的view时，默认获取第一层reactroot节点，然后会递归按照树结构查询
                nodeView = findFirstReactRootView(rootView);
            } else if (!(nodeView instanceof ViewGroup)) {
                //找到对应nodeId的节点后，记录该节点
                rootNode = handleView(rootNode, nodeView);
            }

            travelTreeNode(rootNode, nodeView);
            promise.resolve(rootNode);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /**
     * 按照树结构递归遍历所有View
     */
    private void travelTreeNode(WritableMap rootPNode, View rootView) {
        // All calls share one map, since handleView returns the map it was given. For each child
        // the parent's entry is rewritten under the same key, then a group child is walked
        // recursively and a leaf child gets its own entry. Views sharing an id, such as several
        // without one, end on one key, and the last write is kept.
        if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup)rootView;
            int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = root.getChildAt(i);
                WritableMap rootNode = handleView(rootPNode, rootView);
                if (child instanceof ViewGroup) {
                    //递归
                    travelTreeNode(rootNode, child);
                } else {
                    rootNode = handleView(rootPNode, child);
                }
            }
        }
        return;
    }

    /**
     * Adding 0.5 before truncating rounds non-negative values to nearest: at density 3.0, 100 px
     * gives 33.33 + 0.5, stored as 33, and 101 px gives 34.
     */
    public static int px2dip (Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * x and y come from getLeft and getTop, so they are relative to the parent. A null view leaves
     * node unchanged, and node itself is returned so callers keep writing to one map.
     */
    private WritableMap handleView(WritableMap node, View view) {
        if (view != null) {
            int width = px2dip(view.getContext(), view.getWidth());
            int height = px2dip(view.getContext(), view.getHeight());
            int x = px2dip(view.getContext(), view.getLeft());
            int y = px2dip(view.getContext(), view.getTop());
            WritableMap viewNode = new WritableNativeMap();
            viewNode.putInt("x", x);
            viewNode.putInt("y", y);
            viewNode.putInt("height", height);
            viewNode.putInt("width", width);
            WritableArray children = new WritableNativeArray();
            if (view instanceof ViewGroup) {
                ViewGroup root = (ViewGroup)view;
                int childCount = root.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childView = root.getChildAt(j);
                    // Null children are left out, so the id list can be shorter than the child
                    // count.
                    if (childView != null) {
                        children.pushInt(childView.getId());
                    }
                }
            }
            viewNode.putArray("children", children);
            node.putMap(String.valueOf(view.getId()), viewNode);
        }
        return node;
    }

    private View findFirstReactRootView(View rootView) {
        // The search is depth-first in child order, so an outer ReactRootView wins over one nested
        // inside it, and an earlier sibling's subtree wins over a later one; a leaf view gives
        // null.
        if (rootView instanceof ReactRootView) {
            return rootView;
        } else if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup)rootView;
            int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = root.getChildAt(i);
                //递归查找
                View childReactRootView = findFirstReactRootView(child);
                if (childReactRootView instanceof ReactRootView) {
                    return childReactRootView;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

}
