/*
 * Lays out the refresh header by inflating its layout into this FrameLayout. It keeps the
 * background image view and a FrameLayout slot that holds the current loading view. The
 * constructor fills the slot with an MTPullToLoadingView in pull-down mode, configured from the
 * given TypedArray. addHeaderLoadingView empties the slot and can put a caller's view in its
 * place.
 */
package com.meituan.android.common.ui.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class MTPullToHeaderLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the container whose only child is the active loading view.
     */
    private FrameLayout pullLoadingLayout;
    /**
     * This points to the loading view last placed in the slot. It is not cleared when the slot is
     * emptied.
     */
    private MTPullToBaseLoadingView mtHeaderView;
    private ImageView pullBackgroundImageView;

    public MTPullToHeaderLayout(Context context, TypedArray attrs) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c49a5d4f259aec1e22e387a940a32f60", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c49a5d4f259aec1e22e387a940a32f60");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the returned view is this layout itself, and the lookups
        // below search the children just inflated into it.
        View view = inflater.inflate(R.layout.commonui_pull_to_refresh_header, this, true);
        pullBackgroundImageView = (ImageView) view.findViewById(R.id.pull_background_image);
        pullLoadingLayout = (FrameLayout) view.findViewById(R.id.pull_loading_layout);
        mtHeaderView = new MTPullToLoadingView(getContext(), MTPullToRefreshBaseView.Mode.PULL_DOWN_TO_REFRESH, attrs);

        pullLoadingLayout.addView(mtHeaderView);
    }



    public void addHeaderLoadingView(MTPullToBaseLoadingView customHeaderView){
        if (PatchProxy.isSupport(new Object[]{customHeaderView}, this, changeQuickRedirect, false, "08b693e27340ecfcfb7495f43bdeca45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{customHeaderView}, this, changeQuickRedirect, false, "08b693e27340ecfcfb7495f43bdeca45");
            return;
        }
        // Clearing the slot first keeps at most one loading view in it. A null argument leaves the
        // slot empty but keeps the old mtHeaderView, so getHeaderLoadingView then returns a view
        // that is no longer attached.
        pullLoadingLayout.removeAllViews();
        if (customHeaderView != null) {
            mtHeaderView = customHeaderView;
            pullLoadingLayout.addView(mtHeaderView);
        }
    }

    /**
     * This returns the field directly with no PatchProxy check, unlike the other methods.
     */
    public MTPullToBaseLoadingView getHeaderLoadingView(){
        return mtHeaderView;
    }

    public ImageView getPullBackgroundImageView() {
        return pullBackgroundImageView;
    }
}
