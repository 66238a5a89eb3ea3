/*
 * Stacks an MtTabSelector in a vertical layout and shows one caller-supplied content view per tab
 * in a PopupWindow dropped below it. setData hands the model to the tab selector and keeps the
 * content list only when it has exactly one view per tab entry. showContentIndex then places the
 * chosen view in the popup, sized to this layout's current width and the height from
 * setContentHeight, 400 pixels by default. setData must come first, because showContentIndex does
 * nothing until a list has been accepted.
 */
package com.meituan.android.common.ui.selector;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.List;

public class MtLayeredSelector extends LinearLayout {
    public static final int MTSELECOTR_GRID_MODEL = 1;
    public static final int MTSELECTOR_LIST_MODEL = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    private MtTabSelector mTabSelector;
    private PopupWindow mPopupWindow;
    private List<View> mContentViews;
    /**
     * Popup height in pixels, copied into the PopupWindow in init and in setContentHeight.
     */
    private int mContentHeight;

    public MtLayeredSelector(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6ea21f7a5d5555ded4d4210e59748e45",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6ea21f7a5d5555ded4d4210e59748e45");
            return;
        }
    }

    public MtLayeredSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b526b2aeddd689188fdfaa2fa0d22fae",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b526b2aeddd689188fdfaa2fa0d22fae");
            return;
        }
    }

    public MtLayeredSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d62930188f75cca10ae0b05cbe307d55",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d62930188f75cca10ae0b05cbe307d55");
            return;
        }
        // Set before init, since init copies it into the popup.
        mContentHeight = 400;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MtLayeredSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] args = {context, attrs, defStyleAttr, defStyleRes};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dbc02d8d5abde52c05db768dd8866797",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dbc02d8d5abde52c05db768dd8866797");
            return;
        }
        mContentHeight = 400;
        init();
    }

    private void init() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "67525cf043d86fbf91cb7c27a712c147",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "67525cf043d86fbf91cb7c27a712c147");
            return;
        }
        setOrientation(VERTICAL);
        mPopupWindow = new PopupWindow();
        mPopupWindow.setHeight(mContentHeight);
        // Lets the popup react to touches outside its bounds.
        mPopupWindow.setOutsideTouchable(true);
        mTabSelector = new MtTabSelector(getContext());
        LayoutParams tabSelectorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mTabSelector, tabSelectorParams);
    }

    public void setContentHeight(int height) {
        Object[] args = {height};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c0ce4cae7bd4c0a1040fb2a03913809a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c0ce4cae7bd4c0a1040fb2a03913809a");
            return;
        }
        // The field and the popup height are updated together, so they stay in step.
        mContentHeight = height;
        mPopupWindow.setHeight(mContentHeight);
    }

    public void setData(MtSelectorModel data, List<View> contentViews) {
        Object[] args = {data, contentViews};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "09032f56db957dac404e0eedea6a6c85",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "09032f56db957dac404e0eedea6a6c85");
            return;
        }
        // The tab entries and content views must match one to one; for example, a model with 3
        // entries and 2 views is rejected and the earlier data stays in effect.
        if (data == null || contentViews == null || data.data == null ||
                data.data.data == null || data.data.data.size() != contentViews.size()) {
            return;
        }
        mTabSelector.setData(data);
        // The caller's list is kept by reference and is read again on each showContentIndex call.
        mContentViews = contentViews;

    }

    public void showContentIndex(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4323009d0cf5cc1b6cedd4c0f5eab531",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4323009d0cf5cc1b6cedd4c0f5eab531");
            return;
        }
        // Before setData, or for an index outside the list, nothing is shown.
        if (mContentViews == null ||
                index < 0 || index >= mContentViews.size()) {
            return;
        }
        // A null entry leaves the previously set content view in the popup, which is still shown
        // below.
        if (mContentViews.get(index) != null) {
            // The width is this layout's current width, so calling before layout gives a width of
            // 0.
            mPopupWindow.setWidth(getWidth());
            mPopupWindow.setContentView(mContentViews.get(index));
        }
        if (mTabSelector != null) {
            // The popup is anchored to the tab selector, so it opens directly under the tab row.
            PopupUtils.showAsDropDown(mPopupWindow, mTabSelector);
        }
        return;
    }
}
