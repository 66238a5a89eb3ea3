package com.sankuai.waimai.store.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The page lifecycle events handed on to the parts of a page. Each has a default that does
 * nothing, or hands on to the same event under its other name (onActivityCreated, onSaveState).
 */
public interface LifecycleCallback {

    default void onCreate(FragmentActivity activity, Bundle savedInstanceState) {
        onActivityCreated(activity, savedInstanceState);
    }

    default void onActivityCreated(FragmentActivity activity, Bundle savedInstanceState) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onSaveInstanceState(Bundle outState) {
        onSaveState(outState);
    }

    default void onSaveState(Bundle outState) {
    }

    default void restoreState(Bundle savedInstanceState) {
    }

    default void onNewIntent(Intent intent) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The page is gone: the part lets go of what it holds (told after onDestroy).
     */
    default void release() {
    }

    default void onDetach() {
    }
}
