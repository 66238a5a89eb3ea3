// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.library): the pages of
// one container view, shown through the activity's fragment manager.
package com.sankuai.meituan.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sankuai.meituan.library.common.NavigationDestination;

import java.util.ArrayList;
import java.util.List;

public final class NavigationController {
    private final View container;
    private final List<OnNavigatedListener> listeners = new ArrayList<>();
    private FragmentManager fragmentManager;

    public interface OnNavigatedListener {
        void onNavigated(NavigationController controller, NavigationDestination destination);
    }

    NavigationController(View container) {
        this.container = container;
    }

    public void addOnNavigatedListener(OnNavigatedListener listener) {
        listeners.add(listener);
    }

    /** Shows the page (a fragment class name) with the arguments; the page before stays on the back stack. */
    public void navigate(String destination, Bundle arguments) {
        FragmentManager manager = fragmentManager();
        Fragment current = manager.findFragmentById(container.getId());
        Fragment fragment = Fragment.instantiate(container.getContext(), destination, arguments);
        FragmentTransaction transaction = manager.beginTransaction().replace(container.getId(), fragment, destination);
        if (current != null) {
            transaction.addToBackStack(destination);
        }
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
        notifyNavigated(destination);
    }

    public void navigate(String destination) {
        navigate(destination, null);
    }

    private FragmentManager fragmentManager() {
        if (fragmentManager == null) {
            Context context = container.getContext();
            while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    Fragment current = fragmentManager.findFragmentById(container.getId());
                    if (current != null) {
                        notifyNavigated(current.getClass().getName());
                    }
                }
            });
        }
        return fragmentManager;
    }

    private void notifyNavigated(String destination) {
        NavigationDestination navigationDestination = new NavigationDestination(destination);
        for (OnNavigatedListener listener : new ArrayList<>(listeners)) {
            listener.onNavigated(this, navigationDestination);
        }
    }
}
