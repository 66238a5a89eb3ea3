package com.sankuai.waimai.mach.expression.evaluator;

import java.util.List;
import java.util.Map;

/**
 * The value of an expression and its type: numbers, strings, booleans, lists and maps (objects)
 * as the template's data holds them; null, and any other value, is NULL.
 */
public final class EvalResult {

    public enum ValueType {
        NUMBER,
        STRING,
        BOOLEAN,
        LIST,
        OBJECT,
        NULL
    }

    public final ValueType type;
    private final Object value;

    public EvalResult() {
        this(null);
    }

    public EvalResult(Object value) {
        this.value = value;
        if (value instanceof Number) {
            type = ValueType.NUMBER;
        } else if (value instanceof String) {
            type = ValueType.STRING;
        } else if (value instanceof Boolean) {
            type = ValueType.BOOLEAN;
        } else if (value instanceof List) {
            type = ValueType.LIST;
        } else if (value instanceof Map) {
            type = ValueType.OBJECT;
        } else {
            type = ValueType.NULL;
        }
    }

    public static EvalResult of(Object value) {
        return new EvalResult(value);
    }

    public static EvalResult empty() {
        return new EvalResult();
    }

    public Object asValue() {
        return value;
    }

    public Object getValue() {
        return value;
    }

    /** A number, or a string that reads as one ("2.5"); null for anything else. */
    public Double asNumber() {
        if (type == ValueType.NUMBER) {
            return ((Number) value).doubleValue();
        }
        if (type == ValueType.STRING) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** asNumber truncated toward zero. */
    public Integer asInteger() {
        Double number = asNumber();
        return number == null ? null : Integer.valueOf(number.intValue());
    }

    /** A string as it is; a number (whole numbers without ".0") or boolean as text; null else. */
    public String asString() {
        switch (type) {
            case STRING:
                return (String) value;
            case NUMBER:
                if (value instanceof Long) {
                    return value.toString();
                }
                double d = ((Number) value).doubleValue();
                return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : value.toString();
            case BOOLEAN:
                return value.toString();
            default:
                return null;
        }
    }

    /** A boolean's value; false for anything else. */
    public boolean asBoolean() {
        return type == ValueType.BOOLEAN && (Boolean) value;
    }

    public List asList() {
        return type == ValueType.LIST ? (List) value : null;
    }

    public Map asMap() {
        return type == ValueType.OBJECT ? (Map) value : null;
    }
}
