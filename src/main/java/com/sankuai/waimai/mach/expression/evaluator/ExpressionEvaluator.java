/*
 * Turns parsed terms into EvalResult values against an EvaluationContext. evaluate switches on the
 * term type: literals are wrapped directly, plain variables go to evaluateVariable, function terms
 * go to the shared FunctionRegistry along with this evaluator, and composite chains go to
 * evaluateComposite. evaluateComposite calls evaluate again for each child. Any other type, such
 * as the group and operate terms named in the message, raises UnsupportedTermException. As
 * elsewhere in the package, each method may be redirected through PatchProxy before its body runs.
 */
package com.sankuai.waimai.mach.expression.evaluator;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.exception.UnsupportedTermException;
import com.sankuai.waimai.mach.expression.parser.terms.CompositeVariableTerm;
import com.sankuai.waimai.mach.expression.parser.terms.FunctionTerm;
import com.sankuai.waimai.mach.expression.parser.terms.NumberLiteralTerm;
import com.sankuai.waimai.mach.expression.parser.terms.StringLiteralTerm;
import com.sankuai.waimai.mach.expression.parser.terms.Term;
import com.sankuai.waimai.mach.expression.parser.terms.VariableTerm;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ExpressionEvaluator implements Evaluator {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final EvalResult evaluate(Term term, EvaluationContext context) throws Exception {
        EvalResult result;
        Object[] objArr = {term, context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ada799992b158c4e0be1895035a19291", 4611686018427387904L)) {
            return (EvalResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ada799992b158c4e0be1895035a19291");
        }
        switch (term.getType()) {
            case NumberLiteral:
                result = new EvalResult(((NumberLiteralTerm) term).getNumber());
                break;
            case StringLiteral:
                result = new EvalResult(((StringLiteralTerm) term).getString());
                break;
            case Variable:
                result = evaluateVariable((VariableTerm) term, context);
                break;
            case Function:
                result = FunctionRegistry.getInstance().evaluate((FunctionTerm) term, context, this);
                break;
            case CompositeVariable:
                result = evaluateComposite((CompositeVariableTerm) term, context);
                break;
            default:
                throw new UnsupportedTermException("cannot evaluate Group Term or Operate Term");
        }
        return result;
    }

    private EvalResult evaluateVariable(VariableTerm term, EvaluationContext context) {
        Object[] objArr = {term, context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6da5d58495c6e3a622e85406024e3a6", 4611686018427387904L)) {
            return (EvalResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6da5d58495c6e3a622e85406024e3a6");
        }
        // The token text is tried in a fixed order: first as a dotted path, then against the
        // keyword spellings, and last as a plain context key.
        String functionName = term.token.text;
        if (TextUtils.isEmpty(functionName)) {
            return new EvalResult();
        }
        // Any dot sends the whole text to resolvePath before the keyword checks. So "true.x" or
        // "null.a" are resolved as paths, not as literals.
        if (Arrays.asList(functionName.split("\\.")).size() > 1) {
            return EvalResult.of(context.resolvePath(functionName));
        }
        // Only these exact spellings count as keywords, so "Null" or "True" fall through to a
        // context lookup. Because the keyword checks come first, a context variable named true,
        // null or undefined can never be read by that bare name.
        if (functionName.equals("null") || functionName.equals("NULL")) {
            return EvalResult.empty();
        }
        if (functionName.equals("undefined") || functionName.equals("UNDEFINED")) {
            return EvalResult.empty();
        }
        if (functionName.equals("true")) {
            return new EvalResult(Boolean.TRUE);
        }
        if (functionName.equals("false")) {
            return new EvalResult(Boolean.FALSE);
        }
        // A name missing from the context is passed to EvalResult.of as null and is not reported
        // as an error.
        return EvalResult.of(context.getValue(functionName));
    }

    // Walks a chain of member and index accesses, e.g. a.b[0].c
    private EvalResult evaluateComposite(CompositeVariableTerm term, EvaluationContext context) throws Exception {
        Object[] objArr = {term, context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdaee0bb0e7371171307641ea1f232c1", 4611686018427387904L)) {
            return (EvalResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdaee0bb0e7371171307641ea1f232c1");
        }
        // The children form the chain in source order. A name child moves into the current value,
        // and an operator child supplies an index or key for it.
        List<Term> children = term.getChildren();
        // With no children the result is empty. A single child is evaluated only if it is a plain
        // Variable, and any other lone child yields empty.
        if (children.size() == 0) {
            return EvalResult.empty();
        }
        if (children.size() == 1) {
            Term onlyChild = children.get(0);
            if (onlyChild.getType() == Term.TermType.Variable) {
                return evaluate(onlyChild, context);
            }
            return EvalResult.empty();
        }
        // obj holds the value reached so far, and contextTemp is the scope for the next name.
        // contextTemp starts as the caller's context, so the first name resolves there.
        EvalResult obj = EvalResult.empty();
        EvaluationContext contextTemp = context;
        for (int i = 0; i < children.size(); i++) {
            Term t = children.get(i);
            if (t.isOperator()) {
                // Index and key expressions are evaluated in the caller's context, not in
                // contextTemp. So in a.b[i] the i comes from the outer variables, not from the map
                // under b.
                EvalResult step = evaluate(t, context);
                // A missing or NULL-typed step ends the chain with empty instead of indexing.
                if (step == null || step.type == EvalResult.ValueType.NULL) {
                    return EvalResult.empty();
                }
                if (obj.type == EvalResult.ValueType.LIST) {
                    List list = obj.asList();
                    Integer index = step.asInteger();
                    // The index must be a non-null integer from 0 to size-1. For a 3-element list,
                    // steps of 3 or -1 return empty instead of throwing.
                    if (index == null || index.intValue() < 0 || index.intValue() >= list.size()) {
                        return EvalResult.empty();
                    }
                    obj = EvalResult.of(list.get(index.intValue()));
                } else if (obj.type == EvalResult.ValueType.OBJECT) {
                    Map map = obj.asMap();
                    String key = step.asString();
                    if (key == null) {
                        return EvalResult.empty();
                    }
                    // A missing key here is not an error. map.get returns null, and that null is
                    // wrapped as the new obj.
                    obj = EvalResult.of(map.get(key));
                } else {
                    return EvalResult.empty();
                }
            } else if (contextTemp == null) {
                return EvalResult.empty();
            } else {
                if (obj.type == EvalResult.ValueType.OBJECT) {
                    // To read a name from an OBJECT result, the map's entries are copied into a
                    // fresh context and the name term is evaluated against it. Trace: for children
                    // a, b, where a gives an OBJECT holding {b: 7}, step i=1 builds a context from
                    // {b: 7} and b evaluates to 7.
                    contextTemp = new EvaluationContext();
                    contextTemp.addAll(obj.asMap());
                } else if (i > 0) {
                    // A name step on a value that is not a map ends the chain with empty.
                    return EvalResult.empty();
                }
                obj = evaluate(t, contextTemp);
            }
        }
        return obj;
    }
}
