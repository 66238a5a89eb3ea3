package com.meituan.android.dynamiclayout.controller.viewhook;

/**
 * A hook the host registers on a layout for one tag name; the views of that tag receive it.
 */
public interface ViewHook {
}
