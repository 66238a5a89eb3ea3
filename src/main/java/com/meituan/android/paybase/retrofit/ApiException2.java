/*
 * Carries a server-reported error as an IOException, taking code, message, type, level and extra
 * either from a JSON object or from explicit arguments; getMessage returns only the stored error
 * message, and codeLabel formats the code for display.
 */
package com.meituan.android.paybase.retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * http 返回的错误 完全取决于服务端，这里只定义了常用的几个字段 和 几个常用的构造方法
 */
public final class ApiException2 extends IOException {
    public static ChangeQuickRedirect redirect;

    private static final long serialVersionUID = 5764939423622053276L;

    public int code;

    public int level;

    public String extra;

    private String errorMessage;

    private String type;

    @Override
    public final String getMessage() {//屏蔽父类的getMessage()
        return errorMessage;
    }

    public ApiException2(JsonElement json) {
        super("");
        if (PatchProxy.isSupport(new Object[]{json}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, redirect, false, "");
            return;
        }
        // A non-object element leaves every field at its Java default (code and level 0, strings
        // null), while an object with missing keys falls back to code 400, level 1 and empty
        // strings, e.g. {"message":"x"} gives code 400, level 1, type "".
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            this.code = object.has("code") ? object.get("code").getAsInt() : 400;
            this.errorMessage = object.has("message") ? object.get("message").getAsString() : "";
            this.type = object.has("type") ? object.get("type").getAsString() : "";
            this.level = object.has("level") ? object.get("level").getAsInt() : 1;
            this.extra = object.has("extra") ? object.get("extra").getAsString() : "";
        }
    }

    public ApiException2(int code, String errMsg, int level, String type) {
        super("");
        if (PatchProxy.isSupport(new Object[]{code, errMsg, level, type}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{code, errMsg, level, type}, this, redirect, false, "");
            return;
        }
        this.code = code;
        this.errorMessage = errMsg;
        this.level = level;
        this.type = type;
    }

    public final String codeLabel() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        // A code of 400 yields "(400)".
        return "(" + this.code + ")";
    }
}
