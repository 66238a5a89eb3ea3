/*
 * Contract for keeping listeners: result and action listeners can both be added, but removal and
 * the returned set cover action listeners, while the membership check takes a result listener.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.interfaces.ActionListener;
import com.meituan.android.yoda.interfaces.ResultListener;

import java.util.Set;

public interface ListenerRegistry {

    void addResultListener(@NonNull ResultListener resultListener);

    void addActionListener(@NonNull ActionListener actionListener);

    void removeListener(@NonNull ActionListener actionListener);

    boolean containsListener(@NonNull ResultListener resultListener);

    Set<? extends ActionListener> getListeners();
}
