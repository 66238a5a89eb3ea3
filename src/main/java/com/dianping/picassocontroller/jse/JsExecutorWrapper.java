/*
 * Puts a JSExecutor behind the ActionBarMenuPopup interface. It forwards script evaluation,
 * interface registration, global injection and method invocation to one executor created in the
 * constructor. Every method first asks PatchProxy, through the static changeQuickRedirect, whether
 * the call is redirected; if so, PatchProxy.accessDispatch runs instead and the executor is not
 * touched. The executor is destroyed only from finalize, so it lives until the wrapper is
 * garbage-collected.
 */
package com.dianping.picassocontroller.jse;

import com.dianping.jscore.JSExecutor;
import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.Encoding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
 委托; 把JSExecutor替换成ActionBarMenuPopup
 */
public final class JsExecutorWrapper implements ActionBarMenuPopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by this wrapper alone and destroyed in finalize.
     */
    private JSExecutor executor;

    public JsExecutorWrapper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdf4e4b62b3825b5d83a1d72e0752402", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdf4e4b62b3825b5d83a1d72e0752402");
        } else {
            // Runs only when the constructor is not redirected.
            executor = JSExecutor.create();
        }
    }

    @Override
    public void evaluate(String name, String content) throws JSRuntimeException {
        Object[] objArr = {name, content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0cfaaacb4f17c4a088fdc658790e5ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0cfaaacb4f17c4a088fdc658790e5ef4");
        } else {
            // name labels the script and content is the source to run; script errors surface as
            // JSRuntimeException.
            this.executor.execJS(name, content);
        }
    }

    @Override
    public void addInterface(String key, JavaScriptInterface interfaceObject) {
        Object[] objArr = {key, interfaceObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07f3bb32bd7745713a7b105663141aec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07f3bb32bd7745713a7b105663141aec");
        } else {
            // Registers interfaceObject under key so scripts can call into Java.
            this.executor.addJavaScriptInterface(key, interfaceObject);
        }
    }

    @Override
    public void injectGlobalObject(String name, Encoding value) {
        Object[] objArr = {name, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef13b5ccf5da84426348f7dc4f532d57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef13b5ccf5da84426348f7dc4f532d57");
        } else {
            // The Encoding is wrapped in a new Value before it is injected under name.
            this.executor.injectGlobalJSObject(name, new Value(value));
        }
    }

    @Override
    public void finalize() throws Throwable {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae8d536fb3caa66645d48a6f6a96aef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae8d536fb3caa66645d48a6f6a96aef0");
            return;
        }
        super.finalize();
        // Frees the executor's native engine after Object's own finalize, which does nothing.
        this.executor.destroy();
    }

    @Override
    public Value invokeMethod(String objName, String methodName, Value[] params) throws JSRuntimeException {
        Object[] objArr = {objName, methodName, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0cd49990fb42f70841d21fb2fb813ae", 4611686018427387904L)) {
            // On a redirect, the dispatched result is cast to Value and returned unchanged.
            return (Value) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0cd49990fb42f70841d21fb2fb813ae");
        }
        // The executor's raw result is wrapped in a fresh Value for the caller.
        return new Value(this.executor.invokeMethod(objName, methodName, params));
    }
}
