/*
 * Holds the ordered child terms produced when an expression is grouped, and lets the parser
 * append, bulk-add, clear and splice them. A group flagged as an index reports a right-associative
 * unary "[" operator in place of its own token's operator. Each method first asks
 * PatchProxy.isSupport whether a redirect applies; if so, PatchProxy.accessDispatch runs and the
 * method's own body is skipped.
 */
package com.sankuai.waimai.mach.expression.parser.terms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.operators.Operator;
import com.sankuai.waimai.mach.expression.operators.OperatorTable;
import com.sankuai.waimai.mach.expression.scanner.Token;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 对表达式分组的结果
 *
 */
public class GroupTerm extends Term {

    /**
     * Passed to PatchProxy.isSupport and accessDispatch at the start of every method in this
     * class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created in the constructor and replaced with a new list by replaceChildren, so a list
     * obtained earlier from getChildren stops tracking the group after a splice.
     */
    private ArrayList<Term> children;
    private boolean index;

    public GroupTerm(Token token) {
        super(token, TermType.Group);
        if (PatchProxy.isSupport(new Object[]{token}, this, patchRedirect, false, "26d695c046a33d7200318bbe06546fae", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, patchRedirect, false, "26d695c046a33d7200318bbe06546fae");
            return;
        }
        children = new ArrayList<>();
    }

    /** Marks the group as a composite variable's index, as in "a[i]". */
    public final void setIndex(boolean index) {
        this.index = index;
    }

    /** The operator that applies to the group's term once the group is reduced to it. */
    public final Token getGroupOperatorInfo() {
        if (index) {
            // Builds a new Token on every call, using the operator that the shared OperatorTable
            // finds for the symbol "[" with unary arity and right associativity.
            return new Token("[", OperatorTable.getInstance().findOperatorWithSide("[", Operator.Arity.Unary, Operator.Associativity.Right));
        }
        return getOperatorInfo();
    }

    public final List<Term> getChildren() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7516ad4e070e2bdcee72054b38a6c779", 4611686018427387904L)) {
            return (List<Term>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7516ad4e070e2bdcee72054b38a6c779");
        }
        // Returns the live list, so changes a caller makes to it change the group. When children
        // is null, the caller gets a fresh empty list that is not connected to the group.
        return children == null ? new ArrayList<Term>() : children;
    }

    public final void addChild(Term term) {
        if (PatchProxy.isSupport(new Object[]{term}, this, patchRedirect, false, "59a601e6c30eb65de95d1072660e4c82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{term}, this, patchRedirect, false, "59a601e6c30eb65de95d1072660e4c82");
        } else {
            children.add(term);
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d73d16d1422c57918436b776b3f874a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d73d16d1422c57918436b776b3f874a2");
        } else {
            children.clear();
        }
    }

    public final void addAll(Collection<Term> collection) {
        if (PatchProxy.isSupport(new Object[]{collection}, this, patchRedirect, false, "00743440b26e98e3e594166b4a47952a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{collection}, this, patchRedirect, false, "00743440b26e98e3e594166b4a47952a");
        } else {
            children.addAll(collection);
        }
    }

    /**
     * 用term替换从下标i开始的i2个子节点
     */
    public final void replaceChildren(int i, int i2, Term term) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), term}, this, patchRedirect, false, "66653392d10b725d7c08f861d95a1722", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), term}, this, patchRedirect, false, "66653392d10b725d7c08f861d95a1722");
            return;
        }
        int end = i + i2;
        // A range that would run past the last child leaves children unchanged and raises no
        // error. For example, with 5 children, i=3 and i2=3 give end=6, and 5 >= 5 returns.
        if (end - 1 >= children.size()) {
            return;
        }
        ArrayList<Term> newChildren = new ArrayList<>();
        // Child i becomes term, children strictly between i and end are dropped, and all others
        // are kept in order. For example, [a,b,c,d,e] with i=1 and i2=3 gives end=4 and yields
        // [a,term,e].
        for (int position = 0; position < children.size(); position++) {
            if (position == i) {
                newChildren.add(term);
            } else if (position <= i || position >= end) {
                newChildren.add(children.get(position));
            }
        }
        children = newChildren;
    }

}
