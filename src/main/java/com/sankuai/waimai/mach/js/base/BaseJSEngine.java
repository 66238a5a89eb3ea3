/*
 * Forwards each IJSEngine call, script run, global injection and Java interface registration to
 * the one IJSExecutor held in mJsExecutor. The shorter overloads fill in defaults and funnel into
 * one full-signature method per operation, and only that method touches the executor. The defaults
 * are JSConstants.Object.DEFAULT_OBJECT for a missing object name, "app.js" for a missing uri, and
 * null for missing args or callback. Each IJSEngine override first lets PatchProxy dispatch the
 * call through the static changeQuickRedirect; when it does, that result replaces the method body.
 * setJSExecutor must run before anything reaches JS, because without an executor synchronous calls
 * return null and the rest do nothing. The lifecycle and data-preparation members of IJSEngine are
 * left to subclasses.
 */
package com.sankuai.waimai.mach.js.base;

import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.js.jscore.IJSExecutor;

public abstract class BaseJSEngine implements IJSEngine {
    /**
     * Every forwarded call goes to this executor, and null means no JS context. The field is
     * public, so it can be swapped without going through setJSExecutor.
     */
    public IJSExecutor mJsExecutor;
    /**
     * Static, so one redirect is shared by all engine instances. Each PatchProxy check below
     * passes it together with that method's own key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaces the executor without checking or releasing the old one. Passing null sends every
     * later call into the no-context branch.
     */
    public void setJSExecutor(IJSExecutor executor) {
        this.mJsExecutor = executor;
    }

    /**
     * Returns the field as it is, which is null until setJSExecutor has run.
     */
    public IJSExecutor getJSExecutor() {
        return this.mJsExecutor;
    }

    /**
     * Full synchronous call, the one every other callJSMethod overload ends in. It returns
     * whatever the executor returns for objName.methodName(args), or null when no executor is set,
     * so a null result alone does not tell those two cases apart.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public Value callJSMethod(String objName, String methodName, Value[] args) throws JSRuntimeException {
        Object[] patchArgs = {objName, methodName, args};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this key, the dispatched value is cast to Value and
        // returned, and the executor is not used. The same pattern, each with its own key, opens
        // every override below.
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "5cf56c73d542cde9e58e5fb66a4affde", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "5cf56c73d542cde9e58e5fb66a4affde");
        } else if (isJsContextValid()) {
            return this.mJsExecutor.callJSMethod(objName, methodName, args);
        } else {
            return null;
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public Value callJSMethod(String objName, String methodName) throws JSRuntimeException {
        Object[] patchArgs = {objName, methodName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "9da1679afacdc39fde2438cfd7207d9f", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "9da1679afacdc39fde2438cfd7207d9f");
        }
        // args is passed on as null, not as an empty array, so the executor receives no argument
        // list at all.
        return callJSMethod(objName, methodName, null);
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public Value callJSMethod(String methodName, Value[] args) throws JSRuntimeException {
        Object[] patchArgs = {methodName, args};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "89a22c68a128e18aa3bd99bd7f774168", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "89a22c68a128e18aa3bd99bd7f774168");
        }
        // Supplies DEFAULT_OBJECT as the receiver; e.g. callJSMethod("render", args) becomes
        // callJSMethod("defaultObject", "render", args).
        return callJSMethod(JSConstants.Object.DEFAULT_OBJECT, methodName, args);
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public Value callJSMethod(String methodName) throws JSRuntimeException {
        Object[] patchArgs = {methodName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "f74bdd819bf63ff4368bae5c8ab1b0f8", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "f74bdd819bf63ff4368bae5c8ab1b0f8");
        }
        // Both object and arguments are defaulted: callJSMethod("created") ends as
        // callJSMethod("defaultObject", "created", null).
        return callJSMethod(JSConstants.Object.DEFAULT_OBJECT, methodName, null);
    }

    /**
     * Full asynchronous call that the other asyncCallJSMethod overloads end in. Without an
     * executor it returns silently and callback is never invoked, so callers waiting on it must
     * not assume a reply will come.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String objName, String methodName, Value[] args, IJSExecutor.JSResult callback) {
        Object[] patchArgs = {objName, methodName, args, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "b742a4eda0a75ec830754a70522d3121", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "b742a4eda0a75ec830754a70522d3121");
        } else if (isJsContextValid()) {
            this.mJsExecutor.asyncCallJSMethod(objName, methodName, args, callback);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String objName, String methodName, Value[] args) {
        Object[] patchArgs = {objName, methodName, args};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "2cc8256589fdf1b8b6f1035d37ccb0f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "2cc8256589fdf1b8b6f1035d37ccb0f3");
        } else {
            // Delegates with a null callback, so any result of the call is dropped.
            asyncCallJSMethod(objName, methodName, args, null);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String objName, String methodName) {
        Object[] patchArgs = {objName, methodName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "906e7a24d3bdcac9ea4d3f61a7b709bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "906e7a24d3bdcac9ea4d3f61a7b709bd");
        } else {
            // Both args and callback are null here.
            asyncCallJSMethod(objName, methodName, null, null);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String objName, String methodName, IJSExecutor.JSResult callback) {
        Object[] patchArgs = {objName, methodName, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "7c7927244e6e42e2245853aecab78753", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "7c7927244e6e42e2245853aecab78753");
        } else {
            // args becomes null while the callback is kept.
            asyncCallJSMethod(objName, methodName, null, callback);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String methodName, Value[] args, IJSExecutor.JSResult callback) {
        Object[] patchArgs = {methodName, args, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "c29954922bbbf3854584020b1f83694e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "c29954922bbbf3854584020b1f83694e");
        } else {
            // Defaults only the receiver to DEFAULT_OBJECT; args and callback pass through
            // unchanged.
            asyncCallJSMethod(JSConstants.Object.DEFAULT_OBJECT, methodName, args, callback);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String methodName, IJSExecutor.JSResult callback) {
        Object[] patchArgs = {methodName, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "9e67b6376094712f07e5f939cba1c733", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "9e67b6376094712f07e5f939cba1c733");
        } else {
            // The receiver becomes DEFAULT_OBJECT and args null, while the callback is kept.
            asyncCallJSMethod(JSConstants.Object.DEFAULT_OBJECT, methodName, null, callback);
        }
    }

    /**
     * Being varargs, this overload also implements IJSEngine's asyncCallJSMethod(String, Value[]).
     * asyncCallJSMethod("f", a, b) packs a and b into an array, while a call with no extra
     * arguments resolves to asyncCallJSMethod(String) instead.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String methodName, Value... args) {
        Object[] patchArgs = {methodName, args};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "efc5c0c3f7159bdebde9b87b4bc2f52d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "efc5c0c3f7159bdebde9b87b4bc2f52d");
        } else {
            // The receiver defaults to DEFAULT_OBJECT and the callback to null.
            asyncCallJSMethod(JSConstants.Object.DEFAULT_OBJECT, methodName, args, null);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncCallJSMethod(String methodName) {
        Object[] patchArgs = {methodName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "fd1947a12bd6bdf0207f5c00c17b55df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "fd1947a12bd6bdf0207f5c00c17b55df");
        } else {
            // Everything but the method name is defaulted: receiver DEFAULT_OBJECT, null args,
            // null callback.
            asyncCallJSMethod(JSConstants.Object.DEFAULT_OBJECT, methodName, null, null);
        }
    }

    /**
     * Full synchronous script run. It passes jsCode and uri to the executor and returns its
     * string, or returns null when no executor is set.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public String executeJS(String jsCode, String uri) throws JSRuntimeException {
        Object[] patchArgs = {jsCode, uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "0d1cdbcee541e97f632e1ea0b38adbfa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "0d1cdbcee541e97f632e1ea0b38adbfa");
        } else if (isJsContextValid()) {
            return this.mJsExecutor.executeJS(jsCode, uri);
        } else {
            return null;
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public String executeJS(String jsCode) throws JSRuntimeException {
        Object[] patchArgs = {jsCode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "d6a65186ebb2e72fde1401b523e88872", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "d6a65186ebb2e72fde1401b523e88872");
        }
        // Uses "app.js" as the uri when none is given. The asynchronous overloads repeat the same
        // literal, so change them together to keep both paths alike.
        return executeJS(jsCode, "app.js");
    }

    /**
     * Full asynchronous script run. With no executor nothing runs and callback is not called.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncExecuteJS(String jsCode, String uri, IJSExecutor.StringResult callback) {
        Object[] patchArgs = {jsCode, uri, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "d16f122e6d38e39be05a698a2ad2b945", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "d16f122e6d38e39be05a698a2ad2b945");
        } else if (isJsContextValid()) {
            this.mJsExecutor.asyncExecuteJS(jsCode, uri, callback);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncExecuteJS(String jsCode, IJSExecutor.StringResult callback) {
        Object[] patchArgs = {jsCode, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "ed88808cb286dc88bc60b314148e7980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "ed88808cb286dc88bc60b314148e7980");
        } else {
            // Fills in the same "app.js" uri as executeJS(String).
            asyncExecuteJS(jsCode, "app.js", callback);
        }
    }

    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncExecuteJS(String jsCode) {
        Object[] patchArgs = {jsCode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "c098e6c771be7d585ed86692f64baa74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "c098e6c771be7d585ed86692f64baa74");
        } else {
            // Calls the three-argument form directly with "app.js" and a null callback, skipping
            // asyncExecuteJS(String, StringResult).
            asyncExecuteJS(jsCode, "app.js", null);
        }
    }

    /**
     * Synchronous injection of value under objectName. It is skipped silently when no executor is
     * set, and nothing keeps the skipped value for later.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void injectGlobalJSObject(String objectName, Value value) {
        Object[] patchArgs = {objectName, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "83d33bcd1198ac4acc97ce949ee4ab24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "83d33bcd1198ac4acc97ce949ee4ab24");
        } else if (isJsContextValid()) {
            this.mJsExecutor.injectGlobalJSObject(objectName, value);
        }
    }

    /**
     * Asynchronous counterpart of injectGlobalJSObject, with the same silent skip when the
     * executor is null.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncInjectGlobalJSObject(String objectName, Value value) {
        Object[] patchArgs = {objectName, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "64754f26f985a7b73018088da48decb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "64754f26f985a7b73018088da48decb6");
        } else if (isJsContextValid()) {
            this.mJsExecutor.asyncInjectGlobalJSObject(objectName, value);
        }
    }

    /**
     * Registers jsi under objectName through the executor. A registration made before
     * setJSExecutor is lost, since nothing is queued.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void addJavaScriptInterface(String objectName, JavaScriptInterface jsi) {
        Object[] patchArgs = {objectName, jsi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "2ee1ed2f002589211f87662f9dabc002", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "2ee1ed2f002589211f87662f9dabc002");
        } else if (isJsContextValid()) {
            this.mJsExecutor.addJavaScriptInterface(objectName, jsi);
        }
    }

    /**
     * Asynchronous form of addJavaScriptInterface, with the same null-executor skip.
     */
    @Override // com.sankuai.waimai.mach.js.base.IJSEngine
    public void asyncAddJavaScriptInterface(String objectName, JavaScriptInterface jsi) {
        Object[] patchArgs = {objectName, jsi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "a095c6dd3c1cdc4ba5cabbe0b0d29eec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "a095c6dd3c1cdc4ba5cabbe0b0d29eec");
        } else if (isJsContextValid()) {
            this.mJsExecutor.asyncAddJavaScriptInterface(objectName, jsi);
        }
    }

    /**
     * The one gate used by every forwarding method. It checks only that an executor reference
     * exists, not the state of the context behind it, and it does not go through PatchProxy.
     */
    private boolean isJsContextValid() {
        return this.mJsExecutor != null;
    }
}
