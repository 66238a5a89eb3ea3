// Stand-in for the maker's JavaScript engine library (com.dianping.jscore), which binds a native
// engine. This one hands on to Mozilla Rhino (interpreted, ES6): one global scope for each
// executor, in which scripts run, native functions and objects are put, and methods are called.
package com.dianping.jscore;

import com.dianping.jscore.model.Encoding;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;
import org.mozilla.javascript.json.JsonParser;

import java.nio.charset.StandardCharsets;

public class JSExecutor {

    private ScriptableObject scope;

    private JSExecutor() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static JSExecutor create() {
        return new JSExecutor();
    }

    /** Runs the script; answers its last value: a string as it is, another value as JSON text, null for none. */
    public synchronized String execJS(String script, String name) throws JSRuntimeException {
        Context cx = enter();
        try {
            Object result = cx.evaluateString(scope(), script, name, 1, null);
            if (result == null || result instanceof Undefined) {
                return null;
            }
            if (result instanceof CharSequence) {
                return result.toString();
            }
            Object json = NativeJSON.stringify(cx, scope, result, null, null);
            return json instanceof CharSequence ? json.toString() : Context.toString(result);
        } catch (RhinoException e) {
            throw new JSRuntimeException(e.getMessage(), e);
        } finally {
            Context.exit();
        }
    }

    /** Puts a global function of that name, which calls the interface. */
    public synchronized void addJavaScriptInterface(String name, final JavaScriptInterface jsi) {
        Context cx = enter();
        try {
            ScriptableObject.putProperty(scope(), name, new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Value[] values = new Value[args.length];
                    for (int i = 0; i < args.length; i++) {
                        values[i] = toValue(cx, scope, args[i]);
                    }
                    return toJS(cx, scope, jsi.exec(values));
                }
            });
        } finally {
            Context.exit();
        }
    }

    public synchronized void injectGlobalJSObject(String name, Value value) {
        Context cx = enter();
        try {
            ScriptableObject.putProperty(scope(), name, toJS(cx, scope, value));
        } finally {
            Context.exit();
        }
    }

    /** Calls method of the global object (args may be null); answers the result's archived form. */
    public synchronized byte[] invokeMethod(String objectName, String methodName, Value[] args) throws JSRuntimeException {
        Context cx = enter();
        try {
            Object target = ScriptableObject.getProperty(scope(), objectName);
            if (!(target instanceof Scriptable)) {
                throw new JSRuntimeException(objectName + " is not an object");
            }
            Object method = ScriptableObject.getProperty((Scriptable) target, methodName);
            if (!(method instanceof Callable)) {
                throw new JSRuntimeException(objectName + "." + methodName + " is not a function");
            }
            Object[] jsArgs = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < jsArgs.length; i++) {
                jsArgs[i] = toJS(cx, scope, args[i]);
            }
            Object result = ((Callable) method).call(cx, scope, (Scriptable) target, jsArgs);
            return toValue(cx, scope, result).archive();
        } catch (RhinoException e) {
            throw new JSRuntimeException(e.getMessage(), e);
        } finally {
            Context.exit();
        }
    }

    /** Drops the scope; later calls fail. */
    public synchronized void destroy() {
        scope = null;
    }

    private ScriptableObject scope() {
        if (scope == null) {
            throw new JSRuntimeException("executor destroyed");
        }
        return scope;
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    static Object toJS(Context cx, Scriptable scope, Value value) {
        Object v = value == null ? null : value.value;
        if (v instanceof Encoding) {
            return Context.javaToJS(v, scope);
        }
        if (value != null && value.isJSON()) {
            try {
                return new JsonParser(cx, scope).parseValue(v.toString());
            } catch (JsonParser.ParseException e) {
                throw new JSRuntimeException(e.getMessage(), e);
            }
        }
        return v instanceof Number ? ((Number) v).doubleValue() : v;
    }

    static Value toValue(Context cx, Scriptable scope, Object js) {
        if (js instanceof Wrapper && ((Wrapper) js).unwrap() instanceof Encoding) {
            return new Value((Encoding) ((Wrapper) js).unwrap());
        }
        if (js == null || js instanceof Undefined) {
            return new Value((byte[]) null);
        }
        Object json = NativeJSON.stringify(cx, scope, js, null, null);
        return new Value(json instanceof CharSequence ? json.toString().getBytes(StandardCharsets.UTF_8) : null);
    }
}
