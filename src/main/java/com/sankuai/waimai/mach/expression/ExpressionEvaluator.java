/*
 * Evaluates expression strings against an evaluation context and keeps parsed term trees in a
 * 50-entry LRU cache keyed by the exact string. On a miss, evaluate tokenizes the string, has
 * TermParser read the tokens through a ListCursor into a top-level GroupTerm, and uses the root
 * from ExpressionTreeBuilder as the term. The term is then run by the separate evaluator class,
 * and a freshly parsed term is cached only after that run returns. Parsing and evaluation happen
 * outside any lock; every read and write of the cache synchronizes on the cache object.
 */
package com.sankuai.waimai.mach.expression;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.expression.evaluator.EvalResult;
import com.sankuai.waimai.mach.expression.evaluator.EvaluationContext;
import com.sankuai.waimai.mach.expression.exception.UnknownOperatorException;
import com.sankuai.waimai.mach.expression.exception.UnsupportedTermException;
import com.sankuai.waimai.mach.expression.parser.ExpressionTreeBuilder;
import com.sankuai.waimai.mach.expression.parser.ListCursor;
import com.sankuai.waimai.mach.expression.parser.TermParser;
import com.sankuai.waimai.mach.expression.parser.terms.GroupTerm;
import com.sankuai.waimai.mach.expression.parser.terms.Term;
import com.sankuai.waimai.mach.expression.scanner.ExpressionTokenizer;

/**
 * 表达式执行器
 */
public class ExpressionEvaluator {
    public static ChangeQuickRedirect redirect;
    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread which
     * sees a non-null reference also sees a fully built instance.
     */
    private static volatile ExpressionEvaluator instance;
    /**
     * Neither LruMap nor LinkedHashMap synchronizes itself, so every access here locks on this
     * object.
     */
    private LruMap<String, Term> termCache;

    public static ExpressionEvaluator getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c3b53ad7637fb0fbc63845b5bc9acdea", 4611686018427387904L)) {
            return (ExpressionEvaluator) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c3b53ad7637fb0fbc63845b5bc9acdea");
        }
        if (instance == null) {
            synchronized (ExpressionEvaluator.class) {
                if (instance == null) {
                    instance = new ExpressionEvaluator();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so other instances can exist, each with its own separate cache.
     */
    public ExpressionEvaluator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29f66451910795923236b2ad72c31b2f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29f66451910795923236b2ad72c31b2f");
            return;
        }
        this.termCache = new LruMap<>(50);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so both throw UnsupportedTermException;
     * a string of only spaces is not rejected here.
     */
    public final EvalResult evaluate(String str, EvaluationContext evaluationContext) throws Exception {
        Term term;
        boolean hasNext;
        boolean parsed;
        Object[] objArr = {str, evaluationContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbdfcdad5e5fc1b75523e8cf1251f69f", 4611686018427387904L)) {
            return (EvalResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbdfcdad5e5fc1b75523e8cf1251f69f");
        }
        if (TextUtils.isEmpty(str)) {
            throw new UnsupportedTermException("expression is empty");
        }
        // A hit reuses the stored tree without parsing; getCachedTerm also marks it as most
        // recently used.
        Term cachedTerm = getCachedTerm(str);
        if (cachedTerm == null) {
            Object[] objArr2 = {str};
            ChangeQuickRedirect changeQuickRedirect2 = redirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bb152e7b0daad878241117ff1a9214a9", 4611686018427387904L)) {
                term = (Term) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bb152e7b0daad878241117ff1a9214a9");
            } else {
                ExpressionTokenizer expressionTokenizer = new ExpressionTokenizer(str);
                TermParser termParser = new TermParser(expressionTokenizer.tokens);
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = TermParser.patchRedirect;
                GroupTerm groupTerm;
                if (PatchProxy.isSupport(objArr3, termParser, changeQuickRedirect3, false, "67304a430dbc0fba64bc82f0090b0438", 4611686018427387904L)) {
                    groupTerm = (GroupTerm) PatchProxy.accessDispatch(objArr3, termParser, changeQuickRedirect3, false, "67304a430dbc0fba64bc82f0090b0438");
                } else {
                    // A top-level group collects each parsed term in token order.
                    groupTerm = new GroupTerm(null);
                    ListCursor listCursor = new ListCursor(termParser.tokens);
                    while (true) {
                        Object[] objArr4 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect4 = ListCursor.patchRedirect;
                        if (PatchProxy.isSupport(objArr4, listCursor, changeQuickRedirect4, false, "beaa34a21388271ff81d86e259a7549f", 4611686018427387904L)) {
                            hasNext = ((Boolean) PatchProxy.accessDispatch(objArr4, listCursor, changeQuickRedirect4, false, "beaa34a21388271ff81d86e259a7549f")).booleanValue();
                        } else {
                            // Tokens remain while position is below the list size; with 3 tokens,
                            // positions 0 to 2 count as remaining and 3 ends the loop.
                            hasNext = listCursor.position <= listCursor.items.size() - 1;
                        }
                        if (hasNext) {
                            // parseTerm must move the cursor forward on every call that returns a
                            // term, otherwise this loop never ends.
                            Term parseTerm = termParser.parseTerm(listCursor);
                            if (parseTerm != null) {
                                groupTerm.addChild(parseTerm);
                            } else {
                                // A parse failure throws before anything is cached, so the same
                                // string is parsed again on its next call.
                                throw new UnknownOperatorException("cannot parse term");
                            }
                        } else {
                            break;
                        }
                    }
                }
                term = new ExpressionTreeBuilder(groupTerm).root;
            }
            cachedTerm = term;
            parsed = true;
        } else {
            parsed = false;
        }
        // A new evaluator from the evaluator package, a different class with the same simple name,
        // is created for each call.
        EvalResult evaluate = new com.sankuai.waimai.mach.expression.evaluator.ExpressionEvaluator().evaluate(cachedTerm, evaluationContext);
        // Only a term parsed in this call is stored, and only after evaluation returned; if
        // evaluation throws, the parsed tree is dropped.
        if (parsed) {
            Object[] objArr5 = {str, cachedTerm};
            ChangeQuickRedirect changeQuickRedirect5 = redirect;
            if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "9540cb9a8b0da268bb712e066d721c84", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "9540cb9a8b0da268bb712e066d721c84");
            } else {
                // Two threads that miss on the same string both parse it, and the later put
                // replaces the earlier entry.
                synchronized (this.termCache) {
                    this.termCache.put(str, cachedTerm);
                }
            }
        }
        return evaluate;
    }

    /**
     * Returns null on a miss; on a hit it calls put again, which moves the key to the newest end
     * so it is evicted last.
     */
    private Term getCachedTerm(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20e2899eedc9c756376d913fcd2d10b5", 4611686018427387904L)) {
            return (Term) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20e2899eedc9c756376d913fcd2d10b5");
        }
        synchronized (this.termCache) {
            LruMap<String, Term> lruMap = this.termCache;
            Object[] objArr2 = {str};
            ChangeQuickRedirect changeQuickRedirect2 = LruMap.redirect;
            Term obj;
            if (PatchProxy.isSupport(objArr2, lruMap, changeQuickRedirect2, false, "24c0dd20564dd21472fc7010a1625377", 4611686018427387904L)) {
                obj = (Term) PatchProxy.accessDispatch(objArr2, lruMap, changeQuickRedirect2, false, "24c0dd20564dd21472fc7010a1625377");
            } else {
                obj = lruMap.map.get(str);
                if (obj == null) {
                    obj = null;
                } else {
                    // Re-insert to mark the entry as most recently used
                    lruMap.put(str, obj);
                }
            }
            return obj;
        }
    }
}
