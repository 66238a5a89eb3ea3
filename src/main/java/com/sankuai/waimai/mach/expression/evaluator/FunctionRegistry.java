/*
 * Maps function names from parsed expressions to built-in implementations and runs them. The
 * constructor fills one list with anonymous ExprFunction objects in three groups: logic and
 * comparison, then arithmetic, then numeric, conversion, collection, formatting and clock helpers.
 * evaluate scans that list for the first entry whose name equals the FunctionTerm's name and hands
 * it the term's child terms. Each function gets the children unevaluated, along with the
 * Evaluator, and decides for itself which children to evaluate and in what order, which is how
 * l_if can skip a branch. isTruthy is the shared rule for turning any result into a boolean, and
 * getInstance lazily builds one shared registry.
 */
package com.sankuai.waimai.mach.expression.evaluator;

import android.text.TextUtils;

import com.meituan.android.time.NetworkClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.evaluator.EvalResult.ValueType;
import com.sankuai.waimai.mach.expression.exception.UnsupportedTermException;
import com.sankuai.waimai.mach.expression.parser.terms.FunctionTerm;
import com.sankuai.waimai.mach.expression.parser.terms.Term;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The public constructor lets callers build private registries, each with its own freshly filled
 * list, while getInstance hands out a single lazily created one.
 */
public final class FunctionRegistry {

    /**
     * Patch hook read by every PatchProxy check in the registry's own methods and in the
     * formatMoney helper dispatch; the anonymous function classes each declare their own hook
     * instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Declared volatile so that the double-checked read in getInstance, which happens outside the
     * lock, sees the reference only after it has been published under the lock.
     */
    private static volatile FunctionRegistry instance;

    /**
     * Registered functions in insertion order; lookup in evaluate depends on this order because it
     * returns the first name match.
     */
    private ArrayList<ExprFunction> functions;

    /**
     * Builds a registry whose function list is filled completely before the constructor returns.
     */
    public FunctionRegistry() {
        // PatchProxy guard: when isSupport reports a replacement for this method, accessDispatch
        // runs it instead and the body is skipped, so here the list would stay unassigned. The
        // same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ddc58c584d0905d75073ed183c552fd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ddc58c584d0905d75073ed183c552fd");
            return;
        }
        // The list must exist before initFunctions runs, since every init method appends to it
        // directly.
        this.functions = new ArrayList<>();
        initFunctions();
    }

    /**
     * Registration entry point, called only from the constructor.
     */
    private void initFunctions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d6996ac3cce5c51cbc73a4127b975616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d6996ac3cce5c51cbc73a4127b975616");
            return;
        }
        // The order of these three calls fixes the order of the list. Changing it matters only if
        // two functions ever share a name, because evaluate stops at the first match.
        initLogicFunction();
        initMathFunction();
        initBasicFunction();
    }

    private void initLogicFunction() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a8fb379ad74299f6b618f10814893fbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a8fb379ad74299f6b618f10814893fbf");
            return;
        }
        // 条件函数
        this.functions.add(new ExprFunction() {
            // Each anonymous function class carries its own static hook, so its evaluate body can
            // be redirected separately from the registry's methods.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "fa13eb5cc82b92dd6192ed524bcb600f", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "fa13eb5cc82b92dd6192ed524bcb600f");
                }
                // Exactly three children are required: condition, then-branch, else-branch. A null
                // list is rejected the same way as a wrong count.
                if (children == null || children.size() != 3) {
                    throw new UnsupportedTermException("ternary Function: count of operands is not 3");
                }
                // evaluate the leftChild first
                final EvalResult predicateValue = evaluator.evaluate(children.get(0), context);
                // Only the branch that is picked gets evaluated, so side effects or exceptions in
                // the other branch never happen. The condition goes through isTruthy, not a strict
                // boolean check: with a condition of 0, an empty string or NULL, the third child
                // is evaluated; with a non-empty string such as "0", the second one is.
                return FunctionRegistry.isTruthy(predicateValue) ? evaluator.evaluate(children.get(1), context)
                        : evaluator.evaluate(children.get(2), context);
            }

            @Override
            public String name() {
                // This string is the lookup key that evaluate compares with FunctionTerm.name, so
                // renaming it changes which expressions reach this code.
                return "l_if";
            }
        });

        // Logical or over the truthiness of two operands, yielding a BOOLEAN result rather than
        // either operand's value.
        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "a02611184d7c4ca7a497131ccb1df91d", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "a02611184d7c4ca7a497131ccb1df91d");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("or Function: count of operands is not 2");
                }
                // Both operands are evaluated before the test, so there is no short-circuit: the
                // right child runs, and can throw, even when the left one is already truthy.
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                boolean result;
                // Truthiness comes from isTruthy, so for example 0 or "" counts as false and 5 or
                // "x" as true; l_or(0, "x") gives true.
                if (FunctionRegistry.isTruthy(left) || FunctionRegistry.isTruthy(right)) {
                    result = true;
                } else {
                    result = false;
                }
                return new EvalResult(result);
            }

            @Override
            public String name() {
                return "l_or";
            }
        });

        // Logical and over the truthiness of two operands, with a BOOLEAN result.
        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "9b345b6cfd35a7e18d04bd360ee1c46c", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "9b345b6cfd35a7e18d04bd360ee1c46c");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("and Function: count of operands is not 2");
                }
                // As with l_or, both sides are evaluated before the result is decided, so
                // l_and(false, expr) still evaluates expr.
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                boolean result;
                // Example: l_and(1, "") gives false because the empty string is not truthy;
                // l_and(1, "a") gives true.
                if (FunctionRegistry.isTruthy(left) && FunctionRegistry.isTruthy(right)) {
                    result = true;
                } else {
                    result = false;
                }
                return new EvalResult(result);
            }

            @Override
            public String name() {
                return "l_and";
            }
        });

        // Kept in a local variable as well as registered, because l_not_equal below reuses this
        // object directly instead of going back through name lookup.
        final ExprFunction equalFunction = new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "72018a2a40665c0de6fe0bbdd4b1b2d9", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "72018a2a40665c0de6fe0bbdd4b1b2d9");
                }
                // The arity check is the same as for l_and and the message text is shared with it,
                // so errors from l_equal and l_not_equal read as coming from the and function.
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("and Function: count of operands is not 2");
                }

                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                // Values of the same type are compared by kind. Numbers use Double.equals, so NaN
                // equals NaN and 0.0 does not equal -0.0. Strings use content equality and
                // booleans use value equality.
                if (left.type == right.type) {
                    switch (left.type) {
                        case NUMBER:
                            return new EvalResult(left.asNumber().equals(right.asNumber()));
                        case STRING:
                            return new EvalResult(left.asString().equals(right.asString()));
                        case BOOLEAN:
                            return new EvalResult(left.asBoolean() == right.asBoolean());
                        case LIST:
                            // Lists and objects are compared by reference, not by content: two
                            // separately built lists holding [1, 2] are unequal, and only the same
                            // instance compares true.
                            return new EvalResult(left.asList() == right.asList());
                        case OBJECT:
                            return new EvalResult(left.asMap() == right.asMap());
                        // Two NULL results are always equal to each other.
                        case NULL:
                            return new EvalResult(true);
                        default:
                            // 类型相同，其他类型比较都为false
                            return new EvalResult(false);
                    }
                } else if ((left.type == ValueType.STRING && right.type == ValueType.NUMBER)
                        || (right.type == ValueType.STRING && left.type == ValueType.NUMBER)) {
                    // One string and one number are compared numerically, using whatever asNumber
                    // produces for the string side. Any other pair of differing types, such as
                    // BOOLEAN with NUMBER, falls to false below.
                    Double leftDouble = left.asNumber();
                    Double rightDouble = right.asNumber();
                    return new EvalResult(leftDouble.equals(rightDouble));

                } else {
                    // 类型不同，其他类型比较都为false
                    return new EvalResult(false);
                }
            }

            @Override
            public String name() {
                return "l_equal";
            }

        };
        // Registered after the local variable is assigned, so the list and l_not_equal share the
        // same instance.
        this.functions.add(equalFunction);

        // Inequality defined as the negation of l_equal.
        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "ed4cfe9e63ef8586491a3fd3a1ee1dec", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "ed4cfe9e63ef8586491a3fd3a1ee1dec");
                }
                // Arity checking and type rules all come from equalFunction, so errors thrown
                // there surface from l_not_equal unchanged.
                final EvalResult equalResult = equalFunction.evaluate(context, children, evaluator);
                return new EvalResult(!equalResult.asBoolean());
            }

            @Override
            public String name() {
                return "l_not_equal";
            }
        });

        // Strict numeric less-than. Stored in a local because l_greater_than_or_equal negates it.
        final ExprFunction lessThanFunction = new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "f6fd3e26ee7c03fa495a55f77dd854d8", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "f6fd3e26ee7c03fa495a55f77dd854d8");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("less_than Function: count of parameters is not 2");
                }

                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                // The operand type is not checked; any result whose asNumber yields non-null is
                // accepted, and if either side gives null the function throws rather than
                // returning false.
                final Double leftNumber = left.asNumber();
                final Double rightNumber = right.asNumber();

                if (leftNumber != null && rightNumber != null) {
                    // The Double values unbox for the comparison. For example, 2 and 3 give true,
                    // and 3 and 3 give false.
                    return new EvalResult(leftNumber < rightNumber);
                }
                throw new UnsupportedTermException("less_than function, operand types are not supported");
            }

            @Override
            public String name() {
                return "l_less_than";
            }
        };
        this.functions.add(lessThanFunction);

        // Numeric less-than-or-equal, stored locally because l_greater_than is built on it.
        final ExprFunction lessOrEqualFunction = new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "42f429e8612a84a749880373d25d92ec", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "42f429e8612a84a749880373d25d92ec");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("l_less_than_or_equal Function: count of parameters is not 2");
                }

                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                final Double leftNumber = left.asNumber();
                final Double rightNumber = right.asNumber();

                // Same acceptance rule as l_less_than: both asNumber results must be non-null,
                // otherwise an UnsupportedTermException is thrown.
                if (leftNumber != null && rightNumber != null) {
                    return new EvalResult(leftNumber <= rightNumber);
                }
                throw new UnsupportedTermException("l_less_than_or_equal function, operand types are not supported");
            }

            @Override
            public String name() {
                return "l_less_than_or_equal";
            }
        };
        this.functions.add(lessOrEqualFunction);

        // > for 2nd-level function
        this.functions.add(new ExprFunction() {
            // Greater-than, computed as the negation of less-than-or-equal.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "ef5cb5b6a83723eef95b4482e438ef92", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "ef5cb5b6a83723eef95b4482e438ef92");
                }
                // Arity and type errors are thrown by the delegate before any negation happens.
                // Trace for 3 and 2: 3 <= 2 is false, so the result is true; for 2 and 2, 2 <= 2
                // is true, so the result is false.
                final EvalResult equalOrLessResult = lessOrEqualFunction.evaluate(context, children, evaluator);
                return new EvalResult(!equalOrLessResult.asBoolean());
            }

            @Override
            public String name() {
                return "l_greater_than";
            }
        });

        // Greater-than-or-equal, computed as the negation of less-than.
        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "2694c9d81248a339f4d9c533b6b7343b", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "2694c9d81248a339f4d9c533b6b7343b");
                }
                // Trace for 2 and 2: 2 < 2 is false, so the result is true. For 1 and 2, 1 < 2 is
                // true, so the result is false. Non-numeric operands throw inside
                // lessThanFunction.
                final EvalResult equalOrGreaterResult = lessThanFunction.evaluate(context, children, evaluator);
                return new EvalResult(!equalOrGreaterResult.asBoolean());
            }

            @Override
            public String name() {
                return "l_greater_than_or_equal";
            }
        });

        // Boolean negation taking a single operand.
        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "03c900338469847b96f2427a92e6810a", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "03c900338469847b96f2427a92e6810a");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("not Function: count of parameters is not 1");
                }

                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                // Unlike l_if, l_and and l_or, this does not apply isTruthy: only a BOOLEAN
                // operand is accepted, so l_not(0) or l_not("") throws instead of yielding true.
                if (operand.type != EvalResult.ValueType.BOOLEAN) {
                    throw new UnsupportedTermException("not function, operand type is not supported");
                }
                return new EvalResult(!operand.asBoolean());
            }

            @Override
            public String name() {
                return "l_not";
            }
        });
    }

    /**
     * Registers the arithmetic operators. Each takes a fixed number of already-typed operands and
     * throws UnsupportedTermException on the wrong count or types.
     */
    private void initMathFunction() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "018c1491515d318a240e607f621f2ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "018c1491515d318a240e607f621f2ef4");
            return;
        }
        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "7dfde0a00037cc80da03b406d7fd9cda", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "7dfde0a00037cc80da03b406d7fd9cda");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("add Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                // Two numbers are added as doubles; 2 and 3 give 5.0.
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    Double result = left.asNumber() + right.asNumber();
                    return new EvalResult(result);
                } else if (left.type == ValueType.STRING && right.type == ValueType.STRING) {
                    // Two strings are concatenated, so "a" and "b" give "ab".
                    return new EvalResult(left.asString() + right.asString());
                } else if (left.type == ValueType.NUMBER && right.type == ValueType.STRING) {
                    // When one side is a number and the other a string, both are turned into text
                    // through asString and concatenated, so the number's text form comes from
                    // asString. Every other combination, including booleans and null, throws.
                    return new EvalResult(left.asString() + right.asString());
                } else if (left.type == ValueType.STRING && right.type == ValueType.NUMBER) {
                    return new EvalResult(left.asString() + right.asString());
                } else {
                    throw new UnsupportedTermException("add function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "add";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "a086dbc984ff523f9be957a9e415214f", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "a086dbc984ff523f9be957a9e415214f");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("minus Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                // Both operands must be NUMBER; strings are not converted here, unlike in add.
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    Double result = left.asNumber() - right.asNumber();
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("minus function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "minus";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "0d86b657e1bea773e296bafb7b203efc", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "0d86b657e1bea773e296bafb7b203efc");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("multiply Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);

                // NUMBER-only multiplication carried out in double arithmetic; 2.5 and 4 give
                // 10.0.
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    Double result = left.asNumber() * right.asNumber();
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("multiply function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "multiply";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "9009b052412770d6aa5ae8fce017ca4f", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "9009b052412770d6aa5ae8fce017ca4f");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("divide Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    // The unboxed divisor is compared with 0, so both 0.0 and -0.0 are rejected
                    // before the division. Without this check, double division would return
                    // Infinity or NaN instead of failing.
                    if (right.asNumber() == 0) {
                        throw new UnsupportedTermException("divide function, division by zero");
                    }
                    Double result = left.asNumber() / right.asNumber();
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("divide function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "divide";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "7c196f885ff095bf5df045f592379aed", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "7c196f885ff095bf5df045f592379aed");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("modulo Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    // The remainder is taken on the asInteger values, not on the doubles. Java's %
                    // keeps the dividend's sign, so -7 and 3 give -1. A divisor whose asInteger is
                    // 0 triggers Java's integer division by zero, which throws
                    // ArithmeticException.
                    Integer result = left.asInteger() % right.asInteger();
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("modulo function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "mod";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "8c7569773e83209afa6c125e08f154c8", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "8c7569773e83209afa6c125e08f154c8");
                }
                // Exactly one child is required, even though the message text speaks of 2.
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("unary_minus Function: count of parameters is not 2");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                if (operand.type == ValueType.NUMBER) {
                    // Unary minus on a NUMBER only; 4 gives -4.0.
                    Double result = -operand.asNumber();
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("unary_minus function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "negate";
            }
        });
    }

    /**
     * Registers the numeric helpers, conversions, collection queries, money formatting and the
     * network clock reading.
     */
    private void initBasicFunction() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "61e5d52d80861b3e846459ae2b95438f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "61e5d52d80861b3e846459ae2b95438f");
            return;
        }
        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "b7ea507bed9ee5ab680710ff52b2a314", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "b7ea507bed9ee5ab680710ff52b2a314");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("pow Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    // Math.pow on the two doubles, so 2 and 10 give 1024.0 and 4 and 0.5 give 2.0.
                    Double result = Math.pow(left.asNumber(), right.asNumber());
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("pow function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "pow";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "2ef1a97da955da817cc795c007ec617c", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "2ef1a97da955da817cc795c007ec617c");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("floor Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                if (operand.type == ValueType.NUMBER) {
                    // Rounds down, then casts to int, so the result is an integer: -1.5 gives -2.
                    // Values beyond the int range saturate at Integer.MIN_VALUE or
                    // Integer.MAX_VALUE because of Java's narrowing rule.
                    int result = (int) Math.floor(operand.asNumber());
                    return new EvalResult(result);
                } else if (operand.type == ValueType.STRING) {
                    // A string operand is parsed with Double.parseDouble, so "2.7" gives 2.
                    // Non-numeric text throws NumberFormatException and a null string throws
                    // NullPointerException, neither of them wrapped.
                    Double value = Double.parseDouble(operand.asString());
                    int result = (int) Math.floor(value);
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("floor function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "floor";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "c2d5554a7d0d2fb189a31dd4f5d85096", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "c2d5554a7d0d2fb189a31dd4f5d85096");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("ceil Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                if (operand.type == ValueType.NUMBER) {
                    // Rounds up, then casts to int: 1.2 gives 2 and -1.2 gives -1. Strings go
                    // through the same parsing path as floor below.
                    int result = (int) Math.ceil(operand.asNumber());
                    return new EvalResult(result);
                } else if (operand.type == ValueType.STRING) {
                    Double value = Double.parseDouble(operand.asString());
                    int result = (int) Math.ceil(value);
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("ceil function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "ceil";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "9270e87a642b4d18cf2dfc023cebd86c", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "9270e87a642b4d18cf2dfc023cebd86c");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("abs Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                if (operand.type == ValueType.NUMBER) {
                    // NUMBER only; -3.5 gives 3.5.
                    Double result = Math.abs(operand.asNumber());
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("abs function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "abs";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "5fd202e20e25392079817d3fd771d3e5", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "5fd202e20e25392079817d3fd771d3e5");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("max Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    // Math.max on doubles; if either operand is NaN the result is NaN.
                    Double result = Math.max(left.asNumber(), right.asNumber());
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("max function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "max";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "c8fd18789404cd1556259e67fa453458", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "c8fd18789404cd1556259e67fa453458");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("min Function: count of parameters is not 2");
                }
                final EvalResult left = evaluator.evaluate(children.get(0), context);
                final EvalResult right = evaluator.evaluate(children.get(1), context);
                if (left.type == ValueType.NUMBER && right.type == ValueType.NUMBER) {
                    // Math.min on doubles, with the same NaN behaviour as max.
                    Double result = Math.min(left.asNumber(), right.asNumber());
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("min function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "min";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "7a90029c13bb4fb505f44e31ec1c7c75", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "7a90029c13bb4fb505f44e31ec1c7c75");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("stringify Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                if (operand.type == ValueType.NUMBER) {
                    // Numbers are stringified through asInteger, so any fractional part is lost
                    // according to how asInteger converts: the text holds only an integer.
                    String result = operand.asInteger().toString();
                    return new EvalResult(result);
                } else if (operand.type == ValueType.STRING) {
                    // A string operand is returned as the same EvalResult object, not a copy.
                    return operand;
                } else {
                    throw new UnsupportedTermException("stringify function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "stringify";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "34e1464402342b94b02e4be986dac456", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "34e1464402342b94b02e4be986dac456");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("parseInt Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                if (operand.type == ValueType.NUMBER) {
                    // A NUMBER is converted through asInteger.
                    return new EvalResult(operand.asInteger());
                } else if (operand.type == ValueType.STRING) {
                    // A string is parsed as a double first, so text like "3.9" is accepted.
                    // intValue then truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3.
                    Double value = Double.parseDouble(operand.asString());
                    return new EvalResult(Integer.valueOf(value.intValue()));
                } else {
                    throw new UnsupportedTermException("parseInt function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "parseInt";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "8a4539f303b2feb136be1335f9ce2ebf", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "8a4539f303b2feb136be1335f9ce2ebf");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("parseFloat Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                if (operand.type == ValueType.NUMBER) {
                    // A NUMBER is returned as its asNumber value, re-wrapped in a new result.
                    return new EvalResult(operand.asNumber());
                } else if (operand.type == ValueType.STRING) {
                    // Parsing follows Double.parseDouble, which also accepts forms such as "1e3"
                    // and throws NumberFormatException for text it cannot read.
                    Double result = Double.parseDouble(operand.asString());
                    return new EvalResult(result);
                } else {
                    throw new UnsupportedTermException("parseFloat function, operand is not supported");
                }
            }

            @Override
            public String name() {
                return "parseFloat";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "d7d134246ad180be36db812606920be2", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "d7d134246ad180be36db812606920be2");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("length Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                // Length never throws for unusual types. Strings give their character count, lists
                // their size and objects their entry count, with null contents counted as 0;
                // numbers, booleans and NULL fall through to 0.
                if (operand.type == ValueType.STRING) {
                    // A STRING result whose value is null is measured as an empty string, giving
                    // 0.
                    String value = operand.asString() == null ? "" : operand.asString();
                    return new EvalResult(Integer.valueOf(value.length()));
                } else if (operand.type == ValueType.LIST) {
                    List list = operand.asList();
                    int size = list != null ? list.size() : 0;
                    return new EvalResult(Integer.valueOf(size));
                } else if (operand.type == ValueType.OBJECT) {
                    Map map = operand.asMap();
                    int size = map != null ? map.size() : 0;
                    return new EvalResult(Integer.valueOf(size));
                } else {
                    // Any type not handled above yields 0 instead of an error, so length(5) is 0.
                    return new EvalResult(Integer.valueOf(0));
                }
            }

            @Override
            public String name() {
                return "length";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "c4f25578811605f0066ba808974d384e", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "c4f25578811605f0066ba808974d384e");
                }
                if (children == null || children.size() != 2) {
                    throw new UnsupportedTermException("hasKey Function: count of parameters is not 2");
                }
                final EvalResult target = evaluator.evaluate(children.get(0), context);
                // The check looks at the raw value's runtime type, not at the EvalResult type tag,
                // so any Map-backed value qualifies.
                if (target.asValue() instanceof Map) {
                    // The key child is evaluated only when the target is a Map; otherwise it is
                    // never evaluated and the result is false.
                    final EvalResult key = evaluator.evaluate(children.get(1), context);
                    // Only a STRING key is looked up, and presence means a non-null mapped value,
                    // so a key present with a null value reports false, and numeric keys always
                    // report false.
                    if (key.type == ValueType.STRING && ((Map) target.asValue()).get(key.asString()) != null) {
                        return new EvalResult(Boolean.TRUE);
                    }
                }
                return new EvalResult(Boolean.FALSE);
            }

            @Override
            public String name() {
                return "hasKey";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "8fe92714bde00bc789d3b2c8fec7a864", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "8fe92714bde00bc789d3b2c8fec7a864");
                }
                if (children == null || children.size() != 1) {
                    throw new UnsupportedTermException("formatMoney Function: count of parameters is not 1");
                }
                final EvalResult operand = evaluator.evaluate(children.get(0), context);
                // Only NUMBER operands are formatted; anything else yields EvalResult.empty()
                // below rather than an error.
                if (operand.type == ValueType.NUMBER) {
                    Double number = operand.asNumber();
                    String formatted;
                    // A second patch point inside evaluate: the formatting step can be replaced on
                    // its own through the registry-level hook, with the number and two integer
                    // arguments passed along.
                    if (PatchProxy.isSupport(new Object[]{number, 0, 2}, null, FunctionRegistry.patchRedirect, true, "f742937f6aa18f526e6e2d2ace2627c9", 4611686018427387904L)) {
                        formatted = (String) PatchProxy.accessDispatch(new Object[]{number, 0, 2}, null, FunctionRegistry.patchRedirect, true, "f742937f6aa18f526e6e2d2ace2627c9");
                    } else if (number == null) {
                        formatted = "";
                    } else {
                        // two fraction digits, then trailing zeros and a trailing point are dropped
                        formatted = String.format(Locale.US, "%." + 2 + "f", number);
                        // Locale.US makes the separator a '.', so searching for '.' finds the
                        // fraction point no matter what the device locale is.
                        int pointIndex = formatted.indexOf('.');
                        int length = formatted.length();
                        if (pointIndex >= 0 && pointIndex < length) {
                            // Trailing '0' and '.' characters are trimmed from the end, but never
                            // past the point index, so zeros before the point survive. Trace for
                            // "10.00": pointIndex 2, length 5; '0' gives 4, '0' gives 3, '.' gives
                            // 2, and the loop stops at 2 with "10". "12.50" stops at '5' and gives
                            // "12.5".
                            for (; pointIndex < length; length--) {
                                char last = formatted.charAt(length - 1);
                                if (last != '0' && last != '.') {
                                    break;
                                }
                            }
                            // The cut is applied only when a point was found; without a point the
                            // formatted text is kept whole.
                            formatted = formatted.substring(0, length);
                        }
                    }
                    return new EvalResult(formatted);
                }
                // A non-number operand returns the empty result instead of throwing.
                return EvalResult.empty();
            }

            @Override
            public String name() {
                return "formatMoney";
            }
        });

        this.functions.add(new ExprFunction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception {
                if (PatchProxy.isSupport(new Object[]{context, children, evaluator}, this, patchRedirect, false, "822b1aa02d76c7e0779f9adfa0741a69", 4611686018427387904L)) {
                    return (EvalResult) PatchProxy.accessDispatch(new Object[]{context, children, evaluator}, this, patchRedirect, false, "822b1aa02d76c7e0779f9adfa0741a69");
                }
                // Zero children are required, and a null child list is rejected as well, so
                // callers must supply an empty list. The milliseconds from NetworkClock are
                // divided by 1000 in long arithmetic, which truncates: 1234567 ms gives 1234.
                if (children == null || children.size() != 0) {
                    throw new UnsupportedTermException("networkTimestamp Function: count of parameters is not 0");
                }
                // seconds since the epoch
                return new EvalResult(Long.valueOf(NetworkClock.currentTimeMillis() / 1000L));
            }

            @Override
            public String name() {
                return "networkTimestamp";
            }
        });
    }

    /**
     * Dispatches a parsed function call: finds the implementation registered under term.name and
     * lets it evaluate the term's children with the given context and evaluator.
     */
    public final EvalResult evaluate(final FunctionTerm term,
                                     final EvaluationContext context,
                                     final Evaluator evaluator) throws Exception {
        if (PatchProxy.isSupport(new Object[]{term, context, evaluator}, this, patchRedirect, false, "6f6012d150afefc2fa6a6a43739ab443", 4611686018427387904L)) {
            return (EvalResult) PatchProxy.accessDispatch(new Object[]{term, context, evaluator}, this, patchRedirect, false, "6f6012d150afefc2fa6a6a43739ab443");
        }
        // The scan is linear over all registered functions; name comparison is exact and
        // case-sensitive because it uses String.equals.
        for (ExprFunction func : functions) {
            if (func.name().equals(term.name)) {
                // Children are passed unevaluated; the matched function decides what to evaluate,
                // so evaluation order is defined per function, not here.
                return func.evaluate(context, term.getChildren(), evaluator);
            }
        }
        // An unknown name fails with UnsupportedTermException; there is no fallback value.
        throw new UnsupportedTermException("function is not defined");
    }

    /**
     * @return whether the given result counts as true
     */
    public static boolean isTruthy(final EvalResult result) throws Exception {
        if (PatchProxy.isSupport(new Object[]{result}, null, patchRedirect, true, "7674e6297bb7f8500ee5375ce35e8331", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, null, patchRedirect, true, "7674e6297bb7f8500ee5375ce35e8331");
        }
        // A null reference counts as false rather than failing.
        if (result == null) {
            return false;
        }
        if (result.type == ValueType.NUMBER) {
            // Any non-zero number is true, including NaN, since NaN != 0.0 holds.
            return result.asNumber() != 0.0;
        } else if (result.type == ValueType.BOOLEAN) {
            return result.asBoolean();
        } else if (result.type == ValueType.STRING) {
            // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty string is
            // true; "0" and "false" are therefore true.
            return !TextUtils.isEmpty(result.asString());
        } else if (result.type == ValueType.NULL) {
            // NULL results are false whatever their wrapped value.
            return false;
        } else {
            // Remaining types, such as LIST and OBJECT, are true whenever a value is present, so
            // an empty list or map is still truthy.
            return result.asValue() != null;
        }

    }

    /**
     * Returns the shared registry, creating it on the first call. Every caller of this method
     * receives the same instance and therefore the same function list.
     */
    public static FunctionRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d93248848583af239d457728a791666a", 4611686018427387904L)) {
            return (FunctionRegistry) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d93248848583af239d457728a791666a");
        }
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops a thread that waited on the lock from building a second registry.
        if (instance == null) {
            // The lock is the ExpressionEvaluator class object rather than this class, so any
            // other code synchronizing on that class shares this lock.
            synchronized (ExpressionEvaluator.class) {
                if (instance == null) {
                    instance = new FunctionRegistry();
                }
            }
        }
        return instance;
    }

}
