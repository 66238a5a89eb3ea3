package com.sankuai.waimai.mach.expression.operators;

/**
 * An operator of the expression language: its name (the function that evaluates it), the symbols
 * that write it, its precedence (higher binds first), arity and associativity.
 */
public final class Operator {

    public enum Arity {
        Unary,
        Binary,
        Ternary,
        Unknown
    }

    public enum Associativity {
        Left,
        Right
    }

    public final String symbol;
    public final String[] symbols;
    public final int precedence;
    public final Arity arity;
    public final Associativity associativity;

    public Operator(String symbol, String[] symbols, int precedence, Arity arity, Associativity associativity) {
        this.symbol = symbol;
        this.symbols = symbols;
        this.precedence = precedence;
        this.arity = arity;
        this.associativity = associativity;
    }
}
