/*
 * Helpers for android.transition on cover views. animateIn swaps a container's contents for one
 * view through a ChangeBounds scene transition and shows that view as the transition starts; below
 * Lollipop it does nothing. assignTransitionNames walks a container's subtree and gives every
 * descendant a transition name made of a number and a space. Each number is used once, so views
 * can be matched by name across scenes.
 */
package com.sankuai.waimai.mach.component.cover;

import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Stack;

public final class CoverTransitions {
    public static ChangeQuickRedirect quickRedirect;

    public static void animateIn(ViewGroup viewGroup, View view, boolean z, int i) {
        Object[] objArr = {viewGroup, view, Byte.valueOf((byte) 1), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cef7cbd8225c360f4cc7a49601401f5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cef7cbd8225c360f4cc7a49601401f5b");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Entering a Scene built from a root and a view removes the root's current children
            // and adds the view. TransitionManager.go therefore replaces whatever the container
            // showed.
            Scene scene = new Scene(viewGroup, view);
            Transition transition = new ChangeBounds();
            // Duration is in milliseconds; for example, i of 300 gives a 300 ms bounds change.
            transition.setDuration((long) i);
            transition.addListener(new Transition.TransitionListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // android.transition.Transition.TransitionListener
                public final void onTransitionPause(Transition transition) {
                }

                @Override // android.transition.Transition.TransitionListener
                public final void onTransitionResume(Transition transition) {
                }

                @Override // android.transition.Transition.TransitionListener
                public final void onTransitionCancel(Transition transition) {
                }

                @Override // android.transition.Transition.TransitionListener
                public final void onTransitionEnd(Transition transition) {
                }

                // The view becomes visible as soon as the bounds transition begins.
                @Override // android.transition.Transition.TransitionListener
                public final void onTransitionStart(Transition transition) {
                    Object[] objArr2 = {transition};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "abb178d7ef61f930d0b7952aaf84914e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "abb178d7ef61f930d0b7952aaf84914e");
                        return;
                    }
                    view.setVisibility(View.VISIBLE);
                }
            });
            TransitionManager.go(scene, transition);
        }
    }

    public static void assignTransitionNames(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "22bcd423d0d5ce298f1e100cb354877b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "22bcd423d0d5ce298f1e100cb354877b");
            return;
        }
        // counter holds the next free number. Example: a root has children A (a ViewGroup holding
        // leaves a1 and a2) and leaf B. A is named "0 ". The walk of A leaves a1 named "3 " and a2
        // named "4 " and returns 4, so counter becomes 5. B is named "5 " and then renamed "6 " by
        // its own walk. Each assignment takes a fresh number, so final names never clash, though
        // some numbers are skipped.
        int counter = 0;
        for (int childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++) {
            View childAt = viewGroup.getChildAt(childIndex);
            StringBuilder sb = new StringBuilder();
            sb.append(counter);
            sb.append(" ");
            android.support.v4.view.ViewCompat.setTransitionName(childAt, sb.toString());
            counter = assignNamesRecursively(viewGroup.getChildAt(childIndex), counter) + 1;
        }
    }

    // Numbers the views of the subtree depth-first, continuing from the given counter, and returns the last number used.
    private static int assignNamesRecursively(View view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e604c84a4dddd6027d3a25efdd10f21", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e604c84a4dddd6027d3a25efdd10f21")).intValue();
        }
        // Children are pushed from last to first, so the first child is popped next, giving a
        // depth-first walk in child order. Each child is named when its parent is expanded.
        Stack stack = new Stack();
        stack.push(view);
        while (!stack.isEmpty()) {
            View current = (View) stack.pop();
            if (current instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) current;
                for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                    stack.push(viewGroup.getChildAt(childCount));
                    StringBuilder sb = new StringBuilder();
                    sb.append(i + 1);
                    sb.append(" ");
                    android.support.v4.view.ViewCompat.setTransitionName(viewGroup.getChildAt(childCount), sb.toString());
                    i++;
                }
            } else {
                // A leaf is named again when popped, taking a new number over the one set at push.
                // A ViewGroup keeps its push-time name, and a starting ViewGroup keeps the name
                // its caller set.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(i + 1);
                sb2.append(" ");
                android.support.v4.view.ViewCompat.setTransitionName(current, sb2.toString());
                i++;
            }
        }
        // Returns the last number assigned, or the input unchanged if nothing was named (an empty
        // ViewGroup). The caller adds 1 to get the next free number.
        return i;
    }
}
