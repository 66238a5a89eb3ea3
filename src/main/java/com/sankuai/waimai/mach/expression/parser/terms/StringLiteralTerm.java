/*
 * Wraps a string token as a leaf term that is marked resolved when it is built and exposes the
 * token's text through getString.
 */
package com.sankuai.waimai.mach.expression.parser.terms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.scanner.Token;

/**
 * 字符串类型的结果类型
 *
 */
public final class StringLiteralTerm extends Term {

    public static ChangeQuickRedirect patchRedirect;

    public StringLiteralTerm(Token token) {
        super(token, TermType.StringLiteral);
        if (PatchProxy.isSupport(new Object[]{token}, this, patchRedirect, false, "1f97e0d7a4f3f323a070ab4440e59c46", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, patchRedirect, false, "1f97e0d7a4f3f323a070ab4440e59c46");
            return;
        }
        // Skipped when PatchProxy redirects the constructor, because the redirect branch returns
        // first.
        resolved = true;
    }

    public final String getString() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b07f858cd151c314c2adc01014e1d52b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b07f858cd151c314c2adc01014e1d52b");
        }
        // Returns the token's text field as stored, with no copying or null check here.
        return token.text;
    }

}
