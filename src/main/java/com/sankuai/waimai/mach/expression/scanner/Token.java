package com.sankuai.waimai.mach.expression.scanner;

import com.sankuai.waimai.mach.expression.operators.Operator;

/**
 * One token of an expression: its text and type; an operator token names its operator (null while
 * the text stands for several, "-" for minus and negate, until the tokenizer picks one); a number
 * token holds its value.
 */
public final class Token {

    public enum TokenType {
        NumberLiteral,
        StringLiteral,
        Operator,
        Variable,
        Function
    }

    public final String text;
    public final TokenType type;
    public final Operator operator;
    public final boolean ambiguous;
    public final Number number;

    public Token(String text, TokenType type) {
        this.text = text;
        this.type = type;
        this.operator = null;
        this.ambiguous = false;
        this.number = type == TokenType.NumberLiteral ? parseNumber(text) : null;
    }

    public Token(String text, Operator operator) {
        this.text = text;
        this.type = TokenType.Operator;
        this.operator = operator;
        this.ambiguous = operator == null;
        this.number = null;
    }

    /** Whole numbers are Longs, others Doubles ("10" gives 10L, "1.5" and "1e3" Doubles). */
    private static Number parseNumber(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.valueOf(text);
        }
    }
}
