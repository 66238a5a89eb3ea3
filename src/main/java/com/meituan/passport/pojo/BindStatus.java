package com.meituan.passport.pojo;

import android.support.annotation.Keep;

import java.io.Serializable;

/** Whether a third-party account is bound, and its nick name. */
@Keep
public class BindStatus implements Serializable {
    public int isBinded;
    public String nickName;

    public boolean isBinded() {
        return isBinded == 1;
    }
}
