/*
 * Turns placeholder text from dynamic layouts into values taken from three sources: paths into a
 * JSON data object, variables answered by a DynamicLayoutManager, and named tags (ValueViewModel,
 * CacheTag, CountDownModel) found on a TagNode parent chain. Each typed entry point, after its
 * early returns, goes through resolveVariableNode. That method either takes a direct branch chosen
 * by the Placeholder's index or hands the text to ExpressionParser with a callback that tries
 * JSON, then the manager, then the tag chain. The callback may record on the Placeholder which
 * source answered, so the Placeholder is mutable shared state and later calls on it can skip the
 * search. When a cache tag or countdown supplies text, bindCacheUpdate or bindStatUpdate attaches
 * a listener that rebinds the ViewNode on change. Each method except escapeValue first offers the
 * call to PatchProxy and returns its dispatched result when support is reported.
 */
package com.meituan.android.dynamiclayout.utils;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver2;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.CacheTag;
import com.meituan.android.dynamiclayout.viewmodel.CountDownModel;
import com.meituan.android.dynamiclayout.viewmodel.Placeholder;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewmodel.ValueViewModel;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class VariableUtils {
    /**
     * Redirect passed to PatchProxy by every static method of this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Public name for escapeString, used by the anonymous callback in resolveVariableNode.
     */
    public static String escapeValue(String str) {
        return escapeString(str);
    }

    /**
     * Renders a template against JSON alone, with no view node, tag chain or manager, so manager
     * variables and tags cannot fill it in. The input is returned unchanged when it is empty, when
     * the JSON is null, or when no Variable comes back.
     */
    public static String resolveTemplate(String str, JSONObject jSONObject) {
        Object[] objArr = {str, jSONObject};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4083240c16a074398deb8cbe15df59b9", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4083240c16a074398deb8cbe15df59b9");
        }
        Object[] objArr2 = {null, null, str, jSONObject, null};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "e8f801fb0e59c03e9670daed5d13484d", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "e8f801fb0e59c03e9670daed5d13484d");
        }
        if (TextUtils.isEmpty(str) || jSONObject == null) {
            return str;
        }
        Variable resolveVariable = resolveVariable(null, null, str, jSONObject, null, false);
        if (resolveVariable == null) {
            return str;
        }
        return resolveVariable.asString();
    }

    /**
     * Unlike resolveTemplate, this returns null instead of the raw input when the result is
     * missing or its valid flag is false, so callers can tell a failed template from a resolved
     * one. Empty input or null JSON still returns the input as is. When z is true, string values
     * taken from JSON are backslash-escaped.
     */
    public static String resolveTemplateStrict(String str, JSONObject jSONObject, DynamicLayoutManager dynamicLayoutManager, boolean z) {
        Object[] objArr = {str, jSONObject, dynamicLayoutManager, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f72c8a63c7a5af32f89239ed6992870d", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f72c8a63c7a5af32f89239ed6992870d");
        }
        if (TextUtils.isEmpty(str) || jSONObject == null) {
            return str;
        }
        Variable resolveVariable = resolveVariable(null, null, str, jSONObject, dynamicLayoutManager, z);
        if (resolveVariable == null || !resolveVariable.valid) {
            return null;
        }
        return resolveVariable.asString();
    }

    /**
     * Resolves a placeholder to display text with escaping off; when no Variable comes back, the
     * placeholder's own raw text is used.
     */
    public static String resolveText(ViewNode viewNode, TagNode tagNode, Placeholder placeholder, JSONObject jSONObject, DynamicLayoutManager dynamicLayoutManager) {
        Object[] objArr = {viewNode, tagNode, placeholder, jSONObject, dynamicLayoutManager};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ead2f46676b28e7a1c511f45e9c53830", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ead2f46676b28e7a1c511f45e9c53830");
        }
        Variable resolveVariableNode = resolveVariableNode(viewNode, tagNode, placeholder, jSONObject, dynamicLayoutManager, false);
        if (resolveVariableNode == null) {
            return placeholder.text;
        }
        return resolveVariableNode.asString();
    }

    /**
     * The fallback i is returned when there is nothing to resolve (null placeholder, empty text or
     * null JSON) or no Variable comes back; otherwise Variable.asInt converts the value, with i as
     * its default.
     */
    public static int resolveInt(ViewNode viewNode, TagNode tagNode, Placeholder placeholder, JSONObject jSONObject, DynamicLayoutManager dynamicLayoutManager, int i) {
        Object[] objArr = {viewNode, tagNode, placeholder, jSONObject, dynamicLayoutManager, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "661923157e14f9d95b01699e0bbbec90", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "661923157e14f9d95b01699e0bbbec90")).intValue();
        } else if (placeholder == null || TextUtils.isEmpty(placeholder.text) || jSONObject == null) {
            return i;
        } else {
            Variable resolveVariableNode = resolveVariableNode(viewNode, tagNode, placeholder, jSONObject, dynamicLayoutManager, false);
            return resolveVariableNode == null ? i : resolveVariableNode.asInt(i);
        }
    }

    /**
     * Resolves a template string to a long against the JSON and the manager; -1 is the result for
     * empty input, null JSON or no Variable.
     */
    public static long resolveLong(ViewNode viewNode, TagNode tagNode, String str, JSONObject jSONObject, DynamicLayoutManager dynamicLayoutManager, long j) {
        Object[] objArr = {null, null, str, jSONObject, dynamicLayoutManager, -1L};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1fda5e3e7d97c08a04cefa663c6a74b7", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1fda5e3e7d97c08a04cefa663c6a74b7")).longValue();
        } else if (TextUtils.isEmpty(str) || jSONObject == null) {
            return -1;
        } else {
            Variable resolveVariable = resolveVariable(null, null, str, jSONObject, dynamicLayoutManager, false);
            if (resolveVariable == null) {
                return -1;
            }
            // Converts the Variable to a long here, after a second PatchProxy check keyed on
            // Variable's redirect: a Number is narrowed directly (a Double 3.9 becomes 3 through
            // longValue), and anything else is parsed from asString with -1 as the fallback.
            Object[] objArr2 = {Long.valueOf(-1L)};
            ChangeQuickRedirect changeQuickRedirect2 = Variable.quickRedirect;
            if (PatchProxy.isSupport(objArr2, resolveVariable, changeQuickRedirect2, false, "3d7b0ab3c8d3cd3099c2f3b9b89cb65f", 6917529027641081856L)) {
                return ((Long) PatchProxy.accessDispatch(objArr2, resolveVariable, changeQuickRedirect2, false, "3d7b0ab3c8d3cd3099c2f3b9b89cb65f")).longValue();
            }
            return resolveVariable.value instanceof Number ? ((Number) resolveVariable.value).longValue() : ValueParser.parseLongOrDefault(resolveVariable.asString(), -1L);
        }
    }

    /**
     * Same guards and fallback rules as resolveInt, with f as the default.
     */
    public static float resolveFloat(ViewNode viewNode, TagNode tagNode, Placeholder placeholder, JSONObject jSONObject, DynamicLayoutManager dynamicLayoutManager, float f) {
        Object[] objArr = {viewNode, tagNode, placeholder, jSONObject, dynamicLayoutManager, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "022b6bd19e38f36b6adfae84bebb06bf", 6917529027641081856L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "022b6bd19e38f36b6adfae84bebb06bf")).floatValue();
        } else if (placeholder == null || TextUtils.isEmpty(placeholder.text) || jSONObject == null) {
            return f;
        } else {
            Variable resolveVariableNode = resolveVariableNode(viewNode, tagNode, placeholder, jSONObject, dynamicLayoutManager, false);
            if (resolveVariableNode == null) {
                return f;
            }
            // Number values convert through floatValue (an Integer 2 becomes 2.0f without
            // parsing); any other value goes as text to ValueParser.parsePercentOrFloat, with f as
            // the fallback.
            Object[] objArr2 = {Float.valueOf(f)};
            ChangeQuickRedirect changeQuickRedirect2 = Variable.quickRedirect;
            if (PatchProxy.isSupport(objArr2, resolveVariableNode, changeQuickRedirect2, false, "d1752cc46844eddb1300b3e5e84bcda6", 6917529027641081856L)) {
                return ((Float) PatchProxy.accessDispatch(objArr2, resolveVariableNode, changeQuickRedirect2, false, "d1752cc46844eddb1300b3e5e84bcda6")).floatValue();
            }
            return resolveVariableNode.value instanceof Number ? ((Number) resolveVariableNode.value).floatValue() : ValueParser.parsePercentOrFloat(resolveVariableNode.asString(), f);
        }
    }

    public static Variable resolveVariable(ViewNode viewNode, TagNode tagNode, String str, JSONObject jSONObject, DynamicLayoutManager dynamicLayoutManager, boolean z) {
        Object[] objArr = {viewNode, tagNode, str, jSONObject, dynamicLayoutManager, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cf877ad20e94121a7cdfdbf193dd0d8a", 6917529027641081856L)) {
            return (Variable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cf877ad20e94121a7cdfdbf193dd0d8a");
        }
        // The raw string is wrapped in a new Placeholder, so the source that resolveVariableNode
        // records on it lives only as long as that object, unlike callers that pass in their own
        // Placeholder.
        return resolveVariableNode(viewNode, tagNode, new Placeholder(str), jSONObject, dynamicLayoutManager, z);
    }

    /**
     * Placeholder.index selects the route: 0 is literal text, 1 a JSON path held in value, 2 a
     * manager variable name, 3 a BaseTag held in value, and 4 a four-element array for a ternary.
     * Any other index, or a matching index whose value has the wrong type, goes to the general
     * ExpressionParser branch.
     */
    public static Variable resolveVariableNode(final ViewNode viewNode, final TagNode tagNode, final Placeholder placeholder, final JSONObject jSONObject, final DynamicLayoutManager dynamicLayoutManager, final boolean z) {
        Object[] objArr = {viewNode, tagNode, placeholder, jSONObject, dynamicLayoutManager, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "59b0be80d5a863786c2f8e95ed3d1805", 6917529027641081856L)) {
            return (Variable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "59b0be80d5a863786c2f8e95ed3d1805");
        } else if (placeholder == null || placeholder.text == null || jSONObject == null) {
            return new Variable(placeholder != null ? placeholder.text : null, 1);
        } else {
            // Index 0 returns the text itself without consulting any source.
            if (placeholder.index == 0) {
                return new Variable(placeholder.text);
            } else if (placeholder.index == 1 && (placeholder.value instanceof String)) {
                // This direct path lookup passes false as the flag, whereas the general callback
                // passes on whatever flag ExpressionParser supplies.
                Object valueByPath = JsonPathUtils.getValueByPath((String) placeholder.value, jSONObject, false);
                // Null and JSONObject.NULL skip conversion and are wrapped in the Variable as they
                // are.
                if (valueByPath != null && valueByPath != JSONObject.NULL) {
                    // Doubles and floats become strings here, so from then on the value is a
                    // String and the escape step below applies to it too.
                    if ((valueByPath instanceof Double) || (valueByPath instanceof Float)) {
                        valueByPath = TrailingZeroTrimmer.trimTrailingZeros(String.valueOf(valueByPath));
                    }
                    if (z && (valueByPath instanceof String)) {
                        valueByPath = escapeString((String) valueByPath);
                    }
                }
                return new Variable(valueByPath);
            } else if (placeholder.index == 2 && (placeholder.value instanceof String) && dynamicLayoutManager != null) {
                return new Variable(dynamicLayoutManager.resolveVariable((String) placeholder.value));
            } else if (placeholder.index == 3 && (placeholder.value instanceof BaseTag)) {
                String text = null;
                BaseTag baseTag = (BaseTag) placeholder.value;
                if (baseTag instanceof ValueViewModel) {
                    text = ((ValueViewModel) baseTag).render(dynamicLayoutManager, jSONObject);
                } else if (baseTag instanceof CacheTag) {
                    CacheTag cacheTag = (CacheTag) baseTag;
                    if (dynamicLayoutManager != null) {
                        // The listener is attached before the text is read so that a later cache
                        // change rebinds the view node; bindCacheUpdate does nothing when viewNode
                        // is null.
                        bindCacheUpdate(viewNode, cacheTag, dynamicLayoutManager, jSONObject);
                        text = cacheTag.resolveText(jSONObject, dynamicLayoutManager.keyValueStore);
                    }
                } else if (baseTag instanceof CountDownModel) {
                    CountDownModel countDownModel = (CountDownModel) baseTag;
                    // Unlike the cache case, this runs even with a null manager, which is passed
                    // on to bind and currentValue.
                    bindStatUpdate(viewNode, countDownModel, dynamicLayoutManager, jSONObject);
                    text = countDownModel.currentValue(dynamicLayoutManager);
                }
                return new Variable(text);
            } else {
                // Callback that ExpressionParser calls for each variable name in the text. It
                // tries a JSON path, then the manager, then the tag chain, and the first hit wins.
                // When index is still -1 and placeholder.matchesVariable(name) holds, it stores
                // the winning source (1, 2 or 3) and its key or tag on the placeholder, so later
                // calls take the direct branches above.
                VariableResolver2<Object> variableResolver2 = new VariableResolver2<Object>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final Object resolve(String str2, boolean z2) {
                        Object[] objArr2 = {str2, Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8cf813a27a40c20f779dc202198af735", 6917529027641081856L)) {
                            return PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8cf813a27a40c20f779dc202198af735");
                        }
                        Object valueByPath2 = JsonPathUtils.getValueByPath(str2, jSONObject, z2);
                        // JSONObject.NULL counts as missing here, so a null JSON entry falls
                        // through to the manager and tag chain instead of resolving to null.
                        if (!(valueByPath2 == null || valueByPath2 == JSONObject.NULL)) {
                            if (placeholder.index == -1 && placeholder.matchesVariable(str2)) {
                                placeholder.index = 1;
                                placeholder.value = str2;
                            }
                            if ((valueByPath2 instanceof Double) || (valueByPath2 instanceof Float)) {
                                valueByPath2 = TrailingZeroTrimmer.trimTrailingZeros(String.valueOf(valueByPath2));
                            }
                            // Escaping follows the outer z, not z2; z2 is used only for the path
                            // lookup.
                            return (z && (valueByPath2 instanceof String)) ? VariableUtils.escapeValue((String) valueByPath2) : valueByPath2;
                        }
                        // A null manager skips straight to the tag chain.
                        String presenter = dynamicLayoutManager != null ? dynamicLayoutManager.resolveVariable(str2) : null;
                        if (presenter != null) {
                            if (placeholder.index == -1 && placeholder.matchesVariable(str2)) {
                                placeholder.index = 2;
                                placeholder.value = str2;
                            }
                            return presenter;
                        } else if (tagNode != null) {
                            BaseTag findCachedItem = VariableUtils.findCachedItem(tagNode, str2);
                            // The tag is recorded as index 3 whatever its kind, even a CacheTag
                            // that resolves to null below because there is no manager.
                            if (findCachedItem != null && placeholder.index == -1 && placeholder.matchesVariable(str2)) {
                                placeholder.index = 3;
                                placeholder.value = findCachedItem;
                            }
                            if (findCachedItem instanceof ValueViewModel) {
                                return ((ValueViewModel) findCachedItem).render(dynamicLayoutManager, jSONObject);
                            }
                            if (findCachedItem instanceof CacheTag) {
                                CacheTag cacheTag2 = (CacheTag) findCachedItem;
                                if (dynamicLayoutManager != null) {
                                    VariableUtils.bindCacheUpdate(viewNode, cacheTag2, dynamicLayoutManager, jSONObject);
                                    return cacheTag2.resolveText(jSONObject, dynamicLayoutManager.keyValueStore);
                                }
                                return null;
                            } else if (findCachedItem instanceof CountDownModel) {
                                CountDownModel countDownModel2 = (CountDownModel) findCachedItem;
                                VariableUtils.bindStatUpdate(viewNode, countDownModel2, dynamicLayoutManager, jSONObject);
                                return countDownModel2.currentValue(dynamicLayoutManager);
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    }
                };
                // Index 4 holds a String, two Placeholders and a Boolean, passed in that order to
                // evaluateTernary; an array of any other length falls through to parseText on the
                // whole placeholder.
                if (placeholder.index == 4 && (placeholder.value instanceof Object[])) {
                    Object[] objArr2 = (Object[]) placeholder.value;
                    if (objArr2.length == 4) {
                        return ExpressionParser.evaluateTernary((String) objArr2[0], (Placeholder) objArr2[1], (Placeholder) objArr2[2], variableResolver2, dynamicLayoutManager, ((Boolean) objArr2[3]).booleanValue());
                    }
                }
                // The false passed here is fixed regardless of z; escaping is done inside the
                // callback instead.
                return ExpressionParser.parseText(placeholder, variableResolver2, dynamicLayoutManager, false);
            }
        }
    }

    /**
     * Does nothing when viewNode is null. The callback holds the node only weakly. On each change
     * it rebinds the node with the manager and the JSON captured at registration, as long as the
     * manager's dataSource is non-null and the node is still reachable.
     */
    static void bindCacheUpdate(final ViewNode viewNode, final CacheTag cacheTag, final DynamicLayoutManager dynamicLayoutManager, final JSONObject jSONObject) {
        Object[] objArr = {viewNode, cacheTag, dynamicLayoutManager, jSONObject};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "de95d9c527de4a383491b85f9cd0f521", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "de95d9c527de4a383491b85f9cd0f521");
        } else if (viewNode != null) {
            final WeakReference weakReference = new WeakReference(viewNode);
            cacheTag.addListener(dynamicLayoutManager, viewNode, new CacheTag.CacheObserver() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onChanged(CacheTag cacheTag2) {
                    Object[] objArr2 = {cacheTag2};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8a6bb080f1e89efd85ee89e6629a1017", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8a6bb080f1e89efd85ee89e6629a1017");
                        return;
                    }
                    // dataSource only decides whether to rebind; bind receives the JSON captured
                    // when the listener was created, not dataSource.
                    JSONObject dataSource = dynamicLayoutManager.dataSource;
                    ViewNode viewNode2 = (ViewNode) weakReference.get();
                    if (dataSource != null && viewNode2 != null) {
                        // Any Throwable from rebinding is caught and logged with the cache name,
                        // so a failed update does not reach the code that calls onChanged.
                        try {
                            viewNode2.bind(dynamicLayoutManager, jSONObject);
                        } catch (Throwable th) {
                            DynamicLog.logDebugValues("cache update failed for cache:", cacheTag2.getName());
                        }
                    }
                }
            });
        }
    }

    /**
     * Countdown version of bindCacheUpdate: the listener goes to CountDownModel.bind together with
     * the JSON, and each update rebinds the node if it is still reachable. Unlike the cache
     * version, there is no dataSource check.
     */
    static void bindStatUpdate(final ViewNode viewNode, final CountDownModel countDownModel, final DynamicLayoutManager dynamicLayoutManager, final JSONObject jSONObject) {
        Object[] objArr = {viewNode, countDownModel, dynamicLayoutManager, jSONObject};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7515ef5df7c43fa78e23ab74d264e0c9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7515ef5df7c43fa78e23ab74d264e0c9");
        } else if (viewNode != null) {
            final WeakReference weakReference = new WeakReference(viewNode);
            countDownModel.bind(dynamicLayoutManager, viewNode, jSONObject, new CountDownModel.CountdownListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onUpdate(CountDownModel countDownModel2) {
                    Object[] objArr2 = {countDownModel2};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2571c3093c0f8e342394996bdae165f1", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2571c3093c0f8e342394996bdae165f1");
                        return;
                    }
                    ViewNode viewNode2 = (ViewNode) weakReference.get();
                    if (viewNode2 != null) {
                        // Same catch-and-log handling as the cache listener, logging the
                        // countdown's name instead.
                        try {
                            viewNode2.bind(dynamicLayoutManager, jSONObject);
                        } catch (Throwable th) {
                            DynamicLog.logDebugValues("stat update failed for stat:", countDownModel2.getName());
                        }
                    }
                }
            });
        }
    }

    /**
     * Puts a backslash before each double quote and backslash and leaves every other character
     * alone; for example a"b\c (5 chars) becomes a\"b\\c (7 chars). Null or empty input comes back
     * unchanged.
     */
    private static String escapeString(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "83eb065081bc8c1337f7b79ad07452e0", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "83eb065081bc8c1337f7b79ad07452e0");
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt == '\"' || charAt == '\\') {
                sb.append('\\');
            }
            sb.append(charAt);
        }
        return sb.toString();
    }

    /**
     * Walks from tagNode up through parent links and returns the first non-null hit, so a name on
     * a nearer node hides the same name further up. Within one node, components are checked before
     * variables, which are checked before nodeMap. A null tagNode, or no hit anywhere, returns
     * null.
     */
    public static BaseTag findCachedItem(TagNode tagNode, String str) {
        Object[] objArr = {tagNode, str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ef4a81d635eba20944624e5071094bfb", 6917529027641081856L)) {
            return (BaseTag) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ef4a81d635eba20944624e5071094bfb");
        }
        BaseTag result = null;
        TagNode tagNode3;
        // walk up the tag tree, looking for a cache, then a variable, then a countdown with this name
        for (TagNode tagNode2 = tagNode; tagNode2 != null; tagNode2 = tagNode3) {
            // Each of the three map reads is first offered to TagNode's PatchProxy redirect, whose
            // dispatched result takes the place of the map read.
            Object[] cacheArgs = {str};
            ChangeQuickRedirect cacheRedirect = TagNode.quickRedirect;
            if (PatchProxy.isSupport(cacheArgs, tagNode2, cacheRedirect, false, "6c59d021e802cdca6c6343c2d4a609f3", 6917529027641081856L)) {
                result = (CacheTag) PatchProxy.accessDispatch(cacheArgs, tagNode2, cacheRedirect, false, "6c59d021e802cdca6c6343c2d4a609f3");
            } else if (tagNode2.components != null) {
                result = tagNode2.components.get(str);
            } else {
                result = null;
            }
            if (result != null) {
                break;
            }
            Object[] variableArgs = {str};
            ChangeQuickRedirect variableRedirect = TagNode.quickRedirect;
            if (PatchProxy.isSupport(variableArgs, tagNode2, variableRedirect, false, "d8fe44e6490cdf08f2105c39e59ec4fc", 6917529027641081856L)) {
                result = (ValueViewModel) PatchProxy.accessDispatch(variableArgs, tagNode2, variableRedirect, false, "d8fe44e6490cdf08f2105c39e59ec4fc");
            } else if (tagNode2.variables != null) {
                result = tagNode2.variables.get(str);
            } else {
                result = null;
            }
            if (result != null) {
                break;
            }
            Object[] countDownArgs = {str};
            ChangeQuickRedirect countDownRedirect = TagNode.quickRedirect;
            if (PatchProxy.isSupport(countDownArgs, tagNode2, countDownRedirect, false, "91b8ed1884ca2744353ebcd1c213738c", 6917529027641081856L)) {
                result = (CountDownModel) PatchProxy.accessDispatch(countDownArgs, tagNode2, countDownRedirect, false, "91b8ed1884ca2744353ebcd1c213738c");
            } else if (tagNode2.nodeMap == null) {
                result = null;
            } else {
                result = tagNode2.nodeMap.get(str);
            }
            if (result != null) {
                break;
            }
            tagNode3 = tagNode2.parent;
            // A node whose parent is itself ends the walk here, so a self-loop cannot spin
            // forever; a null parent ends it through the loop condition, and result is null in
            // both cases.
            if (tagNode2 == tagNode3) {
                break;
            }
        }
        return result;
    }
}
