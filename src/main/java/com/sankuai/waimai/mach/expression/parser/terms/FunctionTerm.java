/*
 * Turns an operator or function-call token into a group term whose children are the call's
 * arguments, keeping the callable's name.
 */
package com.sankuai.waimai.mach.expression.parser.terms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.scanner.Token;

/**
 * 方法调用对象
 * 名称取自操作符或方法名
 *
 */
public final class FunctionTerm extends GroupTerm {

    public static ChangeQuickRedirect patchRedirect;

    public String name;

    public FunctionTerm(Token token) {
        super(token);
        if (PatchProxy.isSupport(new Object[]{token}, this, patchRedirect, false, "019ea18d399314c2ad2362fe77a30ff8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, patchRedirect, false, "019ea18d399314c2ad2362fe77a30ff8");
            return;
        }
        // An operator token supplies its operator's symbol and a function token supplies its text.
        // Any other token type leaves name null.
        if (token.type == Token.TokenType.Operator) {
            name = token.operator.symbol;
        } else if (token.type == Token.TokenType.Function) {
            name = token.text;
        }
        this.type = TermType.Function;
    }

}
