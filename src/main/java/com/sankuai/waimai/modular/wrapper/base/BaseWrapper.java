/*
 * Contract for a pluggable view: it exposes its root View and can switch itself to an empty state.
 */
package com.sankuai.waimai.modular.wrapper.base;

import android.view.View;

public interface BaseWrapper {
    View getView();

    void showEmpty();
}
