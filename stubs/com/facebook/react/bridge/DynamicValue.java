// Stand-in for React Native's dynamic value holder: wraps one plain value as a Dynamic.
package com.facebook.react.bridge;

public class DynamicValue implements Dynamic {

    private final Object value;

    public DynamicValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean isNull() {
        return value == null;
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) value;
    }

    @Override
    public double asDouble() {
        return ((Number) value).doubleValue();
    }

    @Override
    public int asInt() {
        return ((Number) value).intValue();
    }

    @Override
    public String asString() {
        return (String) value;
    }

    @Override
    public ReadableArray asArray() {
        return (ReadableArray) value;
    }

    @Override
    public ReadableMap asMap() {
        return (ReadableMap) value;
    }

    @Override
    public ReadableType getType() {
        return ReadableType.of(value);
    }

    @Override
    public void recycle() {
    }
}
