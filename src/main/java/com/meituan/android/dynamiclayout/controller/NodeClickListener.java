/*
 * Handles clicks on views built from a layout node: it finds the controller stored on the clicked
 * view, may change state named by the node's click-to-modify attribute, then sends the node's
 * click reports. When that attribute holds at least one "{name}" placeholder, each name is looked
 * up among the node's variables; countdown tags step to their next stat and cache tags store the
 * resolved click-to-modify-value. Seven report attributes then go through TraceReporter with the
 * controller's reporter and a variable source built from the node. Many steps first ask PatchProxy
 * whether a patch handles them and, if so, use the patched result instead of the inline code.
 */
package com.meituan.android.dynamiclayout.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.dynamiclayout.controller.reporter.EventReporter;
import com.meituan.android.dynamiclayout.utils.ExpressionParser;
import com.meituan.android.dynamiclayout.utils.TraceReporter;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.CacheTag;
import com.meituan.android.dynamiclayout.viewmodel.CountDownModel;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NodeClickListener implements View.OnClickListener {
    /**
     * Patch hook passed to PatchProxy by the constructor, onClick and getNodeFromView.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected Context context;
    /**
     * Node whose view model, variables and json drive all click handling below.
     */
    protected BaseNode viewNode;

    public NodeClickListener(Context context, BaseNode node) {
        Object[] objArr = {context, node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch takes over construction, the method returns before context and viewNode are
        // assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f032b250c656e9810a550f14a8d258a9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f032b250c656e9810a550f14a8d258a9");
            return;
        }
        this.context = context;
        this.viewNode = node;
    }

    /**
     * A click does nothing at all, reports included, unless the view carries a ViewNode tag with a
     * controller.
     */
    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62d9013f730f46c2e134e1eebea1e7d9", 6917529027641081858L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62d9013f730f46c2e134e1eebea1e7d9");
            return;
        }
        DynamicLayoutManager controller = getNodeFromView(view);
        if (controller != null) {
            EventReporter reportProvider = controller.reporter;
            // The same source resolves the modify value below and feeds all seven reports, so both
            // see the same variables.
            VariableResolver<Variable> source = TraceReporter.createVariableSource(this.viewNode.variables, this.viewNode.json, controller);
            String modifyTarget = readAttribute(this.viewNode.viewModel, BaseTag.redirect, "6422a845c036ecabb2f3695bf16483e2", "click-to-modify");
            // The value is resolved before it is known whether the target has placeholders; only
            // CacheTag targets use it.
            String modifyValue = source.resolve(readAttribute(this.viewNode.viewModel, BaseTag.redirect, "84564c29a49357421ecec0e02ef0e69a", "click-to-modify-value")).getValue();

            // Does the target contain at least one "{name}" placeholder?
            boolean hasVariable;
            Object[] checkArgs = {modifyTarget};
            ChangeQuickRedirect parserRedirect = ExpressionParser.quickRedirect;
            if (PatchProxy.isSupport(checkArgs, null, parserRedirect, true, "5e0d82e68e72782fe2578a4d314048d3", 6917529027641081856L)) {
                hasVariable = (Boolean) PatchProxy.accessDispatch(checkArgs, null, parserRedirect, true, "5e0d82e68e72782fe2578a4d314048d3");
            } else {
                hasVariable = false;
                if (!TextUtils.isEmpty(modifyTarget)) {
                    // start remembers the index of the latest '{' and is reset to -1 by any
                    // character that isIdentifierChar rejects. For "{a b}" the space resets start,
                    // so the '}' finds no open brace and the result is false; "x{ab}" gives true.
                    // An empty pair "{}" also gives true, since start is 0 and i is 1.
                    int start = -1;
                    for (int i = 0; i < modifyTarget.length(); i++) {
                        char charAt = modifyTarget.charAt(i);
                        if (charAt == '{') {
                            start = i;
                        } else if (charAt == '}') {
                            if (start != -1 && start < i) {
                                hasVariable = true;
                                break;
                            }
                        } else if (start != -1 && !ExpressionParser.isIdentifierChar(charAt)) {
                            start = -1;
                        }
                    }
                }
            }

            if (hasVariable) {
                List tags = null;
                // Kept final so the anonymous resolver below can capture it; when it is null, tags
                // stays null and no tag is touched.
                final TagNode variables = this.viewNode.variables;
                Object[] lookupArgs = {variables, modifyTarget};
                ChangeQuickRedirect utilsRedirect = VariableUtils.quickRedirect;
                if (PatchProxy.isSupport(lookupArgs, null, utilsRedirect, true, "bcfce50bcf6f64d975fc9e6879a9f6af", 6917529027641081856L)) {
                    tags = (List) PatchProxy.accessDispatch(lookupArgs, null, utilsRedirect, true, "bcfce50bcf6f64d975fc9e6879a9f6af");
                } else if (variables != null) {
                    VariableResolver<BaseTag> resolver = new VariableResolver<BaseTag>() {
                        @Override
                        public BaseTag resolve(String name) {
                            // Each placeholder name is looked up with VariableUtils.findCachedItem
                            // against this node's variables.
                            return VariableUtils.findCachedItem(variables, name);
                        }
                    };
                    Object[] parseArgs = {modifyTarget, resolver};
                    ChangeQuickRedirect parseRedirect = ExpressionParser.quickRedirect;
                    if (PatchProxy.isSupport(parseArgs, null, parseRedirect, true, "d1baa6a71efa86b9bc8794a73f2c3893", 6917529027641081856L)) {
                        tags = (List) PatchProxy.accessDispatch(parseArgs, null, parseRedirect, true, "d1baa6a71efa86b9bc8794a73f2c3893");
                    } else if (TextUtils.isEmpty(modifyTarget)) {
                        tags = Collections.EMPTY_LIST;
                    } else {
                        // Resolve every "{name}" placeholder of the target
                        tags = new ArrayList<>();
                        // builder gathers the identifier characters between '{' and '}' to form
                        // the name to resolve.
                        StringBuilder builder = new StringBuilder();
                        int start = -1;
                        for (int i = 0; i < modifyTarget.length(); i++) {
                            char charAt = modifyTarget.charAt(i);
                            if (charAt == '{') {
                                // A new '{' drops any partial name, so "{a{b}" resolves only "b".
                                builder.setLength(0);
                                start = i;
                            } else if (charAt == '}') {
                                if (start != -1 && start < i) {
                                    // Names resolve left to right, for "{a}-{b}" first "a" then
                                    // "b"; names that resolve to null are dropped, and a repeated
                                    // name adds its tag again.
                                    Object resolved = resolver.resolve(builder.toString());
                                    if (resolved != null) {
                                        tags.add(resolved);
                                    }
                                    builder.setLength(0);
                                    start = -1;
                                }
                            } else if (start != -1) {
                                if (ExpressionParser.isIdentifierChar(charAt)) {
                                    builder.append(charAt);
                                } else {
                                    builder.setLength(0);
                                    start = -1;
                                }
                            }
                        }
                    }
                    // An empty list becomes null, so the loop below runs only when at least one
                    // tag was found.
                    if (tags.isEmpty()) {
                        tags = null;
                    }
                }
                if (tags != null && tags.size() > 0) {
                    // Tags are handled in placeholder order; a tag listed twice is handled twice,
                    // so "{c}{c}" advances a countdown two steps. Tags that are neither
                    // CountDownModel nor CacheTag are ignored.
                    for (BaseTag tag : (List<BaseTag>) tags) {
                        if (tag instanceof CountDownModel) {
                            CountDownModel countDown = (CountDownModel) tag;
                            Object[] clickArgs = {controller};
                            ChangeQuickRedirect countDownRedirect = CountDownModel.changeQuickRedirect;
                            if (PatchProxy.isSupport(clickArgs, countDown, countDownRedirect, false, "88307ad73e30f789a95fc368cf22c341", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(clickArgs, countDown, countDownRedirect, false, "88307ad73e30f789a95fc368cf22c341");
                            } else if (controller != null) {
                                // Countdown progress is kept per controller, so with no state for
                                // this controller the click leaves the countdown alone.
                                CountDownModel.CountdownState state = countDown.stateByView.get(controller);
                                if (state != null) {
                                    String[] values = countDown.getStats();
                                    boolean changed = true;
                                    // With three stats, index goes 0, 1, 2; at 2, cycling gives 2
                                    // + 1 - 3 = 0. A missing cycle attribute differs from "false",
                                    // so it also cycles; with "false" the index stays at 2.
                                    if (state.index < values.length - 1) {
                                        state.index++;
                                    } else if (!TextUtils.equals("false", readAttribute(countDown, CountDownModel.changeQuickRedirect, "692042aaa240e36e7995e76866f1d9a7", "cycle"))) {
                                        // Wrap around unless cycling is switched off
                                        state.index++;
                                        state.index -= values.length;
                                    } else {
                                        changed = false;
                                    }
                                    // Listeners are notified only when the index actually moved.
                                    if (changed) {
                                        state.dispatch(countDown);
                                    }
                                }
                            }
                        } else if (tag instanceof CacheTag) {
                            ((CacheTag) tag).cacheValue(this.viewNode.json, controller, modifyValue);
                        }
                    }
                }
            }
            // These run after any modification, with the second argument 1 to 7 telling the report
            // attributes apart; an attribute's report goes out whichever branch above was taken.
            TraceReporter.dispatchReport(1, 1, readAttribute(this.viewNode.viewModel, BaseTag.redirect, "f286652ac14df7924d58c48c0a4f89e2", "click-mge-report"), reportProvider, source);
            TraceReporter.dispatchReport(1, 2, readAttribute(this.viewNode.viewModel, BaseTag.redirect, "3f5a477e302d9efd292d00b9f3b6053a", "click-tag-report"), reportProvider, source);
            TraceReporter.dispatchReport(1, 3, readAttribute(this.viewNode.viewModel, BaseTag.redirect, "c52bcda178fa4c4283bbb498547f6171", "click-ad-report"), reportProvider, source);
            TraceReporter.dispatchReport(1, 4, readAttribute(this.viewNode.viewModel, BaseTag.redirect, "ddccd596c60796a93c18f46b28c23942", "click-g-report"), reportProvider, source);
            TraceReporter.dispatchReport(1, 5, readAttribute(this.viewNode.viewModel, BaseTag.redirect, "ade3bec17c465c070d3d2dc3a1c0e628", "click-mge2-report"), reportProvider, source);
            TraceReporter.dispatchReport(1, 6, readAttribute(this.viewNode.viewModel, BaseTag.redirect, "4ba8665781e1cadea0975e9516e73c61", "click-mge4-report"), reportProvider, source);
            TraceReporter.dispatchReport(1, 7, readAttribute(this.viewNode.viewModel, BaseTag.redirect, "609489746d1539b5256957e9af2c96f0", "click-custom-trace"), reportProvider, source);
        }
    }

    /**
     * Reads an attribute of the model, letting an installed patch answer first.
     */
    private static String readAttribute(BaseTag model, ChangeQuickRedirect redirect, String patchHash, String key) {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, model, redirect, false, patchHash, 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, model, redirect, false, patchHash);
        }
        // Without a patch the value comes straight from model.getAttribute, so model must not be
        // null.
        return model.getAttribute(key);
    }

    public final DynamicLayoutManager getNodeFromView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f15493f4c5d40a2df96893336ecf6868", 6917529027641081856L)) {
            return (DynamicLayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f15493f4c5d40a2df96893336ecf6868");
        }
        // Only a ViewNode stored under dynamic_layout_tag_data yields a controller; any other tag,
        // or none, gives null.
        Object tag = view.getTag(R.id.dynamic_layout_tag_data);
        if (tag instanceof ViewNode) {
            return ((ViewNode) tag).controller;
        }
        return null;
    }
}
