package com.sankuai.waimai.mach.expression.parser.terms;

import com.sankuai.waimai.mach.expression.scanner.Token;

/**
 * A node of a parsed expression: its type, the token it was made from, and the operator token that
 * applies to it (its own for operators and operator functions; a group's, such as an index, once
 * the group is reduced to it). Resolved terms are ready to build the tree from.
 */
public abstract class Term {

    public enum TermType {
        NumberLiteral,
        StringLiteral,
        Operator,
        Variable,
        Function,
        Group,
        CompositeVariable
    }

    public final Token token;
    public TermType type;
    public boolean resolved;
    private Token operatorInfo;

    public Term(Token token, TermType type) {
        this.token = token;
        this.type = type;
        this.operatorInfo = token;
    }

    public final TermType getType() {
        return type;
    }

    public final boolean isResolved() {
        return resolved;
    }

    public final void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public final Token getOperatorInfo() {
        return operatorInfo;
    }

    public final void setOperatorInfo(Token operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    /** An operator applies to this term: it is computed, or it is the index of a composite. */
    public final boolean isOperator() {
        return operatorInfo != null && operatorInfo.type == Token.TokenType.Operator;
    }
}
