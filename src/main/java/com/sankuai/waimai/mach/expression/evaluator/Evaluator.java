package com.sankuai.waimai.mach.expression.evaluator;

import com.sankuai.waimai.mach.expression.parser.terms.Term;

/**
 * Evaluates a term of an expression tree against the variables of a context.
 */
public interface Evaluator {
    EvalResult evaluate(Term term, EvaluationContext context) throws Exception;
}
