/*
 * Builds and shows a bottom-sheet dialog that presents the items of a BottomSheetData either as a
 * one-column list or as a three-column grid. The constructor creates the BottomSheetDialog once
 * and wires its show and dismiss events to the caller's listeners, which are only looked up when
 * those events fire. Each show() call rebuilds the content: the type field picks a layout, the
 * title header is shown or hidden, the sheet's peek height is set, and a fresh
 * BottomSheetGridAdapter receives the data, type, dialog and item-click listener. Because that
 * listener is handed to the adapter while the content is built, it has to be set before show() to
 * reach the items.
 */
package com.meituan.android.common.ui.bottomsheets;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.ui.bottomsheets.adapter.BottomSheetGridAdapter;
import com.meituan.android.common.ui.bottomsheets.model.BottomSheetData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class BottomSheetsManager {

    /**
     * Static slot passed to every PatchProxy.isSupport check in this class; whenever such a check
     * reports true, the call is handed to PatchProxy.accessDispatch and the rest of the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    /**
     * Replaced by a freshly inflated layout on every show(), so it refers to the content of the
     * most recent build.
     */
    private View rootView;

    //基础
    private int type;

    /**
     * Passed unchanged to each new adapter; its title decides whether the header appears and its
     * list supplies the rows or cells.
     */
    private BottomSheetData bottomSheetData;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Obtained from the sheet container after the content is set, and only used here to set the
     * peek height.
     */
    private BottomSheetBehavior behavior;

    //回调
    private BottomSheet.OnListItemClickListener onListItemClickListener;
    /**
     * The show and dismiss listeners are read when the dialog fires its events, so they may be set
     * or replaced at any time, including after show().
     */
    private BottomSheet.OnShowListener onShowListener;
    private BottomSheet.OnDismissListener onDismissListener;

    private TextView titleView;

    /**
     * Only stores its arguments and prepares the dialog; nothing is inflated until show(), so the
     * type and the item-click listener can still be changed after construction.
     */
    public BottomSheetsManager(@NonNull Context context, @NonNull int type, @NonNull BottomSheetData bottomSheetData) {
        if (PatchProxy.isSupport(new Object[]{context, type, bottomSheetData}, this, changeQuickRedirect, false, "46a7228135d5481a10bcf5c3836faea8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, type, bottomSheetData}, this, changeQuickRedirect, false, "46a7228135d5481a10bcf5c3836faea8");
            return;
        }
        this.context = context;
        this.type = type;
        this.bottomSheetData = bottomSheetData;

        bottomSheetDialog = new BottomSheetDialog(context);

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "88ccea5fe7eb61c2b42016693960ace4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "88ccea5fe7eb61c2b42016693960ace4");
                    return;
                }
                if (onShowListener != null) {
                    onShowListener.onShow();
                }
            }
        });

        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "adce74d2b470a6aadf77aaa315551dee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "adce74d2b470a6aadf77aaa315551dee");
                    return;
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Content is rebuilt before each show, so repeated calls inflate a new layout and adapter
     * every time and pick up the current type and item-click listener.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3bcb4dbdc7d2a0b70b0634505a55e93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3bcb4dbdc7d2a0b70b0634505a55e93");
            return;
        }
        initBottomSheetDialog();
        bottomSheetDialog.show();
    }


    private void initBottomSheetDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcfb33a4fc12c1b08b2b32547078eb03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcfb33a4fc12c1b08b2b32547078eb03");
            return;
        }
        // 1: list, 2: grid
        if (type == 1) {
            initListViewType();
        } else if (type == 2) {
            initGridViewType();
        }
    }

    private void initListViewType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55464ad1d982d55f787a70dfbf3d3676", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55464ad1d982d55f787a70dfbf3d3676");
            return;
        }
        // Inflated without a parent, so it is only attached once setContentView places it inside
        // the dialog's sheet container.
        rootView = LayoutInflater.from(context).inflate(R.layout.commonui_bottomsheets_list_layout, null);

        titleView = rootView.findViewById(R.id.bottom_sheets_title);
        // A null title sets the header to GONE, so it takes no space; any non-null title keeps it
        // visible.
        if (bottomSheetData.title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bottomSheetData.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        bottomSheetDialog.setContentView(rootView);

        // This lookup has to come after setContentView: before that rootView has no parent, and
        // the behavior belongs to the container the dialog wraps the content in.
        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        //可滑动高度
        behavior.setPeekHeight(screenHeight);

        // The type is passed on so the adapter inflates list rows here; the dialog reference lets
        // a tapped row close the sheet.
        BottomSheetGridAdapter bottomSheetGridAdapter = new BottomSheetGridAdapter(context, bottomSheetData, type, bottomSheetDialog, onListItemClickListener);
        RecyclerView recyclerView = rootView.findViewById(R.id.bottom_sheets_list_recycle);

        LinearLayoutManager lm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(bottomSheetGridAdapter);
    }

    private void initGridViewType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9d91ca1340350fc65e7a667359c313d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9d91ca1340350fc65e7a667359c313d");
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.commonui_bottomsheets_grid_layout, null);

        titleView = rootView.findViewById(R.id.bottom_sheets_title);
        if (bottomSheetData.title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bottomSheetData.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (bottomSheetData.title != null) {
            titleView.setText(bottomSheetData.title);
        }
        bottomSheetDialog.setContentView(rootView);

        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 395 dp converted to pixels and truncated by the cast: at density 2.0 this gives 790 px,
        // at 2.75 it gives 1086 px (from 1086.25).
        int screenHeight = (int) (metrics.density * 395.0);
        //可滑动高度
        behavior.setPeekHeight(screenHeight);

        BottomSheetGridAdapter bottomSheetGridAdapter = new BottomSheetGridAdapter(context, bottomSheetData, type, bottomSheetDialog, onListItemClickListener);
        RecyclerView recyclerView = rootView.findViewById(R.id.bottom_sheets_recycle);

        // Three columns, so items fill rows of three in list order; for example, 7 items give rows
        // of 3, 3 and 1.
        GridLayoutManager lm = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(bottomSheetGridAdapter);
    }

    /**
     * Takes effect on the next show(); a sheet already on screen keeps the layout it was built
     * with.
     */
    public void setType(int type) {
        this.type = type;
    }

    //=========sets========

    public void setOnListItemClickListener(BottomSheet.OnListItemClickListener onListItemClickListener) {
        // Only read while content is being built, so a listener set after show() reaches the items
        // on the next show(), not the sheet already visible.
        this.onListItemClickListener = onListItemClickListener;
    }

    public void setOnShowListener(BottomSheet.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnDismissListener(BottomSheet.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
