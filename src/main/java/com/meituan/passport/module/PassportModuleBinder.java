package com.meituan.passport.module;

import com.meituan.passport.view.PassportEditText;

/** Takes the inputs of a part of a page, such as a button that is enabled once they are filled. */
public interface PassportModuleBinder {
    void bind(PassportEditText input);
}
