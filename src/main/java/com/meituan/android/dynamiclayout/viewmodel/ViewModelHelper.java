package com.meituan.android.dynamiclayout.viewmodel;

/**
 * Holds the callback type a layout keeps for its view models.
 */
public final class ViewModelHelper {
    public interface Callback {
    }
}
