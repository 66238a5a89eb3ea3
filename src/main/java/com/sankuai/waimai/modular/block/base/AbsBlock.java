/*
 * AbsBlock builds a tree of blocks, each holding up to three logic layers (view, presenter, model)
 * and sharing a single EventBus that the root creates. attach must run first: it stores the
 * context, links the parent, picks up or creates the bus, builds presenter, view and model,
 * records the non-null ones in logicLayers and recurses into children. create then registers on
 * the bus, creates children, hands the Activity intent to each layer and calls onCreate on each
 * layer. Every lifecycle callback visits children first and then this block's own layers, and the
 * helpers add child blocks, search the subtree or walk up to the root.
 */
package com.sankuai.waimai.modular.block.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.modular.eventbus.event.EventBus;
import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;
import com.sankuai.waimai.modular.lifecycle.BlockLifecycle;
import com.sankuai.waimai.modular.logiclayer.LogicLayer;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

import java.util.ArrayList;
import java.util.List;

/**
 * Modular架构
 * Block: View + Presenter + Model，可包含子Block
 */
public abstract class AbsBlock implements BlockLifecycle {
    /**
     * Static patch hook shared by all AbsBlock instances; when PatchProxy.isSupport accepts a
     * method, PatchProxy.accessDispatch runs instead and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    public AbsBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b1f5db95849f707b45a69e69e9d7d2c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b1f5db95849f707b45a69e69e9d7d2c");
            return;
        }
        // The lists exist from construction, so addChild can collect children before this block is
        // attached.
        this.logicLayers = new ArrayList();
        this.children = new ArrayList();
        this.attached = false;
    }

    /**
     * Set only when the context passed to attach is an instance of LifecycleOwner. Otherwise it stays null and
     * getLifecycleOwner looks it up through the parents.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Set by attach, or filled in by a parentless root for children that have no parent yet.
     */
    public AbsBlock parent;
    /**
     * Created once by the root in attach and passed by reference to every descendant, so the whole
     * tree uses one bus instance.
     */
    public EventBus eventBus;
    protected Context context;

    protected LogicView view;
    protected LogicPresenter presenter;
    protected LogicModel model;
    /**
     * Filled by attach in the order view, presenter, model, with null layers left out; every
     * lifecycle fan-out walks it in that order.
     */
    private List<LogicLayer> logicLayers;
    /**
     * True from the end of attach until detach; addChild reads it to decide whether a new child is
     * attached at once.
     */
    private boolean attached;
    public List<AbsBlock> children;

    //region init

    /**
     * 初始化Block，通知子Block和内部MVP创建
     */
    public void create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a60a1ee82dba5f02644ac0d02b98b568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a60a1ee82dba5f02644ac0d02b98b568");
        } else {
            // A fresh block has no saved state, so each layer's onNewIntent receives a null
            // bundle.
            initBlock(null);
        }
    }

    public final void initBlock(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60dda94a19455120362a1ccf5c77c929", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60dda94a19455120362a1ccf5c77c929");
            return;
        }
        // Needs eventBus, which only attach sets; calling create before attach fails here with a
        // NullPointerException.
        this.eventBus.register(this);
        // Children are created before this block's own layers, so in a two-level tree the child's
        // layers get onCreate before the parent's.
        for (AbsBlock child : this.children) {
            child.create();
        }
        // Intent delivery only happens for an Activity context with a non-null intent, and always
        // before any layer's onCreate.
        if (this.context instanceof Activity) {
            Intent intent = ((Activity) this.context).getIntent();
            if (intent != null) {
                for (LogicLayer logicLayer :
                        this.logicLayers) {
                    logicLayer.onNewIntent(intent, savedInstanceState);
                }
            }
        }
        for (LogicLayer logicLayer :
                this.logicLayers) {
            logicLayer.onCreate();
        }
    }

    public void attach(Context context, AbsBlock parent) {
        Object[] objArr = {context, parent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e9b90071eff433e441fd59e104d6693", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e9b90071eff433e441fd59e104d6693");
            return;
        }
        this.context = context;
        if (this.context instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) this.context;
        }
        this.parent = parent;
        // A child reuses the parent's bus instead of making its own.
        if (this.parent != null) {
            this.eventBus = this.parent.eventBus;
        } else {
            this.eventBus = new EventBus();
            //没有父Block时，把还没有parent的子Block的parent设置为本身
            for (AbsBlock child :
                    this.children) {
                // Only children that have no parent yet are linked here; the recursive attach at
                // the end passes this block as parent anyway.
                if (child.parent == null) child.parent = this;
            }
        }

        // The presenter must exist first because attach receives it. The model is created
        // last.
        this.presenter = createPresenter();
        // Both presenter and view may be null; a null presenter is passed on to the subclass's
        // attach as is.
        this.view = attach(this.context, this.presenter);
        this.model = createModel();

        // Each non-null layer gets a back-reference to this block before being appended to
        // logicLayers.
        if (this.view != null) {
            this.view.block = this;
            logicLayers.add(this.view);
        }
        if (this.presenter != null) {
            this.presenter.block = this;
            logicLayers.add(this.presenter);
        }
        if (this.model != null) {
            this.model.block = this;
            logicLayers.add(this.model);
        }

        // Children are attached only after this block's bus and layers exist, with the same
        // context and this block as parent.
        for (AbsBlock child : this.children) {
            child.attach(context, this);
        }

        this.attached = true;
    }

    /**
     * 空实现
     */
    @Override
    public final void onCreate(FragmentActivity activity, Bundle savedInstanceState) {
        // Only the patch check runs; the method is final, so block setup goes through create and
        // initBlock rather than here.
        Object[] objArr = {activity, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f877058b3ff05c3464d8687bef3a7bff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f877058b3ff05c3464d8687bef3a7bff");
            return;
        }
    }

    /**
     * Clears the attached flag, detaches the whole subtree and then drops every child. Layers are
     * not destroyed and the bus is not unregistered, so onDestroy2 has to run before detach for
     * children to be destroyed.
     */
    public final void detach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3c9e086935669a2fca6f7df4dfd6843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3c9e086935669a2fca6f7df4dfd6843");
            return;
        }
        this.attached = false;
        for (AbsBlock child : this.children) {
            child.detach();
        }
        this.children.clear();
    }

    public final void addChild(AbsBlock child) {
        Object[] objArr = {child};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42eaa7ddace90d0d04d6d0f89dc97a15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42eaa7ddace90d0d04d6d0f89dc97a15");
            return;
        }
        // A null child is ignored.
        if (child == null) return;
        // An unattached parent keeps the child unattached until its own attach recurses into
        // children; create is not called here in either case.
        if (this.attached) {
            child.attach(this.context, this);
        }
        this.children.add(child);
    }

    //endregion

    //region life

    /**
     * 销毁子Block和内部MVP，并注销事件
     */
    @Override
    public void onDestroy2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1109803577b2ca74eb809ca95807ae5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1109803577b2ca74eb809ca95807ae5");
            return;
        }
        // Order is children, then own layers, then leaving the bus.
        for (AbsBlock child : this.children) {
            child.onDestroy2();
        }
        for (LogicLayer logicLayer :
                this.logicLayers) {
            logicLayer.onDestroy2();
        }
        this.eventBus.unregister(this);
    }

    @Override
    public final void onStart() {
        // As in every lifecycle fan-out, children go first and this block's own layers after them.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b281693f82a2213d08c909ce1b1fefa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b281693f82a2213d08c909ce1b1fefa2");
            return;
        }
        for (AbsBlock child : this.children) {
            child.onStart();
        }
        for (LogicLayer logicLayer :
                this.logicLayers) {
            logicLayer.onStart();
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47db2886db8efdce38b68630939b5d5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47db2886db8efdce38b68630939b5d5f");
            return;
        }
        for (AbsBlock child : this.children) {
            child.onResume();
        }

        for (LogicLayer logicLayer :
                this.logicLayers) {
            logicLayer.onResume();
        }
    }

    /**
     * Pause and stop also visit children before the parent, not in reverse.
     */
    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ec7a53bd44eb18b39a11efa1366b87c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ec7a53bd44eb18b39a11efa1366b87c");
            return;
        }
        for (AbsBlock child : this.children) {
            child.onPause();
        }
        for (LogicLayer logicLayer :
                this.logicLayers) {
            logicLayer.onPause();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "545fdea3140bceaa685d4e7381092e0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "545fdea3140bceaa685d4e7381092e0d");
            return;
        }
        for (AbsBlock child : this.children) {
            child.onStop();
        }
        for (LogicLayer logicLayer :
                this.logicLayers) {
            logicLayer.onStop();
        }
    }

    //endregion

    //region 辅助方法

    public Context getContext() {
        return this.context;
    }

    public final <T extends EventSubscriber> T getEvent(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "959291df916fd48e452344936ac5a470", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "959291df916fd48e452344936ac5a470");
        }
        // Delegates to the shared bus, so attach must have run.
        return this.eventBus.createProxy(cls);
    }

    public LogicPresenter getPresenter() {
        return this.presenter;
    }

    public LogicView getView2() {
        return this.view;
    }

    /** The block's view layer (its footer, list or item view). */
    public LogicView getLogicView() {
        // Goes through getView2, so subclass overrides such as TypedBlock's cast also apply here.
        return getView2();
    }

    /**
     * Only the field changes; logicLayers still holds the view added in attach, so lifecycle
     * callbacks keep going to that one.
     */
    public final void setView(LogicView view) {
        this.view = view;
    }

    public LogicModel getModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50154f5415983fcd3f60151923e7fc37", 4611686018427387904L)) {
            return (LogicModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50154f5415983fcd3f60151923e7fc37");
        } else if (this.model != null) {
            return this.model;
        } else {
            AbsBlock rootBlock = findRootBlock(this);
            return rootBlock == this ? null : rootBlock.getModel();
        }
    }

    /**
     * Searches this block and its descendants only, never its parents.
     */
    public final <B extends AbsBlock> B findBlockOfType(Class<B> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "954bb55f95db0dbb61e0c57e40bf6f4a", 4611686018427387904L)) {
            return (B) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "954bb55f95db0dbb61e0c57e40bf6f4a");
        }
        return findBlockInTree(this, cls);
    }

    private <B extends AbsBlock> B findBlockInTree(AbsBlock absBlock, Class<B> cls) {
        Object[] objArr = {absBlock, cls};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a5e3185f46946fb8e35c1281a288301", 4611686018427387904L)) {
            return (B) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a5e3185f46946fb8e35c1281a288301");
        }
        // isInstance also matches subclasses, and a match on the current node wins before its
        // children are looked at.
        if (cls.isInstance(absBlock)) {
            return (B) absBlock;
        }
        if (absBlock.children.size() == 0) {
            return null;
        }
        // Depth-first in insertion order; the first match found is returned.
        for (int i = 0; i < absBlock.children.size(); i++) {
            B findBlockInTree = findBlockInTree(absBlock.children.get(i), cls);
            if (findBlockInTree != null) {
                return findBlockInTree;
            }
        }
        return null;
    }

    public final <T extends AbsBlock> T fillWithBlock(@IdRes int i, Class<T> cls) {
        Object[] objArr = {Integer.valueOf(i), cls};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec112ac7af9363b9b6b5e1a544ccdfdf", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec112ac7af9363b9b6b5e1a544ccdfdf");
        }
        // Defaults to replacing the container's existing content.
        return fillWithBlock(i, cls, false);
    }

    public final <T extends AbsBlock> T fillWithBlock(@IdRes int i, Class<T> cls, boolean z) {
        Object[] objArr = {Integer.valueOf(i), cls, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "145d2d982910bead977f441d4e041d08", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "145d2d982910bead977f441d4e041d08");
        }
        try {
            // The container id is looked up in the root view of this block's view, so it may sit
            // outside this block's own view; a non-ViewGroup result throws and ends in the catch
            // below.
            ViewGroup container = (ViewGroup) this.getView2().getRootView().findViewById(i);
            T newInstance = cls.newInstance();
            if (newInstance != null) {
                // The container is tagged with the new block before the block is added, created
                // and inflated.
                container.setTag(R.id.fill_block_tag, newInstance);
                addChild(newInstance);
                newInstance.create();
                if (z) {
                    // Inflates with attach set to true, keeping anything already in the container.
                    newInstance.getView2().inflateView(null, container, true);
                } else {
                    // 用新Block的View替换容器中原有的内容
                    LogicView blockView = newInstance.getView2();
                    Object[] contentArgs = {null, container};
                    // This step has its own patch check against LogicView.quickRedirect, with
                    // blockView as the target.
                    ChangeQuickRedirect viewRedirect = LogicView.quickRedirect;
                    if (PatchProxy.isSupport(contentArgs, blockView, viewRedirect, false, "a0075773c2ca34c57b8059d39a4eed53", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(contentArgs, blockView, viewRedirect, false, "a0075773c2ca34c57b8059d39a4eed53");
                    } else {
                        // Inflates without attaching, then clears the container before adding the
                        // new content, so the container ends up holding only that view.
                        View content = blockView.inflateView(null, container, false);
                        container.removeAllViews();
                        container.addView(content);
                    }
                }
                return newInstance;
            }
        } catch (Exception e2) {
            // Any failure, including a bad cast or a failed newInstance, is logged and ends in a
            // null return.
            Log.e("AbsBlock", "fillWithBlock Exception::" + e2);
        }
        return null;
    }

    public final <T extends AbsBlock> T createBlock(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aecff4f52a988b0e039a6bb9ff0a5139", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aecff4f52a988b0e039a6bb9ff0a5139");
        }
        try {
            T newInstance = cls.newInstance();
            addChild(newInstance);
            newInstance.create();
            // The view is inflated with no parent, so the caller has to place it in a layout.
            newInstance.getView2().inflateView(null, null, false);
            return newInstance;
        } catch (Exception e2) {
            Log.e("AbsBlock", "createBlock Exception::" + e2);
            return null;
        }
    }

    public final <T extends AbsBlock> T createBlockAndStart(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db17cbfe36f47d25bf213c4c4efeaf8e", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db17cbfe36f47d25bf213c4c4efeaf8e");
        }
        try {
            T newInstance = cls.newInstance();
            addChild(newInstance);
            newInstance.create();
            // The cast is needed because the private logicLayers cannot be reached through the
            // type variable. Only the new block's own layers receive onStart, not those of its
            // children, and no view is inflated here.
            for (LogicLayer logicLayer : ((AbsBlock) newInstance).logicLayers) {
                if (logicLayer != null) {
                    logicLayer.onStart();
                }
            }
            return newInstance;
        } catch (InstantiationException e) {
            // Reflection failures are rethrown unchecked instead of returning null as createBlock
            // does.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }

    public final <T extends AbsBlock> T findRootBlock(AbsBlock absBlock) {
        // Follows parent links until one is null; a block without a parent is its own root. The
        // patch check runs again on each step.
        while (true) {
            Object[] objArr = {absBlock};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b5a5730930633e260ee849cffbb3a59", 4611686018427387904L)) {
                return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b5a5730930633e260ee849cffbb3a59");
            }
            if (absBlock.parent == null) {
                return (T) absBlock;
            }
            absBlock = absBlock.parent;
        }
    }

    public final void hideView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c153307f8d1a7a6ad6513dd0ab59a0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c153307f8d1a7a6ad6513dd0ab59a0c");
        } else {
            // Needs a non-null view.
            getView2().setContainerVisible(false);
        }
    }

    public final void showView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "589e18bdfc3c06eeacdb84689dee6e77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "589e18bdfc3c06eeacdb84689dee6e77");
        } else {
            getView2().setContainerVisible(true);
        }
    }

    //endregion

    public final LifecycleOwner getLifecycleOwner() {
        AbsBlock absBlock = this;
        while (true) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            // The patch check targets the block currently being visited, not necessarily this one.
            if (PatchProxy.isSupport(objArr, absBlock, changeQuickRedirect, false, "311d248f3a19a0a5ab59d0c8e9793af5", 4611686018427387904L)) {
                return (LifecycleOwner) PatchProxy.accessDispatch(objArr, absBlock, changeQuickRedirect, false, "311d248f3a19a0a5ab59d0c8e9793af5");
            } else if (absBlock.lifecycleOwner != null) {
                // The nearest block with an owner wins; if the root has none, null is returned.
                return absBlock.lifecycleOwner;
            } else {
                if (absBlock.parent == null) {
                    return null;
                }
                absBlock = absBlock.parent;
            }
        }
    }

    /**
     * May return null. attach then leaves the presenter out of logicLayers and passes null to
     * attach.
     */
    public abstract LogicPresenter createPresenter();

    /**
     * Receives the presenter from createPresenter; a non-null return becomes the view layer and
     * gets this block as its owner.
     */
    public abstract LogicView attach(Context context, LogicPresenter logicPresenter);

    /**
     * Called after the view is built; returning null makes getModel fall back to the root block's
     * model.
     */
    public abstract LogicModel createModel();
}
