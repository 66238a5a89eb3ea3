// Stand-in for the OPPO push SDK: a state report of the push service, named as its callers name it.
package com.coloros.mcssdk.mode;

public class d {

    public String b;

    public d(String content) {
        this.b = content;
    }
}
