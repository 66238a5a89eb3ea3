package com.sankuai.waimai.mach.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The template parser's expression evaluator works out a template's bound values from its
 * data: arithmetic by precedence, paths and indexes into the data, comparisons, the conditional,
 * functions; a broken expression gives null.
 */
@RunWith(RobolectricTestRunner.class)
public class ExprEvaluatorTest {

    @Test
    public void evaluatesTemplateExpressionsAgainstTheData() {
        ExprEvaluatorImpl evaluator = new ExprEvaluatorImpl();
        Map<String, Object> shop = new HashMap<>();
        shop.put("name", "Noodles");
        shop.put("prices", Arrays.asList(12, 30));
        Map<String, Object> data = new HashMap<>();
        data.put("shop", shop);
        data.put("count", 3);
        evaluator.setVariable("discount", 2);

        assertEquals(7.0, evaluator.evaluate("1 + count * 2", data));
        assertEquals(8.0, evaluator.evaluate("(1 + count) * 2", data));
        assertEquals(2, evaluator.evaluate("count * 2 % 4", data));
        assertEquals(-1.0, evaluator.evaluate("-count + discount", data));
        assertEquals(30, evaluator.evaluate("shop.prices[1]", data));
        assertEquals("Noodles", evaluator.evaluate("shop.name", data));
        assertEquals("Noodles x3", evaluator.evaluate("shop.name + ' x' + count", data));
        assertEquals("many", evaluator.evaluate("count > 2 ? 'many' : 'few'", data));
        assertTrue(evaluator.evaluateBoolean("count >= 3 && shop.name == 'Noodles'", data));
        assertFalse(evaluator.evaluateBoolean("count != 3 || !true", data));
        assertEquals(2, evaluator.evaluate("length(shop.prices)", data));

        assertNull(evaluator.evaluate("count *", data));
        assertNull(evaluator.evaluateBoolean("(count", data));
    }
}
