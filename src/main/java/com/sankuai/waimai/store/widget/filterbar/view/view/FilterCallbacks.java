/*
 * Declares four empty nested callback interfaces; the sort dialog keeps a SortCallback as its
 * listener type.
 */
package com.sankuai.waimai.store.widget.filterbar.view.view;

public interface FilterCallbacks {

    public interface ClickCallback {
    }

    public interface DismissCallback {
    }

    public interface SelectionCallback {
    }

    public interface SortCallback {
    }
}
