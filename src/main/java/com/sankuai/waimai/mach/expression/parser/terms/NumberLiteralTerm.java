/*
 * Wraps a number token as a leaf term that is marked resolved when it is built and exposes the
 * token's numeric value through getNumber.
 */
package com.sankuai.waimai.mach.expression.parser.terms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.scanner.Token;

/**
 * 具体数字类型的结果对象
 *
 */
public final class NumberLiteralTerm extends Term {

    public static ChangeQuickRedirect patchRedirect;

    public NumberLiteralTerm(Token token) {
        super(token, TermType.NumberLiteral);
        if (PatchProxy.isSupport(new Object[]{token}, this, patchRedirect, false, "980799118feebaafae2f3563ef6dabcb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, patchRedirect, false, "980799118feebaafae2f3563ef6dabcb");
            return;
        }
        // Skipped when PatchProxy redirects the constructor, because the redirect branch returns
        // first.
        resolved = true;
    }

    public final Number getNumber() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0810148c33cd6037734cfa9eb89d2e7b", 4611686018427387904L)) {
            return (Number) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0810148c33cd6037734cfa9eb89d2e7b");
        }
        // Returns the token's number field as stored, with no conversion or null check here.
        return token.number;
    }

}
