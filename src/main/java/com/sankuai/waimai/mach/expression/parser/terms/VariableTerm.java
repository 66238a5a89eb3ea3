/*
 * Wraps a variable token as a term of type Variable that is marked resolved on construction.
 */
package com.sankuai.waimai.mach.expression.parser.terms;

import com.sankuai.waimai.mach.expression.scanner.Token;

/**
 * 变量类型的结果节点
 *
 */
public final class VariableTerm extends Term {

    public VariableTerm(Token token) {
        super(token, TermType.Variable);
        resolved = true;
    }

}
