/*
 * Evaluates template expressions against a long-lived EvaluationContext that holds variables set
 * through setVariable and removeVariable. For each evaluate or evaluateBoolean call, a non-empty
 * per-call map is merged into the result of copy() on that context rather than into the shared
 * field. Failures never escape: evaluation errors become null results. Every method first offers
 * the call to the PatchProxy redirector and, when that redirector accepts it, returns its result
 * and skips the body.
 */
package com.sankuai.waimai.mach.parser;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.ExpressionEvaluator;
import com.sankuai.waimai.mach.expression.evaluator.EvalResult;
import com.sankuai.waimai.mach.expression.evaluator.EvaluationContext;
import com.sankuai.waimai.mach.expression.evaluator.FunctionRegistry;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Expression evaluator implementation
 */
@SuppressWarnings("unused")
public final class ExprEvaluatorImpl implements ExprEvaluator {

    public static ChangeQuickRedirect redirector;
    /**
     * Shared base context; variables written by setVariable stay here across calls until
     * removeVariable drops them.
     */
    private EvaluationContext evaluator;

    public ExprEvaluatorImpl() {
        // When PatchProxy accepts the call, the redirected version runs instead and the context is
        // not created here.
        if (PatchProxy.isSupport(new Object[]{}, this, redirector, false, "c3ba1a8569c2be4a3507c59a277ca209", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirector, false, "c3ba1a8569c2be4a3507c59a277ca209");
            return;
        }
        evaluator = new EvaluationContext();
    }

    @Override
    public final Object evaluate(@Nonnull String expression, @Nullable Map<String, Object> context) {
        if (PatchProxy.isSupport(new Object[]{expression, context}, this, redirector, false, "2c494a8539fdca91e7d6aa4c5f0fb9df", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{expression, context}, this, redirector, false, "2c494a8539fdca91e7d6aa4c5f0fb9df");
        }
        // An empty or null expression yields null without touching the evaluator.
        if (TextUtils.isEmpty(expression)) {
            return null;
        }

        // Any exception from parsing or evaluation is swallowed, so a null return can mean empty
        // input, a failed expression, or an expression whose value is null.
        try {
            return expression(expression, context).getValue();
        } catch (Exception e) {
            // ignore all errors
            return null;
        }
    }

    @Override
    public final Boolean evaluateBoolean(@Nonnull String expression, Map<String, Object> context) {
        if (PatchProxy.isSupport(new Object[]{expression, context}, this, redirector, false, "443cf83953edca273a6f9166c451746e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{expression, context}, this, redirector, false, "443cf83953edca273a6f9166c451746e");
        }
        // An empty expression counts as false, but an evaluation failure returns null, so callers
        // such as the if handling can tell "false" apart from "broken" and report only the latter.
        if (TextUtils.isEmpty(expression)) {
            return false;
        }
        try {
            EvalResult result = expression(expression, context);
            // Truthiness of the raw EvalResult is decided by FunctionRegistry.isTruthy rather than
            // by a Boolean cast, so non-Boolean results can count as true or false.
            return FunctionRegistry.isTruthy(result);
        } catch (Exception e) {
            return null;
        }
    }

    private EvalResult expression(@Nonnull String expression, Map<String, Object> context) throws Exception {
        if (PatchProxy.isSupport(new Object[]{expression, context}, this, redirector, false, "70e9cba986def1d677185595d69f228b", 4611686018427387904L)) {
            return (EvalResult) PatchProxy.accessDispatch(new Object[]{expression, context}, this, redirector, false, "70e9cba986def1d677185595d69f228b");
        }
        // Without per-call data the shared context is used directly; with data, the entries are
        // added to the object returned by copy(), not to the field, so one call's variables are
        // not written into the base context.
        EvaluationContext evaluator = this.evaluator;
        if (context != null && context.size() > 0) {
            evaluator = this.evaluator.copy();
            evaluator.addAll(context);
        }
        // evaluate the expression against the chosen context
        return ExpressionEvaluator.getInstance().evaluate(expression, evaluator);
    }

    @Override
    public final void setVariable(String name, Object value) {
        if (PatchProxy.isSupport(new Object[]{name, value}, this, redirector, false, "f4d690e55881331663469770dde9133b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, value}, this, redirector, false, "f4d690e55881331663469770dde9133b");
            return;
        }
        // An empty name or a null value is silently ignored, so passing null does not clear a
        // variable; removeVariable is needed for that.
        if (TextUtils.isEmpty(name) || value == null) {
            return;
        }
        // the context's own patch hook guards the variable store
        EvaluationContext evaluator = this.evaluator;
        // A second PatchProxy gate keyed on EvaluationContext.patchRedirect; if it takes the call,
        // the direct map write below is skipped.
        if (PatchProxy.isSupport(new Object[]{name, value}, evaluator, EvaluationContext.patchRedirect, false, "c2f54f4a14fe4394476347f48d8df70d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, value}, evaluator, EvaluationContext.patchRedirect, false, "c2f54f4a14fe4394476347f48d8df70d");
            return;
        }
        // Writes straight into the context's variable map, replacing any earlier value under the
        // same name.
        evaluator.variables.put(name, value);
    }

    @Override
    public final void removeVariable(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, redirector, false, "db971bb199166b7b922a9e0d44025c82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, redirector, false, "db971bb199166b7b922a9e0d44025c82");
            return;
        }
        // the context's own patch hook guards the variable store
        EvaluationContext evaluator = this.evaluator;
        // As in setVariable, the context's redirector can take over the removal; only otherwise is
        // the entry deleted from the map.
        if (PatchProxy.isSupport(new Object[]{name}, evaluator, EvaluationContext.patchRedirect, false, "65b7ea38e3f4c6f273e9ae9b820d8150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, evaluator, EvaluationContext.patchRedirect, false, "65b7ea38e3f4c6f273e9ae9b820d8150");
        } else {
            evaluator.variables.remove(name);
        }
    }
}
