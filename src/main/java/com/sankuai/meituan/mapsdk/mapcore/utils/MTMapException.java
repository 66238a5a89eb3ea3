/*
 * Turns a "code:message" string into an integer error code and a message. Strings without that
 * form fall back to three fixed texts with their own negative codes, and any other text gets code
 * -1. toString reports both values.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MTMapException extends Exception {

    private String errorMsg;
    private int errorCode;
    public static ChangeQuickRedirect patchRedirect;

    public MTMapException(final String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{errorMsg},
                this, patchRedirect, false, "d6c51b8e64e309c6f5444ae952c7c6ca",
                6917529027641081856L)){
            PatchProxy.accessDispatch(new Object[]{errorMsg},
                    this, patchRedirect, false, "d6c51b8e64e309c6f5444ae952c7c6ca");
            return;
        }

        // A null message is treated as empty. Splitting "" gives one part, so it falls through to
        // the default case with message "" and code -1.
        String original = errorMsg == null ? "" : errorMsg;
        if (PatchProxy.isSupport(new Object[]{original},
                this, patchRedirect, false, "c2510cfecb8e2468cac1606fc334521a",
                4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{original},
                    this, patchRedirect, false, "c2510cfecb8e2468cac1606fc334521a");
            return;
        }

        // 规则为：错误码：错误信息
        String[] pair = original.split(":");
        // split drops trailing empty parts, so "12:" gives one part and falls through, while
        // "a:b:c" gives three parts. Only exactly two parts are parsed: "404:not found" sets code
        // 404 and message "not found".
        if (pair != null && pair.length == 2) {
            try {
                this.errorCode = Integer.parseInt(pair[0]);
            } catch (NumberFormatException e) {
                // A non-numeric prefix such as "x:oops" still keeps "oops" as the message, with
                // code -1.
                this.errorCode = -1;
            }
            this.errorMsg = pair[1];
            return;
        }
        // 没有按照规则，这里做下兼容，不能改原有的errorMSg内容。
        if (PatchProxy.isSupport(new Object[]{original},
                this, patchRedirect, false, "92695bffe677a0ec2cada7bab16c6922",
                4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{original},
                    this, patchRedirect, false, "92695bffe677a0ec2cada7bab16c6922");
            return;
        }

        // Text not in code:message form keeps its full text as the message. The three known texts
        // map to codes -3, -2 and -4, and all other text maps to -1.
        switch (original) {
            case "json解析异常":
                this.errorCode = -3;
                this.errorMsg = "json解析异常";
                break;
            case "网络异常":
                this.errorCode = -2;
                this.errorMsg = "网络异常";
                break;
            case "SDK底图切换异常":
                this.errorCode = -4;
                this.errorMsg = "SDK底图切换异常";
                break;
            default:
                this.errorMsg = original;
                this.errorCode = -1;
        }

    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[]{},
                this, patchRedirect, false, "1d61ec2126dea947d2ecef96d4a430b1",
                4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect, false, "1d61ec2126dea947d2ecef96d4a430b1");
        }

        // For example, code 404 and message "not found" give MTMapException{errorMsg='not found',
        // errorCode=404}.
        final StringBuilder builder = new StringBuilder();
        builder.append("MTMapException{")
                .append("errorMsg='").append(errorMsg).append('\'')
                .append(", errorCode=").append(errorCode).append('}');
        return builder.toString();
    }
}
