package com.sankuai.waimai.platform.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminders bar of a page (notices from the shop or the platform): the reminders one after
 * the other on one line, all of them in a dialog when the bar is tapped, and a close button that
 * hides the bar. The bar shows only when asked to and there is something to tell.
 */
public final class RemindDialog {

    private RemindDialog() {
    }

    public static void show(final List<String> reminds, final Activity activity, final View layout, TextView textView, View closeView, boolean show) {
        if (layout == null) {
            return;
        }
        final List<String> texts = new ArrayList<>();
        if (reminds != null) {
            for (String remind : reminds) {
                if (!TextUtils.isEmpty(remind)) {
                    texts.add(remind);
                }
            }
        }
        if (!show || texts.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (textView != null) {
            textView.setText(TextUtils.join("  ", texts));
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setMessage(TextUtils.join("\n\n", texts))
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        });
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.setVisibility(View.GONE);
                }
            });
        }
    }

    /** As show, the reminders given as a JSON array of texts. */
    public static void showRemind(JSONArray reminds, Activity activity, View layout, TextView textView, View closeView, boolean show) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; reminds != null && i < reminds.length(); i++) {
            texts.add(reminds.optString(i));
        }
        show(texts, activity, layout, textView, closeView, show);
    }
}
