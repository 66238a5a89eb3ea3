/*
 * Shows a popup of feedback reasons over a dimming mask in the host activity. ReasonAdapter takes
 * its cell count and labels from feedbackInfo on every bind, so the grid stays empty until that
 * source is set. A grid click goes through onItemClick, which tells itemClickListener and then
 * dismisses the window. onDismiss then takes maskView out of maskContainer. Most methods first ask
 * PatchProxy whether a replacement is registered; if so, they hand the call to accessDispatch and
 * skip their own body.
 */
package com.sankuai.waimai.business.page.home.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.utils.PopupUtils;

/**
 * Shows a grid of feedback options. A click reports the position to itemClickListener and then
 * dismisses. As the dismiss listener, it removes maskView from the activity's content
 * frame.
 */
public final class HomeFeedbackPopup implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * Shared by the PatchProxy checks in this class; when a check succeeds, the call goes to
     * accessDispatch instead of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public Activity activity;
    public PopupWindow popupWindow;
    public ItemClickListener itemClickListener;
    /**
     * The activity's content frame, found once in the constructor; onDismiss removes maskView from
     * it.
     */
    public ViewGroup maskContainer;
    public View contentView;
    public View maskView;
    public TextView titleView;
    /**
     * Supplies count, labels and title. ReasonAdapter reads it on each bind, so replacing it and
     * then calling dismissAndNotify re-binds the cells with the new labels.
     */
    public FeedbackDataSource feedbackInfo;
    public GridView gridView;
    public ReasonAdapter reasonAdapter;
    public View arrowUp;
    public View arrowDown;
    public View contentLayout;
    /**
     * Cell width in pixels that getView applies to each cell; the constructor starts it at -1.
     */
    public int itemWidth;
    public int screenWidth;
    public int screenHeight;
    /**
     * Fixed cell height, 35dp converted to pixels (70px at density 2.0), set once in the
     * constructor.
     */
    public int itemHeight;

    /**
     * The activity is used for display metrics and for its decor view, so a null activity fails
     * here. When PatchProxy dispatches, the constructor returns with every field at its default.
     */
    public HomeFeedbackPopup(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46b78d37757e9d072024811538a45771",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "46b78d37757e9d072024811538a45771");
            return;
        }
        this.itemWidth = -1;
        this.activity = activity;
        // Screen size is read once here, so screenWidth and screenHeight keep the values from
        // construction time.
        this.screenWidth = DisplayUtils.getScreenWidth((Context) this.activity);
        this.screenHeight = DisplayUtils.getScreenHeight(this.activity);
        this.itemHeight = DisplayUtils.dp2px(this.activity, 35.0f);
        // 16908290 is android.R.id.content
        this.maskContainer = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(16908290);
    }

    /**
     * Refreshes the reasonAdapter even when nothing was showing, so the grid re-binds its text from
     * feedbackInfo.
     */
    public final void dismissAndNotify() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d49a2625187d7653773c6b08d6993ef",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "2d49a2625187d7653773c6b08d6993ef");
            return;
        }
        if (isShowing()) {
            PopupUtils.safeDismiss(this.popupWindow);
        }
        if (this.reasonAdapter != null) {
            this.reasonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or hidden popupWindow makes this a no-op, so repeated calls do nothing after the
     * first.
     */
    public final void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5c22d741dd433c827cad2526423308c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "f5c22d741dd433c827cad2526423308c");
        } else if (isShowing()) {
            PopupUtils.safeDismiss(this.popupWindow);
        }
    }

    public final boolean isShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07e279dfbc820b9695ad8298447d1584",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "07e279dfbc820b9695ad8298447d1584")).booleanValue();
        }
        // A popupWindow that was never created counts as not showing.
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object[] objArr = {adapterView, view, Integer.valueOf(position), Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7cc9210b10a28fff45c62ff256968a5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "e7cc9210b10a28fff45c62ff256968a5");
            return;
        }
        // The listener runs before dismiss, so it still sees the popup on screen; without a
        // listener, a click only closes the popup.
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, position);
        }
        dismiss();
    }

    @Override
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1da7a4cf0a14b131be759a59fcd8af55",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "1da7a4cf0a14b131be759a59fcd8af55");
        } else {
            // Because the mask is removed here and not in dismiss, it also goes away when the
            // window closes by other means, such as an outside touch handled by PopupWindow.
            this.maskContainer.removeView(this.maskView);
        }
    }

    /**
     * getCount sets the grid size, and getText is asked for each position from 0 up to that
     * count.
     */
    public interface FeedbackDataSource {
        int getCount();

        String getText(int position);

        String getTitle();
    }

    /**
     * Receives the clicked cell view and its reasonAdapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Cells are bound only from feedbackInfo. getItem returns null and item ids are the positions.
     */
    public final class ReasonAdapter extends BaseAdapter {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * The enclosing popup is passed only to PatchProxy; on each bind, the adapter reads
         * feedbackInfo, itemWidth and itemHeight from that popup.
         */
        public ReasonAdapter() {
            Object[] objArr = {HomeFeedbackPopup.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edf4bd7316adc4614ba752648d3081d5",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "edf4bd7316adc4614ba752648d3081d5");
            }
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            View textView;
            Object[] objArr = {Integer.valueOf(position), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a47d273bd536377851a4b63ee5d2e413",
                    4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "a47d273bd536377851a4b63ee5d2e413");
            }
            // A recycled view is reused only when it is a TextView, since the code below casts it
            // to TextView; anything else is replaced by a new one.
            if (view == null || !(view instanceof TextView)) {
                textView = new TextView(HomeFeedbackPopup.this.activity);
            } else {
                textView = view;
            }
            // Background, size and text style are set again on each bind, so a recycled cell keeps
            // nothing from the position it showed before.
            textView.setBackgroundResource(R.drawable.wm_page_home_feedback_pop_item_bg);
            // A recycled cell keeps its params and only gets them resized; a new cell gets
            // AbsListView params of itemWidth by itemHeight.
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) textView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams =
                        new AbsListView.LayoutParams(HomeFeedbackPopup.this.itemWidth, HomeFeedbackPopup.this.itemHeight);
            }
            // itemWidth serves as the width. At its initial -1 that is MATCH_PARENT, so the
            // cell fills its grid column.
            layoutParams.width = HomeFeedbackPopup.this.itemWidth;
            layoutParams.height = HomeFeedbackPopup.this.itemHeight;
            textView.setLayoutParams(layoutParams);
            TextView label = (TextView) textView;
            label.setTextColor(-13422290);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
            // The size is 12dp and does not follow the
            // user's font scale.
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            label.setGravity(Gravity.CENTER);
            // Without a data source, each cell shows empty text instead of stale text from a
            // recycled view.
            if (HomeFeedbackPopup.this.feedbackInfo != null) {
                label.setText(HomeFeedbackPopup.this.feedbackInfo.getText(position));
            } else {
                label.setText("");
            }
            return textView;
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5434ae812c42564b1d842df2dc596e26",
                    4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "5434ae812c42564b1d842df2dc596e26")).intValue();
            } else if (HomeFeedbackPopup.this.feedbackInfo != null) {
                // The count comes straight from feedbackInfo, so getView is asked for positions 0
                // to count minus 1; a null source gives an empty grid.
                return HomeFeedbackPopup.this.feedbackInfo.getCount();
            } else {
                return 0;
            }
        }
    }
}
