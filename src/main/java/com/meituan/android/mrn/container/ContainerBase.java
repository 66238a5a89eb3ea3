package com.meituan.android.mrn.container;

import android.app.Activity;

/**
 * What every page container has: the activity that hosts it.
 */
public abstract class ContainerBase {
    protected Activity activity;
}
