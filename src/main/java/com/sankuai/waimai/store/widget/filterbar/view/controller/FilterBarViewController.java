/*
 * Groups three annotation types with no members; source retention means the compiler discards
 * them, so only source-level tools see them.
 */
package com.sankuai.waimai.store.widget.filterbar.view.controller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class FilterBarViewController {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }
}
