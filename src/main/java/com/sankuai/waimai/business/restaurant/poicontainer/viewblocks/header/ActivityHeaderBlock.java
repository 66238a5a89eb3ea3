/*
 * Fills and animates a store-page header made of an A-tag promotion row, a flow of label tags, a
 * show button and a coupon placeholder, plus an expandable list of activities. showBulletin builds
 * the header rows from a Poi, then posts a task that may show a pointer image on the first bubble
 * tag (a stored flag stops repeats) and logs exposure of bubble-type 1 tags. showExpandBulletin
 * fills expandLayout with holderView, the promotion and the bottom activities. updateScroll fades
 * the header rows out over scrollY 0 to 80 and fades expandLayout in while shrinking holderView
 * across the range set by setExpandRange or restored by reset. Most methods first ask
 * PatchProxy.isSupport and, when it answers true, run PatchProxy.accessDispatch in place of their
 * own body.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.utils.PoiLogUtils;
import com.sankuai.waimai.business.restaurant.poicontainer.views.AnchoredImageHelper;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.labelview.LabelView;
import com.sankuai.waimai.platform.widget.labelview.PoiTagWithPreTextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 门店页 领券、活动等Header
 */
public final class ActivityHeaderBlock implements BulletinView {

    /**
     * Start of the header fade: at scrollY 0 or less, the show button, label rows and pointer
     * image are fully opaque.
     */
    private static final int FADE_START = 0;  // 福利滚动开始逐渐消失
    /**
     * End of the header fade: from scrollY 80 on they are fully transparent, and at scrollY 40
     * their alpha is 1 - 40/80 = 0.5.
     */
    private static final int FADE_END = 80;  // 福利滚动完全消失

    /**
     * Default scrollStart. reset restores it, and setExpandRange can replace it; at or below it,
     * while collapsed, expandLayout is invisible and holderView has its full height.
     */
    private static final int SCROLL_START = 400;  // 活动滚动开始逐渐出现
    /**
     * Default scrollEnd. From here on, or whenever expanded is true, expandLayout is opaque and
     * holderView has height 0.
     */
    private static final int SCROLL_END = 640;  // 活动滚动完全出现

    /**
     * SpUtils key that is set to true once the pointer image has been shown. While it is true,
     * later showBulletin calls skip the image.
     */
    private static final String PREF_KEY_JINTIE_TIP_SHOWN = "has_shop_header_jintie_tag_tip_shown";

    /**
     * Passed to each PatchProxy.isSupport check in this class. When a check returns true, the
     * matching accessDispatch call runs instead of the code after it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Supplies the poi id, container type and stid that the exposure logs send.
     */
    public OrderManager orderManager;
    public Context context;
    /**
     * Nullable. Every use below checks it for null first, so a header without a pointer image
     * still builds and scrolls.
     */
    AnchoredImageHelper anchoredImageHelper;
    /**
     * Read only through canShow(): the pointer image is shown only when this block is non-null and
     * canShow() returns false.
     */
    OrderStateBlock orderStateBlock;
    /**
     * Holds one view per label item, each tagged with its Poi.LabelInfoListItem. findActivityTag
     * and the exposure loop read those tags back.
     */
    HorizontalFlowLayout labelLayout;
    private HorizontalFlowLayout activityALayout;
    private LinearLayout expandLayout;
    /**
     * Spacer that showExpandBulletin re-adds as the first child of expandLayout. updateScroll sets
     * its height between 0 and maxHeight.
     */
    private View holderView;
    /**
     * Shown only when the header has a promotion or labels and hideCoupon is false.
     */
    private View couponPlaceHolder;

    /**
     * Scroll range over which expandLayout fades in and holderView shrinks. setExpandRange changes
     * it and reset restores the defaults.
     */
    private int scrollStart = SCROLL_START;
    private int scrollEnd = SCROLL_END;
    /**
     * Full holderView height in pixels, set in the constructor to DisplayUtils.dp2px(context, 15).
     * It stays 0 if the constructor is dispatched away.
     */
    private int maxHeight = 0;
    /**
     * Copy of the last isTopBlockShowing flag passed to updateScroll. While true, the scroll range
     * is ignored and expandLayout is fully shown.
     */
    private boolean expanded;

    /**
     * Shares the header fade with the label rows. showBulletin shows it when a promotion or labels
     * exist and hides it otherwise.
     */
    private ImageView showButton;
    // The A tag of the header row, whose name setExpandState folds or unfolds
    private PromotionBlock promotionBlock;


    /**
     * Stores the collaborators, computes maxHeight, then looks up the header views inside the
     * given view. Each view must exist there, or later calls that use it would fail on null.
     */
    public ActivityHeaderBlock(Context context, OrderManager orderManager,
                               @Nullable AnchoredImageHelper anchoredImageHelper, OrderStateBlock orderStateBlock, View view) {
        Object[] objArr = {context, orderManager, anchoredImageHelper, orderStateBlock, view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b21e2ff8c0ed0c36c51d90dd13e4a930", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b21e2ff8c0ed0c36c51d90dd13e4a930");
            return;
        }
        this.context = context;
        this.orderManager = orderManager;
        // maxHeight is computed before any scroll update because updateScroll reads it to size
        // holderView.
        maxHeight = DisplayUtils.dp2px(this.context, 15.0f);
        this.anchoredImageHelper = anchoredImageHelper;
        this.orderStateBlock = orderStateBlock;

        // The view lookups below are behind their own PatchProxy check, separate from the field
        // assignments above.
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2f7b32d84aab6de225637411982937f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2f7b32d84aab6de225637411982937f7");
            return;
        }
        labelLayout = view.findViewById(R.id.shop_activity_layout);
        activityALayout = view.findViewById(R.id.shop_activity_a_layout);
        expandLayout = view.findViewById(R.id.shop_activity_expand_layout);
        holderView = view.findViewById(R.id.shop_activity_holder);
        couponPlaceHolder = view.findViewById(R.id.coupon_place_holder);
        showButton = view.findViewById(R.id.show_header_button);
    }

    // 头部渐变
    @Override
    public final void updateScroll(int scrollY, boolean isTopBlockShowing) {
        // The boolean is packed as a byte, 1 or 0, only to build the argument array for
        // PatchProxy.
        Object[] objArr = {Integer.valueOf(scrollY), Byte.valueOf(isTopBlockShowing ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "671ef7a99b00141df9ab5825aad1979e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "671ef7a99b00141df9ab5825aad1979e");
            return;
        }
        // Stored before the second section, which reads expanded to decide whether the scroll
        // range applies.
        expanded = isTopBlockShowing;

        Object[] objArr2 = {Integer.valueOf(scrollY)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "303440bef111a94206ac94b7e740a7ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "303440bef111a94206ac94b7e740a7ad");
        } else {
            float alpha;
            // Three cases clamp the alpha to [0, 1]: fully opaque at or before FADE_START, fully
            // transparent at or after FADE_END, and linear between them. expandLayout is not part
            // of this fade.
            if (scrollY <= FADE_START) {
                alpha = 1.0f;
                showButton.setAlpha(alpha);
                labelLayout.setAlpha(alpha);
                activityALayout.setAlpha(alpha);
                if (anchoredImageHelper != null) {
                    anchoredImageHelper.setImageAlpha(alpha);
                }
            } else if (scrollY >= FADE_END) {
                alpha = 0.0f;
                showButton.setAlpha(alpha);
                labelLayout.setAlpha(alpha);
                activityALayout.setAlpha(alpha);
                if (anchoredImageHelper != null) {
                    anchoredImageHelper.setImageAlpha(alpha);
                }
            } else {
                // Linear fade: scrollY 20 gives 1 - 20/80 = 0.75.
                alpha = 1.0f - (((float) (scrollY - FADE_START)) / ((float) (FADE_END - FADE_START)));
                activityALayout.setAlpha(alpha);
                labelLayout.setAlpha(alpha);
                showButton.setAlpha(alpha);
                if (anchoredImageHelper != null) {
                    anchoredImageHelper.setImageAlpha(alpha);
                }
            }
        }
        // 活动滚动
        float alpha2;
        Object[] objArr3 = {Integer.valueOf(scrollY)};
        ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "2bee8897874550573b0a8e32736fcce2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "2bee8897874550573b0a8e32736fcce2");
        } else {
            // Collapsed and not yet past scrollStart: holderView keeps its full height and
            // expandLayout stays transparent, so it cannot be seen.
            if (scrollY <= scrollStart && !expanded) {
                alpha2 = (float) maxHeight;
                expandLayout.setAlpha(0.0f);
            } else if (scrollY < scrollEnd && !expanded) {
                // This branch runs only when scrollStart < scrollY < scrollEnd, so the divisor is
                // positive. With the defaults, scrollY 520 gives progress 120/240 = 0.5:
                // expandLayout alpha 0.5 and holderView at half of maxHeight.
                float progress = ((float) (scrollY - scrollStart)) / ((float) (scrollEnd - scrollStart));
                alpha2 = ((float) maxHeight) * (1.0f - progress);
                expandLayout.setAlpha(progress);
            } else {
                expandLayout.setAlpha(1.0f);
                alpha2 = 0.0f;
            }
            // The cast needs holderView to sit in a LinearLayout. showExpandBulletin puts it in
            // expandLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderView.getLayoutParams();
            // The cast to int truncates. If maxHeight were 45 px, half of it, 22.5, becomes a
            // height of 22.
            layoutParams.height = (int) alpha2;
            holderView.setLayoutParams(layoutParams);
        }

        // Once the top block is showing, the pointer image is hidden, whether or not its 3-second
        // timer has run.
        if (isTopBlockShowing && anchoredImageHelper != null) {
            anchoredImageHelper.hide();
        }
    }

    @Override
    public final boolean showBulletin(Poi poi, boolean s, boolean hideCoupon) {
        boolean hasPromotion;
        Object[] objArr = {poi, Byte.valueOf(s ? (byte) 1 : (byte) 0), Byte.valueOf(hideCoupon ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "858b8f504c82e1c9fc216fffaf7d2519", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "858b8f504c82e1c9fc216fffaf7d2519");
        }
        // 活动展示，A标
        boolean hasLabels = false;
        // A fresh PromotionBlock replaces any earlier one in activityALayout and in the
        // promotionBlock field, so setExpandState acts on the newest one.
        Poi.PromotionInfoA promotionInfoA = poi.getPromotionInfoA();
        if (promotionInfoA != null) {
            activityALayout.removeAllViews();
            final PromotionBlock promotionBlock = new PromotionBlock(context);
            activityALayout.addView(promotionBlock.createView(activityALayout));
            activityALayout.setVisibility(View.VISIBLE);
            promotionBlock.bindPromotion(promotionInfoA);
            this.promotionBlock = promotionBlock;
            showButton.setVisibility(View.VISIBLE);
            hasPromotion = true;
        } else {
            activityALayout.setVisibility(View.GONE);
            showButton.setVisibility(View.GONE);
            hasPromotion = false;
        }
        // Promotion present and coupon hidden: only the A tag is laid out, with a right margin,
        // and the method returns true.
        if (hideCoupon && hasPromotion) {
            setRightMargin(activityALayout);
            couponPlaceHolder.setVisibility(View.GONE);
            return hasPromotion;
        }
        ArrayList<Poi.LabelInfoListItem> labelInfoList = poi.getLabelInfoList();
        // A null or empty label list hides the label row.
        if (labelInfoList == null || labelInfoList.size() == 0) {
            labelLayout.setVisibility(View.GONE);
            // The button stays visible only when the A tag above was shown.
            showButton.setVisibility(hasPromotion ? View.VISIBLE : View.GONE);
        } else {
            labelLayout.removeAllViews();
            labelLayout.setVisibility(View.VISIBLE);
            // Border width and text size are pixel values from DisplayUtils.dp2px, passed to both
            // tag builders.
            int borderWidth = DisplayUtils.dp2px(context, 0.5f);
            int textSize = DisplayUtils.dp2px(context, 10.0f);
            Iterator<Poi.LabelInfoListItem> it = labelInfoList.iterator();
            while (it.hasNext()) {
                Poi.LabelInfoListItem next = it.next();
                // Items that are null or have empty content are skipped. An exception while
                // building one item drops only that item, and the loop goes on to the next.
                if (!(next == null || TextUtils.isEmpty(next.content))) {
                    try {
                        String content = next.content;
                        String preContent = next.preContent;
                        // Each color field goes through ColorUtils.parseColor with a fixed second
                        // value; the two background colors use 0.
                        int contentColor = ColorUtils.parseColor(next.contentColor, -307644);
                        int frameColor = ColorUtils.parseColor(next.labelFrameColor, 1526419012);
                        int backgroundColor = ColorUtils.parseColor(next.labelBackgroundColor, 0);
                        int preBackgroundColor = ColorUtils.parseColor(next.preLabelBackgroundColor, 0);
                        int preContentColor = ColorUtils.parseColor(next.preContentColor, -307644);
                        // Items without preContent get a plain LabelView. Items with preContent
                        // get a PoiTagWithPreTextView. Either builder may return null, and then
                        // nothing is added.
                        View view = TextUtils.isEmpty(preContent) ? ActivityHeaderBlock.this.getTagView(content, textSize, contentColor, borderWidth, frameColor, backgroundColor) : ActivityHeaderBlock.this.getPreTagView(content, preContent, textSize, contentColor, preContentColor, borderWidth, frameColor, backgroundColor, preBackgroundColor);
                        if (view != null) {
                            // The tag is how findActivityTag and the exposure loop find the item
                            // that belongs to this view.
                            view.setTag(next);
                            labelLayout.addView(view);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            setRightMargin(labelLayout);
            showButton.setVisibility(View.VISIBLE);
            hasLabels = true;
        }
        // 只有 A标 时，调整 A标 右边距
        if (hasPromotion && !hasLabels) {
            setRightMargin(activityALayout);
        }
        if (hideCoupon || (!hasPromotion && !hasLabels)) {
            couponPlaceHolder.setVisibility(View.GONE);
        } else {
            couponPlaceHolder.setVisibility(View.VISIBLE);
        }

        // 为第一个带气泡的活动标签定位提示
        final TagInfo findActivityTag = findActivityTag();
        // Posted to labelLayout so it runs after the pending layout pass. It first decides on and
        // shows the pointer image, then logs exposure for visible bubble-type 1 tags.
        labelLayout.post(new Runnable() {
            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb6f653665095096891690665bb78313", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb6f653665095096891690665bb78313");
                } else {
                    if (anchoredImageHelper != null) {
                        final ActivityHeaderBlock block = ActivityHeaderBlock.this;
                        final TagInfo info = findActivityTag;
                        Object[] objArr2 = {info};
                        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                        boolean showTip = false;
                        if (PatchProxy.isSupport(objArr2, block, changeQuickRedirect2, false, "0dfa94facd6acb87201c01cdf49aed19", 4611686018427387904L)) {
                            showTip = (Boolean) PatchProxy.accessDispatch(objArr2, block, changeQuickRedirect2, false, "0dfa94facd6acb87201c01cdf49aed19");
                        } else {
                            boolean hasShown = SpUtils.getBoolean(block.context, ActivityHeaderBlock.PREF_KEY_JINTIE_TIP_SHOWN, false);
                            // All must hold: the user is logged in, the flag is unset, the tag has
                            // a view, an item and an icon (only bubbleType 1 gets an icon), and
                            // orderStateBlock exists and canShow() returns false.
                            if (UserManager.getInstance().isLogin() && !hasShown && info != null && info.view != null && info.item != null && info.iconRes != null && block.orderStateBlock != null && !block.orderStateBlock.canShow()) {
                                showTip = true;
                            }
                        }
                        if (showTip) {
                            Object[] objArr3 = {info};
                            ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                            if (PatchProxy.isSupport(objArr3, block, changeQuickRedirect3, false, "9e95e948980dd8f3480738a504b99501", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr3, block, changeQuickRedirect3, false, "9e95e948980dd8f3480738a504b99501");
                            } else {
                                AnchoredImageHelper helper = block.anchoredImageHelper;
                                int iconRes = info.iconRes;
                                Object[] objArr4 = {iconRes};
                                ChangeQuickRedirect changeQuickRedirect4 = AnchoredImageHelper.quickRedirect;
                                if (PatchProxy.isSupport(objArr4, helper, changeQuickRedirect4, false, "3bc5dad20a99bf90f85e39e322056653", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr4, helper, changeQuickRedirect4, false, "3bc5dad20a99bf90f85e39e322056653");
                                } else {
                                    // The icon is set before the second post, so the image has
                                    // been measured by the time imageView.getMeasuredWidth() is
                                    // read.
                                    helper.imageView.setImageResource(iconRes);
                                }
                                // A second post on the tag view, so the offset uses the tag's
                                // final width.
                                info.view.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Object[] objArr = new Object[0];
                                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d1ca1ba54a2700167e6f51f2df99a7a", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d1ca1ba54a2700167e6f51f2df99a7a");
                                            return;
                                        }
                                        // A finishing Activity gets no image, and the flag stays
                                        // unset, so the tip can appear on a later visit.
                                        if (block.context instanceof Activity && ((Activity) block.context).isFinishing()) {
                                            return;
                                        }
                                        AnchoredImageHelper aVar = block.anchoredImageHelper;
                                        View view = info.view;
                                        Object[] objArr2 = {info};
                                        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                                        int intValue;
                                        if (PatchProxy.isSupport(objArr2, block, changeQuickRedirect2, false, "fcf5a8a51c0378ca6ec4bc9d122994e0", 4611686018427387904L)) {
                                            intValue = (Integer) PatchProxy.accessDispatch(objArr2, block, changeQuickRedirect2, false, "fcf5a8a51c0378ca6ec4bc9d122994e0");
                                        } else if (info.index == 0) {
                                            intValue = 0;
                                        } else {
                                            AnchoredImageHelper imageHelper = block.anchoredImageHelper;
                                            Object[] objArr3 = new Object[0];
                                            ChangeQuickRedirect changeQuickRedirect3 = AnchoredImageHelper.quickRedirect;
                                            int imageWidth = PatchProxy.isSupport(objArr3, imageHelper, changeQuickRedirect3, false, "259f5f4e99501fb0ff420a57a3b86a52", 4611686018427387904L)
                                                    ? ((Integer) PatchProxy.accessDispatch(objArr3, imageHelper, changeQuickRedirect3, false, "259f5f4e99501fb0ff420a57a3b86a52")).intValue()
                                                    : imageHelper.imageView.getMeasuredWidth();
                                            intValue = (info.view.getWidth() - imageWidth) / 2;
                                        }
                                        // 将提示图片指向标签，3秒后隐藏
                                        Object[] objArr4 = {view, intValue, 0, 3000L};
                                        ChangeQuickRedirect changeQuickRedirect4 = AnchoredImageHelper.quickRedirect;
                                        if (PatchProxy.isSupport(objArr4, aVar, changeQuickRedirect4, false, "e68e32298d443d454bec05acc9581ca5", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr4, aVar, changeQuickRedirect4, false, "e68e32298d443d454bec05acc9581ca5");
                                        } else if (view != null) {
                                            // The helper keeps the tag as anchorView;
                                            // updatePosition and the layout listener use it to
                                            // place the image.
                                            aVar.anchorView = view;
                                            Object[] objArr5 = {Long.valueOf(3000L)};
                                            ChangeQuickRedirect changeQuickRedirect5 = AnchoredImageHelper.quickRedirect;
                                            if (PatchProxy.isSupport(objArr5, aVar, changeQuickRedirect5, false, "27c7ad1b99898d66d3fb57b1efc682d3", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(objArr5, aVar, changeQuickRedirect5, false, "27c7ad1b99898d66d3fb57b1efc682d3");
                                            } else {
                                                aVar.imageView.setVisibility(View.VISIBLE);
                                                Object[] objArr6 = new Object[0];
                                                ChangeQuickRedirect changeQuickRedirect6 = AnchoredImageHelper.quickRedirect;
                                                if (PatchProxy.isSupport(objArr6, aVar, changeQuickRedirect6, false, "5fd86fa16356babda46e55bfb6db0052", 4611686018427387904L)) {
                                                    PatchProxy.accessDispatch(objArr6, aVar, changeQuickRedirect6, false, "5fd86fa16356babda46e55bfb6db0052");
                                                } else if (!aVar.listening) {
                                                    aVar.imageView.getViewTreeObserver().addOnGlobalLayoutListener(aVar.layoutListener);
                                                    aVar.listening = true;
                                                }
                                                // hideTask is scheduled to run 3000 ms after the
                                                // image appears.
                                                aVar.imageView.postDelayed(aVar.hideTask, 3000L);
                                            }
                                            Object[] objArr7 = {intValue, 0};
                                            ChangeQuickRedirect changeQuickRedirect7 = AnchoredImageHelper.quickRedirect;
                                            if (PatchProxy.isSupport(objArr7, aVar, changeQuickRedirect7, false, "4fe4b29a4f05acd4689c1704573b919d", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(objArr7, aVar, changeQuickRedirect7, false, "4fe4b29a4f05acd4689c1704573b919d");
                                            } else {
                                                // offset holds x then y; y is always 0 here, and
                                                // updatePosition applies them at once.
                                                aVar.offset[0] = intValue;
                                                aVar.offset[1] = 0;
                                                aVar.updatePosition();
                                            }
                                        }
                                        // Set after the image is placed. From then on, the
                                        // condition above stays false for every later showBulletin
                                        // call.
                                        SpUtils.putBoolean(block.context, ActivityHeaderBlock.PREF_KEY_JINTIE_TIP_SHOWN, true);
                                    }
                                });
                            }
                        }
                    }
                    // This runs on each posted pass, even when there is no pointer image, so every
                    // showBulletin call that reaches the post logs the visible bubble-type 1 tags
                    // again.
                    int index = 0;
                    while (index < ActivityHeaderBlock.this.labelLayout.getChildCount()) {
                        View childAt = ActivityHeaderBlock.this.labelLayout.getChildAt(index);
                        if (childAt.getTag() != null && (childAt.getTag() instanceof Poi.LabelInfoListItem)) {
                            Poi.LabelInfoListItem tag = (Poi.LabelInfoListItem) childAt.getTag();
                            if (childAt.getVisibility() == View.VISIBLE && tag.bubbleType == 1) {
                                ActivityHeaderBlock.this.activitySendAdLog(tag);
                            }
                        }
                        index++;
                    }
                }
            }
        });
        // 如果包含 A标或者 B标，返回 true
        return hasPromotion || hasLabels;
    }

    /**
     * Returns the first label child whose tagged item has bubbleType above 0, with its index and
     * view, or null if there is none. iconRes is the left-pointing drawable for index 0 and the
     * centered one otherwise. It is set only for bubbleType 1, so other types give null and no
     * pointer image.
     */
    private TagInfo findActivityTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9cee753de55313e24a834aec5777a2c6", 4611686018427387904L)) {
            return (TagInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9cee753de55313e24a834aec5777a2c6");
        }
        int i = 0;
        while (true) {
            if (i >= this.labelLayout.getChildCount()) {
                return null;
            }
            View childAt = this.labelLayout.getChildAt(i);
            if (childAt.getTag() != null && (childAt.getTag() instanceof Poi.LabelInfoListItem)) {
                Poi.LabelInfoListItem tag = (Poi.LabelInfoListItem) childAt.getTag();
                if (tag.bubbleType > 0) {
                    TagInfo tagInfo = new TagInfo();
                    tagInfo.index = i;
                    tagInfo.view = childAt;
                    tagInfo.item = tag;
                    Object[] objArr2 = {tagInfo};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    Integer iconRes = null;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "70c2aadb80b5f87468b83ba143017b94", 4611686018427387904L)) {
                        iconRes = (Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "70c2aadb80b5f87468b83ba143017b94");
                    } else if (tagInfo.item.bubbleType == 1) {
                        if (tagInfo.index == 0) {
                            iconRes = Integer.valueOf(R.drawable.wm_restaurant_shop_header_img_activity_tag_jintie_tip_left);
                        } else {
                            iconRes = Integer.valueOf(R.drawable.wm_restaurant_shop_header_img_activity_tag_jintie_tip_center);
                        }
                    }
                    tagInfo.iconRes = iconRes;
                    return tagInfo;
                }
            }
            i++;
        }
    }

    /**
     * Carries the chosen label's position, view, item and pointer drawable from findActivityTag to
     * the posted tasks in showBulletin. iconRes is null when no drawable applies.
     */
    public static final class TagInfo {
        int index;
        View view;
        @DrawableRes
        Integer iconRes;
        Poi.LabelInfoListItem item;

        private TagInfo() {
        }
    }

    // 门店登录了活动标签曝光监控
    private void activitySendAdLog(Poi.LabelInfoListItem labelInfoListItem) {
        // Sends nothing when the item or its activityTraceInfo is null. If a JSON put throws, the
        // fields added so far are still sent.
        Object[] objArr = {labelInfoListItem};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "220456686f9b71e582753c4a4a2532eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "220456686f9b71e582753c4a4a2532eb");
        } else if (labelInfoListItem != null && labelInfoListItem.activityTraceInfo != null) {
            Poi.ActivityTraceInfo activityTraceInfo = labelInfoListItem.activityTraceInfo;
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.put("adType", activityTraceInfo.adType);
                adInfo.put("adChargeInfo", JsonUtils.toJson(activityTraceInfo.chargeInfo));
            } catch (Exception e) {
            }
            // The same event id goes to JudasLogger, with the poi id and the ad JSON as a string,
            // and to MtwmadLogger, with the raw chargeInfo.
            JudasLogger.moduleView("b_waimai_gqlyfug5_mv").put("poi_id", this.orderManager.getPoiId()).put("ad", adInfo.toString()).send();
            MtwmadLogger.getInstance().report("b_waimai_gqlyfug5_mv", activityTraceInfo.chargeInfo, null, 8);
        }
    }

    private void setRightMargin(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80a5298369384f66d51c9db26a807ee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80a5298369384f66d51c9db26a807ee1");
            return;
        }
        // The cast requires the group to sit in a LinearLayout. Both callers pass rows that this
        // class found in the header view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
        layoutParams.rightMargin = DisplayUtils.dp2px(this.context, 20.0f);
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * Returns null for empty content or a text size of 0 or less, and a negative border width is
     * raised to 0. The label is inflated with labelLayout for its layout params but not attached;
     * the caller adds it.
     */
    private LabelView getTagView(String content, float textSize, int textColor, int borderWidth, int borderColor, int solidColor) {
        Object[] objArr = {content, Float.valueOf(textSize), Integer.valueOf(textColor), Integer.valueOf(borderWidth), Integer.valueOf(borderColor), Integer.valueOf(solidColor)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4946cc59ebbe45c821f272bece8a8d9d", 4611686018427387904L)) {
            return (LabelView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4946cc59ebbe45c821f272bece8a8d9d");
        } else if (TextUtils.isEmpty(content) || textSize <= 0.0f) {
            return null;
        } else {
            if (borderWidth < 0) {
                borderWidth = 0;
            }
            LabelView labelView = (LabelView) LayoutInflater.from(context).inflate(R.layout.wm_restaurant_shop_header_activity_new, labelLayout, false);
            labelView.setBorderWidth(borderWidth);
            labelView.setText(content);
            labelView.setTextColors(textColor, null, null, null);
            labelView.getBorderColors().setColors(borderColor, null, null, null);
            labelView.getSolidColors().setColors(solidColor, null, null, null);
            return labelView;
        }
    }

    /**
     * Needs both content and preContent, or returns null. Like getTagView, it raises a negative
     * border width to 0 and leaves adding the view to the caller.
     */
    private View getPreTagView(String content, String preContent, float textSize, int contentColor, int preContentColor, int borderWidth, int frameColor, int backgroundColor, int preBackgroundColor) {
        Object[] objArr = {content, preContent, Float.valueOf(textSize), Integer.valueOf(contentColor), Integer.valueOf(preContentColor), Integer.valueOf(borderWidth), Integer.valueOf(frameColor), Integer.valueOf(backgroundColor), Integer.valueOf(preBackgroundColor)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "951affbce3954351a49134964f58556e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "951affbce3954351a49134964f58556e");
        } else if (TextUtils.isEmpty(content) || TextUtils.isEmpty(preContent) || textSize <= 0.0f) {
            return null;
        } else {
            if (borderWidth < 0) {
                borderWidth = 0;
            }
            PoiTagWithPreTextView poiTagWithPreTextView = new PoiTagWithPreTextView(context);
            // The height is fixed at 15 dp.
            poiTagWithPreTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 15.0f)));
            // The setters are chained on the returned view. setLabelStyle takes backgroundColor,
            // frameColor, borderWidth and 0, in that order.
            poiTagWithPreTextView.setContent(content).setPreContent(preContent).setContentColor(contentColor).setPreContentColor(preContentColor).setLabelStyle(backgroundColor, frameColor, borderWidth, 0).setTagTextSize(textSize).setPreLabelBackgroundColor(preBackgroundColor);
            return poiTagWithPreTextView;
        }
    }

    // 活动入口A
    @Override
    public final boolean showExpandBulletin(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be79a666894d64310916426ae22dcabe", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be79a666894d64310916426ae22dcabe");
        }
        this.expandLayout.removeAllViews();
        // The layout is shown again below only if there is something to add.
        this.expandLayout.setVisibility(View.GONE);
        // holderView is re-added first so it stays the top child; updateScroll then changes its
        // height as the page scrolls.
        this.expandLayout.addView(holderView);
        boolean hasActivities = false;
        Poi.PromotionInfoA promotionInfoA = poi.getPromotionInfoA();
        if (promotionInfoA != null) {
            PromotionBlock promotionBlock = new PromotionBlock(context);
            this.expandLayout.setVisibility(View.VISIBLE);
            this.expandLayout.addView(promotionBlock.createView(this.expandLayout));
            promotionBlock.bindPromotion(promotionInfoA);
            // Unlike the header's A tag, which setExpandState folds to one line, the promotion
            // here is limited to two lines.
            promotionBlock.setMaxLines(2);
            hasActivities = true;
        }
        ArrayList<ActivityItem> bottomActivities = poi.getBottomActivities();
        // The store coupon, if present, is added as one more ActivityItem at the end of the list
        // returned by getBottomActivities.
        if (poi.poiCouponInfo != null) {
            ActivityItem activityItem = new ActivityItem();
            activityItem.setIconUrl(poi.poiCouponInfo.iconUrl);
            activityItem.setInfo(poi.poiCouponInfo.couponTip);
            bottomActivities.add(activityItem);
        }
        ViewGroup viewGroup = this.expandLayout;
        Object[] objArr2 = {viewGroup, bottomActivities};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        boolean hasBottomActivities = false;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ae44ebe859766d03c4ab2040ee9b11cc", 4611686018427387904L)) {
            hasBottomActivities = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ae44ebe859766d03c4ab2040ee9b11cc")).booleanValue();
        } else if (CollectionUtils.isNotEmpty(bottomActivities)) {
            this.expandLayout.setVisibility(View.VISIBLE);
            Iterator<ActivityItem> it = bottomActivities.iterator();
            while (it.hasNext()) {
                ActivityItem next = it.next();
                if (next != null) {
                    // One row per non-null item, in list order, after holderView and the
                    // promotion.
                    ActivityHeaderBlock.this.addActivityView(viewGroup, next);
                }
            }
            hasBottomActivities = true;
        }
        return hasActivities || hasBottomActivities;
    }

    /**
     * The item view is added to the group before it is bound to the item.
     */
    private void addActivityView(ViewGroup viewGroup, ActivityItem activityItem) {
        Object[] objArr = {viewGroup, activityItem};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "533c5b2b3c0d32f5d62f91848357a514", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "533c5b2b3c0d32f5d62f91848357a514");
            return;
        }
        ActivityItemView availabilityEvent = new ActivityItemView(this.context);
        viewGroup.addView(availabilityEvent.createView(viewGroup));
        availabilityEvent.bindItem(activityItem);
    }

    /**
     * The activity name of the A tag: 0 shows it folded to one line (the default), 1 (a tap on
     * it) and 2 (a shop with an S promotion) show it whole.
     */
    public final void setExpandState(int state) {
        // Does nothing until showBulletin has built a promotion. It changes only the header's A
        // tag, never the copy in expandLayout.
        if (promotionBlock != null) {
            promotionBlock.setMaxLines(state == 0 ? 1 : Integer.MAX_VALUE);
        }
    }

    @Override
    public final void setExpandRange(int scrollStart2, int scrollEnd2) {
        scrollStart = scrollStart2;
        scrollEnd = scrollEnd2;
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        // The same listener goes on the show button, the label row and the A-tag row, so a tap on
        // any of them acts the same.
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b915e903dc38eeb92f1db4e05622117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b915e903dc38eeb92f1db4e05622117");
            return;
        }
        showButton.setOnClickListener(listener);
        labelLayout.setOnClickListener(listener);
        activityALayout.setOnClickListener(listener);
    }

    @Override
    public final void reset() {
        scrollStart = SCROLL_START;
        scrollEnd = SCROLL_END;
    }

    public final void reportExposure(int ab) {
        Object[] objArr = {Integer.valueOf(ab)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "632aee59f0f300308332b9bbce982a9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "632aee59f0f300308332b9bbce982a9f");
            return;
        }
        // Sends the given value with the poi id, container type and stid from orderManager.
        PoiLogUtils.report(ab, this.orderManager.getPoiId(), this.orderManager.getContainerType(), this.orderManager.stid);
    }
}
