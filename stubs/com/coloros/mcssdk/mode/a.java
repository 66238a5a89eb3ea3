// Stand-in for the OPPO push SDK (a device push service that is not rebuilt): a pushed message,
// named as its callers name it; b is its content.
package com.coloros.mcssdk.mode;

public class a {

    public String b;

    public a(String content) {
        this.b = content;
    }
}
