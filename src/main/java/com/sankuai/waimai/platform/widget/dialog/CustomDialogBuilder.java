package com.sankuai.waimai.platform.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A dialog that shows the caller's view (contentView) in a white box of the given size, with a
 * round mark over its top edge while showTopView is set (the box then starts 30dp lower). The
 * caller sets the fields and shows it.
 */
public final class CustomDialogBuilder {
    public static ChangeQuickRedirect quickRedirect;
    public final Context context;
    public final Dialog dialog;
    /** The round mark over the box's top edge. */
    public final View topView;
    /** The white box; its parent is a LinearLayout. */
    public final FrameLayout contentContainer;
    public View contentView;
    public int width;
    public int height;
    /** Four fifths of the screen's width. */
    public final int defaultWidth;
    public boolean showTopView;

    public CustomDialogBuilder(Activity activity) {
        this.context = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        this.defaultWidth = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        this.dialog = new Dialog(activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        this.contentContainer = new FrameLayout(activity);
        this.contentContainer.setBackgroundColor(Color.WHITE);
        column.addView(this.contentContainer, new LinearLayout.LayoutParams(this.defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.topView = new View(activity);
        this.topView.setBackgroundColor(Color.parseColor("#FFD161"));
        this.topView.setVisibility(View.GONE);
        int mark = (int) (density * 60.0f + 0.5f);
        root.addView(this.topView, new FrameLayout.LayoutParams(mark, mark, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        this.dialog.setContentView(root);
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** A size in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    public boolean isValidSize(int size) {
        return size > 0 || size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
