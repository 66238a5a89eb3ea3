/*
 * Builds, once per process, a lookup from operator symbol text to the Operator objects that use
 * it, and answers symbol queries from that lookup. The constructor walks the fixed list from
 * getDefaultOperators and registers each operator under every one of its symbols. A shared symbol
 * such as "-" therefore maps to both minus and negate, in list order, and findOperator or
 * findOperatorWithSide pick between them by arity, or by arity and associativity. All symbol
 * characters are also flattened into symbolChars. getInstance creates the single table lazily
 * under a lock.
 */
package com.sankuai.waimai.mach.expression.operators;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class OperatorTable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile, so that the unlocked read in getInstance sees a fully built table created by
     * another thread.
     */
    private static volatile OperatorTable instance;
    /**
     * Keyed by exact symbol text. Every key has a non-empty list, because a key is only put after
     * an operator has been added to its list.
     */
    private HashMap<String, List<Operator>> operatorsBySymbol;
    /**
     * Holds every character of every registered symbol, concatenated. Characters repeat across
     * symbols, for example the '=' in "==", "!=" and "<=". Their order follows HashSet iteration
     * and is not fixed by this code.
     */
    public char[] symbolChars;

    public final boolean hasOperatorPrefix(String prefix) {
        Object[] objArr = {prefix};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39727c740540d2c8f2b286e34ec10b0f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39727c740540d2c8f2b286e34ec10b0f")).booleanValue();
        }
        // Every key is scanned, and an empty prefix matches at once. For example, "=" returns true
        // because "==" starts with it, "&" returns true through "&&", and "=>" returns false.
        for (String op : this.operatorsBySymbol.keySet()) {
            if (op.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public final List<Operator> getOperators(String symbol) {
        Object[] objArr = {symbol};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bef81d45aa46b082c6e8453b0beb3ecc", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bef81d45aa46b082c6e8453b0beb3ecc");
        }
        // Returns null, not an empty list, for a symbol that was never registered.
        return this.operatorsBySymbol.get(symbol);
    }

    public final Operator findOperator(String symbol, Operator.Arity arity) {
        Object[] objArr = {symbol, arity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ff5a59544690472d49c1051e3b27ea9", 4611686018427387904L)) {
            return (Operator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ff5a59544690472d49c1051e3b27ea9");
        }
        // The symbol must be registered: getOperators returns null for an unknown one, and the for
        // loop would then throw a NullPointerException. The first operator with a matching arity
        // wins, so for "-" Binary gives minus and Unary gives negate.
        for (Operator operator : getOperators(symbol)) {
            if (operator.arity == arity) {
                return operator;
            }
        }
        return null;
    }

    public final Operator findOperatorWithSide(String symbol, Operator.Arity arity, Operator.Associativity associativity) {
        Object[] objArr = {symbol, arity, associativity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1c3dc1207e3c370e6415486b41a7520", 4611686018427387904L)) {
            return (Operator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1c3dc1207e3c370e6415486b41a7520");
        }
        // Matches on associativity as well as arity. With the default list, "-" Unary Right gives
        // negate, "-" Binary Left gives minus, and "-" Unary Left gives null.
        for (Operator operator : getOperators(symbol)) {
            if (operator.arity == arity && operator.associativity == associativity) {
                return operator;
            }
        }
        return null;
    }

    public OperatorTable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4321c0a9cdd0d9463f7c9a4ec7e2605e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4321c0a9cdd0d9463f7c9a4ec7e2605e");
            return;
        }
        // LinkedHashMap keeps symbols in the order they were first registered, so
        // hasOperatorPrefix scans them in default-list order.
        this.operatorsBySymbol = new LinkedHashMap<>();
        Set<String> symbols = new HashSet<>();
        for (Operator operator : getDefaultOperators()) {
            for (String sym : operator.symbols) {
                symbols.add(sym);
                // Fetches the list for this symbol or creates one. Putting an existing list again
                // just stores the same object under the same key.
                List<Operator> ops = this.operatorsBySymbol.get(sym);
                if (ops == null) {
                    ops = new ArrayList<>();
                }
                ops.add(operator);
                this.operatorsBySymbol.put(sym, ops);
            }
        }
        // Example: a set {"==", "!"} joins to "==!" or "!==" depending on set order, giving three
        // chars either way.
        this.symbolChars = join(symbols, "").toCharArray();
    }

    public static OperatorTable getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3090754fabbade290cd861f748159736", 4611686018427387904L)) {
            return (OperatorTable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3090754fabbade290cd861f748159736");
        }
        // Double-checked locking. The outer test skips the lock once the table exists. The inner
        // test stops two threads that both saw null from building two tables.
        if (instance == null) {
            synchronized (OperatorTable.class) {
                if (instance == null) {
                    instance = new OperatorTable();
                }
            }
        }
        return instance;
    }

    private static List<Operator> getDefaultOperators() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b4d887ae76540ba338f1147717ce1922", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b4d887ae76540ba338f1147717ce1922");
        }
        // Order here fixes the order within each symbol's list, so minus comes before negate under
        // "-". l_if is registered under both ":" and "?", so both symbols resolve to the same
        // Ternary operator. The int argument groups operators: + and - share 10; *, / and % share
        // 11; dot and both brackets share 16.
        ArrayList operators = new ArrayList();
        operators.add(new Operator("l_if", new String[]{":", "?"}, 0, Operator.Arity.Ternary, Operator.Associativity.Left));
        operators.add(new Operator("l_or", new String[]{"||"}, 1, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_and", new String[]{"&&"}, 2, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_equal", new String[]{"==", "==="}, 3, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_not_equal", new String[]{"!=", "!=="}, 4, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_less_than", new String[]{"<"}, 5, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_greater_than", new String[]{">"}, 6, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_less_than_or_equal", new String[]{"<="}, 7, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_greater_than_or_equal", new String[]{">="}, 8, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("l_not", new String[]{"!"}, 9, Operator.Arity.Unary, Operator.Associativity.Right));
        operators.add(new Operator("add", new String[]{"+"}, 10, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("minus", new String[]{"-"}, 10, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("multiply", new String[]{"*"}, 11, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("divide", new String[]{"/"}, 11, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("mod", new String[]{"%"}, 11, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("negate", new String[]{"-"}, 13, Operator.Arity.Unary, Operator.Associativity.Right));
        operators.add(new Operator("left_paren", new String[]{"("}, 14, Operator.Arity.Unary, Operator.Associativity.Right));
        operators.add(new Operator("right_paren", new String[]{")"}, 14, Operator.Arity.Unary, Operator.Associativity.Left));
        operators.add(new Operator("comma", new String[]{","}, 15, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("dot", new String[]{"."}, 16, Operator.Arity.Binary, Operator.Associativity.Left));
        operators.add(new Operator("left_bracket", new String[]{"["}, 16, Operator.Arity.Unary, Operator.Associativity.Right));
        operators.add(new Operator("right_bracket", new String[]{"]"}, 16, Operator.Arity.Unary, Operator.Associativity.Left));
        return operators;
    }

    private static String join(Set<String> strings, String separator) {
        Object[] objArr = {strings, separator};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1d366d316fdd669fe5f26240cafebb2b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1d366d316fdd669fe5f26240cafebb2b");
        }
        // The separator goes only between elements. For example, {"a","b"} with "," gives "a,b",
        // one element gives just that element, and an empty set gives "".
        StringBuilder sb = new StringBuilder();
        Iterator<String> i = strings.iterator();
        if (i.hasNext()) {
            sb.append(i.next());
        }
        while (i.hasNext()) {
            sb.append(separator);
            sb.append(i.next());
        }
        return sb.toString();
    }
}
