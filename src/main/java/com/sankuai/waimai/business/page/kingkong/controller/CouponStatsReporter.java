/*
 * Fills a three-slot banner block (one large left banner and two stacked right banners, each with
 * a title and subtitle) from a list of PoiTagModel items, and reports view and click events
 * through JudasLogger. createView must run first: it binds the views into the three-slot arrays
 * and works out pixel sizes from the screen width. onDataChanged reuses those sizes to choose how
 * each image is requested, and it attaches a CouponActionListener to each slot. That listener
 * opens the item's link through Router with tracking parameters added. Every method first offers
 * its call to PatchProxy and runs its own body only when no redirect is reported.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.model.PoiTagModel;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.ArrayList;

/**
 * Slot indexes are fixed across all arrays: 0 is the left banner, and 1 and 2 are the upper and
 * lower right banners.
 */
public final class CouponStatsReporter extends KingKongDataController {
    /**
     * Checked at the top of each method; when PatchProxy.isSupport is true the call goes to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView[] banners;
    private TextView[] titles;
    private TextView[] subTitles;
    private LinearLayout bannerLayout;
    private LinearLayout textLayout;
    /**
     * The four size fields below are pixel values set once in createView; onDataChanged only reads
     * them, so they stay 0 if sizing was skipped.
     */
    private int bannerWidth;
    private int bannerHeight;
    private int subBannerHeight;
    private int contentWidth;

    @Override
    public final void onDataChanged(Object obj) {
        // The payload must be an ArrayList whose first three entries are PoiTagModel or null; any
        // other element type fails on the cast below.
        ArrayList arrayList = (ArrayList) obj;
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (arrayList == null || arrayList.size() < 3) {
            this.bannerLayout.setVisibility(View.GONE);
        } else {
            this.bannerLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                PoiTagModel poiTagModel = (PoiTagModel) arrayList.get(i);
                // A null item blanks its slot and then returns from the whole method, so later
                // slots are not touched in this call.
                if (poiTagModel == null) {
                    this.banners[i].setImageDrawable(null);
                    this.banners[i].setBackgroundResource(R.color.wm_page_kingkong_category_back_color);
                    this.titles[i].setText("");
                    this.subTitles[i].setText("");
                    return;
                }
                // Final copy of the loop index so the anonymous callbacks can address the right
                // slot after the loop has moved on.
                final int bannerIndex = i;
                Object[] objArr2 = {Integer.valueOf(i), poiTagModel};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // If this per-item redirect fires, only the image step is skipped; titles, logging
                // and the click listener below still run.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                } else if (!TextUtils.isEmpty(poiTagModel.imageUrl)) {
                    // The left banner is requested at the exact width and height computed in
                    // createView.
                    if (i == 0) {
                        ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                        request.url = poiTagModel.imageUrl;
                        request.targetSize(this.bannerWidth, this.bannerHeight).load(new ImageConfig.ImageLoadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onLoaded(Bitmap bitmap) {
                                Object[] objArr = {bitmap};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                    return;
                                }
                                CouponStatsReporter.this.banners[bannerIndex].setImageBitmap(bitmap);
                            }

                            @Override
                            public final void onFailed() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                    return;
                                }
                                CouponStatsReporter.this.banners[bannerIndex].setImageDrawable(null);
                                CouponStatsReporter.this.banners[bannerIndex].setBackgroundResource(R.color.wm_page_kingkong_category_back_color);
                            }
                        });
                    } else if (this.subBannerHeight * 440 > this.contentWidth * 195) {
                        ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                        request.url = poiTagModel.imageUrl;
                        // Requests the right banner scaled to subBannerHeight, matching the fixed
                        // height set on the view.
                        request.targetHeight(this.subBannerHeight).load(new ImageConfig.ImageLoadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onLoaded(Bitmap bitmap) {
                                Object[] objArr = {bitmap};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                    return;
                                }
                                CouponStatsReporter.this.banners[bannerIndex].setImageBitmap(bitmap);
                            }

                            @Override
                            public final void onFailed() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                    return;
                                }
                                CouponStatsReporter.this.banners[bannerIndex].setImageDrawable(null);
                                CouponStatsReporter.this.banners[bannerIndex].setBackgroundResource(R.color.wm_page_kingkong_category_back_color);
                            }
                        });
                    } else {
                        ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                        request.url = poiTagModel.imageUrl;
                        // Otherwise the image is scaled to the view's current width as reported by
                        // getWidth at this moment.
                        request.targetWidth(this.banners[i].getWidth()).load(new ImageConfig.ImageLoadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onLoaded(Bitmap bitmap) {
                                Object[] objArr = {bitmap};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                    return;
                                }
                                CouponStatsReporter.this.banners[bannerIndex].setImageBitmap(bitmap);
                            }

                            @Override
                            public final void onFailed() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                    return;
                                }
                                CouponStatsReporter.this.banners[bannerIndex].setImageDrawable(null);
                                CouponStatsReporter.this.banners[bannerIndex].setBackgroundResource(R.color.wm_page_kingkong_category_back_color);
                            }
                        });
                    }
                } else {
                    // No image URL: clear any earlier bitmap and show the placeholder color, the
                    // same state a failed load leaves.
                    this.banners[i].setImageDrawable(null);
                    this.banners[i].setBackgroundResource(R.color.wm_page_kingkong_category_back_color);
                }
                this.titles[i].setText(poiTagModel.title);
                this.subTitles[i].setText(poiTagModel.subTitle);
                // Only slot 0 changes textLayout: it becomes transparent when both texts are
                // empty, and otherwise gets a fixed ARGB color.
                if (TextUtils.isEmpty(poiTagModel.title) && TextUtils.isEmpty(poiTagModel.subTitle) && i == 0) {
                    this.textLayout.setBackgroundColor(0);
                } else if (i == 0 && (!TextUtils.isEmpty(poiTagModel.title) || !TextUtils.isEmpty(poiTagModel.subTitle))) {
                    this.textLayout.setBackgroundColor(-419430401);
                }
                // One view event is sent per filled slot on each data change, carrying the loop
                // position as index.
                JudasLogger.moduleView("").put("index", i).put("activity_id", poiTagModel.activityId).put("", this.activity.kingkongInfo.id).put("subject_id", poiTagModel.subjectId).send();
                // A new listener replaces the old one on each call, so a click always uses the
                // item from the latest data.
                this.banners[i].setOnClickListener(new CouponActionListener(poiTagModel, i));
            }
        }
    }

    /**
     * The arrays are allocated with three slots to match the fixed loops in createView and
     * onDataChanged.
     */
    public CouponStatsReporter(@NonNull KingKongActivity kingKongActivity) {
        super(kingKongActivity);
        Object[] objArr = {kingKongActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this redirect fires the constructor returns before the arrays exist, and every
        // later method then depends on patched code.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.banners = new ImageView[3];
        this.titles = new TextView[3];
        this.subTitles = new TextView[3];
    }

    /**
     * Static accessor that CouponActionListener uses to reach the controller's context when
     * opening a link.
     */
    public static Context contextOf(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.context;
    }

    /**
     * Captures one item and its slot at bind time, so it keeps acting on that item until
     * onDataChanged replaces it.
     */
    private class CouponActionListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Slot position (0 to 2) of the clicked banner, sent as entry_index in the link.
         */
        private final int banner;
        private final PoiTagModel tag;

        public CouponActionListener(PoiTagModel poiTagModel, int i) {
            this.tag = poiTagModel;
            this.banner = i;
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            // An empty link skips navigation, but the click event below is still logged.
            if (!TextUtils.isEmpty(this.tag.link)) {
                // Adds entry_id, entry_item_id, entry_index and activity_id after any query the
                // link already has; for example subjectId 7, slot 2 and activityId 9 give
                // entry_item_id=7, entry_index=2 and activity_id=9.
                String uri = Uri.parse(this.tag.link).buildUpon().appendQueryParameter("entry_id", "").appendQueryParameter("entry_item_id", String.valueOf(this.tag.subjectId)).appendQueryParameter("entry_index", String.valueOf(this.banner)).appendQueryParameter("activity_id", String.valueOf(this.tag.activityId)).build().toString();
                Router.open(CouponStatsReporter.contextOf(CouponStatsReporter.this), uri);
            }
            // Unlike the view event, the click event logs the model's own index field rather than
            // the slot position.
            JudasLogger.moduleClick("").put("index", this.tag.index).put("activity_id", this.tag.activityId).put("", CouponStatsReporter.this.activity.kingkongInfo.id).put("subject_id", this.tag.subjectId).send();
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Views are looked up in the passed container rather than inflated, so it must already
        // hold all these ids; a missing id gives null and fails on the first use below.
        this.bannerLayout = (LinearLayout) viewGroup.findViewById(R.id.competive_banner_layout);
        this.banners[0] = (ImageView) this.bannerLayout.findViewById(R.id.left_banner);
        this.titles[0] = (TextView) this.bannerLayout.findViewById(R.id.left_title);
        this.subTitles[0] = (TextView) this.bannerLayout.findViewById(R.id.left_sub_title);
        this.textLayout = (LinearLayout) this.bannerLayout.findViewById(R.id.txt_view_layout);
        this.banners[1] = (ImageView) this.bannerLayout.findViewById(R.id.right_banner_1);
        this.titles[1] = (TextView) this.bannerLayout.findViewById(R.id.right_title_1);
        this.subTitles[1] = (TextView) this.bannerLayout.findViewById(R.id.right_sub_title_1);
        this.banners[2] = (ImageView) this.bannerLayout.findViewById(R.id.right_banner_2);
        this.titles[2] = (TextView) this.bannerLayout.findViewById(R.id.right_title_2);
        this.subTitles[2] = (TextView) this.bannerLayout.findViewById(R.id.right_sub_title_2);
        // Fake bold is applied through the Paint, so every title is drawn bold whatever its
        // typeface.
        for (int i = 0; i < 3; i++) {
            this.titles[i].getPaint().setFakeBoldText(true);
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // Separate redirect for the sizing step; if it fires, every size field stays 0 and the
        // views keep their layout sizes.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        } else {
            int screenWidth = DisplayUtils.getScreenWidth(this.activity.context);
            // Example at 1080 px screen width: bannerWidth = 373 and bannerHeight = 44 × 373 / 26
            // = 631, so the left banner keeps a 26:44 width to height ratio.
            this.bannerWidth = (int) (((float) screenWidth) * 0.346f);
            this.bannerHeight = (int) ((44.0f * ((float) this.bannerWidth)) / 26.0f);
            TextViewUtils.setLayoutSize(this.banners[0], this.bannerWidth, this.bannerHeight);
            // Text area is 26 dp narrower than the left banner; the Integer.MIN_VALUE height is
            // handed to TextViewUtils as is.
            TextViewUtils.setLayoutSize(this.textLayout, this.bannerWidth - DisplayUtils.dp2px(this.context, 26.0f), Integer.MIN_VALUE);
            // Width left for the right column after the left banner and 25 dp; for example 1080 −
            // 373 − 75 = 632 at density 3.
            this.contentWidth = (screenWidth - this.bannerWidth) - DisplayUtils.dp2px(this.activity.context, 25.0f);
            // Two right banners share the left banner's height with 5 dp between them; for example
            // (631 − 15) / 2 = 308.
            this.subBannerHeight = (this.bannerHeight - DisplayUtils.dp2px(this.activity.context, 5.0f)) / 2;
            // Compares subBannerHeight / contentWidth with 195 / 440 by cross-multiplying in
            // integers; for example 308 × 440 = 135520 > 632 × 195 = 123240, so both right banners
            // get height 308.
            if (this.subBannerHeight * 440 > this.contentWidth * 195) {
                TextViewUtils.setLayoutSize(this.banners[1], -1, this.subBannerHeight);
                TextViewUtils.setLayoutSize(this.banners[2], -1, this.subBannerHeight);
            } else {
                // Otherwise the height is contentWidth × 195 / subBannerHeight, integer-divided; a
                // subBannerHeight of 0 would throw here.
                TextViewUtils.setLayoutSize(this.banners[1], -1, (this.contentWidth * 195) / this.subBannerHeight);
                TextViewUtils.setLayoutSize(this.banners[2], -1, (this.contentWidth * 195) / this.subBannerHeight);
            }
        }
        // The same container found above is returned, not a new view.
        return this.bannerLayout;
    }
}
