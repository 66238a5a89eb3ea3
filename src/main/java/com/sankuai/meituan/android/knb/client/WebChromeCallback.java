/*
 * Lists three web chrome hooks for another class to implement: an older file chooser that takes a
 * single-Uri callback, a newer one that takes a Uri-array callback with chooser parameters, and
 * console-message handling.
 */
package com.sankuai.meituan.android.knb.client;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebChromeCallback {
    void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
