/*
 * Turns an ASTTemplate plus render data into a VirtualNode tree in two passes. First bindNode
 * walks the mutable TemplateNode tree: it evaluates ":"-prefixed attributes, rewrites the
 * arguments of "@" event calls, and expands if and for nodes in place inside their parent's child
 * list. Then buildVirtualNode mirrors the bound tree into VirtualNodes. Global values (api, env,
 * value and the script entries) are set on the shared ExprEvaluator before binding, while loop
 * variables travel down as divingData. forEndPosition is the channel through which handleFor tells
 * the calling bindNode loop where its copies end. parse is synchronized because both the
 * evaluator's variables and forEndPosition are instance state.
 */
package com.sankuai.waimai.mach.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ASTTemplate;
import com.sankuai.waimai.mach.NamedComponent;
import com.sankuai.waimai.mach.RenderListener;
import com.sankuai.waimai.mach.TemplateNode;
import com.sankuai.waimai.mach.exception.MachWrappedException;
import com.sankuai.waimai.mach.node.VirtualNode;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.mach.utils.MachUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Parse static AST to virtual node
 * Expression evaluate, if / for support
 */
@SuppressWarnings("unused")
public final class TemplateParserImpl implements TemplateParser {

    public static ChangeQuickRedirect redirector;
    private ExprEvaluator evaluator;
    RenderListener errorListener;
    /**
     * Named components supplied at construction; stored here but not read by any method in this
     * class.
     */
    private Map<String, NamedComponent> templates;
    // End index, in the parent's children, of the copies made by the latest for node
    private int forEndPosition = -1;

    public TemplateParserImpl(ExprEvaluator evaluator, RenderListener renderListener, Map<String, NamedComponent> templates) {
        if (PatchProxy.isSupport(new Object[]{evaluator, renderListener, templates}, this, redirector, false, "65f5b4abfdfa8954a21d40e9bebecf71", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{evaluator, renderListener, templates}, this, redirector, false, "65f5b4abfdfa8954a21d40e9bebecf71");
            return;
        }
        this.evaluator = evaluator;
        this.errorListener = renderListener;
        this.templates = templates;
    }

    @Override
    public final synchronized VirtualNode parse(ASTTemplate template, Map<String, Object> render, Map<String, Object> env) {
        if (PatchProxy.isSupport(new Object[]{template, render, env}, this, redirector, false, "df3fdc72a043ae52dabd624c69601a0b", 4611686018427387904L)) {
            return (VirtualNode) PatchProxy.accessDispatch(new Object[]{template, render, env}, this, redirector, false, "df3fdc72a043ae52dabd624c69601a0b");
        }
        // A missing template or render map yields null rather than an exception.
        if (template == null || render == null) {
            return null;
        }

        try {
            // These stay set on the evaluator after parse returns; only the script entries are
            // removed at the end. A null env is ignored by setVariable in the implementation
            // shown, so no "env" variable is set then.
            evaluator.setVariable("api", render);
            evaluator.setVariable("env", env);

            Map<String, Object> data = null;
            //Parse script defined in template and set dynamic variable
            if (template.script != null) {
                // deep copy in case data change
                data = deepCopy(template.script);
                // Two separate copies are made. The script copy supplies the raw "value" map with
                // its ":" keys stripped. The data copy has its ":" entries evaluated, which may
                // refer to that value.
                Map<String, Object> script = deepCopy(template.script);
                Map<String, Object> value = getScriptValue(script);
                evaluator.setVariable("value", value);
                if (data != null) {
                    //Join variables after value has been set to value
                    resolveAttributes(data, null);
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        evaluator.setVariable(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Binding mutates this TemplateNode tree, which is built from template.template for
            // each parse call.
            TemplateNode rootNode = new TemplateNode(template.template);
            VirtualNode virtualNode = parseNode(rootNode);
            //当virtualNode重制后，执行移除命令。
            //清楚script脚本的变量
            if (data != null) {
                // Removes every top-level script key, including "value" when the script has it, so
                // script variables do not leak into the next parse; api and env are left in place.
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    evaluator.removeVariable(entry.getKey());
                }
            }
            return virtualNode;
        } catch (Exception e) {
            // Any failure during binding or building surfaces as a MachWrappedException that keeps
            // the cause.
            throw new MachWrappedException("parse template error.", e);
        }
    }

    /**
     * bind the root node and build its virtual node tree
     */
    private VirtualNode parseNode(TemplateNode rootNode) {
        if (PatchProxy.isSupport(new Object[]{rootNode}, this, redirector, false, "df04bfb8fcafce6e2e5c4b84118af463", 4611686018427387904L)) {
            return (VirtualNode) PatchProxy.accessDispatch(new Object[]{rootNode}, this, redirector, false, "df04bfb8fcafce6e2e5c4b84118af463");
        }
        // Binding must finish before building, because building reads the children lists that if
        // and for expansion have rewritten.
        bindRoot(rootNode, null);
        return buildVirtualNode(rootNode);
    }

    private void bindRoot(TemplateNode rootNode, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{rootNode, divingData}, this, redirector, false, "b5910e04278000230372afe5e38eda74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootNode, divingData}, this, redirector, false, "b5910e04278000230372afe5e38eda74");
            return;
        }
        // The root has no parent and no loop data; an if or for at the root therefore returns
        // early in its handler, since both need a parent to place results in.
        bindNode(rootNode, null, divingData);
    }

    private Map<String, Object> deepCopy(Map<String, Object> source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, redirector, false, "ea3b1aba059f6fa87b7e02ef89546dc8", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{source}, this, redirector, false, "ea3b1aba059f6fa87b7e02ef89546dc8");
        }
        // Round-trips through JSON text, so the returned map is rebuilt from the serialised form
        // and edits to it leave template.script unchanged.
        Gson gson = new Gson();
        String json = gson.toJson(source);
        return JsonUtils.parseMap(json);
    }

    private VirtualNode buildVirtualNode(TemplateNode info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, redirector, false, "3814cb4b96c01d5cb93f6dbeb0f99c28", 4611686018427387904L)) {
            return (VirtualNode) PatchProxy.accessDispatch(new Object[]{info}, this, redirector, false, "3814cb4b96c01d5cb93f6dbeb0f99c28");
        }
        // Recursively mirrors the bound TemplateNode subtree. Null children, such as the slot left
        // by an if with no matching branch, are skipped, so they produce no VirtualNode.
        VirtualNode node = new VirtualNode();
        node.setNodeUUID(info.mUUID);
        node.onBind(info);
        List<TemplateNode> children = info.children;
        if (children != null && children.size() > 0) {
            for (TemplateNode child : children) {
                if (child != null) {
                    VirtualNode v = buildVirtualNode(child);
                    node.addChild(v);
                    v.setParent(node);
                }
            }
        }
        return node;
    }

    /**
     * Bind a single node
     * if / for only work on current node
     */
    private void bindNode(TemplateNode info, TemplateNode parent, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{info, parent, divingData}, this, redirector, false, "2afd75e27ee9c7c4015380465db12cbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, parent, divingData}, this, redirector, false, "2afd75e27ee9c7c4015380465db12cbc");
            return;
        }
        if (info == null) {
            return;
        }
        List<TemplateNode> children = info.children;

        // The parent link is set before the directives run, because handleIf and handleFor locate
        // their own slot through it.
        info.parent = parent;

        // Attributes, style and events are evaluated with the current loop data, so inside a for
        // the loop variables are visible.
        resolveAttributes(info.attrs, divingData);
        resolveAttributes(info.style, divingData);
        resolveAttributes(info.events, divingData);

        // The children reference is taken before handling directives. For an ordinary node, size()
        // is re-read on every pass, because a child for can add copies to this same list.
        if (!handleDirective(info, divingData) && children != null) {
            for (int i = 0; i < children.size(); i++) {
                TemplateNode child = children.get(i);
                if (child != null) {
                    // Reset before each child so that a value left by an earlier sibling or a
                    // nested for cannot cause a skip here.
                    forEndPosition = -1;
                    bindNode(child, info, divingData);
                    // Copies made by a for node in this slot are already bound.
                    if (forEndPosition > i) {
                        // Example: a for at index 1 with two template children over three items
                        // writes copies at positions 1 through 6 and sets forEndPosition to 7. i
                        // becomes 6 and the loop's i++ moves to 7, so the already-bound copies are
                        // not bound again.
                        i = forEndPosition - 1;
                    }
                    forEndPosition = -1;
                }
            }
        }
    }

    /**
     * handle if / for
     */
    private boolean handleDirective(TemplateNode info, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{info, divingData}, this, redirector, false, "5149a13eb1311543a9fa5ab89d0a6095", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{info, divingData}, this, redirector, false, "5149a13eb1311543a9fa5ab89d0a6095");
        }
        // A directive node handles its own children as branches or templates; returning true stops
        // bindNode from also binding them as ordinary children.
        if ("if".equals(info.tag)) {
            handleIf(info, divingData);
            return true;
        } else if ("for".equals(info.tag)) {
            handleFor(info, divingData);
            return true;
        }
        return false;
    }

    /**
     * map expression data to local attribute
     * this method modifies the attrs map
     */
    private void resolveAttributes(Map<String, Object> attrs, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{attrs, divingData}, this, redirector, false, "1dcdf1a26adc432399ebbd940444f126", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{attrs, divingData}, this, redirector, false, "1dcdf1a26adc432399ebbd940444f126");
            return;
        }
        // Changes are collected in dataMap and merged after the loop, because adding keys to attrs
        // while iterating its entry set would break the iterator; removals go through
        // iterator.remove for the same reason.
        if (attrs == null || attrs.size() == 0) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = attrs.entrySet().iterator();
        Map<String, Object> dataMap = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String attr = entry.getKey().toString();
            Object value = entry.getValue();

            // 1. map attr
            if (value instanceof Map) {
                // Nested maps are resolved in place, so ":" keys at any depth are evaluated.
                resolveAttributes((Map<String, Object>) value, divingData);
                continue;
            }

            if (attr.startsWith(":")) {
                // handle dynamic attribute
                // style like :xxx="a + b * c"
                Object actual = evaluator.evaluate(value.toString(), divingData);
                if (actual != null) {
                    // The ":" prefix is dropped for the result key: ":width" evaluating to 20 is
                    // stored as "width" = 20. The original entry is removed whether or not
                    // evaluation succeeded, so a failed attribute disappears and is only reported.
                    dataMap.put(attr.substring(1, attr.length()), actual);
                } else {
                    reportError(attr, value.toString());
                }
                iterator.remove();
            }
            // event attribute: evaluate each argument of the call
            if (attr.startsWith("@")) {
                String valueStr = value.toString();
                int start = valueStr.indexOf("(");
                int end = valueStr.lastIndexOf(")");

                // Event values with no parentheses are left as written.
                if (start == -1 && end == -1) {
                    continue;
                }
                String params = valueStr.substring(start + 1, end);
                String[] array = params.split(",");
                // An empty argument list such as "tap()" splits to a single empty string and is
                // kept unchanged.
                if (array.length == 0 || (array.length == 1 && TextUtils.isEmpty(array[0]))) {
                    continue;
                }
                StringBuilder sb = new StringBuilder(valueStr.substring(0, start));
                sb.append("(");
                int argsStart = sb.length();
                // Each argument is evaluated separately and the call text is rebuilt. For
                // "tap(item.id, 2)" with item.id = 42 the entry becomes "tap(42, 2)". Arguments
                // that evaluate to null are reported and left out of the rebuilt list.
                for (int i = 0; i < array.length; i++) {
                    if (!TextUtils.isEmpty(array[i])) {
                        Object actual = evaluator.evaluate(array[i], divingData);
                        if (actual == null) {
                            reportError(attr, valueStr);
                        } else {
                            if (sb.length() > argsStart) {
                                sb.append(", ");
                            }
                            sb.append(actual.toString());
                        }
                    }
                }
                sb.append(")");
                // Stored under the same "@" key, so putAll replaces the original text with the
                // resolved call.
                dataMap.put(attr, sb.toString());
            }
        }
        attrs.putAll(dataMap);
    }

    private void reportError(final String expression, final String statement) {
        if (PatchProxy.isSupport(new Object[]{expression, statement}, this, redirector, false, "994db98d3d5b12ab4cf4ae53b7cd0dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{expression, statement}, this, redirector, false, "994db98d3d5b12ab4cf4ae53b7cd0dbb");
            return;
        }
        // The listener call is handed to MachUtils.post rather than made inline, and errorListener
        // is read only when the Runnable runs, so a null listener just drops the report.
        MachUtils.post(new Runnable() {
            public static ChangeQuickRedirect redirector;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[]{}, this, redirector, false, "b8aeb21d951fb6542243319190c31009", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, redirector, false, "b8aeb21d951fb6542243319190c31009");
                    return;
                }
                if (errorListener != null) {
                    errorListener.onExprError(expression, statement);
                }
            }
        });
    }

    /**
     * if directive
     * Only support if / elseif / else
     */
    private void handleIf(TemplateNode info, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{info, divingData}, this, redirector, false, "0faf32dc51b7e153b8ed14dc469d633c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, divingData}, this, redirector, false, "0faf32dc51b7e153b8ed14dc469d633c");
            return;
        }

        TemplateNode parent = info.parent;
        if (parent == null) {
            return;
        }
        // The if node's own index in its parent; the chosen branch, or null, is written into this
        // slot.
        int position = parent.indexOfChild(info);

        List<TemplateNode> children = info.children;
        if (children == null || children.size() == 0) {
            return;
        }

        TemplateNode target = null;
        // Branches are tried in order and the first truthy one wins. A false result moves on
        // silently, while a null result (an evaluation failure) is reported and also moves on.
        for (TemplateNode child : children) {
            String expression = child.expr;
            Boolean result = evaluator.evaluateBoolean(expression, divingData);
            if (result != null && result) {
                target = child;
                break;
            } else if (result == null) {
                reportError("if", expression);
            }
        }

        if (target != null) {
            parent.placeChild(position, target);
            // The chosen branch is bound in the context of the if's parent, since it now occupies
            // the if node's slot there.
            bindNode(target, parent, divingData);
        } else {
            // With no matching branch the slot gets null, which buildVirtualNode later skips.
            parent.placeChild(position, null);
        }
    }

    /**
     * list support for
     * 1. (item in data)
     * 2. (item in list)
     * 3. (value in map)
     * 4. ((value, key) in map)
     * 5. (value, key, index in map)
     * (value, index in data)
     * (value, key in map)
     * <p>
     * data is array, list flatten, map is object key: value
     */
    private void handleFor(TemplateNode info, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{info, divingData}, this, redirector, false, "027f38911f6f1a44fc74d4b61345badd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, divingData}, this, redirector, false, "027f38911f6f1a44fc74d4b61345badd");
            return;
        }

        List<TemplateNode> children = info.children;
        TemplateNode parent = info.parent;
        if (parent == null) {
            return;
        }
        // Copies are written starting at the for node's own index, then advance one position per
        // copy.
        int position = parent.indexOfChild(info);

        if (children == null || children.size() == 0) {
            return;
        }

        String expression = info.expr;
        if (TextUtils.isEmpty(expression)) {
            return;
        }
        // Each list entry maps loop variable names to values for one iteration; a null means the
        // statement could not be used, and nothing is expanded.
        List<Map<String, Object>> data = parseForList(expression, divingData);

        if (data == null) {
            return;
        }

        for (Map<String, Object> item : data) {
            //Replace nodes every time item is reassigned
            List<TemplateNode> originChildren = info.children;
            // Each item produces one copy of every template child, in order, so n items and m
            // templates give n times m copies.
            for (int idx = 0; idx < originChildren.size(); idx++) {
                TemplateNode templateNode = originChildren.get(idx);
                TemplateNode replace = new TemplateNode(templateNode);
                // Inside an enclosing for, the item's entries are merged into divingData and that
                // same map is passed on, so the copy sees both the outer and inner loop variables.
                if (divingData != null) {
                    divingData.putAll(item);
                    item = divingData;
                }
                // handle key
                if (!TextUtils.isEmpty(replace.mUUID)) {
                    // Only nodes with a UUID get a per-item key suffix; idx is the template
                    // child's index within the for node, not the item's index.
                    applyKey(replace, idx, item);
                }

                // Past the end of the parent's list the copy is appended; otherwise it goes
                // through placeChild at the running position.
                if (position >= parent.children.size()) {
                    parent.appendChild(replace);
                } else {
                    parent.placeChild(position, replace);
                }
                bindNode(replace, parent, item);
                position++;
            }
        }
        // Read by the calling bindNode loop to skip the copies; with an empty data list it equals
        // the for node's own index, so no skip happens.
        forEndPosition = position;
    }

    /**
     * set unique key value to node
     */
    private void applyKey(TemplateNode replace, int idx, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{replace, idx, divingData}, this, redirector, false, "5b8caeb49643a7168427c576bf62f4a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{replace, idx, divingData}, this, redirector, false, "5b8caeb49643a7168427c576bf62f4a1");
            return;
        }
        // Without a ":key" expression the node keeps its UUID unchanged.
        if (replace.colonKey == null) {
            return;
        }
        Object result = evaluator.evaluate(replace.colonKey, divingData);
        // The key's type decides its text. A UUID "n1" with key 5 (Integer) becomes "n1-5", while
        // 5.0 (Double) gives key "5.0" and UUID "n1-5.0".
        if (result instanceof Double) {
            replace.key = String.valueOf(((Double) result));
            replace.mUUID = replace.mUUID + "-" + replace.key;
        } else if (result instanceof Integer) {
            replace.key = String.valueOf(((int) result));
            replace.mUUID = replace.mUUID + "-" + ((int) result);
        } else if (result instanceof Long) {
            replace.key = String.valueOf(((long) result));
            replace.mUUID = replace.mUUID + "-" + ((long) result);
        } else if (result instanceof String) {
            replace.key = ((String) result);
            replace.mUUID = replace.mUUID + "-" + result;
        } else {
            // For any other result type, such as a Boolean or null, key stays unset and the UUID
            // falls back to the template index. Only a null result is reported.
            replace.mUUID = replace.mUUID + "-" + idx;
            if (result == null) {
                reportError(":key", replace.colonKey);
            }
        }
    }

    /**
     * for syntax 1
     * item in data
     *
     * @param statement
     * @return [[value]] list of map of (String, Object)
     */
    private List<Map<String, Object>> parseForList(String statement, Map<String, Object> divingData) {
        if (PatchProxy.isSupport(new Object[]{statement, divingData}, this, redirector, false, "290a2622c454fd9768e254dc4fa35fef", 4611686018427387904L)) {
            return (List<Map<String, Object>>) PatchProxy.accessDispatch(new Object[]{statement, divingData}, this, redirector, false, "290a2622c454fd9768e254dc4fa35fef");
        }
        if (TextUtils.isEmpty(statement)) {
            return null;
        }
        // Exactly one " in " must split the statement; anything else returns null.
        List<String> pairs = new ArrayList<>(Arrays.asList(statement.split(" in ")));
        if (pairs.size() != 2) {
            return null;
        }

        // Spaces and parentheses are removed before splitting the names. "(item, i) in api.list"
        // gives the names [item, i] and the source expression "api.list".
        String keys = pairs.get(0).replace(" ", "").replace("(", "").replace(")", "");
        List<String> kvList = new ArrayList<>(Arrays.asList(keys.split(",")));
        if (kvList.size() == 0) {
            return null;
        }

        // handle (item in data)
        String key = pairs.get(1).replace(" ", "");
        // The source is evaluated with the current loop data; a null value is reported and nothing
        // is expanded.
        Object object = evaluator.evaluate(key, divingData);
        if (object == null) {
            reportError("for", key);
            return null;
        }
        List<Map<String, Object>> result = new LinkedList<>();
        // For lists, one name binds the element and two bind the element and its index. For [a, b]
        // with (item, i) the result is [{item=a, i=0}, {item=b, i=1}]. Three or more names reject
        // the whole statement.
        if (object instanceof List) {
            List<Object> list = (List<Object>) object;
            int i = 0;
            for (Object item : list) {
                Map<String, Object> map = new HashMap<>();
                if (kvList.size() == 1) {
                    // item in data style 1
                    map.put(kvList.get(0), item);
                } else if (kvList.size() == 2) {
                    // (item, index in list)
                    map.put(kvList.get(0), item);
                    map.put(kvList.get(1), i);
                } else {
                    return null;
                }
                result.add(map);
                i++;
            }
        } else if (object instanceof Map) {
            Map<Object, Object> map = (Map<Object, Object>) object;
            int i = 0;
            // Only String keys produce an iteration, but i is counted for every key, so the index
            // names the key's position in the map's key order. From one to three names bind value,
            // key and index; more returns null.
            for (Object k : map.keySet()) {
                if (k instanceof String) {
                    String mapKey = (String) k;
                    Object mapValue = map.get(k);
                    Map<String, Object> item = new HashMap<>();
                    if (kvList.size() == 1) {
                        // item in map style
                        // value in map style
                        item.put(kvList.get(0), mapValue);
                    } else if (kvList.size() == 2) {
                        // (value, key in map)
                        item.put(kvList.get(0), mapValue);
                        item.put(kvList.get(1), mapKey);
                    } else if (kvList.size() == 3) {
                        // (value, key, index in map)
                        item.put(kvList.get(0), mapValue);
                        item.put(kvList.get(1), mapKey);
                        item.put(kvList.get(2), i);
                    } else {
                        return null;
                    }
                    result.add(item);
                }
                i++;
            }
        }
        // A source that is neither a List nor a Map yields an empty list, so the for expands to
        // nothing.
        return result;
    }

    /**
     * remove unexpected colon keys
     */
    private void stripColonKeys(Map<String, Object> originMap) {
        if (PatchProxy.isSupport(new Object[]{originMap}, this, redirector, false, "2eae03da4353f0d57a755c31c1da803d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{originMap}, this, redirector, false, "2eae03da4353f0d57a755c31c1da803d");
            return;
        }
        // Works in place. Every ":"-prefixed key is removed at any depth reached through non-colon
        // keys; values under removed keys are not visited.
        if (originMap == null || originMap.isEmpty()) {
            return;
        }
        Iterator<?> iterator = originMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) object;
                Object key = entry.getKey();
                if ((key instanceof String)) {
                    String strKey = (String) key;
                    if (strKey.startsWith(":")) {
                        iterator.remove();
                    } else {
                        Object value = entry.getValue();
                        if (value instanceof Map) {
                            stripColonKeys((Map<String, Object>) value);
                        }
                    }
                }
            }
        }
    }

    private Map<String, Object> getScriptValue(Map<String, Object> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirector, false, "ab7a9a70ac53e26a78d88914eb595165", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{data}, this, redirector, false, "ab7a9a70ac53e26a78d88914eb595165");
        }
        // Returns the script's own "value" map, stripped of ":" keys, when it is a Map; otherwise
        // it returns a new empty map, so callers never get null.
        Map<String, Object> value = new HashMap<>();
        if (data != null) {
            Object object = data.get("value");
            if (object instanceof Map) {
                value = (Map<String, Object>) object;
                stripColonKeys(value);
            }
        }
        return value;
    }
}
