/*
 * Runnable that dismisses the given comment fragment when run; create returns it typed only as a
 * Runnable.
 */
package com.meituan.android.legwork.ui.dialog;

public final class MyCommentDismissRunnable implements Runnable {
    private final MyCommentFragment fragment;

    @Override
    public void run() {
        fragment.dismiss();
    }

    private MyCommentDismissRunnable(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MyCommentFragment fragment) {
        return new MyCommentDismissRunnable(fragment);
    }
}
