/*
 * Wraps an operator token as a term of type Operator. Unlike the literal and variable terms, it
 * does not set resolved in its constructor.
 */
package com.sankuai.waimai.mach.expression.parser.terms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.scanner.Token;

/**
 * 操作符类型的结果节点
 *
 */
public final class OperatorTerm extends Term {

    public static ChangeQuickRedirect patchRedirect;

    public OperatorTerm(Token token) {
        super(token, TermType.Operator);
        if (PatchProxy.isSupport(new Object[]{token}, this, patchRedirect, false, "74b25585920013ab3989eb6242b438e9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, patchRedirect, false, "74b25585920013ab3989eb6242b438e9");
        }
    }

}
