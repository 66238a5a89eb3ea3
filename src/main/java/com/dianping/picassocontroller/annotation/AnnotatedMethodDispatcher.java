/*
 * Exposes the public methods of a class that carry a PCSBMethod annotation so they can be called
 * by name with script values. The constructor builds a name-to-method table and creates one shared
 * instance of the class. describe() lists the registered names as JSON. invokeMethod looks up a
 * name, adapts its arguments to the method's parameter count and second parameter type, and wraps
 * the return value in a Value. An unknown name or any exception gives Value(false).
 */
package com.dianping.picassocontroller.annotation;

import android.text.TextUtils;

import com.dianping.jscore.Value;
import com.dianping.picassocontroller.bridge.CallbackContext;
import com.dianping.picassocontroller.vc.ViewContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnnotatedMethodDispatcher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keyed by exported name, so if two annotated methods share a name the one put last wins, and
     * getMethods() gives no fixed order.
     */
    private Map<String, Method> methodMap;
    public boolean stringify;

    /**
     * Stays null if newInstance() fails, so only static methods can then be invoked; instance
     * methods throw inside invokeMethod and yield Value(false).
     */
    private Object targetInstance;
    private Class targetClass;

    public AnnotatedMethodDispatcher(Class clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, patchRedirect, false, "a489e8b54a42b6ddf2ad133742c41d7d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{clazz}, this, patchRedirect, false, "a489e8b54a42b6ddf2ad133742c41d7d");
            return;
        }
        methodMap = new HashMap<>();
        stringify = false;
        targetClass = clazz;
        try {
            // Needs an accessible no-argument constructor; the same instance then serves every
            // call.
            targetInstance = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Register each @PCSBMethod under its annotated name, or its Java name when none is given
        Method[] methods = clazz.getMethods();
        if (methods != null) {
            for (Method method : methods) {
                PCSBMethod pcsbMethod = method.getAnnotation(PCSBMethod.class);
                if (pcsbMethod != null) {
                    if (TextUtils.isEmpty(pcsbMethod.name())) {
                        methodMap.put(method.getName(), method);
                    } else {
                        methodMap.put(pcsbMethod.name(), method);
                    }
                }
            }
        }
    }

    public final JSONObject describe() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "30aeeb38dbc35fea75878ab26ca72d80", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "30aeeb38dbc35fea75878ab26ca72d80");
        }
        JSONObject result=new JSONObject();
        JSONArray methodArr= new JSONArray();
        // Names come out in HashMap order, not in declaration order.
        Iterator iterator = methodMap.keySet().iterator();
        while(iterator.hasNext()){
            methodArr.put(iterator.next());
        }
        try {
            result.put("methods",methodArr);
            // Reports stringify as it is when describe() runs, since the field is public and
            // mutable.
            result.put("stringify",stringify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final Value invokeMethod(ViewContext viewContext, String methodName, Value params, String callbackId) {
        if (PatchProxy.isSupport(new Object[]{viewContext, methodName, params, callbackId}, this, patchRedirect, false, "cf39e9247d320a67989764bd8493b955", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{viewContext, methodName, params, callbackId}, this, patchRedirect, false, "cf39e9247d320a67989764bd8493b955");
        }

        Method method = methodMap.get(methodName);
        if (method == null) {
            // An unregistered name fails softly instead of throwing back to the script side.
            return new Value(false);
        }
        // Only the parameter count and the type of the second parameter are checked; the first
        // parameter must accept a ViewContext, and any third one a CallbackContext.
        Class[] parameterTypes = method.getParameterTypes();
        try {
            Object result = null;
            // Supported signatures: (), (context), (context, params), (context, params, callback)
            if (parameterTypes.length <= 0) {
                result = method.invoke(targetInstance);
            } else if (parameterTypes.length == 1) {
                result = method.invoke(targetInstance, viewContext);
            } else {
                Object paramClassInstance;
                if (parameterTypes[1]== Value.class){
                    paramClassInstance = params;
                }else if (parameterTypes[1] == JSONObject.class){
                    // Parses the text of params.string(); text that is not a valid JSON object
                    // throws JSONException, which ends in Value(false).
                    paramClassInstance = new JSONObject(params.string());
                }else if (parameterTypes[1] == JSONArray.class){
                    paramClassInstance = new JSONArray(params.string());
                }else{
                    // Any other declared type is built from the unarchived value by the router's
                    // converter.
                    paramClassInstance = PicassoMethodRouter.convertValue(params.getUnarchived(), parameterTypes[1]);
                }

                if (parameterTypes.length == 2) {
                    result = method.invoke(targetInstance, viewContext, paramClassInstance);
                } else {
                    // The callback is tied to the context's host and to the callbackId the caller
                    // sent.
                    CallbackContext callbackContext = new CallbackContext(viewContext.getHost(), callbackId);
                    result = method.invoke(targetInstance, viewContext, paramClassInstance, callbackContext);
                }
            }
            if (result instanceof Value) return (Value) result;
            if (result instanceof String) return new Value(((String) result));
            if (result instanceof Integer) return new Value(((Integer) result).intValue());
            if (result instanceof Float) return new Value(((Float) result).floatValue());
            if (result instanceof Double) return new Value(((Double) result).doubleValue());
            if (result instanceof Boolean) return new Value(((Boolean) result).booleanValue());
            // Anything else, including null from a void method or a Long, is reported as plain
            // success; for example a method returning 5L gives Value(true), not 5.
            return new Value(true);
        } catch (Exception e) {
            e.printStackTrace();
            return new Value(false);
        }

    }

}
