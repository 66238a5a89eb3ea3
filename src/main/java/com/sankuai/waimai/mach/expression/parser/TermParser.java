/*
 * Turns a flat token list into a tree of terms, with the caller's ListCursor carrying the read
 * position through every nested call. parseTerm picks a builder by token type: literals and plain
 * operators become leaf terms, while a left parenthesis goes to parseGroup, a variable to
 * parseVariable and a function to parseFunction. Those three call parseTerm again for their inner
 * tokens, so the nesting of terms follows the nesting of parentheses and brackets. Malformed input
 * raises UnknownOperatorException.
 */
package com.sankuai.waimai.mach.expression.parser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.exception.UnknownOperatorException;
import com.sankuai.waimai.mach.expression.operators.Operator;
import com.sankuai.waimai.mach.expression.parser.terms.CompositeVariableTerm;
import com.sankuai.waimai.mach.expression.parser.terms.FunctionTerm;
import com.sankuai.waimai.mach.expression.parser.terms.GroupTerm;
import com.sankuai.waimai.mach.expression.parser.terms.NumberLiteralTerm;
import com.sankuai.waimai.mach.expression.parser.terms.OperatorTerm;
import com.sankuai.waimai.mach.expression.parser.terms.StringLiteralTerm;
import com.sankuai.waimai.mach.expression.parser.terms.Term;
import com.sankuai.waimai.mach.expression.parser.terms.VariableTerm;
import com.sankuai.waimai.mach.expression.scanner.Token;

import java.util.List;

public final class TermParser {
    /**
     * When set and PatchProxy reports support for a call, every method below returns PatchProxy's
     * result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public List<Token> tokens;

    public TermParser(List<Token> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcfb135666099ef31a5d269a00ebdb7b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcfb135666099ef31a5d269a00ebdb7b");
            return;
        }
        this.tokens = list;
    }

    /**
     * Consumes the first token and, for groups, variables and functions, the tokens that make up
     * the rest of that term. Returns null only when the cursor is already at the end; a token type
     * with no case here raises UnknownOperatorException.
     */
    public Term parseTerm(ListCursor<Token> listCursor) throws Exception {
        Object[] objArr = {listCursor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1f779af1c47fe11ab7b0f942442fa6d", 4611686018427387904L)) {
            return (Term) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1f779af1c47fe11ab7b0f942442fa6d");
        }
        Token next = listCursor.next();
        Term term = null;
        if (next == null) {
            return null;
        }
        switch (next.type) {
            case NumberLiteral:
                term = new NumberLiteralTerm(next);
                break;
            case StringLiteral:
                term = new StringLiteralTerm(next);
                break;
            case Operator:
                // The left parenthesis is swallowed here and never becomes a term, so the group's
                // children start at the following token. Any other operator, including a comma,
                // becomes a leaf OperatorTerm, which is how parseFunction sees its commas.
                if (isLeftParen(next)) {
                    term = parseGroup(listCursor);
                    break;
                }
                term = new OperatorTerm(next);
                break;
            case Variable:
                term = parseVariable(listCursor, next);
                break;
            case Function:
                term = parseFunction(listCursor, next);
                break;
            default:
                break;
        }
        if (term != null) {
            return term;
        }
        throw new UnknownOperatorException("cannot parse token to term");
    }

    /**
     * Runs with the left parenthesis already consumed and collects sibling terms until it peeks a
     * right parenthesis. An inner "(" recurses through parseTerm and consumes its own ")" before
     * this loop can see it. For "(a(b)c)" the result is a group with the children a, group(b) and
     * c.
     */
    private GroupTerm parseGroup(ListCursor<Token> listCursor) throws Exception {
        Object[] objArr = {listCursor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5565faff18d48a5ec4fedb8b8d5f0546", 4611686018427387904L)) {
            return (GroupTerm) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5565faff18d48a5ec4fedb8b8d5f0546");
        }
        GroupTerm groupTerm = new GroupTerm(null);
        for (Token peek = listCursor.peek(); peek != null && !isRightParen(peek); peek = listCursor.peek()) {
            Term parseTerm = parseTerm(listCursor);
            if (parseTerm == null) {
                return null;
            }
            groupTerm.addChild(parseTerm);
        }
        // If the tokens run out before a right parenthesis, next() returns null, which is the
        // imbalanced case; otherwise this call consumes the right parenthesis.
        if (listCursor.next() != null) {
            return groupTerm;
        }
        throw new UnknownOperatorException("imbalanced parentheses, cannot find right parentheses");
    }

    /**
     * Runs on a variable token that parseTerm has already consumed, then absorbs any dot and
     * bracket accessors after it. A name with neither becomes a plain VariableTerm. Otherwise
     * dotted parts are glued into the text of one token, and each bracket splits the chain: the
     * text so far becomes one child and the bracket contents become an index GroupTerm child. For
     * "a.b[0].c" the children are VariableTerm "a.b", an index group holding 0, and VariableTerm
     * "c".
     */
    private Term parseVariable(ListCursor<Token> listCursor, Token token) throws Exception {
        Object[] objArr = {listCursor, token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f55dea91e99a98bb05d5ddc3b4e18c40", 4611686018427387904L)) {
            return (Term) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f55dea91e99a98bb05d5ddc3b4e18c40");
        } else if (token.type != Token.TokenType.Variable) {
            return null;
        } else {
            VariableTerm variableTerm = new VariableTerm(token);
            Token peek = listCursor.peek();
            if (!isDot(peek) && !isLeftBracket(peek)) {
                return variableTerm;
            }
            // From here, token holds the name text still being built; null means the last accessor
            // was a bracket and no new name has started since.
            CompositeVariableTerm compositeVariableTerm = new CompositeVariableTerm(null);
            boolean done = false;
            while (!done) {
                Token lookahead = listCursor.peek();
                if (isVariable(lookahead)) {
                    Token next = listCursor.next();
                    // Adjacent variable tokens extend the pending text rather than starting a new
                    // child, so "a." plus "b" gives "a.b". After a bracket the variable starts
                    // fresh text.
                    if (token != null) {
                        if (next == null) {
                            throw new UnknownOperatorException("next token must not be null");
                        }
                        token = new Token(token.text + next.text, Token.TokenType.Variable);
                    } else {
                        token = next;
                    }
                } else if (isDot(lookahead)) {
                    // The dot is always consumed. With pending text it is appended, turning "a"
                    // into "a.". Right after a bracket it adds nothing, because the index group
                    // already separates the parts.
                    listCursor.next();
                    if (token == null && compositeVariableTerm.getChildren().size() == 0) {
                        throw new UnknownOperatorException("Can't find variable name before dot");
                    } else if (token != null) {
                        token = new Token(token.text + ".", Token.TokenType.Variable);
                    }
                } else if (isLeftBracket(lookahead)) {
                    // Consumes the left bracket and flushes the pending text as its own child, so
                    // the index group follows the name it indexes.
                    listCursor.next();
                    // Text is null right after a closing bracket, so a second bracket directly
                    // after it, as in "a[0][1]", raises here.
                    if (token == null) {
                        throw new UnknownOperatorException("Can't find variable name before Bracket");
                    }
                    compositeVariableTerm.addChild(new VariableTerm(token));
                    Token indexToken = listCursor.peek();
                    GroupTerm groupTerm = null;
                    // Index contents go through parseTerm, so they may hold operators, groups or
                    // further indexed variables. A nested "b[0]" consumes its own "]" before this
                    // loop peeks the outer one.
                    while (indexToken != null && !isRightBracket(indexToken)) {
                        Term parseTerm = parseTerm(listCursor);
                        if (parseTerm == null) {
                            throw new UnknownOperatorException("extracting a term for array index failed.");
                        }
                        if (groupTerm == null) {
                            groupTerm = new GroupTerm(null);
                        }
                        groupTerm.addChild(parseTerm);
                        indexToken = listCursor.peek();
                    }
                    // A null indexToken means the tokens ran out before "]".
                    if (indexToken == null) {
                        throw new UnknownOperatorException("Can't find close bracket");
                    }
                    if (groupTerm != null) {
                        groupTerm.setIndex(true);
                        compositeVariableTerm.addChild(groupTerm);
                        listCursor.next();
                    }
                    token = null;
                    // keep going only while another accessor follows the closing bracket
                    peek = listCursor.peek();
                    if (!isDot(peek) && !isLeftBracket(peek)) {
                        done = true;
                    }
                } else {
                    // Any other token, or the end of input, stops the chain without being consumed
                    // and is left for the caller.
                    done = true;
                }
            }
            // Flushes trailing text such as "c" in "a[0].c"; the text is null when the chain ended
            // on a bracket.
            if (token != null) {
                compositeVariableTerm.addChild(new VariableTerm(token));
            }
            return compositeVariableTerm;
        }
    }

    /**
     * Runs with the function-name token already consumed and requires the next token to be a left
     * parenthesis; anything else, including the end of input, throws. Terms collect into an open
     * GroupTerm until a comma closes that group into one argument child, and the comma's own
     * OperatorTerm is discarded. For "f(a, b + 1)" the children are group(a) and group(b, +, 1),
     * while "f()" gets none.
     */
    private FunctionTerm parseFunction(ListCursor<Token> listCursor, Token token) throws Exception {
        Object[] objArr = {listCursor, token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc0698f37a25a6e419dd30b210f6432c", 4611686018427387904L)) {
            return (FunctionTerm) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc0698f37a25a6e419dd30b210f6432c");
        }
        FunctionTerm functionTerm = new FunctionTerm(token);
        if (!isLeftParen(listCursor.next())) {
            throw new UnknownOperatorException("missing opening parenthesis after function");
        }
        Token peek = listCursor.peek();
        GroupTerm groupTerm = null;
        while (peek != null && !isRightParen(peek)) {
            Term parseTerm = parseTerm(listCursor);
            if (parseTerm != null) {
                // peek still holds the token that parseTerm just consumed, which is how a comma is
                // recognised after it has been turned into a term. A comma with no open group, as
                // in "f(,a)" or "f(a,,b)", throws.
                if (isComma(peek)) {
                    if (groupTerm != null) {
                        functionTerm.addChild(groupTerm);
                        groupTerm = null;
                    } else {
                        throw new UnknownOperatorException("invalid empty argument in function");
                    }
                } else {
                    if (groupTerm == null) {
                        groupTerm = new GroupTerm(null);
                    }
                    groupTerm.addChild(parseTerm);
                }
                peek = listCursor.peek();
            } else {
                return null;
            }
        }
        // Consumes the right parenthesis; reaching the end first means it was never found.
        if (listCursor.next() == null) {
            throw new UnknownOperatorException("imbalanced parentheses");
        }
        // Adds the last argument, which has no comma after it to close it.
        if (groupTerm != null) {
            functionTerm.addChild(groupTerm);
        }
        return functionTerm;
    }

    /**
     * Matches by the operator's symbol name. A token with no operator, or an operator with no
     * symbol, never matches.
     */
    private boolean hasOperatorText(Operator operator, String str) {
        Object[] objArr = {operator, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ec8329c8381f4114d4eddabc66f3d3f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ec8329c8381f4114d4eddabc66f3d3f")).booleanValue();
        } else if (operator == null || operator.symbol == null) {
            return false;
        } else {
            return operator.symbol.equals(str);
        }
    }

    /**
     * Each predicate below returns false for null, so callers can pass peek() results taken at the
     * end of input without their own null checks.
     */
    private boolean isVariable(Token token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "057e0f058c34f361dd67f32332667c35", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "057e0f058c34f361dd67f32332667c35")).booleanValue();
        }
        return token != null && token.type == Token.TokenType.Variable;
    }

    private boolean isLeftParen(Token token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f440671562e690fae0ff3973e9a7a4c2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f440671562e690fae0ff3973e9a7a4c2")).booleanValue();
        }
        return token != null && token.type == Token.TokenType.Operator && hasOperatorText(token.operator, "left_paren");
    }

    private boolean isRightParen(Token token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "361941d5e10d003ee1998d4cde0a1bd3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "361941d5e10d003ee1998d4cde0a1bd3")).booleanValue();
        }
        return token != null && token.type == Token.TokenType.Operator && hasOperatorText(token.operator, "right_paren");
    }

    private boolean isDot(Token token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a0b53d533c8fe46e539e7349c73ce23", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a0b53d533c8fe46e539e7349c73ce23")).booleanValue();
        }
        return token != null && token.type == Token.TokenType.Operator && hasOperatorText(token.operator, "dot");
    }

    private boolean isComma(Token token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3f2c0d6700b8f0af42bf0ec2cd5aef6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3f2c0d6700b8f0af42bf0ec2cd5aef6")).booleanValue();
        }
        return token != null && token.type == Token.TokenType.Operator && hasOperatorText(token.operator, "comma");
    }

    private boolean isLeftBracket(Token token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d599e939af0a76369b0351c6f372208", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d599e939af0a76369b0351c6f372208")).booleanValue();
        }
        return token != null && token.type == Token.TokenType.Operator && hasOperatorText(token.operator, "left_bracket");
    }

    private boolean isRightBracket(Token token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0eb9a80ecc4ada919740cef567f1f32", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0eb9a80ecc4ada919740cef567f1f32")).booleanValue();
        } else if (token == null) {
            return false;
        } else {
            return token.type == Token.TokenType.Operator && hasOperatorText(token.operator, "right_bracket");
        }
    }
}
