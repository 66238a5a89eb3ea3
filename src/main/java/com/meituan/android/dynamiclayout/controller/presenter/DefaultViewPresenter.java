/*
 * Turns a ViewNode tree into Android views without binding any data. createView checks the
 * manager's context and has buildView create the whole view tree recursively. It then applies the
 * requested width and height and, if asked, adds the result to a container. buildView maps each
 * node name to a widget class, falling back to a ViewProcessor registered on the manager. It links
 * each view and its node in both directions and builds children through the widget's
 * ChildLayoutManager hooks or as plain ViewGroup children.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.extend.processor.NodeProcessor;
import com.meituan.android.dynamiclayout.extend.processor.ViewProcessor;
import com.meituan.android.dynamiclayout.controller.viewhook.ViewHook;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.android.dynamiclayout.viewnode.NodeCallback;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.android.dynamiclayout.widget.BlurBackgroundView;
import com.meituan.android.dynamiclayout.widget.ChildLayoutManager;
import com.meituan.android.dynamiclayout.widget.CarouselViewPager;
import com.meituan.android.dynamiclayout.widget.DynamicFlexboxLayout;
import com.meituan.android.dynamiclayout.widget.DynamicImageView;
import com.meituan.android.dynamiclayout.widget.DynamicTextView;
import com.meituan.android.dynamiclayout.widget.HookableImageView;
import com.meituan.android.dynamiclayout.widget.HorizontalScrollContainer;
import com.meituan.android.dynamiclayout.widget.Layer;
import com.meituan.android.dynamiclayout.widget.PagerContainerLayout;
import com.meituan.android.dynamiclayout.widget.PlaceholderView;
import com.meituan.android.dynamiclayout.widget.RatingBar2;
import com.meituan.android.dynamiclayout.widget.SkipChildrenView;
import com.meituan.android.dynamiclayout.widget.ViewEventListenerOwner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/**
 * 默认的View构建器
 *
 */
public final class DefaultViewPresenter implements ViewPresenter {
    /**
     * Robust patch slot read by the PatchProxy check at the top of both methods here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 基于ViewNode构建View，不需要绑定数据.
     *
     * @param dynamicLayout 动态布局控制器
     * @param viewNode      解析后的节点
     * @param width         构建View的宽度
     * @param height        构建View的高度
     * @param container     绑定的容器
     * @param attach        是否添加到容器中，true为添加，false为不添加
     * @return 返回创建的View
     */
    @Override
    public final View createView(DynamicLayoutManager dynamicLayout, ViewNode viewNode, int width, int height, ViewGroup container, boolean attach) {
        Object[] objArr = {dynamicLayout, viewNode, new Integer(width), new Integer(height), container, Byte.valueOf(attach ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d1b4c0deb82f482a74717c359ec9fdb", 6917529027641081856L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d1b4c0deb82f482a74717c359ec9fdb");
        } else if (dynamicLayout.context == null || viewNode == null) {
            return null;
        } else {
            View currentView = buildView(dynamicLayout.context, viewNode, dynamicLayout);
            if (currentView == null) {
                return null;
            }
            // A zero width or height means "keep what the view already has". For example, existing
            // params (MATCH_PARENT, WRAP_CONTENT) with width 0 and height 200 become
            // (MATCH_PARENT, 200). Only when the view has no params are both values used exactly
            // as given, zeros included.
            ViewGroup.LayoutParams layoutParams = currentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            } else {
                if (width != 0) {
                    layoutParams.width = width;
                }
                if (height != 0) {
                    layoutParams.height = height;
                }
            }
            currentView.setLayoutParams(layoutParams);
            // attach without a container is ignored; the view is still returned, just unattached.
            if (attach && container != null) {
                container.addView(currentView);
            }
            return currentView;
        }
    }

    /**
     * 构建View树，不关联数据.
     *
     * @param context       上下文Context
     * @param viewNode      当前的View节点
     * @param dynamicLayout 控制器
     * @return 返回构建好的View
     */
    private View buildView(Context context, ViewNode viewNode, DynamicLayoutManager dynamicLayout) {
        Object[] objArr = {context, viewNode, dynamicLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6eecf616934a5197b5d4b091ad0a3dbb", 6917529027641081856L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6eecf616934a5197b5d4b091ad0a3dbb");
        } else if (viewNode == null) {
            return null;
        } else {
            String nodeName = viewNode.nodeName;
            View view = null;
            // The node name alone selects the widget class; the match is exact and case-sensitive.
            if ("Container".equals(nodeName)) {
                view = new DynamicFlexboxLayout(context);
            } else if ("Text".equals(nodeName)) {
                view = new DynamicTextView(context);
            } else if ("Img".equals(nodeName)) {
                // Image views receive the manager's image presenter and drawable provider. They
                // then get the ViewHook registered under "Img", if there is one; that lookup is
                // itself first offered to the manager's patch slot.
                view = new DynamicImageView(context, dynamicLayout.presenter, dynamicLayout.drawableProvider);
                HookableImageView hookableView = (HookableImageView) view;
                Object[] hookArgs = {"Img", hookableView};
                ChangeQuickRedirect managerRedirect = DynamicLayoutManager.changeQuickRedirect;
                if (PatchProxy.isSupport(hookArgs, dynamicLayout, managerRedirect, false, "1be074dd72a5b7777bfb3621f7ae6d6d", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(hookArgs, dynamicLayout, managerRedirect, false, "1be074dd72a5b7777bfb3621f7ae6d6d");
                } else {
                    ViewHook viewHook = dynamicLayout.viewHooks.get("Img");
                    if (viewHook != null) {
                        hookableView.setHook(viewHook);
                    }
                }
            } else if ("Layer".equals(nodeName)) {
                view = new Layer(context);
            } else if ("View".equals(nodeName)) {
                view = new PlaceholderView(context);
            } else if ("HorizontalScroll".equals(nodeName)) {
                view = new HorizontalScrollContainer(context);
            } else if ("HorizontalPager".equals(nodeName)) {
                view = new PagerContainerLayout(context);
            } else if ("Seekbar".equals(nodeName)) {
                view = new RatingBar2(context, dynamicLayout.presenter);
            } else if ("BlurImg".equals(nodeName)) {
                view = new BlurBackgroundView(context, dynamicLayout.presenter, dynamicLayout.drawableProvider);
            } else if ("VerticalPager".equals(nodeName)) {
                view = new CarouselViewPager(context);
            } else {
                // Unknown names go to the registered processor, but only a ViewProcessor can
                // create a view. Any other processor, or none, just logs the tag and leaves view
                // null.
                NodeProcessor obtainTagProcessor = dynamicLayout.findProcessor(nodeName);
                if (obtainTagProcessor instanceof ViewProcessor) {
                    view = ((ViewProcessor) obtainTagProcessor).createView(context, nodeName);
                } else {
                    DynamicLog.logDebugValues("error, Unsupported tag: ", nodeName);
                }
            }
            if (view != null) {
                // The node is stored on the view under the dynamic_layout_tag_data key, so code
                // holding only the view can reach its node. NodeCallback views also become the
                // node's owner, and ViewEventListenerOwner views send their events to the manager.
                view.setTag(R.id.dynamic_layout_tag_data, viewNode);
                if (view instanceof NodeCallback) {
                    viewNode.setOwner((NodeCallback) view);
                }
                if (view instanceof ViewEventListenerOwner) {
                    ((ViewEventListenerOwner) view).setViewEventListener(dynamicLayout);
                }
            }
            List<ViewNode> children = viewNode.children;
            // Children are skipped for SkipChildrenView widgets, for a null view, and for views
            // that are neither ChildLayoutManager nor ViewGroup.
            if (!(view instanceof SkipChildrenView) && !CollectionUtils.isEmpty(children)) {
                int size = viewNode.children.size();
                // ChildLayoutManager widgets compute layout params for each child from the child
                // and parent nodes, and add the children themselves. refresh runs after the last
                // child is added, and is skipped when that last child produced no view.
                if (view instanceof ChildLayoutManager) {
                    for (int i = 0; i < size; i++) {
                        ViewNode childNode = viewNode.children.get(i);
                        View childView = buildView(context, childNode, dynamicLayout);
                        if (childView != null) {
                            ViewGroup.LayoutParams childParams = ((ChildLayoutManager) view).createLayoutParams(childNode, viewNode);
                            if (childParams != null) {
                                childView.setLayoutParams(childParams);
                            }
                            ((ChildLayoutManager) view).addChildView(childView);
                            if (i == size - 1) {
                                ((ChildLayoutManager) view).refresh();
                            }
                        }
                    }
                } else if (view instanceof ViewGroup) {
                    // Plain ViewGroups get their children added in order with whatever params
                    // buildView left on them; children whose view is null are dropped.
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < size; i++) {
                        View childView = buildView(context, viewNode.children.get(i), dynamicLayout);
                        if (childView != null) {
                            viewGroup.addView(childView);
                        }
                    }
                }
            }
            // Null when the tag was unsupported, in which case createView returns null too.
            return view;
        }
    }

}
