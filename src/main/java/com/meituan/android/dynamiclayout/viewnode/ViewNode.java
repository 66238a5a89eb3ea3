/*
 * Base of a tree of layout nodes, each pairing a tag model with JSON data and a layout manager.
 * bind stores the controller and data, then calls the subclass's bindData, which assigns its
 * fields through updateString, updateInt and updateBoolean so that any change sets the dirty flag.
 * A dirty node with an owner then has notifyOwner style the owner if it is a View, call
 * onNodeReady and clear the flag. setOwner and bind may come in either order, because a node bound
 * before it has an owner stays dirty until setOwner flushes it. When a controller is set, order 0
 * nodes also send six trace reports on each bind.
 */
package com.meituan.android.dynamiclayout.viewnode;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.utils.TraceReporter;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.utils.ViewStyleUtils;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.Placeholder;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.widget.ChildLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class ViewNode {
    public static ChangeQuickRedirect changeRedirect;
    public String nodeName;
    /**
     * Data from the last bind call; lookupInt returns its default while this is null.
     */
    public JSONObject json;
    public Map<String, String> attributes;
    public List<ViewNode> children;
    public TagNode variables;
    public BaseTag viewModel;
    /**
     * Controller from the last bind; its tracer and reporter are read during binding.
     */
    public DynamicLayoutManager controller;
    /**
     * Receiver of onNodeReady; when it is also a View it is styled first, and when it is a
     * ChildLayoutManager, refresh is forwarded to it.
     */
    protected NodeCallback owner;
    /**
     * The update helpers set this on any change, and only a successful notifyOwner clears it; it
     * stays set across several assignments in one bindData, so changes anywhere produce a single
     * notification.
     */
    protected boolean dirty;
    /**
     * Back-link set only by addChild.
     */
    private ViewNode parent;

    public ViewNode(String str, TagNode varialbles) {
        Object[] objArr = {str, varialbles};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "908f115823ea155154ea724d3462d70c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "908f115823ea155154ea724d3462d70c");
            return;
        }
        this.nodeName = str;
        this.variables = varialbles;
        // A null TagNode leaves viewModel null, so subclasses test its type with instanceof before
        // they use it.
        this.viewModel = (varialbles != null ? varialbles.tag : null);
    }

    public final void setOwner(NodeCallback nodeCallback) {
        Object[] objArr = {nodeCallback};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2652cac8908cfedb12fe74f9bb187cbe", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2652cac8908cfedb12fe74f9bb187cbe");
            return;
        }
        this.owner = nodeCallback;
        // A node bound before it had an owner still carries dirty, so attaching the owner delivers
        // that pending notification at once.
        if (this.dirty) {
            notifyOwner();
        }
    }

    /**
     * Identity check: true only when the given view is the very object registered as owner; a null
     * view or no owner gives false.
     */
    public final boolean isOwner(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8e3530a2dc81e26693fc5e7ec39192e", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8e3530a2dc81e26693fc5e7ec39192e")).booleanValue() : view != null && this.owner != null && view == this.owner;
    }

    public final void addChild(ViewNode viewNode) {
        Object[] objArr = {viewNode};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7d0d810264a4a6c6b20a9a9154e2044", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7d0d810264a4a6c6b20a9a9154e2044");
        } else if (viewNode != null) {
            if (this.children == null) {
                this.children = new ArrayList();
            }
            this.children.add(viewNode);
            viewNode.parent = this;
        }
    }

    private void notifyOwner() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9e9fb8d9c532abc244665bf7c287bdf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9e9fb8d9c532abc244665bf7c287bdf");
            return;
        }
        // applyViewStyle's result gates the callback: if styling fails, or there is no owner yet,
        // the method returns with dirty still true, so the next bind or setOwner tries again. An
        // owner that is not a View skips styling and is notified directly.
        boolean styled = true;
        NodeCallback nodeCallback = this.owner;
        if (nodeCallback instanceof View) {
            styled = true & ViewStyleUtils.applyViewStyle((View) nodeCallback, this);
        }
        if (!styled || this.owner == null) {
            return;
        }
        this.owner.onNodeReady(this);
        // Cleared after the callback, so later binds that change nothing do not notify again.
        this.dirty = false;
    }

    /**
     * Only an owner that is a ChildLayoutManager is asked to refresh; any other owner, or none,
     * makes this do nothing.
     */
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "343fbb7c3069a4a355a9aeeb8e50b9c8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "343fbb7c3069a4a355a9aeeb8e50b9c8");
        } else if (this.owner instanceof ChildLayoutManager) {
            ((ChildLayoutManager) this.owner).refresh();
        }
    }

    public final void bind(DynamicLayoutManager varController, JSONObject varData) {
        Object[] objArr = {varController, varData};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4625af4fa71cda795be76d2a59285c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4625af4fa71cda795be76d2a59285c5");
            return;
        }
        // These must be stored before bindData, since the resolve helpers read the fields rather
        // than bindData's arguments.
        this.controller = varController;
        this.json = varData;
        bindData(varController, varData);
        // Notification comes after bindData, so all field updates from this bind reach the owner
        // in one onNodeReady call.
        if (this.dirty) {
            notifyOwner();
        }
        // Trace reporting runs only for order 0 nodes that have a controller. Each of the six
        // calls passes the tag attribute value read from the view model together with the
        // controller's reporter, and the calls differ only in the attribute name and the fifth
        // argument.
        if (getOrder() == 0) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0d38be7d4de8cad185410b3b04c8b3b2", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0d38be7d4de8cad185410b3b04c8b3b2");
            } else if (this.controller != null) {
                TagNode tagNode = this.variables;
                JSONObject jSONObject = this.json;
                DynamicLayoutManager dynamicLayoutManager = this.controller;
                BaseTag baseTag = this.viewModel;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = BaseTag.redirect;
                TraceReporter.report(tagNode, jSONObject, dynamicLayoutManager, 2, 1, PatchProxy.isSupport(objArr3, baseTag, changeQuickRedirect3, false, "33dbce3975ad667eafc338c277af50f9", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr3, baseTag, changeQuickRedirect3, false, "33dbce3975ad667eafc338c277af50f9") : baseTag.getAttribute("load-mge-report"), this.controller.reporter);
                TagNode tagNode2 = this.variables;
                JSONObject jSONObject2 = this.json;
                DynamicLayoutManager dynamicLayoutManager2 = this.controller;
                BaseTag baseTag2 = this.viewModel;
                Object[] objArr4 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = BaseTag.redirect;
                TraceReporter.report(tagNode2, jSONObject2, dynamicLayoutManager2, 2, 2, PatchProxy.isSupport(objArr4, baseTag2, changeQuickRedirect4, false, "4134250411842d077d1ff795e8d73fbc", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr4, baseTag2, changeQuickRedirect4, false, "4134250411842d077d1ff795e8d73fbc") : baseTag2.getAttribute("load-tag-report"), this.controller.reporter);
                TagNode tagNode3 = this.variables;
                JSONObject jSONObject3 = this.json;
                DynamicLayoutManager dynamicLayoutManager3 = this.controller;
                BaseTag baseTag3 = this.viewModel;
                Object[] objArr5 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect5 = BaseTag.redirect;
                TraceReporter.report(tagNode3, jSONObject3, dynamicLayoutManager3, 2, 3, PatchProxy.isSupport(objArr5, baseTag3, changeQuickRedirect5, false, "4fd7d7f028fc9e69cfbdb943c92a918d", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr5, baseTag3, changeQuickRedirect5, false, "4fd7d7f028fc9e69cfbdb943c92a918d") : baseTag3.getAttribute("load-ad-report"), this.controller.reporter);
                TagNode tagNode4 = this.variables;
                JSONObject jSONObject4 = this.json;
                DynamicLayoutManager dynamicLayoutManager4 = this.controller;
                BaseTag baseTag4 = this.viewModel;
                Object[] objArr6 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect6 = BaseTag.redirect;
                TraceReporter.report(tagNode4, jSONObject4, dynamicLayoutManager4, 2, 5, PatchProxy.isSupport(objArr6, baseTag4, changeQuickRedirect6, false, "894caaf661f53746315558ca8edd76c6", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr6, baseTag4, changeQuickRedirect6, false, "894caaf661f53746315558ca8edd76c6") : baseTag4.getAttribute("load-mge2-report"), this.controller.reporter);
                TagNode tagNode5 = this.variables;
                JSONObject jSONObject5 = this.json;
                DynamicLayoutManager dynamicLayoutManager5 = this.controller;
                BaseTag baseTag5 = this.viewModel;
                Object[] objArr7 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect7 = BaseTag.redirect;
                TraceReporter.report(tagNode5, jSONObject5, dynamicLayoutManager5, 2, 6, PatchProxy.isSupport(objArr7, baseTag5, changeQuickRedirect7, false, "e3ec4726868b4b39701f8f934349c7d3", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr7, baseTag5, changeQuickRedirect7, false, "e3ec4726868b4b39701f8f934349c7d3") : baseTag5.getAttribute("load-mge4-report"), this.controller.reporter);
                TagNode tagNode6 = this.variables;
                JSONObject jSONObject6 = this.json;
                DynamicLayoutManager dynamicLayoutManager6 = this.controller;
                BaseTag baseTag6 = this.viewModel;
                Object[] objArr8 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect8 = BaseTag.redirect;
                TraceReporter.report(tagNode6, jSONObject6, dynamicLayoutManager6, 2, 7, PatchProxy.isSupport(objArr8, baseTag6, changeQuickRedirect8, false, "e8092f32da478105f88163ec96af7b1e", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr8, baseTag6, changeQuickRedirect8, false, "e8092f32da478105f88163ec96af7b1e") : baseTag6.getAttribute("load-custom-trace"), this.controller.reporter);
            }
        }
    }

    /**
     * Subclasses read their view model here and assign fields through the update helpers; bind
     * calls it after json and controller are stored.
     */
    public abstract void bindData(DynamicLayoutManager varController, JSONObject varData);

    /**
     * 0 is the default; a subclass returning another value skips the load reports in bind and the
     * blank trace update in TextNode.
     */
    public int getOrder() {
        return 0;
    }

    public final String resolveString(Placeholder placeholder) {
        Object[] objArr = {placeholder};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A null placeholder, or one without text, yields null without consulting VariableUtils.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a96c5ba793e35a1196fca9316451560c", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a96c5ba793e35a1196fca9316451560c") : (placeholder == null || placeholder.text == null) ? null : VariableUtils.resolveText(this, this.variables, placeholder, this.json, this.controller);
    }

    public final int resolveInt(Placeholder placeholder, int i) {
        Object[] objArr = {placeholder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f4bafaceaa22dbb1c4e11cf48c8cbe8", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f4bafaceaa22dbb1c4e11cf48c8cbe8")).intValue();
        }
        if (placeholder == null) {
            return i;
        }
        // Placeholders with index 0 cache their resolved int in extra; once it is cached, later
        // calls return it without resolving again, even if the bound JSON has changed.
        if (placeholder.index == 0 && (placeholder.extra instanceof Integer)) {
            return ((Integer) placeholder.extra).intValue();
        }
        int resolved = VariableUtils.resolveInt(this, this.variables, placeholder, this.json, this.controller, i);
        // A result equal to the default is not cached: with default -1, a resolved 12 is stored
        // and reused, while an unresolvable -1 is resolved again on the next call. The cache lives
        // on the Placeholder object, so every node given the same instance sees it.
        if (placeholder.index == 0 && resolved != i) {
            placeholder.extra = Integer.valueOf(resolved);
        }
        return resolved;
    }

    public final int lookupInt(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2bc22ffa9a01e6cb9bdbd8f5ca90e76c", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2bc22ffa9a01e6cb9bdbd8f5ca90e76c")).intValue();
        }
        TagNode tagNode = this.variables;
        JSONObject jSONObject = this.json;
        DynamicLayoutManager dynamicLayoutManager = this.controller;
        Object[] objArr2 = {this, tagNode, str, jSONObject, dynamicLayoutManager, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = VariableUtils.quickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "e916c29801cd379d2e3706653a9faf74", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "e916c29801cd379d2e3706653a9faf74")).intValue();
        }
        // An empty expression or no bound JSON returns the default. Otherwise the variable's
        // string form is parsed with the default as fallback, and an expression that resolves to
        // no variable also yields the default.
        if (!TextUtils.isEmpty(str) && jSONObject != null) {
            Variable variable = VariableUtils.resolveVariable(this, tagNode, str, jSONObject, dynamicLayoutManager, false);
            if (variable == null) {
                return i;
            }
            return ValueParser.parseIntOrDefault(variable.asString(), i);
        }
        return i;
    }

    public final Variable lookupVariable(Placeholder placeholder) {
        Object[] objArr = {placeholder};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Returns the unconverted Variable, so the caller chooses how to read it and whether a
        // null result should leave its field unchanged.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d59f196b8082f64d5bc97727d691b17c", 6917529027641081856L) ? (Variable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d59f196b8082f64d5bc97727d691b17c") : VariableUtils.resolveVariableNode(this, this.variables, placeholder, this.json, this.controller, false);
    }

    /**
     * Returns the new value for the caller to assign, and sets dirty when it differs from the old
     * one. The comparison is null-safe, so null to null stays clean while null to "" marks dirty;
     * dirty is never cleared here.
     */
    public final String updateString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "309eedf163a744f394cfe89b1766a2a9", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "309eedf163a744f394cfe89b1766a2a9");
        }
        if (!this.dirty && !TextUtils.equals(str, str2)) {
            this.dirty = true;
        }
        return str2;
    }

    /**
     * Same contract as updateString for ints; for example, old -1 and new 12 sets dirty and
     * returns 12.
     */
    public final int updateInt(int oldValue, int newValue) {
        if (!this.dirty && oldValue != newValue) {
            this.dirty = true;
        }
        return newValue;
    }

    /**
     * Same contract for booleans; an unchanged value leaves dirty as it was.
     */
    public final boolean updateBoolean(boolean oldValue, boolean newValue) {
        if (!this.dirty && oldValue != newValue) {
            this.dirty = true;
        }
        return newValue;
    }
}
