// Part of the React Native stand-in: lets the view managers convert property values the same way
// module calls convert arguments.
package com.facebook.react.bridge;

public final class CatalystInstanceImplAccess {

    private CatalystInstanceImplAccess() {
    }

    public static Object convert(Object value, Class<?> type) {
        return CatalystInstanceImpl.convert(value, type);
    }
}
