/*
 * Single-method callback run with the Animator whose animation has finished.
 */
package com.meituan.android.cashier.base.view.revision;

import android.animation.Animator;

public interface AnimatorEndCallback {

    void onAnimationEnd(Animator animator);
}
