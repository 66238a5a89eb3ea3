/*
 * A RecyclerView adapter that binds a list of recommended entries, choosing one of three row
 * layouts from each entry's itemType: text entries with product and shop images (1), image entries
 * with an optional product (2), and templated link entries rendered by AdHeadMachView (3). The
 * constructor takes the displayed list `items` and a spare pool `adItems`. Corner radii for each
 * row depend on its position and the `editable` flag. Tapping a delete icon runs
 * FeedbackClickListener, which checks login, installs a FeedbackListener on the shared
 * `feedbackPopup`, shows the reason popup and logs the tap. When a reason is chosen, the removed
 * entry is replaced by the first spare entry at `adInsertPosition`, and the change is pushed
 * through DiffUtil before `items` is swapped for the new list.
 */
package com.sankuai.waimai.business.page.home.head.optimization.view;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.head.optimization.OptimizationChannelViewModel;
import com.sankuai.waimai.business.page.home.head.optimization.ad.AdDiffCallback;
import com.sankuai.waimai.business.page.home.head.optimization.ad.AdHeadMachView;
import com.sankuai.waimai.business.page.home.head.optimization.model.AdItemModel;
import com.sankuai.waimai.business.page.home.model.AdContentModel;
import com.sankuai.waimai.business.page.home.widget.HomeFeedbackPopup;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.utils.PopupUtils;
import com.sankuai.waimai.platform.widget.RatioFrameLayout;
import com.sankuai.waimai.platform.widget.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The constructor stores the caller's `items` and `adItems` lists by reference, without copying.
 * `adItems` is later shrunk in place by `remove(0)`, so the caller sees that change. `items` is
 * never mutated; it is replaced by a fresh list after each feedback removal.
 */
public final class OptimizationChannelAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by a new AdHeadMachView on every bind of a type-3 row, so it refers only to the
     * most recently bound link row.
     */
    public AdHeadMachView adMachView;
    /**
     * Each method first passes its arguments and this redirect to PatchProxy.isSupport. When that
     * reports support, the call goes to PatchProxy.accessDispatch and the normal body is skipped.
     * The same pattern repeats in every method and nested class below.
     */
    public static ChangeQuickRedirect patchRedirect;

    FragmentActivity activity;
    PageFragment fragment;
    /**
     * The list the RecyclerView shows; getItemCount, getItemViewType and every bind index into it,
     * so it must be non-null before the adapter is attached.
     */
    List<AdItemModel> items;
    /**
     * Spare entries consumed from the front, one per feedback removal. Whether it is empty decides
     * if a delete tap shows the reason popup or the "no more" toast.
     */
    List<AdItemModel> adItems;
    private AdContentModel channelModel;
    /**
     * Index in the list after removal at which the spare entry is inserted. It must be no larger
     * than that shortened list's size, or `list.add` throws IndexOutOfBoundsException.
     */
    int adInsertPosition;
    /**
     * Selects the corner-radius rules in onBindViewHolder, the product image ratio (3:4 versus
     * 85:169) and which of the two delete icons is visible.
     */
    private boolean editable;
    /**
     * Copied from the channel model, with a null title replaced by an empty string, and handed to
     * the feedback helper each time the popup opens.
     */
    String channelTitle;
    /**
     * Index of an entry that onFeedbackChanged tries to keep at the same index when an earlier
     * entry is removed, by swapping it back into place.
     */
    int channelPosition;
    private String channelSource;
    private String channelSubtitle;
    /**
     * Used as the default corner radius (4dp) on every corner, not as a layout margin.
     */
    private int horizontalMargin;
    /**
     * The larger radius (8dp) given to the one or two corners selected by a row's position.
     */
    private int verticalMargin;
    /**
     * One helper shared by all rows; its listener is overwritten on every delete tap, so a later
     * choice acts on the row tapped last.
     */
    public OptimizationFeedbackHelper feedbackPopup;
    private int channelStyle;

    // Computes the diff between the two lists and dispatches the updates to the adapter.
    public static void applyDiff(OptimizationChannelAdapter adapter, List old, List n) {
        Object[] args = {old, n};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, adapter, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, adapter, changeQuickRedirect, false, "");
            return;
        }
        // Passing true for detectMoves lets DiffUtil report the swapped channel entry as a move
        // rather than a remove plus insert; AdDiffCallback decides which entries count as the same
        // item.
        DiffUtil.calculateDiff(new AdDiffCallback(old, n), true).dispatchUpdatesTo(adapter);
    }

    /**
     * Four int slots grouped together. Despite the name, the code fills them with corner-radius
     * values and reads them back in a fixed order when applying radii. It is an inner class, so it
     * can only be created with an adapter instance.
     */
    public class MarginInsets {
        public static ChangeQuickRedirect patchRedirect;
        protected int left;
        protected int top;
        protected int right;
        protected int bottom;

        public MarginInsets(int left2, int top2, int right2, int bottom2) {
            Object[] args = {OptimizationChannelAdapter.this, Integer.valueOf(left2), Integer.valueOf(top2), Integer.valueOf(right2), Integer.valueOf(bottom2)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            this.left = left2;
            this.top = top2;
            this.right = right2;
            this.bottom = bottom2;
        }

        public final void setLeft(int left2) {
            this.left = left2;
        }

        public final void setTop(int top2) {
            this.top = top2;
        }

        public final void setRight(int right2) {
            this.right = right2;
        }

        public final void setBottom(int bottom2) {
            this.bottom = bottom2;
        }

        public final int getLeft() {
            return this.left;
        }

        public final int getTop() {
            return this.top;
        }

        public final int getRight() {
            return this.right;
        }

        public final int getBottom() {
            return this.bottom;
        }
    }

    /**
     * Holds the same four slots and adds no fields. onBindViewHolder checks this class's
     * patchRedirect before building the GradientDrawable corner array from an instance, which is
     * what keeps it a distinct type.
     */
    public final class CornerMarginInsets extends MarginInsets {
        public static ChangeQuickRedirect patchRedirect;

        public CornerMarginInsets(int left, int top, int right, int bottom) {
            super(left, top, right, bottom);
            Object[] args = {OptimizationChannelAdapter.this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            }
        }
    }

    /**
     * Captures the entry and the position it had when bound. After a removal, onFeedbackChanged
     * notifies the range of shifted rows, so those rows are rebound and get listeners with their
     * new positions.
     */
    public final class FeedbackClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;

        private AdItemModel item;
        private int position;

        public FeedbackClickListener(AdItemModel item, int position) {
            Object[] args = {OptimizationChannelAdapter.this, item, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            this.item = item;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            Object[] args = {v};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            // A logged-out user is sent to login and the method returns at once, so neither the
            // popup nor the click log happens.
            if (!UserManager.getInstance().isLogin()) {
                UserManager.login(OptimizationChannelAdapter.this.activity);
                return;
            }
            int success;
            if (!ListUtils.isEmpty(OptimizationChannelAdapter.this.adItems)) {
                // The listener is installed before the popup is shown, so a reason chosen in that
                // popup removes this listener's row.
                OptimizationChannelAdapter.this.feedbackPopup.listener = new OptimizationFeedbackHelper.FeedbackListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onFeedbackChanged(AdContentModel.TextInfo textInfo) {
                        Object[] args = {textInfo};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                        } else if (ListUtils.isEmpty(OptimizationChannelAdapter.this.adItems)) {
                            ToastUtils.show(OptimizationChannelAdapter.this.activity, "不能再删除了");
                        } else {
                            // Worked example: items [A,B,C,D,E], position 1, adInsertPosition 3,
                            // adItems [X,Y]. The copy becomes [A,C,D,E] after removal, [A,C,D,X,E]
                            // after insertion, and adItems becomes [Y].
                            int firstIndex = FeedbackClickListener.this.position;
                            // The edit is made on a copy so that applyDiff can compare the
                            // untouched old list with the new one.
                            List list = new ArrayList(OptimizationChannelAdapter.this.items);
                            AdItemModel m = (AdItemModel) list.get(firstIndex);
                            // `List.remove(Object)` drops the first element equal to `m` under
                            // AdItemModel.equals, not necessarily the element at that index.
                            list.remove(m);
                            int insertPosition = OptimizationChannelAdapter.this.adInsertPosition;
                            // Replace the removed entry with the next spare one
                            AdItemModel itemModel = OptimizationChannelAdapter.this.adItems.get(0);
                            list.add(insertPosition, itemModel);
                            OptimizationChannelAdapter.this.adItems.remove(0);
                            // The spare entry is marked visible as it moves from the pool into the
                            // shown list.
                            itemModel.visible = true;
                            // The removed entry, not the inserted one, is reported to the view
                            // model with the argument 1.
                            ViewModelProviders.of(OptimizationChannelAdapter.this.fragment, null).get(OptimizationChannelViewModel.class).onEntryClick(FeedbackClickListener.this.item, 1);
                            // Removing an entry before channelPosition shifts the channel entry
                            // one place left. If the entry now at channelPosition is type 1, the
                            // two are swapped. Example: [A,B,K,D,E] with channelPosition 2, remove
                            // A and insert X at 3 gives [B,K,D,X,E]; D is type 1, so swapping
                            // indices 1 and 2 gives [B,D,K,X,E], with K back at 2.
                            if (firstIndex < OptimizationChannelAdapter.this.channelPosition && OptimizationChannelAdapter.this.channelPosition < list.size()) {
                                AdItemModel channelItem = (AdItemModel) list.get(OptimizationChannelAdapter.this.channelPosition);
                                if (channelItem != null && channelItem.itemType == 1) {
                                    Collections.swap(list, OptimizationChannelAdapter.this.channelPosition - 1, OptimizationChannelAdapter.this.channelPosition);
                                }
                            }
                            // The diff is dispatched against the old list, and `items` is assigned
                            // immediately after. This happens before any layout pass can rebind,
                            // so rebinding reads the new list.
                            OptimizationChannelAdapter.applyDiff(OptimizationChannelAdapter.this, OptimizationChannelAdapter.this.items, list);
                            OptimizationChannelAdapter.this.items = list;
                            // Rows between the removal and the insertion changed index, so they
                            // are rebound to refresh their captured positions and corner radii.
                            // The channel row is skipped when it lies inside that span. Example:
                            // firstIndex 0, channelPosition 2, insertPosition 3 notifies rows 0–1
                            // and row 3.
                            if (firstIndex < OptimizationChannelAdapter.this.channelPosition && OptimizationChannelAdapter.this.channelPosition < insertPosition) {
                                OptimizationChannelAdapter.this.notifyItemRangeChanged(firstIndex, OptimizationChannelAdapter.this.channelPosition - firstIndex);
                                OptimizationChannelAdapter.this.notifyItemRangeChanged(OptimizationChannelAdapter.this.channelPosition + 1, insertPosition - OptimizationChannelAdapter.this.channelPosition);
                                return;
                            }
                            // The count of (insertPosition - firstIndex) + 1 covers both ends
                            // inclusively. For example, firstIndex 1 and insertPosition 3 give a
                            // count of 3, which refreshes rows 1, 2 and 3.
                            OptimizationChannelAdapter.this.notifyItemRangeChanged(firstIndex, (insertPosition - firstIndex) + 1);
                        }
                    }
                };
                // The helper is configured in place: set the entry's text info, dismiss any open
                // popup, then record the position and channel title before deciding whether to
                // show the popup.
                OptimizationFeedbackHelper helper = OptimizationChannelAdapter.this.feedbackPopup;
                int clickPosition = this.position;
                AdContentModel.TextInfo entryInfo = this.item.textContent;
                String title = OptimizationChannelAdapter.this.channelTitle;
                Object[] helperArgs = {v, Integer.valueOf(clickPosition), entryInfo, title};
                ChangeQuickRedirect helperRedirect = OptimizationFeedbackHelper.changeQuickRedirect;
                if (PatchProxy.isSupport(helperArgs, helper, helperRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(helperArgs, helper, helperRedirect, false, "");
                } else {
                    Object[] dataArgs = {entryInfo};
                    ChangeQuickRedirect dataRedirect = OptimizationFeedbackHelper.changeQuickRedirect;
                    if (PatchProxy.isSupport(dataArgs, helper, dataRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(dataArgs, helper, dataRedirect, false, "");
                    } else {
                        helper.textInfo = entryInfo;
                        // An already open popup is dismissed through dismissAndNotify before its
                        // data is switched to the new entry.
                        if (helper.popup != null) {
                            helper.popup.dismissAndNotify();
                        }
                    }
                    helper.position = clickPosition;
                    helper.channelTitle = title;
                    // The popup is shown and the exposure is logged only when the entry has at
                    // least one reason; otherwise a toast is shown instead.
                    if (helper.textInfo != null && helper.textInfo.reasons != null && helper.textInfo.reasons.size() != 0) {
                        if (helper.popup != null) {
                            HomeFeedbackPopup popup = helper.popup;
                            Object[] showArgs = {v};
                            ChangeQuickRedirect showRedirect = HomeFeedbackPopup.patchRedirect;
                            if (PatchProxy.isSupport(showArgs, popup, showRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(showArgs, popup, showRedirect, false, "");
                            } else {
                                // The PopupWindow and its views are built lazily the first time
                                // this HomeFeedbackPopup is shown, then reused on later taps.
                                if (popup.popupWindow == null) {
                                    Object[] initArgs = new Object[0];
                                    ChangeQuickRedirect initRedirect = HomeFeedbackPopup.patchRedirect;
                                    if (PatchProxy.isSupport(initArgs, popup, initRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(initArgs, popup, initRedirect, false, "");
                                    } else {
                                        popup.contentView = LayoutInflater.from(popup.activity).inflate(R.layout.wm_page_home_feedback_pop_layout, null);
                                        popup.arrowUp = popup.contentView.findViewById(R.id.home_feedback_pop_up);
                                        popup.arrowDown = popup.contentView.findViewById(R.id.home_feedback_pop_down);
                                        popup.contentLayout = popup.contentView.findViewById(R.id.home_feedback_pop_content_layout);
                                        popup.titleView = (TextView) popup.contentLayout.findViewById(R.id.home_feedback_pop_title);
                                        popup.gridView = (GridView) popup.contentLayout.findViewById(R.id.home_feedback_pop_content);
                                        // A full-size mask view, added to maskContainer right
                                        // after the popup is shown.
                                        popup.maskView = new View(popup.activity);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                        popup.maskView.setLayoutParams(params);
                                        // Semi-transparent black dimming mask
                                        popup.maskView.setBackgroundColor(2130706432);
                                        popup.reasonAdapter = popup.new ReasonAdapter();
                                        popup.gridView.setAdapter(popup.reasonAdapter);
                                        popup.gridView.setOnItemClickListener(popup);
                                        // The platform constants -1 and -2 give the window
                                        // match-parent width and wrap-content height.
                                        popup.popupWindow = new PopupWindow(popup.contentView, -1, -2);
                                        // The window is focusable and outside-touchable, so taps
                                        // outside it dismiss it. The popup object itself receives
                                        // the dismiss callback and the grid item clicks.
                                        popup.popupWindow.setFocusable(true);
                                        popup.popupWindow.setTouchable(true);
                                        popup.popupWindow.setOutsideTouchable(true);
                                        popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                        popup.popupWindow.setOnDismissListener(popup);
                                    }
                                }
                                Object[] anchorArgs = {v};
                                ChangeQuickRedirect anchorRedirect = HomeFeedbackPopup.patchRedirect;
                                if (PatchProxy.isSupport(anchorArgs, popup, anchorRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(anchorArgs, popup, anchorRedirect, false, "");
                                } else if (!popup.isShowing() && v != null) {
                                    if (popup.feedbackInfo != null) {
                                        popup.titleView.setText(popup.feedbackInfo.getTitle());
                                    } else {
                                        popup.titleView.setText("");
                                    }
                                    popup.arrowUp.setVisibility(View.VISIBLE);
                                    // measure(0, 0) passes an UNSPECIFIED measure spec, so child
                                    // views report their natural size before the height is
                                    // computed by hand.
                                    popup.contentView.measure(0, 0);
                                    int count = popup.reasonAdapter.getCount();
                                    Object[] heightArgs = {Integer.valueOf(count)};
                                    ChangeQuickRedirect heightRedirect = HomeFeedbackPopup.patchRedirect;
                                    int popupHeight;
                                    if (PatchProxy.isSupport(heightArgs, popup, heightRedirect, false, "", 4611686018427387904L)) {
                                        popupHeight = (Integer) PatchProxy.accessDispatch(heightArgs, popup, heightRedirect, false, "");
                                    } else {
                                        // The popup height is built up by hand: the vertical
                                        // padding of the content view and layout, the title's
                                        // measured height and margins, the grid's margins and
                                        // padding, then the grid rows.
                                        int paddingHeight = popup.contentView.getPaddingTop() + popup.contentView.getPaddingBottom() + 0
                                                + (popup.contentLayout.getPaddingTop() + popup.contentLayout.getPaddingBottom());
                                        popup.titleView.measure(0, 0);
                                        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) popup.titleView.getLayoutParams();
                                        int titleHeight = paddingHeight + (popup.titleView.getMeasuredHeight() + titleParams.topMargin
                                                + titleParams.bottomMargin);
                                        ViewGroup.MarginLayoutParams gridParams = (ViewGroup.MarginLayoutParams) popup.gridView.getLayoutParams();
                                        int fixedHeight = titleHeight + (gridParams.topMargin + gridParams.bottomMargin
                                                + popup.gridView.getPaddingBottom() + popup.gridView.getPaddingTop());
                                        // Reasons are laid out two per row
                                        int rows = (count + 1) / 2;
                                        // Example: count 5 gives 3 rows, so the grid is
                                        // itemHeight*3 + verticalSpacing*2. A count of 0 gives 0
                                        // rows and a grid height of 0. The grid is then resized to
                                        // this height.
                                        int gridHeight = popup.itemHeight * rows + popup.gridView.getVerticalSpacing() * (rows <= 0 ? 0 : rows - 1);
                                        ViewGroup.LayoutParams gridLayoutParams = popup.gridView.getLayoutParams();
                                        gridLayoutParams.height = gridHeight;
                                        popup.gridView.setLayoutParams(gridLayoutParams);
                                        // An extra 4dp is added on top of the fixed and grid
                                        // heights.
                                        popupHeight = DisplayUtils.dp2px(popup.activity, 4.0F) + (fixedHeight + gridHeight);
                                    }
                                    Object[] widthArgs = new Object[0];
                                    ChangeQuickRedirect widthRedirect = HomeFeedbackPopup.patchRedirect;
                                    if (PatchProxy.isSupport(widthArgs, popup, widthRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(widthArgs, popup, widthRedirect, false, "");
                                    } else {
                                        // Example: screenWidth 1080, side margins 60, side padding
                                        // 40, spacing 20 and 2 columns give (1080-60-40-20)/2 =
                                        // 480. The result is stored only when positive.
                                        popup.contentLayout.measure(0, 0);
                                        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) popup.contentLayout.getLayoutParams();
                                        int numColumns = popup.gridView.getNumColumns();
                                        int itemWidth = (popup.screenWidth - (contentParams.leftMargin + contentParams.rightMargin)
                                                - (popup.contentLayout.getPaddingRight() + popup.contentLayout.getPaddingLeft())
                                                - popup.gridView.getHorizontalSpacing() * (numColumns - 1)) / numColumns;
                                        if (itemWidth > 0) {
                                            popup.itemWidth = itemWidth;
                                        }
                                    }
                                    int[] location = new int[2];
                                    v.getLocationOnScreen(location);
                                    int anchorWidth = v.getMeasuredWidth();
                                    int anchorHeight = v.getMeasuredHeight();
                                    int arrowWidth = DisplayUtils.dp2px(popup.activity, 8.0F);
                                    // Center the arrow below or above the anchor
                                    int arrowLeft = location[0] + anchorWidth / 2 - arrowWidth / 2;
                                    // The negative anchor x shifts the full-width popup to the
                                    // screen's left edge, and the arrow margin puts the arrow
                                    // under the anchor's centre. Example: anchor x 600, width 40,
                                    // arrow 24px gives arrowLeft 600+20-12 = 608.
                                    int xOffset = -location[0];
                                    int yOffset;
                                    // The popup opens below the anchor when the space beneath it,
                                    // minus 30px, exceeds the popup height; otherwise it opens
                                    // above. Example: screenHeight 2000, anchor y 1500, height 60
                                    // leaves 410; with a popupHeight of 500 it goes above, with a
                                    // yOffset of -560.
                                    if (popup.screenHeight - (location[1] + anchorHeight + 30) > popupHeight) {
                                        popup.arrowDown.setVisibility(View.GONE);
                                        popup.arrowUp.setVisibility(View.VISIBLE);
                                        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) popup.arrowUp.getLayoutParams();
                                        arrowParams.setMargins(arrowLeft, arrowParams.topMargin, arrowParams.rightMargin,
                                                arrowParams.bottomMargin);
                                        popup.arrowUp.setLayoutParams(arrowParams);
                                        yOffset = 0;
                                    } else {
                                        popup.arrowDown.setVisibility(View.VISIBLE);
                                        popup.arrowUp.setVisibility(View.GONE);
                                        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) popup.arrowDown.getLayoutParams();
                                        arrowParams.setMargins(arrowLeft, arrowParams.topMargin, arrowParams.rightMargin,
                                                arrowParams.bottomMargin);
                                        popup.arrowDown.setLayoutParams(arrowParams);
                                        yOffset = -(anchorHeight + popupHeight);
                                    }
                                    popup.popupWindow.showAsDropDown(v, xOffset, yOffset, 8388691);
                                    // The dimming mask is added only after the window is shown,
                                    // and only on the showing branch.
                                    popup.maskContainer.addView(popup.maskView);
                                } else if (popup.popupWindow != null) {
                                    PopupUtils.dismiss(popup.popupWindow);
                                }
                            }
                        }
                        // Joins the text of the non-null reasons among the first getReasonCount
                        // entries with commas, producing the reason_text field for the exposure
                        // log.
                        StringBuilder reasonBuilder = new StringBuilder();
                        int reasonCount = helper.getReasonCount();
                        for (int i = 0; i < reasonCount; i++) {
                            AdContentModel.ReasonItem reason = helper.textInfo.reasons.get(i);
                            if (reason != null) {
                                if (i != 0) {
                                    reasonBuilder.append(",");
                                }
                                reasonBuilder.append(reason.reasonText);
                            }
                        }
                        // The exposure log pairs the clicked index and the entry id with the view
                        // model's trace, model and stid fields.
                        OptimizationChannelViewModel viewModel = ViewModelProviders.of(helper.fragment, null).get(OptimizationChannelViewModel.class);
                        int clickIndex = helper.position;
                        long entryId = helper.textInfo.id;
                        String reasonText = reasonBuilder.toString();
                        Object[] logArgs = {Integer.valueOf(clickIndex), Long.valueOf(entryId), reasonText};
                        ChangeQuickRedirect logRedirect = OptimizationChannelViewModel.quickRedirect;
                        if (PatchProxy.isSupport(logArgs, viewModel, logRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(logArgs, viewModel, logRedirect, false, "");
                        } else {
                            JudasLogger.view("").put("click_index", clickIndex)
                                    .put("rec_trace_id", viewModel.recTraceId).put("", entryId).put("reason_text", reasonText)
                                    .put("model", viewModel.model).put("stid", viewModel.stid).setCid("").send();
                        }
                    } else {
                        ToastUtils.show(helper.activity, "");
                    }
                }
                // A success value of 1 only means the pool was non-empty and the popup path ran;
                // it does not mean an entry was actually removed.
                success = 1;
            } else {
                ToastUtils.show(OptimizationChannelAdapter.this.activity, "没有更多推荐啦");
                success = 0;
            }
            // This click log runs on both the popup and the empty-pool paths, but is skipped when
            // the user was not logged in.
            OptimizationChannelViewModel vm = ViewModelProviders.of(OptimizationChannelAdapter.this.fragment, null).get(OptimizationChannelViewModel.class);
            AdItemModel itemModel = this.item;
            Object[] args2 = {itemModel, Integer.valueOf(success)};
            ChangeQuickRedirect changeQuickRedirect2 = OptimizationChannelViewModel.quickRedirect;
            if (PatchProxy.isSupport(args2, vm, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args2, vm, changeQuickRedirect2, false, "");
            } else if (itemModel != null && itemModel.textContent != null) {
                JudasLogger.click("").setCid("").put("index", itemModel.sequence).put("", itemModel.textContent.id).put("rec_trace_id", vm.recTraceId).put("success", success).put("model", vm.model).put("stid", vm.stid).send();
            }
        }
    }

    /**
     * Used by type-2 and type-3 rows. All four slots start at the small radius, and one slot is
     * raised based on position. Only the first matching branch applies, so with 2 items position 1
     * raises top, not bottom. With 6 items, position 4 raises bottom and position 5 raises right.
     */
    private void applyMargins(RoundedFrameLayout root, int position) {
        Object[] args = {root, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        MarginInsets margins = new MarginInsets(this.horizontalMargin, this.horizontalMargin, this.horizontalMargin, this.horizontalMargin);
        if (position == 0) {
            margins.setLeft(this.verticalMargin);
        } else if (position == 1) {
            margins.setTop(this.verticalMargin);
        } else if (position == getItemCount() - 2) {
            margins.setBottom(this.verticalMargin);
        } else if (position == getItemCount() - 1) {
            margins.setRight(this.verticalMargin);
        }
        // The slots are passed in the order left, top, bottom, right.
        root.setCornerRadius(margins.getLeft(), margins.getTop(), margins.getBottom(), margins.getRight());
    }

    @Override
    public final int getItemViewType(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).intValue();
        }
        // The view type is taken straight from the entry. Only 1, 2 and 3 have holders; any other
        // value makes onCreateViewHolder return null.
        return this.items.get(position).itemType;
    }

    /**
     * Holds the views for text entries. Of the two delete icons, exactly one is visible after
     * binding, chosen by `editable`; both share one click listener.
     */
    public final class PoiViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        RoundedFrameLayout rootView;
        RelativeLayout containerLayout;
        ImageView productImageView;
        RatioFrameLayout productImageLayout;
        ImageView poiImageView;
        TextView titleView;
        TextView subTitleView;
        public ImageView deleteView;
        public ImageView deleteViewV2;

        public PoiViewHolder(View itemView) {
            super(itemView);
            Object[] args = {OptimizationChannelAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            this.rootView = (RoundedFrameLayout) itemView.findViewById(R.id.root_view);
            this.containerLayout = (RelativeLayout) itemView.findViewById(R.id.container_layout);
            this.productImageView = (ImageView) itemView.findViewById(R.id.imageview_product_image);
            this.productImageLayout = (RatioFrameLayout) itemView.findViewById(R.id.layout_product_image);
            this.poiImageView = (ImageView) itemView.findViewById(R.id.imageview_poi_image);
            this.titleView = (TextView) itemView.findViewById(R.id.txt_title);
            this.subTitleView = (TextView) itemView.findViewById(R.id.txt_sub_title);
            this.deleteView = (ImageView) itemView.findViewById(R.id.poi_del);
            this.deleteViewV2 = (ImageView) itemView.findViewById(R.id.poi_del_v2);
        }
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        RoundedFrameLayout rootView;
        ImageView imageView;
        TextView titleView;
        RelativeLayout productContainer;
        ImageView productImageView;
        TextView productNameView;
        TextView productPriceView;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            Object[] args = {OptimizationChannelAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            this.rootView = (RoundedFrameLayout) itemView.findViewById(R.id.root_view);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageview_image);
            this.titleView = (TextView) itemView.findViewById(R.id.txt_title);
            this.productNameView = (TextView) itemView.findViewById(R.id.txt_product_name);
            this.productPriceView = (TextView) itemView.findViewById(R.id.txt_product_price);
            this.productImageView = (ImageView) itemView.findViewById(R.id.imageview_product_pic);
            this.productContainer = (RelativeLayout) itemView.findViewById(R.id.rl_product_container);
            // The listener runs on each layout pass until the root has a positive height, then
            // removes itself. The title offset is therefore computed once per holder, not once per
            // bind.
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onGlobalLayout() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                        return;
                    }
                    int titleHeight = ThemeViewHolder.this.titleView.getMeasuredHeight();
                    int productContainerHeight = ThemeViewHolder.this.productContainer.getMeasuredHeight();
                    int rootMeasuredHeight = ThemeViewHolder.this.rootView.getMeasuredHeight();
                    if (rootMeasuredHeight > 0) {
                        if (ThemeViewHolder.this.rootView.getViewTreeObserver().isAlive()) {
                            ThemeViewHolder.this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // Vertically center the title in the space left above the product
                        int inc = (rootMeasuredHeight - productContainerHeight) - titleHeight;
                        // Example: root 300, product 120, title 40 leaves 140; half of that, 70,
                        // becomes the title's top margin. When the leftover is 1 or less, the
                        // margin is left unchanged.
                        int inc2 = inc / 2;
                        if (inc2 > 0) {
                            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) ThemeViewHolder.this.titleView.getLayoutParams();
                            if (p != null) {
                                p.topMargin = inc2;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object[] args = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // Each layout is inflated against the parent without attaching to it, so the parent's
        // layout params apply and the RecyclerView adds the view itself.
        switch (viewType) {
            case 1:
                return new PoiViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.wm_page_main_head_optimization_channel_item_poi, parent, false));
            case 2:
                return new ThemeViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.wm_page_main_head_optimization_channel_item_theme, parent, false));
            case 3:
                return new AdViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.wm_page_main_head_optimization_channel_item_ad, parent, false));
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object[] args = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Each case repeats the patch check with its own argument array before binding that row
        // type.
        switch (getItemViewType(position)) {
            case 1:
                PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
                Object[] args2 = {poiViewHolder, Integer.valueOf(position)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "");
                    return;
                }
                // The entry is read at getAdapterPosition(), while the corner radii and the delete
                // listener below use the position argument.
                AdItemModel entry = this.items.get(poiViewHolder.getAdapterPosition());
                AdContentModel.TextInfo textInfo = entry.textContent;
                // mutate() gives this row its own background drawable state, so changing its
                // corner radii does not affect other rows that share the same resource.
                GradientDrawable containerBgDrawable = (GradientDrawable) ((GradientDrawable) poiViewHolder.containerLayout.getBackground()).mutate();
                RoundedFrameLayout roundedFrameLayout = poiViewHolder.rootView;
                Object[] args3 = {roundedFrameLayout, containerBgDrawable, Integer.valueOf(position)};
                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                if (PatchProxy.isSupport(args3, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args3, this, changeQuickRedirect3, false, "");
                } else {
                    // `margins` sets the root view's radii and `radius` sets the container
                    // background; both are given identical values.
                    MarginInsets margins = new MarginInsets(this.horizontalMargin, this.horizontalMargin, this.horizontalMargin, this.horizontalMargin);
                    MarginInsets radius = new CornerMarginInsets(this.horizontalMargin, this.horizontalMargin, this.horizontalMargin, this.horizontalMargin);
                    // In edit mode only the two ends are special: position 0 raises left and
                    // bottom, and the last position raises top and right. Otherwise the same
                    // single-slot rules as applyMargins apply.
                    if (this.editable) {
                        if (position == 0) {
                            margins.setLeft(this.verticalMargin);
                            radius.setLeft(this.verticalMargin);
                            margins.setBottom(this.verticalMargin);
                            radius.setBottom(this.verticalMargin);
                        } else if (position == getItemCount() - 1) {
                            margins.setTop(this.verticalMargin);
                            radius.setTop(this.verticalMargin);
                            margins.setRight(this.verticalMargin);
                            radius.setRight(this.verticalMargin);
                        }
                    } else if (position == 0) {
                        margins.setLeft(this.verticalMargin);
                        radius.setLeft(this.verticalMargin);
                    } else if (position == 1) {
                        margins.setTop(this.verticalMargin);
                        radius.setTop(this.verticalMargin);
                    } else if (position == getItemCount() - 2) {
                        margins.setBottom(this.verticalMargin);
                        radius.setBottom(this.verticalMargin);
                    } else if (position == getItemCount() - 1) {
                        margins.setRight(this.verticalMargin);
                        radius.setRight(this.verticalMargin);
                    }
                    roundedFrameLayout.setCornerRadius(margins.getLeft(), margins.getTop(), margins.getBottom(), margins.getRight());
                    Object[] args4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect4 = CornerMarginInsets.patchRedirect;
                    // GradientDrawable takes x/y pairs for the top-left, top-right, bottom-right
                    // and bottom-left corners, so left, top, right and bottom map to those corners
                    // in that order. Example: editable position 0 gives 8dp at top-left and
                    // bottom-left, and 4dp elsewhere.
                    containerBgDrawable.setCornerRadii(PatchProxy.isSupport(args4, radius, changeQuickRedirect4, false, "", 4611686018427387904L) ? (float[]) PatchProxy.accessDispatch(args4, radius, changeQuickRedirect4, false, "") : new float[]{radius.getLeft(), radius.getLeft(), radius.getTop(), radius.getTop(), radius.getRight(), radius.getRight(), radius.getBottom(), radius.getBottom()});
                }
                // Both images load at quality level 1. The product image uses the channel
                // placeholder for both loading and error; the shop image has separate placeholder
                // and error drawables.
                ImageConfig.ImageLoadRequest productImageRequest = ImageLoaderFactory.newRequest();
                productImageRequest.context = this.activity;
                productImageRequest.url = textInfo.productImageUrl;
                productImageRequest.enableQuality = true;
                productImageRequest.qualityLevel = 1;
                productImageRequest.quality = ImageQualityUtil.getQuality(1);
                productImageRequest.placeholderResId = R.drawable.wm_page_main_optimization_place_holder;
                productImageRequest.errorResId = R.drawable.wm_page_main_optimization_place_holder;
                productImageRequest.into(poiViewHolder.productImageView);
                ImageConfig.ImageLoadRequest poiImageRequest = ImageLoaderFactory.newRequest();
                poiImageRequest.context = this.activity;
                poiImageRequest.url = textInfo.poiImageUrl;
                poiImageRequest.enableQuality = true;
                poiImageRequest.qualityLevel = 1;
                poiImageRequest.quality = ImageQualityUtil.getQuality(1);
                poiImageRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
                poiImageRequest.errorResId = R.drawable.wm_common_poi_error;
                poiImageRequest.into(poiViewHolder.poiImageView);
                // In edit mode the product image frame uses a 3:4 ratio; otherwise it uses 85:169.
                if (this.editable) {
                    poiViewHolder.productImageLayout.setRatio(3, 4);
                } else {
                    poiViewHolder.productImageLayout.setRatio(85, 169);
                }
                poiViewHolder.titleView.setText(textInfo.title);
                poiViewHolder.subTitleView.setText(textInfo.subtitle);
                poiViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] args = {view};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                        } else {
                            // A tap on the row opens the bound entry with the argument 1; the
                            // theme row passes 2.
                            ViewModelProviders.of(OptimizationChannelAdapter.this.fragment, null).get(OptimizationChannelViewModel.class).openEntry(OptimizationChannelAdapter.this.activity, entry, 1);
                        }
                    }
                });
                // One listener instance serves both delete icons, so both report the same entry
                // and position.
                FeedbackClickListener listener = new FeedbackClickListener(entry, position);
                poiViewHolder.deleteView.setOnClickListener(listener);
                poiViewHolder.deleteViewV2.setOnClickListener(listener);
                poiViewHolder.deleteViewV2.setVisibility(this.editable ? View.VISIBLE : View.GONE);
                // The visibility is derived from the other icon's visibility, so exactly one of
                // the two icons is shown.
                poiViewHolder.deleteView.setVisibility(poiViewHolder.deleteViewV2.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                return;
            case 2:
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
                Object[] args4 = {themeViewHolder, Integer.valueOf(position)};
                ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                if (PatchProxy.isSupport(args4, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args4, this, changeQuickRedirect5, false, "");
                    return;
                }
                AdItemModel entry2 = this.items.get(themeViewHolder.getAdapterPosition());
                AdContentModel.ImageInfo contentModel = entry2.imageContent;
                applyMargins(themeViewHolder.rootView, position);
                ImageConfig.ImageLoadRequest themeImageRequest = ImageLoaderFactory.newRequest();
                themeImageRequest.context = this.activity;
                themeImageRequest.url = contentModel.imageUrl;
                themeImageRequest.enableQuality = true;
                themeImageRequest.qualityLevel = 1;
                themeImageRequest.quality = ImageQualityUtil.getQuality(1);
                themeImageRequest.placeholderResId = R.drawable.wm_page_main_optimization_place_holder;
                themeImageRequest.errorResId = R.drawable.wm_page_main_optimization_place_holder;
                themeImageRequest.into(themeViewHolder.imageView);
                // INVISIBLE rather than GONE keeps the title's space, so the row height and the
                // centring done in ThemeViewHolder are unchanged.
                if (TextUtils.isEmpty(contentModel.title)) {
                    themeViewHolder.titleView.setVisibility(View.INVISIBLE);
                } else {
                    themeViewHolder.titleView.setVisibility(View.VISIBLE);
                    themeViewHolder.titleView.setText(contentModel.title);
                    // The same drawable instance, sized 20dp by 0.5dp, is placed on both sides of
                    // the title with 8dp padding.
                    Drawable leftDrawable = ContextCompat.getDrawable(this.activity, R.drawable.wm_page_home_optimization_channel_theme_title_bg);
                    leftDrawable.setBounds(0, 0, DisplayUtils.dp2px(this.activity, 20.0f), DisplayUtils.dp2px(this.activity, 0.5f));
                    themeViewHolder.titleView.setCompoundDrawables(leftDrawable, null, leftDrawable, null);
                    themeViewHolder.titleView.setCompoundDrawablePadding(DisplayUtils.dp2px(this.activity, 8.0f));
                }
                // The product block is hidden when there is no product, or when its picture, name
                // and price are all empty.
                if (contentModel.product == null || (TextUtils.isEmpty(contentModel.product.picUrl) && TextUtils.isEmpty(contentModel.product.name) && TextUtils.isEmpty(contentModel.product.price))) {
                    themeViewHolder.productContainer.setVisibility(View.GONE);
                } else {
                    themeViewHolder.productContainer.setVisibility(View.VISIBLE);
                    themeViewHolder.productNameView.setText(contentModel.product.name);
                    TextView textView = themeViewHolder.productPriceView;
                    String price = contentModel.product.price;
                    Object[] args5 = {price};
                    ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
                    CharSequence priceText;
                    if (PatchProxy.isSupport(args5, this, changeQuickRedirect6, false, "", 4611686018427387904L)) {
                        priceText = (CharSequence) PatchProxy.accessDispatch(args5, this, changeQuickRedirect6, false, "");
                    } else if (TextUtils.isEmpty(price)) {
                        priceText = "";
                    } else {
                        // The price is formatted into the currency string resource; the span below
                        // covers only the first character.
                        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(this.activity.getString(R.string.wm_page_currency_symbol_with_price, "" + price));
                        priceText = priceBuilder;
                        // Smaller size for the currency symbol
                        priceBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(this.activity, 12.0f)), 0, 1, 33);
                    }
                    textView.setText(priceText);
                    ImageConfig.ImageLoadRequest productPicRequest = ImageLoaderFactory.newRequest();
                    productPicRequest.context = this.activity;
                    productPicRequest.url = contentModel.product.picUrl;
                    productPicRequest.enableQuality = true;
                    productPicRequest.qualityLevel = 1;
                    productPicRequest.quality = ImageQualityUtil.getQuality(1);
                    productPicRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
                    productPicRequest.errorResId = R.drawable.wm_common_poi_error;
                    productPicRequest.into(themeViewHolder.productImageView);
                }
                themeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View v) {
                        Object[] args = {v};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                        } else {
                            ViewModelProviders.of(OptimizationChannelAdapter.this.fragment, null).get(OptimizationChannelViewModel.class).openEntry(OptimizationChannelAdapter.this.activity, entry2, 2);
                        }
                    }
                });
                return;
            case 3:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                Object[] args6 = {adViewHolder, Integer.valueOf(position)};
                ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                if (PatchProxy.isSupport(args6, this, changeQuickRedirect7, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args6, this, changeQuickRedirect7, false, "");
                    return;
                }
                // Link rows bind only when link content exists; with null content the holder keeps
                // whatever it showed before.
                AdContentModel.LinkInfo contentModel2 = this.items.get(adViewHolder.getAdapterPosition()).linkContent;
                if (contentModel2 != null) {
                    applyMargins(adViewHolder.adContainer, position);
                    // Every bind creates and attaches a new AdHeadMachView inside the container
                    // under the "optimization" key, replacing the adapter's `adMachView`
                    // reference.
                    this.adMachView = new AdHeadMachView(this.activity, this.fragment.getPageInfo());
                    this.adMachView.attach(adViewHolder.adContainer, "optimization");
                    // The template data string is parsed once and the resulting map is used both
                    // as monitor extras and as render data.
                    Map<String, Object> extra = JsonUtils.parseMap(contentModel2.data);
                    MonitorEvent.Builder builder = new MonitorEvent.Builder();
                    builder.bizType = "";
                    builder.templateId = contentModel2.templateId;
                    builder.scene = "";
                    this.adMachView.setMonitorEvent(builder.build(), extra);
                    this.adMachView.render(contentModel2.templateId, extra);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).intValue();
        }
        // The count comes straight from `items`, which is also what the edge-position radius rules
        // compare against.
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).longValue();
        }
        // Defers to the superclass, since the adapter sets no stable ids.
        return super.getItemId(position);
    }

    public OptimizationChannelAdapter(PageFragment fragment2, int adInsertPosition2, int channelPosition2, String channelSource2, AdContentModel module, List<AdItemModel> items2, List<AdItemModel> adItems2, boolean editable2) {
        Object[] args = {fragment2, Integer.valueOf(adInsertPosition2), Integer.valueOf(channelPosition2), channelSource2, module, items2, adItems2, Byte.valueOf(editable2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The activity must be set first, because the dp conversions and the helper below depend
        // on it.
        this.activity = fragment2.getActivity();
        this.adInsertPosition = adInsertPosition2;
        this.channelPosition = channelPosition2;
        this.fragment = fragment2;
        this.channelModel = module;
        this.items = items2;
        this.adItems = adItems2;
        this.editable = editable2;
        // Both radii are converted once, here, and reused for every bind.
        this.horizontalMargin = DisplayUtils.dp2px(this.activity, 4.0f);
        this.verticalMargin = DisplayUtils.dp2px(this.activity, 8.0f);
        this.feedbackPopup = new OptimizationFeedbackHelper(this.fragment);
        // With a null channel model, the title, subtitle and style stay unset and the helper gets
        // no tip text.
        if (this.channelModel != null) {
            this.channelTitle = this.channelModel.title == null ? "" : this.channelModel.title;
            this.channelStyle = this.channelModel.style;
            this.channelSubtitle = this.channelModel.subtitle;
            this.feedbackPopup.tipText = this.channelModel.tipText;
        }
        this.channelSource = channelSource2;
    }

    /**
     * Holds only the rounded container that AdHeadMachView attaches to; onCreateViewHolder can
     * call its private constructor because the class is nested in the adapter.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        RoundedFrameLayout adContainer;

        private AdViewHolder(View itemView) {
            super(itemView);
            Object[] args = {OptimizationChannelAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            this.adContainer = (RoundedFrameLayout) itemView.findViewById(R.id.layout_ad_container);
        }
    }
}
