package com.sankuai.waimai.platform.widget.filterbar.presenter;

import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterSelection;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterBarItem;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;

/**
 * The filter bar's state: whether one of its panels is open (the list then keeps the header
 * still) and whether the bar casts its shadow (while it floats over the list); with a page's store
 * of choices, it clears the choice or asks the page's list again with it.
 */
public class DefaultFilterBarPresenter {
    public boolean expanding;
    public boolean shadowEnabled;
    public FilterBarItem repository;
    public FilterBarViewController.FilterListener listener;

    public void enableShadow(boolean enabled) {
        this.shadowEnabled = enabled;
    }

    /** Back to the bar's first state: no panel open. */
    public void resetState() {
        expanding = false;
    }

    /** Closes the open panel. */
    public void dismissPopup() {
        expanding = false;
    }

    /** Forgets the filters chosen. */
    public void clearSelection() {
        if (repository != null) {
            repository.selection = new FilterSelection();
        }
    }

    /** Asks the page's list again with the choice (all shops after clearSelection). */
    public void requestData() {
        if (listener != null) {
            listener.onFilterChanged(repository == null ? new FilterSelection() : repository.selection);
        }
    }
}
