/*
 * Turns a parsed expression term into a tree in two passes. The constructor first resolves the
 * source term: function and composite-variable terms resolve each child, and each group repeatedly
 * merges its highest-precedence operator and its operands into a new function term until one child
 * is left. It then walks the resolved terms again, swapping each single-child group for that child
 * and rebuilding the child lists of functions and composite variables, and stores the result in
 * root. Each method first asks PatchProxy whether to hand the call to accessDispatch, and if so
 * skips its own body.
 */
package com.sankuai.waimai.mach.expression.parser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.exception.InvalidExpressionException;
import com.sankuai.waimai.mach.expression.operators.Operator;
import com.sankuai.waimai.mach.expression.parser.terms.CompositeVariableTerm;
import com.sankuai.waimai.mach.expression.parser.terms.FunctionTerm;
import com.sankuai.waimai.mach.expression.parser.terms.GroupTerm;
import com.sankuai.waimai.mach.expression.parser.terms.Term;
import com.sankuai.waimai.mach.expression.parser.terms.Term.TermType;

import java.util.ArrayList;
import java.util.List;

public final class ExpressionTreeBuilder {
    /**
     * Static redirect handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Top of the finished tree, set only by the constructor; when the source is a group this is
     * its unwrapped content, not the source itself.
     */
    public Term root;

    public ExpressionTreeBuilder(Term src) throws Exception {
        Object[] args = {src};
        // When PatchProxy reports support, the call goes to accessDispatch and both passes are
        // skipped, leaving root null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3f1f3c0f8048702b3bfe9ed7f426f3a4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3f1f3c0f8048702b3bfe9ed7f426f3a4");
            return;
        }
        // Resolution must come first: buildTree throws on any term not marked resolved, and groups
        // still hold flat operand and operator lists until resolveGroup merges them.
        resolveTerm(src);
        this.root = buildTree(src);
    }

    private void resolveTerm(Term item) throws Exception {
        Object[] args = {item};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f46a0fe3d316e4cb8f2a4bff07b451bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f46a0fe3d316e4cb8f2a4bff07b451bb");
            return;
        }
        // Terms already marked resolved return at once; literals and variables get no handling
        // below, so they pass only if already resolved, and any other unresolved term, including
        // an operator, reaches the throw.
        if (item.isResolved()) {
            return;
        }
        if (item.getType() == TermType.Function) {
            resolveFunction((FunctionTerm) item);
            return;
        }

        if (item.getType() == TermType.Group) {
            resolveGroup((GroupTerm) item);
            return;
        }

        if (item.getType() == TermType.CompositeVariable) {
            resolveCompositeVariable((CompositeVariableTerm) item);
            return;
        }

        throw new InvalidExpressionException("Attempting to resolve unknown term");

    }

    // discard group term
    private Term buildTree(Term root) throws InvalidExpressionException {
        // Loops rather than recursing for groups: a group is swapped for its only child and the
        // loop checks that child again, so nested single-child groups such as ((x)) unwrap in one
        // call; the PatchProxy check runs on each pass.
        Term currentRoot = root;
        while (true) {
            Object[] args = {currentRoot};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "92f064bff635a3336fb0424b02102a04", 4611686018427387904L)) {
                return (Term) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "92f064bff635a3336fb0424b02102a04");
            }
            if (!currentRoot.isResolved()) {
                throw new InvalidExpressionException("attempting to create ast tree from unresolved terms");
            }
            switch (currentRoot.getType()) {
                case NumberLiteral:
                case StringLiteral:
                case Variable:
                    return currentRoot;
                case Function: {
                    FunctionTerm functionTerm = (FunctionTerm) currentRoot;
                    List<Term> children = functionTerm.getChildren();
                    if (children.size() == 0) {
                        return functionTerm;
                    } else {
                        // using children from current term
                        List<Term> newChildren = new ArrayList<>();
                        for (Term child : children) {
                            newChildren.add(buildTree(child));
                        }
                        // Every child is built before the list is cleared and refilled, so order
                        // is kept and each child group is replaced by its unwrapped content.
                        functionTerm.clear();
                        functionTerm.addAll(newChildren);
                        return functionTerm;
                    }
                }
                case CompositeVariable: {
                    CompositeVariableTerm term = (CompositeVariableTerm) currentRoot;
                    List<Term> children = term.getChildren();
                    if (children.size() == 0) {
                        return term;
                    } else {
                        // using children from current term
                        List<Term> newChildren = new ArrayList<>();
                        for (Term child : children) {
                            newChildren.add(buildTree(child));
                        }
                        // Same rebuild as for functions; this term's own list is only replaced
                        // after every child has been built.
                        term.clear();
                        term.addAll(newChildren);
                        return term;
                    }
                }
                case Group:
                    GroupTerm groupTerm = (GroupTerm) currentRoot;
                    if (groupTerm.getChildren().size() == 1) {
                        // replace the group by its only child
                        Term tmp = groupTerm.getChildren().get(0);
                        // The child takes over the group's operator info, since the group itself
                        // will not appear in the tree.
                        tmp.setOperatorInfo(groupTerm.getGroupOperatorInfo());
                        currentRoot = tmp;
                        continue;
                    } else {
                        // Reached for any child count other than one, including an empty group.
                        throw new InvalidExpressionException("unable to create ast tree, group term has more than one " +
                                "terms");
                    }
                case Operator:
                    throw new InvalidExpressionException("find unresolved operator, cannot create ast tree");
                default:
                    throw new InvalidExpressionException("unable to create ast tree, unknown term type");
            }
        }
    }

    /**
     * Resolves each child in list order and only then marks the function resolved, so a throw from
     * a child leaves it unresolved.
     */
    private void resolveFunction(FunctionTerm term) throws Exception {
        Object[] args = {term};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f65f40c075f281699b3999a83140dbea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f65f40c075f281699b3999a83140dbea");
            return;
        }
        if (term.getChildren().size() > 0) {
            for (Term item : term.getChildren()) {
                resolveTerm(item);
            }
        }

        term.setResolved(true);
    }

    /**
     * Same handling as resolveFunction, applied to the children of a composite variable.
     */
    private void resolveCompositeVariable(CompositeVariableTerm term)  throws Exception {
        Object[] args = {term};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "84115808b90f4bdc810fcc7f05e9d5f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "84115808b90f4bdc810fcc7f05e9d5f1");
            return;
        }
        if (term.getChildren().size() > 0) {
            for (Term item : term.getChildren()) {
                resolveTerm(item);
            }
        }
        term.setResolved(true);
    }

    /**
     * Merges a group's flat operand and operator list by precedence until one child remains, then
     * resolves that child.
     */
    private void resolveGroup(GroupTerm group) throws Exception {
        Object[] args = {group};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "59bbc8b1a12606551914c8d6961d4017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "59bbc8b1a12606551914c8d6961d4017");
            return;
        }
        if (group == null || group.getChildren().size() == 0) {
            throw new InvalidExpressionException("invalidate group term");
        }

        // Each reduction replaces an operator and its operands with one function term, so the
        // count drops every pass. Example: [a, -, b, -, c] with a left-associative minus reduces
        // index 1 to [F(a,b), -, c], then to [F(F(a,b),c)].
        while (group.getChildren().size() > 1) {
            List<Integer> highestPrecedenceOperators = findHighestPrecedenceOperators(group);
            // Several children with no collectable operator, such as two adjacent operands, cannot
            // be reduced.
            if (highestPrecedenceOperators.size() == 0) {
                throw new InvalidExpressionException("Invalidate Operator Indices");
            }

            // Ties go to the leftmost operator unless it is right-associative, in which case the
            // rightmost tied one is reduced first; for [a, op, b, op, c] with a right-associative
            // op, index 3 is chosen, giving [a, op, F(b,c)].
            int operatorIndex = highestPrecedenceOperators.get(0);
            if (highestPrecedenceOperators.size() > 1) {
                if (group.getChildren().get(operatorIndex).getOperatorInfo().operator.associativity == Operator
                        .Associativity.Right) {
                    operatorIndex = highestPrecedenceOperators.get(highestPrecedenceOperators.size() - 1);
                }
            }
            reduceOperator(operatorIndex, group);

        }
        if (group.getChildren().size() > 0) {
            // The survivor may still be an unresolved group, function or composite variable from
            // the input; function terms built by the reducers are already resolved and return at
            // once.
            resolveTerm(group.getChildren().get(0));
        }

        group.setResolved(true);
    }

    /**
     * Returns, in ascending order, the indices of every unresolved operator child whose precedence
     * equals the highest found. The running maximum starts at -1, so only precedences of 0 or more
     * are collected, and a higher one discards earlier indices. Example: precedence 2 at index 1
     * and 3 at indices 3 and 5 yield [3, 5].
     */
    @SuppressWarnings("unchecked")
    private List<Integer> findHighestPrecedenceOperators(GroupTerm group) {
        Object[] args = {group};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e2969f0bf348a6cb7d8027162253fc8e", 4611686018427387904L)) {
            return (List<Integer>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e2969f0bf348a6cb7d8027162253fc8e");
        }
        List<Integer> operatorIndices = new ArrayList<>();
        int highestIndex = -1;
        for (int i = 0; i < group.getChildren().size(); i++) {
            Term term = group.getChildren().get(i);
            if (term.getType() == TermType.Operator) {
                // Operator terms already marked resolved are not candidates.
                if (term.isResolved()) {
                    continue;
                }
                int precedence = term.getOperatorInfo().operator.precedence;
                if (precedence > highestIndex) {
                    operatorIndices.clear();
                    operatorIndices.add(i);
                    highestIndex = precedence;
                } else if (precedence == highestIndex) {
                    operatorIndices.add(i);
                }
            }
        }

        return operatorIndices;
    }

    /**
     * Dispatches on the arity of the operator at operatorIndex; arity, associativity and
     * precedence all come from its operator info, so a term without one cannot be reduced.
     */
    private void reduceOperator(int operatorIndex, GroupTerm context) throws Exception {
        Object[] args = {operatorIndex, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "14564d3cb07086ef317811fc288b3337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "14564d3cb07086ef317811fc288b3337");
            return;
        }
        Term operator = context.getChildren().get(operatorIndex);
        if (operator.getOperatorInfo() == null || operator.getOperatorInfo().operator == null) {
            throw new InvalidExpressionException("reduce operator error, operator cannot be null");
        }

        Operator.Arity arity = operator.getOperatorInfo().operator.arity;
        switch (arity) {
            case Unary:
                reduceUnary(operatorIndex, context);
                break;
            case Binary:
                reduceBinary(operatorIndex, context);
                break;
            case Ternary:
                reduceTernary(operatorIndex, context);
                break;
            case Unknown:
                throw new InvalidExpressionException("unknown arity for operator");
        }
    }

    /**
     * Reduces a ternary operator together with the condition before it and the then-term, second
     * ternary operator and else-term after it.
     */
    private void reduceTernary(int operatorIndex, GroupTerm context) throws Exception {
        Object[] args = {operatorIndex, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6720c3b2b4e476ff2beb904b13f86a6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6720c3b2b4e476ff2beb904b13f86a6c");
            return;
        }
        Term operatorTerm = context.getChildren().get(operatorIndex);
        if (operatorIndex == 0) {
            throw new InvalidExpressionException("no left operand to ternary");
        }

        // The operator needs three children after it. For [c, q, t, s, e] with q at index 1, the
        // check passes since 1 is at most 5 - 3.
        if (operatorIndex > context.getChildren().size() - 3) {
            throw new InvalidExpressionException("no right operand to ternary");
        }

        // Prefix unaries in front of the then-term are merged first because this leaves the
        // operator's index unchanged, while the postfix merging on the left shifts it.
        reducePrefixUnaries(operatorIndex + 1, context);

        // Each postfix merge turns two children into one, moving the operator left by one, so
        // leftIndex is its new position and the condition sits just before it.
        int leftIndex = operatorIndex - reduceLeftUnaries(operatorIndex - 1, context);
        int conditionIndex = leftIndex - 1;
        // The child two places after the first operator must also be ternary, pairing the two
        // halves.
        if (context.getChildren().get(leftIndex + 2).getOperatorInfo().operator == null ||
                context.getChildren().get(leftIndex + 2).getOperatorInfo().operator.arity != Operator.Arity.Ternary) {
            throw new InvalidExpressionException("invalidate ternary, miss question operator");
        }

        Term condition = context.getChildren().get(conditionIndex);
        resolveTerm(condition);

        Term thenTerm = context.getChildren().get(leftIndex + 1);
        resolveTerm(thenTerm);

        Term elseTerm = context.getChildren().get(leftIndex + 1 + 2);
        resolveTerm(elseTerm);

        FunctionTerm functionTerm = new FunctionTerm(operatorTerm.getOperatorInfo());
        functionTerm.addChild(condition);
        functionTerm.addChild(thenTerm);
        functionTerm.addChild(elseTerm);
        functionTerm.setResolved(true);

        // Condition, first operator, then-term, second operator and else-term, five children,
        // become the one function term, which carries the first operator's info.
        context.replaceChildren(conditionIndex, 5, functionTerm);
    }

    /**
     * Reduces a binary operator with its two neighbours after merging any unary chains touching
     * it.
     */
    private void reduceBinary(int operatorIndex, GroupTerm context) throws Exception {
        Object[] args = {operatorIndex, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "117ad5aba33f308cbfc7a2d2015d536e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "117ad5aba33f308cbfc7a2d2015d536e");
            return;
        }
        Term term = context.getChildren().get(operatorIndex);
        if (operatorIndex == 0) {
            throw new InvalidExpressionException("no left operand to binary");
        }

        // Valid operator indices run from 1 to size - 2, so a child exists on each side.
        if (operatorIndex >= context.getChildren().size() - 1) {
            throw new InvalidExpressionException("no right operand to binary");
        }

        // Right side first, since prefix merges after the operator leave its index intact.
        // Example: [x, p, +, y] with p a postfix unary and + at index 2 becomes [F(x), +, y] on
        // the next line, so the operator is now at 2 - 1 = 1.
        reducePrefixUnaries(operatorIndex + 1, context);
        int leftOperandIndex = operatorIndex - reduceLeftUnaries(operatorIndex - 1, context);

        // leftOperandIndex holds the operator's updated position, so the operands sit one before
        // and one after it.
        Term leftOperand = context.getChildren().get(leftOperandIndex - 1);
        resolveTerm(leftOperand);

        Term rightOperand = context.getChildren().get(leftOperandIndex + 1);
        resolveTerm(rightOperand);

        FunctionTerm functionTerm = new FunctionTerm(term.getOperatorInfo());
        functionTerm.addChild(leftOperand);
        functionTerm.addChild(rightOperand);
        functionTerm.setResolved(true);

        context.replaceChildren(leftOperandIndex - 1, 3, functionTerm);

    }

    /**
     * Wraps one unary operator and its operand in a new resolved function term.
     */
    private void reduceUnary(int index, GroupTerm context) throws Exception {
        Object[] args = {index, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9f43d280c40b725166bd16489dc55632", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9f43d280c40b725166bd16489dc55632");
            return;
        }
        Term term = context.getChildren().get(index);
        Term target;
        // Right-associative unaries take the next child as operand; all others take the previous
        // child.
        if (term.getOperatorInfo().operator.associativity == Operator.Associativity.Right) {
            if (index >= context.getChildren().size() - 1) {
                throw new InvalidExpressionException("no right operand to unary");
            }
            target = context.getChildren().get(index + 1);
        } else {
            if (index == 0) {
                throw new InvalidExpressionException("no left operand to unary");
            }
            // the operand precedes the operator, so the replacement starts there
            index--;
            target = context.getChildren().get(index);
        }

        // The operand must be a non-operator term; the two chain reducers call this innermost
        // first so a nested unary is already merged when reached.
        if (target.getType() == TermType.Operator) {
            throw new InvalidExpressionException("unary operator is attempting to operate on another operator");
        }
        resolveTerm(target);

        FunctionTerm functionTerm = new FunctionTerm(term.getOperatorInfo());
        functionTerm.addChild(target);
        functionTerm.setResolved(true);

        // Operator and operand, starting at the leftmost of the pair, become the one function
        // term.
        context.replaceChildren(index, 2, functionTerm);
    }

    /**
     * Merges a chain of right-associative unary operators starting at index, innermost first.
     */
    private void reducePrefixUnaries(int index, GroupTerm context) throws Exception {
        Object[] args = {index, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0f72042cf78aa3f8cff13886cfe0ef3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0f72042cf78aa3f8cff13886cfe0ef3d");
            return;
        }
        Term item = context.getChildren().get(index);
        if (item.isResolved()) {
            return;
        }
        int tempIndex = index;
        Term tempItem = item;
        while (true) {
            if (tempItem == null || tempItem.getOperatorInfo() == null || tempItem.getOperatorInfo().operator == null
                    || tempItem.getOperatorInfo().operator.associativity != Operator.Associativity.Right
                    || tempItem.getOperatorInfo().operator.arity != Operator.Arity.Unary) {
                break;
            }

            // The walk stops at the first child that is not a right-associative unary, and never
            // steps onto the last child, which is left as an operand.
            if (++tempIndex < context.getChildren().size() - 1) {
                tempItem = context.getChildren().get(tempIndex);
            } else {
                tempItem = null;
            }
        }

        // Steps back to the last operator of the chain and reduces leftwards: each merge at
        // tempIndex leaves the result at tempIndex, right after the next operator. Example: [a, +,
        // u1, u2, x] from index 2 stops at 4, reduces at 3 to [a, +, u1, F(x)] and at 2 to [a, +,
        // F(F(x))]. With no prefix operator at index, tempIndex ends at index - 1 and nothing is
        // reduced.
        tempIndex--;
        while (tempIndex >= index) {
            reduceUnary(tempIndex--, context);
        }

    }

    /**
     * Merges a chain of left-associative unary operators ending at i and returns how many were
     * merged, so the caller can shift its operator index.
     */
    private int reduceLeftUnaries(int i, GroupTerm group) throws Exception {
        Object[] args = {i, group};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "589328465bb906734d960286a560f7d0", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "589328465bb906734d960286a560f7d0");
        }
        int numOfReduced = 0;
        Term term = group.getChildren().get(i);
        // A resolved term at i, such as a function built by an earlier reduction, has no chain to
        // merge.
        if (term.isResolved()) {
            return  numOfReduced;
        }
        int tempIndex = i;
        while (true) {
            if (term == null || term.getOperatorInfo() == null || term.getOperatorInfo().operator == null
                    || term.getOperatorInfo().operator.associativity != Operator.Associativity.Left
                    || term.getOperatorInfo().operator.arity != Operator.Arity.Unary) {
                break;
            }

            // Walks left past each left-associative unary; stepping below index 0 ends the walk.
            if (--tempIndex >= 0) {
                term = group.getChildren().get(tempIndex);
            } else {
                term = null;
            }
        }
        // Moves from the operand to the first operator of the chain; each merge there leaves the
        // next operator at the same index. Example: [x, p1, p2, +, y] with i = 2 stops at 0,
        // merges twice at 1 into [F(F(x)), +, y] and returns 2. With no postfix operator at i, the
        // loop runs zero times.
        tempIndex++;
        while (numOfReduced <= i - tempIndex) {
            reduceUnary(tempIndex, group);
            numOfReduced++;
        }

        return numOfReduced;
    }
}
