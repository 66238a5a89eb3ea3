package com.sankuai.waimai.mach.expression.evaluator;

import com.sankuai.waimai.mach.expression.parser.terms.Term;

import java.util.List;

/**
 * A function of the expression language (operators included, under their names): it evaluates
 * its argument terms with the evaluator it is given.
 */
public interface ExprFunction {
    EvalResult evaluate(EvaluationContext context, List<Term> children, Evaluator evaluator) throws Exception;

    String name();
}
