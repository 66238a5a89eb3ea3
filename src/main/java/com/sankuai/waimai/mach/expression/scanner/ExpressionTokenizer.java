/*
 * Splits an expression string into a list of tokens, then replaces each operator token flagged as
 * ambiguous with one concrete operator chosen from the token before it. The constructor does all
 * the work at once. tokenize calls nextToken until it returns null, and nextToken tries the
 * number, variable, string-literal, operator and function readers in that order. Every reader
 * shares the char array and one cursor, position, and a reader that declines puts position back
 * where it began. peek returns 0 past the end, and that 0 is what marks the end of input.
 */
package com.sankuai.waimai.mach.expression.scanner;

import com.sankuai.waimai.mach.expression.exception.ExpressionParseException;
import com.sankuai.waimai.mach.expression.operators.Operator;
import com.sankuai.waimai.mach.expression.operators.Operator.Arity;
import com.sankuai.waimai.mach.expression.operators.Operator.Associativity;
import com.sankuai.waimai.mach.expression.operators.OperatorTable;
import com.sankuai.waimai.mach.expression.scanner.Token.TokenType;

import java.util.ArrayList;
import java.util.List;

/**
 * Expression Tokenizer
 */
public final class ExpressionTokenizer {
    private String expression;
    private int length;
    private int position;
    private char[] chars;
    private OperatorTable operators;
    /**
     * Filled once by the constructor with the resolved token list.
     */
    public List<Token> tokens;

    /**
     * A null expression fails at toCharArray with a NullPointerException, and any parse error
     * escapes from the constructor.
     */
    public ExpressionTokenizer(String expression) throws Exception {
        this.expression = expression;
        this.chars = this.expression.toCharArray();
        this.length = this.chars.length;
        this.operators = OperatorTable.getInstance();
        this.tokens = resolveAmbiguousOperators(tokenize());
    }

    private List<Token> tokenize() throws Exception {
        List<Token> tokens = new ArrayList<>();

        while (true) {
            Token token = nextToken();
            if (token == null) {
                break;
            }

            tokens.add(token);
        }

        return tokens;
    }

    /**
     * The order of attempts matters. A lone '.' is refused by readNumber and falls through to
     * readOperator. A word directly followed by '(' is refused by readVariable so that
     * readFunction can claim it.
     */
    private Token nextToken() throws Exception {
        char ch;
        while (true) {
            ch = peek();
            if (isWhitespace(ch)) {
                consume();
            } else {
                break;
            }
        }

        // A 0 from peek means the input is used up, which ends the loop in tokenize.
        if (ch == 0) {
            return null;
        }

        Token token = null;
        if (isDigit(ch) || ch == '.') {
            token = readNumber();
        }

        if (token == null && (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch == '$')) {
            token = readVariable();
        }

        if (token == null && (ch == '"' || ch == '\'')) {
            token = readStringLiteral();
        }

        if (token == null) {
            token = readOperator();
        }

        if (token == null) {
            token = readFunction();
        }

        if (token == null) {
            throw new ExpressionParseException("cannot parse valid token");
        }

        return token;
    }

    /**
     * Reads a decimal number with an optional fraction and exponent, or a 0x hex number. For
     * example, "1.5e3" is taken whole, while in "2e" the exponent has no digits, so only "2" is
     * taken and the 'e' is left for the next token.
     */
    private Token readNumber() throws Exception {

        int begin = position;
        Token token = null;

        if (peek() == '0') {
            position++;
            char peek = peek();
            if (peek == 'x' || peek == 'X') {
                position++;
                try {
                    token = readHexNumber();
                } catch (Exception e) {
                    throw new ExpressionParseException("Hex Number token parse error! cannot parse text to number!", e);
                }
                return token;
            } else {
                // Rewinds over the '0' so that the decimal scan below includes it.
                position = begin;
            }
        }

        while (isDigit(peek())) {
            position++;
        }

        if (peek() == '.') {
            position++;
            while (isDigit(peek())) {
                position++;
            }
        }

        // Marks the end of the mantissa so that an exponent without digits can be dropped.
        int lastPosition = position;

        if (peek() == 'e' || peek() == 'E') {
            position++;
            if (peek() == '-' || peek() == '+') {
                position++;
            }
            int pos = position;
            while (isDigit(peek())) {
                position++;
            }
            // No digits followed 'e' or its sign. For example, "3e+" becomes "3" and leaves "e+"
            // in the input.
            if (position == pos) {
                position = lastPosition;
            }
        }

        int numlen = position - begin;

        // Accepts ".5" and "5.", but refuses a bare "." so that it can be read as an operator
        // instead.
        if (numlen > 0 && !(numlen == 1 && chars[begin] == '.')) {
            String text = new String(chars, begin, numlen);

            try {
                token = new Token(text, TokenType.NumberLiteral);
            } catch (Exception e) {
                throw new ExpressionParseException("Number token parse error! cannot parse text to number!", e);
            }
        }

        if (token == null) {
            position = begin;
        }

        return token;
    }

    /**
     * Converts the hex digits to decimal text, so "0xff" becomes the token "255". "0x" with no
     * digits throws here. A value above Integer.MAX_VALUE, such as "0x80000000", makes parseInt
     * throw, and readNumber wraps that error.
     */
    private Token readHexNumber() throws Exception {
        int begin = position;
        Token token = null;

        while (isHexDigit(peek())) {
            position++;
        }

        int numlen = position - begin;

        if (numlen > 0) {
            String text = new String(chars, begin, numlen);
            int value = Integer.parseInt(text, 16);
            token = new Token(Integer.toString(value), TokenType.NumberLiteral);
        }

        if (token == null) {
            position = begin;
            throw new ExpressionParseException("Hex Number token parse error! token is null!");
        }

        return token;
    }

    /**
     * readWord stops at whitespace or at one of the table's symbol characters. If the character
     * right after the word is '(', the word is left for readFunction.
     */
    private Token readVariable() {
        int begin = position;
        Token token = null;

        int wordlen = readWord();
        if (peek() == '(') {
            position = begin;
            return null;
        }

        if (wordlen == 0) {
            position = begin;
        } else {
            String text = new String(chars, begin, wordlen);

            try {
                token = new Token(text, TokenType.Variable);
            } catch (Exception e) {
                throw new ExpressionParseException("Variable token error", e);
            }
        }

        return token;
    }

    /**
     * The opening quote, either ' or ", also closes the literal. A backslash makes the next
     * character literal without translating it, so 'it\'s' gives it's and \n gives n.
     */
    private Token readStringLiteral() {
        int begin = position;
        char endCh = peek();
        position++;

        StringBuilder sb = new StringBuilder();
        label:
        while (true) {
            boolean escaped = false;
            // The inner loop breaks after each escaped character, and the outer loop starts it
            // again with escaped reset to false.
            while (true) {
                char ch = peek();
                if (ch == 0) {
                    break label;
                }

                if (escaped) {
                    sb.append(ch);
                    position++;
                    break;
                }

                if (ch == '\\') {
                    position++;
                    escaped = true;
                    continue;
                }

                if (ch == endCh) {
                    break label;
                }

                sb.append(consume());
            }
        }

        // The input ended before the closing quote, so the literal is unterminated.
        if (peek() != endCh) {
            position = begin;
            throw new ExpressionParseException("Unable to parsed quoted variable literal");
        }

        position++;

        try {
            return new Token(sb.toString(), TokenType.StringLiteral);
        } catch (Exception e) {
            throw new ExpressionParseException("cannot new token with string literal", e);
        }
    }

    /**
     * Finds the longest match. It grows the candidate one character at a time while the table
     * still knows it as a prefix, and remembers the longest candidate that names at least one
     * operator. For example, if both ">" and ">=" exist, ">=" is chosen.
     */
    private Token readOperator() {
        int begin = position;
        Token token = null;

        char peek = consume();
        String lastop = null;
        Operator op = null;
        int opLen = 1;
        int lastOpLen = opLen;
        // keep the longest prefix that names a known operator
        while (peek != 0) {
            String currentOp = new String(chars, begin, opLen);
            if (operators.hasOperatorPrefix(currentOp)) {
                List<Operator> ops = operators.getOperators(currentOp);
                if (ops != null && ops.size() > 0) {
                    lastop = currentOp;
                    lastOpLen = opLen;

                    // op stays null when more than one operator shares this symbol.
                    op = ops.size() == 1 ? ops.get(0) : null;
                }
            } else {
                break;
            }

            peek = consume();
            opLen++;
        }

        if (lastop != null) {
            // The loop consumes one character past the last prefix it tested, so position is set
            // explicitly to just after the chosen operator.
            position = begin + lastOpLen;
            token = new Token(lastop, op);
        } else {
            position = begin;
        }

        return token;
    }

    /**
     * Accepts a word only if '(' follows it directly. The '(' is not consumed, so it is read as
     * the next token. If the Token constructor fails, the error is printed and nextToken then
     * throws its generic parse error.
     */
    private Token readFunction() {
        int begin = position;
        Token token = null;

        int wordlen = readWord();
        if (wordlen > 0) {
            String word = new String(chars, begin, wordlen);
            char ch = peek();
            if (ch == '(') {
                try {
                    token = new Token(word, TokenType.Function);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (token == null) {
            position = begin;
        }

        return token;
    }

    private char peek() {
        return charAt(chars);
    }

    /**
     * Returns 0 at or beyond length, which is how every reader detects the end.
     */
    private char charAt(char[] data) {
        if (position >= length) {
            return 0;
        }

        return chars[position];
    }

    private char consume() {
        return advance(chars);
    }

    private char advance(char[] data) {
        char ch = charAt(data);
        if (ch != 0) {
            position++;
        }

        return ch;
    }

    /**
     * Advances position past the word and returns its length. Callers that decline the word must
     * restore position themselves.
     */
    private int readWord() {
        int wordlen = 0;
        char[] stopChars = operators.symbolChars;
        char ch = peek();
        while (ch != 0 && !isWhitespace(ch) && !containsChar(ch, stopChars)) {
            wordlen++;
            position++;
            ch = peek();
        }

        return wordlen;
    }

    private boolean containsChar(char ch, char[] operatorChars) {
        for (char opch : operatorChars) {
            if (opch == ch) {
                return true;
            }
        }

        return false;
    }

    private boolean isDigit(char ch) {
        if (Character.isDigit(ch)) {
            return true;
        }

        return false;
    }

    private boolean isHexDigit(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F');
    }

    private boolean isWhitespace(char ch) {
        if (Character.isWhitespace(ch)) {
            return true;
        }

        return false;
    }

    /**
     * The arity is chosen from the previous resolved token. At the start, or after a binary or
     * ternary operator, it is unary. After a unary operator it is unary if that operator is
     * right-associative; otherwise the lookup order below is used. After a number or variable, the
     * code tries the left-associative unary form first, then binary, then right-associative unary.
     * After any other token type the default of binary applies. For example, in "-a - b" the first
     * '-' resolves as unary, and the second is looked up through that three-step order.
     */
    private List<Token> resolveAmbiguousOperators(List<Token> tokens) {
        List<Token> resolved = new ArrayList<>();

        Token lastToken = null;
        for (Token current : tokens) {
            if (current.type == TokenType.Operator && current.ambiguous) {
                Operator op = null;
                Arity arity = Operator.Arity.Binary;

                if (lastToken == null) {
                    arity = Arity.Unary;
                } else if (lastToken.type == TokenType.Operator) {
                    Token lastOperator = lastToken;

                    if (lastOperator.operator.arity == Arity.Binary || lastOperator.operator.arity == Arity.Ternary) {
                        // it must be a unary op, figure out whether its prefix or
                        // postfix
                        arity = Arity.Unary;
                    } else if (lastOperator.operator.arity == Arity.Unary) {
                        // could be either, depending on the left-right associativity
                        if (lastOperator.operator.associativity == Associativity.Right) {
                            arity = Arity.Unary;
                        } else {
                            op = operators.findOperatorWithSide(current.text, Operator.Arity.Unary, Associativity.Left);
                            if (op == null) {
                                op = operators.findOperator(current.text, Operator.Arity.Binary);
                            }
                            if (op == null) {
                                op = operators.findOperatorWithSide(current.text, Operator.Arity.Unary, Associativity.Right);
                            }
                        }
                    } else {
                        // The previous operator's arity is none of unary, binary or ternary.
                        throw new ExpressionParseException("Didn't resolve ambiguous operator");
                    }
                } else if (lastToken.type == TokenType.NumberLiteral || lastToken.type == TokenType.Variable) {
                    op = operators.findOperatorWithSide(current.text, Operator.Arity.Unary, Associativity.Left);
                    if (op == null) {
                        op = operators.findOperator(current.text, Operator.Arity.Binary);
                    }
                    if (op == null) {
                        op = operators.findOperatorWithSide(current.text, Operator.Arity.Unary, Associativity.Right);
                    }
                }

                // Reached when the cases above chose only an arity, or when all three lookups
                // found nothing.
                if (op == null) {
                    op = operators.findOperator(current.text, arity);
                }

                if (op == null) {
                    throw new ExpressionParseException("cannot find operator for ambiguous operator");
                }

                current = new Token(current.text, op);
            }

            resolved.add(current);
            // The replaced token is what the next decision sees, so its concrete arity guides the
            // token after it.
            lastToken = current;
        }

        return resolved;
    }

}
