/*
 * Evaluates a boolean condition such as a > 1 & (b == "x y" | !c) against values from a
 * VariableResolver. evaluate scans the text once, keeping operand text on one stack and the shared
 * operator instances on another, and calls reduce when precedence or a closing parenthesis
 * requires it. reduce pops an operator with its operands and pushes the result back as the text
 * true or false, so the operand stack holds only strings. Each operator's apply sends its operands
 * through evaluateOperand to evaluateComparison, which handles one comparison or a bare truthy
 * value.
 */
package com.meituan.android.dynamiclayout.utils;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Stack;

/**
 * 条件表达式求值器
 * 功能：解析和计算条件表达式，支持比较、逻辑运算、括号分组等
 * 支持操作符：>, <, >=, <=, ==, !=, &, |, !
 */
public final class ConditionEvaluator {
    /**
     * When PatchProxy.isSupport accepts this for a call, that static method returns what
     * PatchProxy.accessDispatch returns and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    // 辅助：将子串条件表达式解析为boolean
    public static boolean evaluateOperand(String expression, VariableResolver variableResolver) {

        // Every operand, including a true or false left by an earlier reduce, is parsed again as a
        // comparison and passed through the resolver.
        return evaluateComparison(expression, variableResolver);
    }


    /**
     * A null expression fails at length(); the result is true only when the last operand text
     * reads as true.
     */
    public static boolean evaluate(String conditionExpression, VariableResolver<String> variableResolver) {
        if (PatchProxy.isSupport(new Object[]{conditionExpression, variableResolver}, null, quickRedirect, true, "39dc6513db8e6721fb095d188a408c61", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{conditionExpression, variableResolver}, null, quickRedirect, true, "39dc6513db8e6721fb095d188a408c61");
        }
        // Operands stay as text: raw tokens such as a>1 until an operator consumes them, then the
        // string form of a boolean.
        Stack<String> operandStack = new Stack<>();
        Stack<Operator> operatorStack = new Stack<>();
        StringBuilder tokenBuilder = new StringBuilder();
        // Toggled by each double quote; while set, operator, parenthesis and space characters stay
        // inside the current token.
        boolean inQuotes = false;

        int length = conditionExpression.length();
        for (int i = 0; i < length; i++) {
            char ch = conditionExpression.charAt(i);

            // '!' counts as negation only when it is the last character or the next character is
            // not '=', so a!=b stays one comparison token while !a pushes the not operator.
            if ((ch == '|' || ch == '&'
                    || (ch == '!' && (i + 1 >= length || conditionExpression.charAt(i + 1) != '=')))
                        && !inQuotes) {
                // The text gathered since the previous operator becomes a finished operand before
                // the operator is handled.
                if (tokenBuilder.length() > 0) {
                    operandStack.push(tokenBuilder.toString().trim());
                    tokenBuilder.setLength(0);
                }

                Operator operator;
                if (ch == '|') {
                    operator = orOperator;
                } else if (ch == '&') {
                    operator = andOperator;
                } else {
                    operator = notOperator;
                }

                // Before & or |, operators of equal or higher precedence are reduced first, so equal levels group
                // left to right. A prefix '!' has no operand yet and reduces nothing.
                // The group marker's precedence 0 stops this loop at an open '('.
                // With ! 3, & 2 and | 1, "a | b & c" means a | (b & c).
                while (operator != notOperator && !operatorStack.empty()
                        && operatorStack.peek().getPrecedence() >= operator.getPrecedence()) {
                    reduce(operandStack, operatorStack, variableResolver);
                }
                operatorStack.push(operator);

                continue;
            }

            if ((ch == '(' || ch == ')') && !inQuotes) {
                if (tokenBuilder.length() > 0) {
                    operandStack.push(tokenBuilder.toString().trim());
                    tokenBuilder.setLength(0);
                }

                if (ch == '(') {
                    operatorStack.push(groupMarker);
                } else {
                    // A ')' reduces back to the nearest '(' and then drops that marker; with no
                    // matching '(' the stack runs empty and peek throws EmptyStackException.
                    while (operatorStack.peek() != groupMarker) {
                        reduce(operandStack, operatorStack, variableResolver);
                    }
                    operatorStack.pop();
                }
                continue;
            }

            // Quote characters only switch quoting and are never copied, so "a b" adds a b to the
            // token.
            if (ch == '"') {
                inQuotes = !inQuotes;
            } else {
                if (!inQuotes && (ch == '>' || ch == '<' || ch == '=' || ch == '!')) {
                    // 比较符前若有待处理的求反，先对左操作数求反，结果作为比较的左侧
                    if (!operatorStack.empty() && operatorStack.peek() == notOperator) {
                        if (tokenBuilder.length() > 0) {
                            operandStack.push(tokenBuilder.toString().trim());
                            tokenBuilder.setLength(0);
                        }
                        // For !a == false, the pending not is applied to a when the first '='
                        // arrives, the token restarts as that result (false when a is truthy), and
                        // the rest of the text makes the single token false==false.
                        if (!operandStack.empty()) {
                            tokenBuilder.append(
                                    String.valueOf(
                                            notOperator.apply(operandStack.pop(), null, variableResolver)));
                            operatorStack.pop();
                        }
                    }
                }

                // Spaces outside quotes are dropped, so a > 1 and a>1 yield the same token.
                if (ch != ' ' || inQuotes) {
                    tokenBuilder.append(ch);
                }
            }
        }

        if (tokenBuilder.length() > 0) {
            operandStack.push(tokenBuilder.toString().trim());
        }

        // With no operator left, the lone operand has not been evaluated yet, so it is compared
        // here; otherwise the remaining operators are reduced from the top of the stack down.
        if (operatorStack.empty()) {
            if (!operandStack.empty()) {
                operandStack.push(String.valueOf(evaluateComparison(operandStack.pop(), variableResolver)));
            }
        } else {
            while (!operatorStack.empty()) {
                reduce(operandStack, operatorStack, variableResolver);
            }
        }

        // An empty expression leaves this stack empty, and pop then throws EmptyStackException.
        String resultText = operandStack.pop();
        boolean result;
        try {
            // parseBoolean returns true only for true in any letter case; any other text gives
            // false.
            result = Boolean.parseBoolean(resultText);
        } catch (Exception e) {
            DynamicLog.logDebugWithThrowable("parseBoolean failed", e);
            result = false;
        }
        return result;
    }


    // 弹出一个操作符及其操作数，求值后将结果入栈
    private static void reduce(Stack<String> operandStack, Stack<Operator> operatorStack, VariableResolver<String> variableResolver) {
        String right = null;
        if (PatchProxy.isSupport(new Object[]{operandStack, operatorStack, variableResolver}, null, quickRedirect, true, "5e8a4769c5b955401e036d592fad8917", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{operandStack, operatorStack, variableResolver}, null, quickRedirect, true, "5e8a4769c5b955401e036d592fad8917");
            return;
        }
        // The first pop is the operand pushed most recently, so left holds the later operand in
        // the text and right the earlier one; for a & b, b is evaluated first and a is skipped
        // when b is false.
        Operator operator = operatorStack.pop();
        // 出栈，计算
        String left = operandStack.pop();
        // 如果操作符不是求反，则再出栈一个作为右操作数
        if (operator != notOperator) {
            right = operandStack.pop();
        }
        // Stored back as text so an enclosing operator treats it like any other operand.
        operandStack.push(String.valueOf(operator.apply(left, right, variableResolver)));
    }

    /**
     * 只处理简单表达式，没有短路
     * 如：A > 1, variable.path != 1, a<b
     * @return 无比较符时按真值判断；否则能解析为数字时按数值比较，==、!= 不能解析为数字时按字符串比较，其余返回false
     */

    private static boolean evaluateComparison(String expression, VariableResolver<String> variableResolver) {
        if (PatchProxy.isSupport(new Object[]{expression, variableResolver}, null, quickRedirect, true, "20cec9ad166d775309de9e46bd8fed75", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{expression, variableResolver}, null, quickRedirect, true, "20cec9ad166d775309de9e46bd8fed75");
        }
        String trimmed = expression.trim();
        String operation = null;
        String rightOperand = null;
        StringBuilder leftOperativeBuilder = new StringBuilder();
        // 标记当前是否在拼接比较符
        boolean appendLeft = false;
        // Text before the first run of < > ! = characters ends up in rightOperand, the run itself
        // in operation, and the rest in leftOperativeBuilder; later comparison characters count as
        // plain text. For a>=1: rightOperand is a, operation is >=, and the builder ends as 1.
        for (int i = 0; i < trimmed.length();++i) {
            char c = trimmed.charAt(i);
            if ((c == '<'|| c == '>' || c== '!' || c == '=') && operation == null) {
                if (!appendLeft) {
                    rightOperand = leftOperativeBuilder.toString().trim();
                    leftOperativeBuilder.setLength(0);
                    appendLeft = true;
                }
                leftOperativeBuilder.append(c);
            } else {
                if (appendLeft) {
                    operation = leftOperativeBuilder.toString();
                    leftOperativeBuilder.setLength(0);
                    leftOperativeBuilder.append(c);
                    appendLeft = false;
                } else {
                    leftOperativeBuilder.append(c);
                }
            }
        }
        // 没有比较符时直接计算真假
        if (operation == null) {
            // This also covers a trailing run such as a>, since operation is set only when a
            // character follows the run.
            return ExpressionParser.isTruthy(variableResolver.resolve(trimmed));
        }
        String lStr = leftOperativeBuilder.toString().trim();
        // rStr is the resolved text written before the operator and lVal the text after it, so
        // Double.compare(rval, lval) keeps the written order: a>1 tests whether resolved a exceeds
        // 1.
        String rStr = variableResolver.resolve(rightOperand);
        String lVal = variableResolver.resolve(lStr);
        double rval = 0, lval = 0;
        boolean isNaN = false;
        // Both sides must parse as doubles for a numeric test; any failure, including a null
        // resolution, sets isNaN, after which == and != compare text (a null becomes the text
        // null) and ordering operators return false. So 1 == 1.0 holds numerically, and abc == abc
        // holds by text.
        try {
            rval = Double.parseDouble(rStr);
            lval = Double.parseDouble(lVal);
        } catch (Exception e) {
            isNaN = true;
        }
        if (TextUtils.isEmpty(operation)) {
            return false;
        }
        // Runs such as = or =< fall to default and give false.
        switch (operation) {
            case ">":
                return !isNaN ? Double.compare(rval, lval) > 0 : false;
            case ">=":
                return !isNaN ? Double.compare(rval, lval) >= 0 : false;
            case "<":
                return !isNaN ? Double.compare(rval, lval) < 0 : false;
            case "<=":
                return !isNaN ? Double.compare(rval, lval) <= 0 : false;
            case "==":
                return !isNaN ? Double.compare(rval, lval) == 0 : TextUtils.equals(String.valueOf(rStr), String.valueOf(lVal));
            case "!=":
                return !isNaN ? Double.compare(rval, lval) != 0 : !TextUtils.equals(String.valueOf(rStr), String.valueOf(lVal));
            default:
                return false;
        }
    }
    // 逻辑运算符
    private static final Operator andOperator = new AndOperator();
    private static final Operator orOperator = new OrOperator();
    private static final Operator notOperator = new NotOperator();
    private static final Operator groupMarker = new GroupMarker();

    // 操作符基类
    public static class Operator {
        public int getPrecedence() {
            return -1;
        }

        public boolean apply(String left, String right, VariableResolver<String> variableResolver) {
            return false;
        }

        private Operator() {
        }
    }

    // 与操作
    public static final class AndOperator extends Operator {
        /**
         * Checked with the instance as target, in the constructor and in apply.
         */
        public static ChangeQuickRedirect quickRedirect;

        private AndOperator() {
            super();
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3ec5605d4e00bd8577c7be826503dedf", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3ec5605d4e00bd8577c7be826503dedf");
            }
        }

        @Override
        public final boolean apply(String left, String right, VariableResolver<String> variableResolver) {
            if (PatchProxy.isSupport(new Object[]{left, right, variableResolver}, this, quickRedirect, false, "a07a8f21645b237a3df64397d038d6d3", 6917529027641081856L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{left, right, variableResolver}, this, quickRedirect, false, "a07a8f21645b237a3df64397d038d6d3");
            }
            return evaluateOperand(left, variableResolver) && evaluateOperand(right, variableResolver);
        }

        @Override
        public final int getPrecedence() {
            // Above | at 1 and below ! at 3, so & binds tighter than |.
            return 2;
        }
    }

    // 或操作
    public static final class OrOperator extends Operator {
        public static ChangeQuickRedirect quickRedirect;

        private OrOperator() {
            super();
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3cbdca0e3a3ad616c63da3285c96e1fe", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3cbdca0e3a3ad616c63da3285c96e1fe");
            }
        }

        @Override
        public final boolean apply(String left, String right, VariableResolver<String> variableResolver) {
            if (PatchProxy.isSupport(new Object[]{left, right, variableResolver}, this, quickRedirect, false, "49d31c781c15ed634a48fec4cda17819", 6917529027641081856L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{left, right, variableResolver}, this, quickRedirect, false, "49d31c781c15ed634a48fec4cda17819");
            }
            return evaluateOperand(left, variableResolver) || evaluateOperand(right, variableResolver);
        }

        @Override
        public final int getPrecedence() {
            return 1;
        }
    }

    // 非操作
    public static final class NotOperator extends Operator {
        public static ChangeQuickRedirect quickRedirect;

        private NotOperator() {
            super();
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d96da07fa28dd5ef1c1981b837475888", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d96da07fa28dd5ef1c1981b837475888");
            }
        }

        @Override
        public final boolean apply(String left, String right, VariableResolver<String> variableResolver) {
            if (PatchProxy.isSupport(new Object[]{left, right, variableResolver}, this, quickRedirect, false, "1f013bdc23658222dfa26b6649d3cf2e", 6917529027641081856L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{left, right, variableResolver}, this, quickRedirect, false, "1f013bdc23658222dfa26b6649d3cf2e");
            }
            // right is ignored, as reduce passes null for this operator.
            return !evaluateOperand(left, variableResolver);
        }

        @Override
        public final int getPrecedence() {
            // Highest level, so a pending ! is reduced before any following & or |.
            return 3;
        }
    }

    // 分组标记
    public static final class GroupMarker extends Operator {
        public static ChangeQuickRedirect quickRedirect;

        private GroupMarker() {
            super();
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "35c4a4d0db5d460293121213485ff076", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "35c4a4d0db5d460293121213485ff076");
            }
        }

        @Override
        public final int getPrecedence() {
            return 0;
        }

        @Override
        public final boolean apply(String left, String right, VariableResolver<String> variableResolver) {
            return false;
        }
    }
}
