/*
 * Expands placeholder text for dynamic layouts: braced names such as {a.b[0]} are looked up
 * through a resolver, @{...} and {{...}} hold a condition ? left : right choice, and ${name, exp,
 * args...} hands exp and args to an ExpressionProcessor found by name on the DynamicLayoutManager.
 * parseText drives the scan and is the entry point. It calls findClosingBrace and
 * parseFunctionArgs to find where a construct ends, and parseExpression and evaluateTernary to
 * make choices. Those methods call parseText again on their parts, so nested constructs resolve
 * recursively. The Placeholder passed in is also written to: its index and value record the kind
 * of result and, for a choice, the parts evaluateTernary takes. replaceVariables is a simpler
 * string-only pass that handles braced names alone.
 */
package com.meituan.android.dynamiclayout.utils;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver2;
import com.meituan.android.dynamiclayout.extend.processor.ExpressionProcessor;
import com.meituan.android.dynamiclayout.viewmodel.Placeholder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解析表达式的类，可以解析以下几类：
 * 1. 变量
 * 2. 三目表达式
 * 3. ${} 处理器函数
 */
public final class ExpressionParser {

    /**
     * Shared by the static methods below: when PatchProxy reports support for a call, that call is
     * dispatched through it and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * True for identifier characters plus '[', ']' and '.', so a name such as list[0].title stays
     * one token while a space or any other symbol ends it.
     */
    public static boolean isVariableChar(char ch) {
        if (PatchProxy.isSupport(new Object[]{ch}, null, quickRedirect, true, "f9849114559abd3f7b5490aea8822e69", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ch}, null, quickRedirect, true, "f9849114559abd3f7b5490aea8822e69");
        }
        return isIdentifierChar(ch) || ch == '[' || ch == ']' || ch == '.';
    }

    /**
     * Replaces each {name} in input with the resolver's value for name, keeping the braces and
     * name as written when the resolver returns null; empty or null input comes back unchanged.
     * For "a{x}b" with x resolving to 1, the '}' at index 3 appends "a" then "1" and sets
     * replacedEnd to 4, and the tail "b" gives "a1b".
     */
    public static String replaceVariables(String input, VariableResolver<String> resolver) {
        if (PatchProxy.isSupport(new Object[]{input, resolver}, null, quickRedirect, true, "57a2db3fa0fee6547ece49cc396ca368", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{input, resolver}, null, quickRedirect, true, "57a2db3fa0fee6547ece49cc396ca368");
        }
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        StringBuilder builder = new StringBuilder(input.length());
        StringBuilder result = new StringBuilder(input.length());
        // Index of the open '{', or -1 when no name is being collected.
        int start = -1;
        // 上一个已经替换过变量的字符串结束的位置
        int replacedEnd = 0;
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // A new '{' restarts collection, so in "{a{b}" only {b} is looked up and "{a" stays as
            // text.
            if (ch == '{') {
                builder.setLength(0);
                start = i;
            } else if (ch == '}') {
                // A '}' with no open brace is left in place and copied later with the surrounding
                // text.
                if (start == -1 || start >= i) {
                    continue;
                }

                // 将 { 前的字符串放入结果
                result.append(input.substring(replacedEnd, start));
                String var = builder.toString();
                Object replacement = resolver.resolve(var);
                if (replacement != null) {
                    result.append(replacement);
                } else {
                    result.append(input.substring(start, i + 1));
                }
                builder.setLength(0);
                start = -1;
                replacedEnd = i + 1;
            } else {
                if (start == -1) {
                    continue;
                }
                // A character outside a name, such as a space, cancels the open brace; replacedEnd
                // does not move, so that text is still copied later.
                if (isVariableChar(ch)) {
                    builder.append(ch);
                } else {
                    builder.setLength(0);
                    start = -1;
                }
            }
        }

        // replacedEnd is 0 when nothing was replaced, so the whole input is copied; otherwise only
        // the remaining tail is appended.
        if (replacedEnd != input.length() || replacedEnd == 0) {
            // 将最后剩余的字符串放入结果
            result.append(input.substring(replacedEnd));
        }
        return result.toString();
    }

    /**
     * Joins values with String.valueOf, so a null element becomes the text null.
     */
    private static String concatObjects(List<Object> values) {
        if (PatchProxy.isSupport(new Object[]{values}, null, quickRedirect, true, "51d15e2c1a818efdea90115de24229f4", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{values}, null, quickRedirect, true, "51d15e2c1a818efdea90115de24229f4");
        }
        StringBuilder builder = new StringBuilder();
        for (Object obj : values) {
            builder.append(String.valueOf(obj));
        }
        return builder.toString();
    }

    /**
     * 解析文本中的表达式：
     *
     * 1. ${} 包裹的处理器函数
     * 2. @{} 包裹的三目表达式
     * 3. {} 包裹的变量，{{}} 包裹的三目表达式
     * 4. 其余纯文本原样保留
     *
     * @param placeholder placeholder
     * @param resolver    变量解析器
     * @param manager     dynamic layout manager
     * @param valueWanted 是否需要取值，为 true 时解析失败直接返回 null
     * @return Variable
     */
    public static Variable parseText(Placeholder placeholder, VariableResolver2<Object> resolver, DynamicLayoutManager manager, boolean valueWanted) {
        // Text between constructs is collected in values, and replacedEnd marks how much of input
        // has been consumed. Each branch that consumes a construct first copies input from
        // replacedEnd up to the construct's start, then adds its result, then moves replacedEnd
        // past the construct's end.
        if (PatchProxy.isSupport(new Object[]{placeholder, resolver, manager, valueWanted ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "fcbe95b77733c60d147d05542aa5b588", 6917529027641081856L)) {
            return (Variable) PatchProxy.accessDispatch(new Object[]{placeholder, resolver, manager, valueWanted ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "fcbe95b77733c60d147d05542aa5b588");
        }
        String input = placeholder.text;
        Variable result = new Variable(input);
        // Empty or null text yields a Variable holding the text itself, and placeholder is not
        // touched.
        if (TextUtils.isEmpty(input)) {
            return result;
        }
        StringBuilder builder = new StringBuilder(input.length());
        // 遇到 char 的直接text 直接存在这里等待 拼接完成
        List<Object> values = new ArrayList<Object>();

        // start marks an open '{' (-1 when there is none), and nested is true while a {{...}}
        // choice is being collected. hisNestedEnd then holds the index of that choice's outer '}'.
        // The '@' and '$' branches reuse hisNestedEnd for the end of their own construct.
        int start = -1;
        // 上一个已经替换过变量的字符串结束的位置
        int replacedEnd = 0;
        boolean nested = false;
        int hisNestedEnd = -1;
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // A '{' right after the open one is not taken here but in the last branch, which
            // checks for a {{...}} choice.
            if (ch == '{' && !nested && (start == -1 || start != i - 1)) {
                builder.setLength(0);
                start = i;
            } else if (ch == '}' && (!nested || hisNestedEnd == i)) {
                if (start == -1 || start >= i) {
                    continue;
                }

                if (replacedEnd < start) {
                    // 将 { 前的字符串放入结果
                    values.add(input.substring(replacedEnd, start));
                }

                Object replacement;
                // For "{{flag} ? {A} : {B}}" builder holds "{flag} ? {A} : {B}", the text between
                // the outer braces, which parseExpression splits into a condition and two
                // branches.
                if (nested) {
                    // nested 为true的时,只有 {{}}能进入
                    replacement = parseExpression(placeholder, builder.toString(), resolver, manager, false);
                    nested = false;
                } else {
                    String var = builder.toString();
                    replacement = resolver.resolve(var, valueWanted);
                }

                // A resolved value is kept as its own object, so a lone construct can yield a
                // non-string value; a nested Variable's valid flag is folded into this result.
                if (replacement != null) {
                    values.add(replacement);
                    if (replacement instanceof Variable) {
                        // 此变量也存在嵌套的情况，被嵌套的子变量的valid，将会影响到父变量
                        result.valid = result.valid && ((Variable) replacement).valid;
                    }
                } else {
                    // On failure the result is marked invalid. When a value is wanted, the whole
                    // parse returns null; otherwise the construct is kept as written, braces
                    // included.
                    result.valid = false;
                    DynamicLog.logDebugValues("error, can not process variable ", builder);
                    if (valueWanted) {
                        return null;
                    }
                    if (start < i + 1) {
                        values.add(input.substring(start, i + 1));
                    }
                }

                builder.setLength(0);
                start = -1;
                replacedEnd = i + 1;
            } else if (ch == '@') {
                // '@' counts only when it is followed by a '{' whose matching '}' encloses both
                // '?' and ':'; otherwise it is treated as a plain character.
                hisNestedEnd = findClosingBrace(input, i + 1);
                if (hisNestedEnd == -1) {
                    builder.append(ch);
                    continue;
                }
                if (replacedEnd < i) {
                    // 将 @ 前的字符串放入结果
                    values.add(input.substring(replacedEnd, i));
                }
                // The choice text lies between i + 2 and the closing brace: for "@{{ok} ? yes :
                // no}" it is "{ok} ? yes : no".
                String statement = input.substring(i + 2, hisNestedEnd);
                Variable variable = parseExpression(placeholder, statement, resolver, manager, true);
                if (variable != null) {
                    values.add(variable.value);
                    result.valid = result.valid && variable.valid;
                } else {
                    DynamicLog.logDebugValues("error, can not process expression ", statement);
                    result.valid = false;
                    if (valueWanted) {
                        return null;
                    }
                    if (i < hisNestedEnd + 1) {
                        values.add(input.substring(i, hisNestedEnd + 1));
                    }
                }

                builder.setLength(0);
                start = -1;
                replacedEnd = hisNestedEnd + 1;
                // Jumping to the closing brace makes the loop resume right after the construct.
                i = hisNestedEnd;
            } else if (ch == '$') {
                // For "${fmt, {p}, 2}" this gives ["fmt", value of {p}, "2", 13]: the processor
                // name, the expression, any extra params and the index of the closing '}'. Fewer
                // than three items means there was no name and expression, so the '$' is kept as
                // text.
                List<Object> foos = parseFunctionArgs(input, i + 1, resolver, manager);
                int count = foos != null ? foos.size() : 0;
                if (foos == null || count < 3) {
                    builder.append(ch);
                    continue;
                }
                ExpressionProcessor processor = manager.findProcessorByName((String) foos.get(0));
                // An unknown processor name leaves the '$' as text, and the characters after it
                // are then scanned like any other text.
                if (processor == null) {
                    continue;
                }
                if (replacedEnd < i) {
                    values.add(input.substring(replacedEnd, i));
                }
                String express = String.valueOf(foos.get(1));
                Object[] params = null;
                // Items between the expression and the trailing index become params: with exactly
                // three items params stays null, and with four items the array has one element.
                if (count - 3 > 0) {
                    params = new Object[count - 3];
                    for (int j = 2; j < count - 1; j++) {
                        params[j - 2] = foos.get(j);
                    }
                }
                // The last item is the Integer end index, unboxed here.
                hisNestedEnd = (int) foos.get(count - 1);
                String value = processor.evaluate(express, params);
                if (value != null) {
                    values.add(value);
                } else {
                    result.valid = false;
                    DynamicLog.logDebugValues("error, can not process expression ", express, Arrays.toString(params));
                    if (valueWanted) {
                        return null;
                    }
                    if (i < hisNestedEnd + 1) {
                        values.add(input.substring(i, hisNestedEnd + 1));
                    }
                }

                builder.setLength(0);
                start = -1;
                replacedEnd = hisNestedEnd + 1;
                i = hisNestedEnd;
            } else {
                if (start == -1) {
                    continue;
                }
                // A second '{' right after the open one starts a {{...}} choice only when
                // findClosingBrace finds a matching '}' with '?' and ':' inside. Otherwise the
                // open brace moves to this second '{'.
                if (ch == '{' && start == i - 1) {
                    hisNestedEnd = findClosingBrace(input, i - 1);
                    if (hisNestedEnd != -1) {
                        builder.append(ch);
                        nested = true;
                    } else {
                        start = i;
                    }
                    continue;
                }
                // Inside a choice every character is kept; in a plain {name}, a non-name character
                // cancels the name and the text stays as written.
                if (isVariableChar(ch) || nested) {
                    builder.append(ch);
                } else {
                    builder.setLength(0);
                    start = -1;
                }
            }
        }

        // replacedEnd still being 0 means no construct was consumed. mode and placeholder.index
        // are then set to 0, and evaluateTernary skips parsing a branch whose index is 0.
        if (replacedEnd == 0 || replacedEnd != input.length()) {
            if (replacedEnd == 0) {
                result.mode = 0;
                placeholder.index = 0;
            }
            // 将最后剩余的字符串放入结果
            String tail = input.substring(replacedEnd);
            if (!TextUtils.isEmpty(tail)) {
                values.add(tail);
            }
        }

        // Several parts are joined into a String and placeholder.index becomes -1, while a single
        // part keeps its own type. With no parts, the raw input becomes the value and the result
        // is marked invalid.
        int size = values.size();
        if (size > 1) {
            result.value = concatObjects(values);
            placeholder.index = -1;
        } else if (size == 1) {
            result.value = values.get(0);
        } else {
            result.value = input;
            if (result.valid) {
                result.valid = false;
                DynamicLog.logDebugValues("error, can not process text ", input);
            }
        }

        return result;
    }

    /**
     * 从 openIndex 处的 '{' 开始查找与之匹配的 '}', 需要考虑 '{' 的嵌套,
     * 只有其中同时包含 '?' 和 ':' 时才返回其位置, 否则返回 -1
     *
     * @param input     input
     * @param openIndex openIndex
     */
    private static int findClosingBrace(String input, int openIndex) {
        // Returns -1 for empty input, an out-of-range index, or a character at openIndex other
        // than '{'. depth rises at each '{' and falls at each '}', and once '?' or ':' is seen its
        // flag stays set for the rest of the scan, including inside inner braces. For "{{a} ? b :
        // c}" depth goes 1, 2, 1 and then reaches 0 at the final '}', which is returned because
        // both marks were seen.
        if (PatchProxy.isSupport(new Object[]{input, openIndex}, null, quickRedirect, true, "72e9a20e1820c141a8a6b688f1444b2a", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{input, openIndex}, null, quickRedirect, true, "72e9a20e1820c141a8a6b688f1444b2a");
        }
        if (TextUtils.isEmpty(input) || openIndex < 0 || openIndex >= input.length()) {
            return -1;
        }
        if (input.charAt(openIndex) != '{') {
            return -1;
        }
        boolean hasQuestionMark = false;
        boolean hasColon = false;
        int depth = 0;
        for (; openIndex < input.length(); openIndex++) {
            char ch = input.charAt(openIndex);
            if (ch == '{') {
                depth++;
            } else if (ch == '}') {
                depth--;
                // Reaching depth zero without both marks does not stop the scan; later braces are
                // still counted.
                if (depth == 0 && hasQuestionMark && hasColon) {
                    return openIndex;
                }
            } else if (ch == '?') {
                hasQuestionMark = true;
            } else if (ch == ':') {
                hasColon = true;
            }
        }
        return -1;
    }

    /**
     * 解析 ${name, exp, args...} 形式的函数参数,
     * 返回列表的最后一项为结束 '}' 的位置
     *
     * @param input 待解析字符串
     * @param openIndex 函数参数开始的 '{' 的位置
     */
    private static List<Object> parseFunctionArgs(String input, int openIndex, VariableResolver2<Object> resolver, DynamicLayoutManager manager) {
        // Needs a '{' at openIndex with at least one character after it. Returns null otherwise,
        // when the braces are never closed, or when fewer than two arguments are found.
        if (PatchProxy.isSupport(new Object[]{input, openIndex, resolver, manager}, null, quickRedirect, true, "25053f6040c86f4b17a8d91d95f8c939", 6917529027641081856L)) {
            return (List<Object>)
                    PatchProxy.accessDispatch(new Object[]{input, openIndex, resolver, manager}, null, quickRedirect, true, "25053f6040c86f4b17a8d91d95f8c939");
        }
        if (TextUtils.isEmpty(input) || openIndex < 0 || openIndex >= input.length() - 1) {
            return null;
        }
        if (input.charAt(openIndex) != '{') {
            return null;
        }
        List<String> argStrings = new ArrayList<String>();
        StringBuilder buffer = new StringBuilder();
        int depth = 1;
        int endIndex = -1;
        for (int i = openIndex + 1; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch == '{') {
                depth++;
            } else if (ch == '}') {
                depth--;
                if (depth == 0) {
                    endIndex = i;
                }
            }
            // Every ',' ends an argument whatever the depth, and so does the closing '}'; a
            // separator met with an empty buffer is appended to it as text instead. The outer
            // braces themselves never enter the buffer.
            if ((ch == ',' || depth == 0) && buffer.length() > 0) {
                argStrings.add(buffer.toString().trim());
                buffer.setLength(0);
            } else {
                buffer.append(ch);
            }
            if (endIndex != -1) {
                break;
            }
        }

        if (argStrings.size() < 2 || endIndex <= openIndex) {
            return null;
        }

        List<Object> args = new ArrayList<Object>(argStrings.size() + 1);
        // Double quotes are removed from the processor name, so a quoted name and a bare one match
        // the same processor.
        String argName = argStrings.get(0).replaceAll("\"", "");
        args.add(argName);
        for (int j = 1; j < argStrings.size(); j++) {
            String arg = argStrings.get(j);
            // Each later argument is expanded with parseText, which may come back here for a
            // nested ${...}; a null value falls back to the raw argument text.
            Variable variable = parseText(new Placeholder(arg), resolver, manager, false);
            Object result = null;
            if (variable != null) {
                result = variable.value;
            }
            if (result != null) {
                args.add(result);
            } else {
                args.add(arg);
            }
        }
        //最后一个参数存放数据结束坐标
        args.add(endIndex);
        DynamicLog.logDebugValues(args.toArray());
        return args;
    }

    /**
     * 解析三目表达式
     * true ? {module_A} : {module_B}
     * @param placeholder placeholder
     * @param exp         待解析字符串
     * @param resolver    解析工具类合集
     * @param valueWanted 是否需要取值
     */
    private static Variable parseExpression(Placeholder placeholder, String exp, VariableResolver2<Object> resolver, DynamicLayoutManager manager, boolean valueWanted) {
        // Splits exp on '?' and ':': each '?' stores the text gathered since the last split as the
        // condition, each ':' stores it as left, and the remainder becomes right, all trimmed. For
        // "{ok} ? yes : no" this gives {ok}, yes and no. Without both marks, or with an empty
        // condition, exp is returned as a Variable and placeholder is left unchanged.
        if (PatchProxy.isSupport(new Object[]{placeholder, exp, resolver, manager, valueWanted ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "9704f8ada7672be6127b9d5f18b265fc", 6917529027641081856L)) {
            return (Variable) PatchProxy.accessDispatch(new Object[]{placeholder, exp, resolver, manager, valueWanted ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "9704f8ada7672be6127b9d5f18b265fc");
        }

        StringBuilder builder = new StringBuilder();
        String condition = null;
        String left = null;
        String right;
        boolean hasQuestionMark = false;
        boolean hasColon = false;
        for (int i = 0; i < exp.length(); i++) {
            char chr = exp.charAt(i);
            if (chr == '?') {
                condition = builder.toString().trim();
                builder.setLength(0);
                hasQuestionMark = true;
            } else if (chr == ':') {
                left = builder.toString().trim();
                builder.setLength(0);
                hasColon = true;
            } else {
                builder.append(chr);
            }
        }
        if (!hasQuestionMark || !hasColon || TextUtils.isEmpty(condition)) {
            return new Variable(exp);
        }
        right = builder.toString().trim();
        // 写入类型和条件
        placeholder.index = 4;
        Placeholder leftHolder = new Placeholder(left);
        Placeholder rightHolder = new Placeholder(right);
        placeholder.value = new Object[]{condition, leftHolder, rightHolder, valueWanted};
        return evaluateTernary(condition, leftHolder, rightHolder, resolver, manager, valueWanted);
    }

    /**
     * 解析3目表达式
     *
     * @param condition condition
     * @param leftExp   leftExp
     * @param rightExp  rightExp
     * @param resolver  resolver
     */
    public static Variable evaluateTernary(String condition, Placeholder leftExp, Placeholder rightExp, VariableResolver2<Object> resolver, DynamicLayoutManager manager, boolean valueWanted) {
        // An empty condition picks rightExp without evaluating anything.
        if (PatchProxy.isSupport(new Object[]{condition, leftExp, rightExp, resolver, manager, valueWanted ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "441ba66a06a97128858c15d639008e2c", 6917529027641081856L)) {
            return (Variable) PatchProxy.accessDispatch(new Object[]{condition, leftExp, rightExp, resolver, manager, valueWanted ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "441ba66a06a97128858c15d639008e2c");
        }

        if (TextUtils.isEmpty(condition)) {
            return new Variable(rightExp);
        }
        boolean evaluate;
        Variable result = new Variable(null);
        // With valueWanted, the condition goes to ConditionEvaluator. The resolver below expands
        // each name it is given with parseText and returns null unless that result is valid.
        if (valueWanted) {
            evaluate = ConditionEvaluator.evaluate(condition, new VariableResolver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Object resolve(String name) {
                    if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "7172ca8b2d475c88783ac30a1b6ad6ed", 6917529027641081856L)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "7172ca8b2d475c88783ac30a1b6ad6ed");
                    }
                    Variable variable = parseText(new Placeholder(name), resolver, manager, true);
                    if (variable != null && variable.valid) {
                        return variable.getValue();
                    } else {
                        return null;
                    }
                }
            });
        } else {
            // Otherwise the whole condition is expanded as text and its string form is judged by
            // isTruthy, so a string form of "false" or "0" picks the right branch.
            Variable conditionVar = parseText(new Placeholder(condition), resolver, manager, true);
            evaluate = conditionVar != null && isTruthy(conditionVar.toString());
        }

        String value;
        // The chosen branch's text is used as written when its placeholder index is 0, as
        // parseText sets after finding no construct. Otherwise the branch is parsed, its string
        // form becomes the value, and valid follows that parse.
        if (evaluate) {
            result.value = leftExp.text;
            if (leftExp.index != 0) {
                Variable variable = parseText(leftExp, resolver, manager, false);
                value = variable != null ? variable.toString() : null;
                result.value = value;
                result.valid = variable != null && variable.valid;
            }
        } else {
            result.value = rightExp.text;
            if (rightExp.index != 0) {
                Variable variable = parseText(rightExp, resolver, manager, false);
                value = variable != null ? variable.toString() : null;
                result.value = value;
                result.valid = variable != null && variable.valid;
            }
        }
        return result;
    }

    /**
     * False for null or empty text, for "0", and for "null", "false" or "no" in any letter case.
     * Anything else is true, such as "1", "False " with a trailing space, or a lone space.
     */
    public static boolean isTruthy(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, quickRedirect, true, "fd21d7e994cbbf49ac402de52ad0c941", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, quickRedirect, true, "fd21d7e994cbbf49ac402de52ad0c941");
        }
        return !TextUtils.isEmpty(value) &&
                !TextUtils.equals(value, "0") &&
                !value.equalsIgnoreCase("null") &&
                !value.equalsIgnoreCase("false") &&
                !value.equalsIgnoreCase("no");
    }

    /**
     * Only ASCII letters, digits, '-' and '_'; isVariableChar adds '.', '[' and ']'.
     */
    public static boolean isIdentifierChar(char ch) {
        if (PatchProxy.isSupport(new Object[]{ch}, null, quickRedirect, true, "73d0884f0435def512310d0fa955883b", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ch}, null, quickRedirect, true, "73d0884f0435def512310d0fa955883b");
        }
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == '-' || ch == '_';
    }
}
