/*
 * Represents a structured variable such as A.B as a group term whose children hold its parts.
 */
package com.sankuai.waimai.mach.expression.parser.terms;

import com.sankuai.waimai.mach.expression.scanner.Token;

/**
 * 包含结构的变量对象
 * 比如A.B
 * 使用GroupTerm容器存放各部分
 *
 */
public final class CompositeVariableTerm extends GroupTerm {

    public CompositeVariableTerm(Token token) {
        // The token argument is ignored and the group is built with a null token.
        super(null);
        this.type = TermType.CompositeVariable;
    }

}
