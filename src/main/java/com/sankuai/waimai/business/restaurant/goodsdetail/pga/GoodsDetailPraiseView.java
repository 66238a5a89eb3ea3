/*
 * Renders a goods-detail section with two comment tabs. The wm tab shows a title, an optional
 * ratio, a count, up to two preview comments and a row of overlapping avatars. The dp tab shows a
 * title, a count and up to two preview comments. onViewCreated must run first, since it looks up
 * every child view the bind methods write to. Callers then set wmComment, dpComment, ratioInfo and
 * spuId and call showWmComments or showEmptyWmComments, and showDpComments or hideDpTab. Taps
 * build a Bundle through createCommentBundle and open the comment page with Router, logging events
 * through JudasLogger.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.PgaView;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.WebImagePreviewActivity;
import com.sankuai.waimai.business.restaurant.base.adapter.ImageGridAdapter;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.adapter.CommentAdapter;
import com.sankuai.waimai.business.restaurant.comment.adapter.CommentListAdapter;
import com.sankuai.waimai.business.restaurant.comment.controller.CommentLabelController;
import com.sankuai.waimai.business.restaurant.comment.model.DpComment;
import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.business.restaurant.comment.model.WmComment;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderHelper;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.AvatarFrameView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.comment.Picture;

import java.util.ArrayList;

public final class GoodsDetailPraiseView extends PgaView {
    /**
     * Static hook read by every method: when PatchProxy.isSupport reports a replacement for it,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set to 1 in the static block; the click handlers below use the literal 1 as their fallback
     * filter type rather than this field.
     */
    private static int defaultFilterType;
    /**
     * Passed to CommentListAdapter as its type argument when the dp preview rows are built.
     */
    private static int dpAdapterType;
    /**
     * Set to 2. It caps how many preview rows each list inflates, and it is the count above which
     * the wm tab shows an arrow and becomes a link.
     */
    private static int maxPreviewCount;
    CommentLabelController commentController;
    DpComment dpComment;
    private LinearLayout dpCommentContainer;
    private TextView dpTabNameText;
    private LinearLayout dpCommentTab;
    private TextView dpTabNumText;
    private boolean hasLoaded;
    /**
     * Shared by the wm and dp adapters, so a tapped picture in either list opens the same preview
     * screen.
     */
    private ImageGridAdapter.OnPictureClickListener imagePreviewListener;
    private TextView noCommentText;
    private OrderManager orderManager;
    /**
     * Read only by showWmComments; the ratio text appears only when this is non-null and its
     * productCommentStatus is 3.
     */
    ProductBase.QuestionnaireSummary ratioInfo;
    private View rootView;
    /**
     * Set by the caller; sent with every logged event and put into the comment-page Bundle as
     * "spuID".
     */
    long spuId;
    private FrameLayout wmAvatarLayout;
    private ViewGroup wmAvatarContainer;
    private TextView wmAvatarNumText;
    private LinearLayout wmCommentContainer;
    private LinearLayout wmCommentTab;
    private View wmCommentTabView;
    WmComment wmComment;
    private TextView wmRatioText;
    private TextView wmTabNameText;
    private TextView wmTabNumText;

    /**
     * These static accessors let the anonymous listeners reach this view's private state. Several
     * of them return the same context under different names.
     */
    public static Context getHostContext(GoodsDetailPraiseView praiseView) {
        return praiseView.context;
    }

    public static Bundle delegateCommentBundle(GoodsDetailPraiseView praiseView, int filterType, int wmCount, int dpCount) {
        return praiseView.createCommentBundle(filterType, wmCount, dpCount);
    }

    public static Context getClickContext(GoodsDetailPraiseView praiseView) {
        return praiseView.context;
    }

    public static WmComment getWmComment(GoodsDetailPraiseView praiseView) {
        return praiseView.wmComment;
    }

    public static DpComment getDpComment(GoodsDetailPraiseView praiseView) {
        return praiseView.dpComment;
    }

    public static long getSpuId(GoodsDetailPraiseView praiseView) {
        return praiseView.spuId;
    }

    public static long getPoiIdOf(GoodsDetailPraiseView praiseView) {
        return praiseView.getPoiId();
    }

    public static Context getRouterContext(GoodsDetailPraiseView praiseView) {
        return praiseView.context;
    }

    public static Context getPreviewContext(GoodsDetailPraiseView praiseView) {
        return praiseView.context;
    }

    public static int getMaxPreviewCount() {
        return maxPreviewCount;
    }

    public static Context getFilterContext(GoodsDetailPraiseView praiseView) {
        return praiseView.context;
    }

    static {
        // With maxPreviewCount = 2, a list of 7 comments inflates 2 rows, and a wm count of 3 or
        // more turns the wm tab into a link.
        maxPreviewCount = 2;
        defaultFilterType = 1;
        dpAdapterType = 2;
    }

    /**
     * orderManager must be non-null: it supplies the poi id, business type and self-delivery flag
     * for logging, the Bundle and the wm adapter.
     */
    public GoodsDetailPraiseView(@NonNull Context context, OrderManager orderManager) {
        super(context);
        Object[] objArr = {context, orderManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dec4027b7e64b2c96d8d0d15a99feb45", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dec4027b7e64b2c96d8d0d15a99feb45");
            return;
        }
        this.hasLoaded = false;
        // Opens WebImagePreviewActivity with the tapped comment's picture list, using index i as
        // the starting picture.
        this.imagePreviewListener = new ImageGridAdapter.OnPictureClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPictureClick(ArrayList<Picture> arrayList, int i) {
                Object[] objArr2 = {arrayList, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a271a1fba074671a83dbe9230b1dba08", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a271a1fba074671a83dbe9230b1dba08");
                    return;
                }
                WebImagePreviewActivity.start(GoodsDetailPraiseView.getHostContext(GoodsDetailPraiseView.this), arrayList, i);
            }
        };
        this.orderManager = orderManager;
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5598b5a4318ed8be152200725385077f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5598b5a4318ed8be152200725385077f");
            return;
        }
        super.onViewCreated();
        // getView() is read only after super.onViewCreated(), and every findViewById below
        // searches this root.
        this.rootView = getView();
        this.commentController = new CommentLabelController((Activity) this.context, this.rootView);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // The wm lookups and the dp lookups each have their own PatchProxy check, so a patch can
        // replace either group without the other.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5a9940e13d6db54efb750b890902f7de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5a9940e13d6db54efb750b890902f7de");
        } else {
            this.wmCommentTabView = this.rootView.findViewById(R.id.layout_parent_comment_tab);
            this.noCommentText = (TextView) this.rootView.findViewById(R.id.tv_none_wm_comment);
            this.wmCommentTab = (LinearLayout) this.rootView.findViewById(R.id.layout_comment_tab);
            this.wmTabNameText = (TextView) this.rootView.findViewById(R.id.comment_tab_name);
            this.wmTabNumText = (TextView) this.rootView.findViewById(R.id.comment_tab_num);
            this.wmRatioText = (TextView) this.rootView.findViewById(R.id.txt_wm_good_comment_ratio);
            this.wmAvatarContainer = (ViewGroup) this.rootView.findViewById(R.id.layout_comment_avator);
            this.wmAvatarLayout = (FrameLayout) this.rootView.findViewById(R.id.layout_avator);
            this.wmAvatarNumText = (TextView) this.rootView.findViewById(R.id.txt_avator_num);
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "24ee2ce4c57422bbd86fbbb27a069b1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "24ee2ce4c57422bbd86fbbb27a069b1a");
        } else {
            this.dpCommentTab = (LinearLayout) this.rootView.findViewById(R.id.layout_dp_comment_tab);
            this.dpTabNameText = (TextView) this.rootView.findViewById(R.id.layout_dp_comment_name);
            this.dpTabNumText = (TextView) this.rootView.findViewById(R.id.layout_dp_comment_num);
        }
        // The bottom spacer is shown and the top spacer hidden on every creation, whatever data
        // arrives later.
        this.rootView.findViewById(R.id.bottom_space).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.top_space).setVisibility(View.GONE);
    }

    /**
     * Requires both wmComment and dpComment to be set, because fields of each are read directly.
     * The wm tab is bound in this order: click handler, title and ratio, count, preview list, then
     * avatars.
     */
    void showWmComments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fab808d6d5189e3f4a4a9d87afd9d25f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fab808d6d5189e3f4a4a9d87afd9d25f");
            return;
        }
        setupWmTabClick();
        bindWmTabTitle(this.wmComment.title, this.wmComment.likeRatio, this.wmComment.likeRatioDes, this.ratioInfo);
        bindWmTabCount(this.wmComment.commentCount, this.wmComment.sndTitle);
        bindWmCommentList();
        bindAvatars(this.wmComment.mAvatorList, this.wmComment.commentCount, this.wmComment.sndTitle, this.dpComment.commentCount);
    }

    /**
     * Hides the avatar row when the url list is null or empty, or when the comment count i is 2 or
     * less. Otherwise it adds one AvatarFrameView per url into wmAvatarLayout and wires the row to
     * open the comment page.
     */
    private void bindAvatars(ArrayList<String> arrayList, final int i, String str, final int i2) {
        Object[] objArr = {arrayList, Integer.valueOf(i), str, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abf9dd9305ecb0fb883d28536754299d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abf9dd9305ecb0fb883d28536754299d");
        } else if (ListUtils.isEmpty(arrayList) || i <= 2) {
            this.wmAvatarContainer.setVisibility(View.GONE);
        } else {
            this.wmAvatarContainer.setVisibility(View.VISIBLE);
            for (int index = 0; index < arrayList.size(); index++) {
                AvatarFrameView avatarFrameView = new AvatarFrameView(this.context);
                avatarFrameView.setImage(arrayList.get(index));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(avatarFrameView.getLayoutParams());
                // Each avatar is shifted 14dp further right than the one before, so they overlap:
                // index 0 sits at 0dp, index 1 at 14dp, index 2 at 28dp.
                layoutParams.leftMargin = DisplayUtils.dp2px(this.context, 14.0f) * index;
                avatarFrameView.setLayoutParams(layoutParams);
                this.wmAvatarLayout.addView(avatarFrameView);
            }
            // Counts above 999 collapse to "999+". For example, 1500 shows "999+" and 42 shows
            // "42", each followed by a fixed label.
            String countText = i > 999 ? "999+" : "" + i;
            this.wmAvatarNumText.setText(countText + "条外卖评价");
            // The tap always uses filter type 1 and the counts i and i2 as captured at bind time,
            // not the values current at click time.
            this.wmAvatarContainer.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23ed6c3e48c65a9e05a0c6956f6945ab", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23ed6c3e48c65a9e05a0c6956f6945ab");
                        return;
                    }
                    Bundle args = GoodsDetailPraiseView.delegateCommentBundle(GoodsDetailPraiseView.this, 1, i, i2);
                    Router.open(GoodsDetailPraiseView.getClickContext(GoodsDetailPraiseView.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", args);
                    JudasLogger.click("b_waimai_bigfpo2y_mc").send();
                }
            });
        }
    }

    /**
     * The dp tab is always made visible and its title and count bound. z only decides whether the
     * preview list is inflated. The view event is logged with is_show "1" or "0" to match, and
     * has_comment "1" in both cases.
     */
    void showDpComments(boolean z) {
        Object[] objArr = {(byte) (z ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df564b60d6192784a5d80cd1f6097d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df564b60d6192784a5d80cd1f6097d8b");
            return;
        }
        setupDpTabClick();
        bindDpTabTitle(this.dpComment.title);
        bindDpTabCount(this.dpComment.commentCount, this.dpComment.sndTitle);
        if (z) {
            bindDpCommentList();
            JudasLogger.view("b_khXAe").put("has_comment", "1").put("is_show", "1").put("poi_id", "" + getPoiId()).put("spu_id", this.spuId).send();
            return;
        }
        JudasLogger.view("b_khXAe").put("has_comment", "1").put("is_show", "0").put("poi_id", "" + getPoiId()).put("spu_id", this.spuId).send();
    }

    /**
     * Falls back to a string resource when the wm title is empty. It passes empty ratio strings
     * and a null summary, so bindWmTabTitle hides the ratio. It then logs the view event with
     * has_comment "0".
     */
    void showEmptyWmComments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ffce485c310f13ad82ac69b56df64fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ffce485c310f13ad82ac69b56df64fd");
            return;
        }
        bindWmTabTitle(StringUtils2.isEmpty(this.wmComment.title) ? AppContextHolder.context.getString(R.string.wm_restaurant_wm_comments) : this.wmComment.title, "", "", null);
        bindWmTabCount(this.wmComment.commentCount, this.wmComment.sndTitle);
        JudasLogger.view("b_nOOmd").put("poi_id", "" + getPoiId()).put("spu_id", this.spuId).put("has_comment", "0").put("is_show", "0").send();
    }

    private void setupWmTabClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1799b16fad184a7a977c1bf796a73716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1799b16fad184a7a977c1bf796a73716");
            return;
        }
        // The listener reads the comment models at tap time through the static accessors, so it
        // sees whatever models are set when the user clicks.
        this.wmCommentTab.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                int dpCount = 0;
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ef0481a5e195022473606459efd3b98", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ef0481a5e195022473606459efd3b98");
                    return;
                }
                // The filter type comes from wmComment if set, otherwise from dpComment, otherwise
                // 1. Each count defaults to 0 when its model is null.
                int filterType = GoodsDetailPraiseView.getWmComment(GoodsDetailPraiseView.this) != null ? GoodsDetailPraiseView.getWmComment(GoodsDetailPraiseView.this).filterType : GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this) != null ? GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this).filterType : 1;
                int wmCount = GoodsDetailPraiseView.getWmComment(GoodsDetailPraiseView.this) != null ? GoodsDetailPraiseView.getWmComment(GoodsDetailPraiseView.this).commentCount : 0;
                if (GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this) != null) {
                    dpCount = GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this).commentCount;
                }
                // The page opens only when the wm count exceeds 2, or when there are no wm
                // comments and the dp count exceeds 2. For example, wm 3 opens with the first
                // event; wm 0 and dp 5 opens with the second; wm 2 and dp 5 does nothing, because
                // wmCount is neither above 2 nor at most 0.
                if (wmCount > GoodsDetailPraiseView.getMaxPreviewCount()) {
                    JudasLogger.click("b_pMIfQ").put("poi_id", GoodsDetailPraiseView.getPoiIdOf(GoodsDetailPraiseView.this)).put("spu_id", GoodsDetailPraiseView.getSpuId(GoodsDetailPraiseView.this)).send();
                    Bundle args = GoodsDetailPraiseView.delegateCommentBundle(GoodsDetailPraiseView.this, filterType, wmCount, dpCount);
                    Router.open(GoodsDetailPraiseView.getRouterContext(GoodsDetailPraiseView.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", args);
                } else if (wmCount <= 0 && dpCount > GoodsDetailPraiseView.getMaxPreviewCount()) {
                    JudasLogger.click("b_swG13").put("poi_id", GoodsDetailPraiseView.getPoiIdOf(GoodsDetailPraiseView.this)).put("spu_id", GoodsDetailPraiseView.getSpuId(GoodsDetailPraiseView.this)).send();
                    Bundle args = GoodsDetailPraiseView.delegateCommentBundle(GoodsDetailPraiseView.this, filterType, wmCount, dpCount);
                    Router.open(GoodsDetailPraiseView.getPreviewContext(GoodsDetailPraiseView.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", args);
                }
            }
        });
    }

    private void setupDpTabClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58fef5f26ad149ce2b7aee833743c397", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58fef5f26ad149ce2b7aee833743c397");
            return;
        }
        // Showing the tab here undoes any earlier hideDpTab call.
        this.dpCommentTab.setVisibility(View.VISIBLE);
        this.dpCommentTab.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                int wmCount = 0;
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                int dpCount = 0;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c176f81b6be9bb2b726ce140f84d5fc", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c176f81b6be9bb2b726ce140f84d5fc");
                    return;
                }
                // Unlike the wm tab, this tap opens the page regardless of the counts. The filter
                // type is taken only from dpComment, with 1 as the default.
                int filterType = GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this) != null ? GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this).filterType : 1;
                if (GoodsDetailPraiseView.getWmComment(GoodsDetailPraiseView.this) != null) {
                    wmCount = GoodsDetailPraiseView.getWmComment(GoodsDetailPraiseView.this).commentCount;
                }
                if (GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this) != null) {
                    dpCount = GoodsDetailPraiseView.getDpComment(GoodsDetailPraiseView.this).commentCount;
                }
                JudasLogger.click("b_swG13").put("poi_id", GoodsDetailPraiseView.getPoiIdOf(GoodsDetailPraiseView.this)).put("spu_id", GoodsDetailPraiseView.getSpuId(GoodsDetailPraiseView.this)).send();
                Bundle args = GoodsDetailPraiseView.delegateCommentBundle(GoodsDetailPraiseView.this, filterType, wmCount, dpCount);
                Router.open(GoodsDetailPraiseView.getFilterContext(GoodsDetailPraiseView.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", args);
            }
        });
    }

    /**
     * Builds the arguments the comment page reads under fixed keys. The static
     * ComposeOrderHelper.isRestrict flag is stored as an int, 1 for true and 0 for false, while
     * isSelfDeliveryShop stays a boolean.
     */
    Bundle createCommentBundle(int filterType, int wmCount, int dpCount) {
        Object[] objArr = {filterType, wmCount, dpCount};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7bf7163f7642b591f75815b392fae70", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7bf7163f7642b591f75815b392fae70");
        }
        Bundle bundle = new Bundle();
        bundle.putLong("poiID", this.orderManager.getPoiId());
        bundle.putLong("spuID", this.spuId);
        bundle.putInt("filterType", filterType);
        bundle.putInt("wmCount", wmCount);
        bundle.putInt("dpCount", dpCount);
        bundle.putInt("businessType", this.orderManager.businessType);
        bundle.putInt("isRestrict", ComposeOrderHelper.isRestrict ? 1 : 0);
        bundle.putBoolean("isSelfDeliveryShop", this.orderManager.isSelfDeliveryShop);
        return bundle;
    }

    void hideDpTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "badf79b946dba200bc6960a0e2067d08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "badf79b946dba200bc6960a0e2067d08");
            return;
        }
        // Only visibility changes; the click listener from setupDpTabClick, if one was set, stays
        // attached.
        this.dpCommentTab.setVisibility(View.GONE);
    }

    /**
     * str becomes the tab name unconditionally. When the ratio is shown, str2 and str3 are joined
     * with no separator inside parentheses, so "A" and "B" give "(AB)".
     */
    private void bindWmTabTitle(String str, String str2, String str3, ProductBase.QuestionnaireSummary questionnaireSummary) {
        Object[] objArr = {str, str2, str3, questionnaireSummary};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc1e5a4400c159b22ad00360effa7523", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc1e5a4400c159b22ad00360effa7523");
            return;
        }
        this.wmTabNameText.setText(str);
        if (questionnaireSummary == null || questionnaireSummary.productCommentStatus != 3) {
            this.wmRatioText.setVisibility(View.GONE);
            return;
        }
        this.wmRatioText.setVisibility(View.VISIBLE);
        this.wmRatioText.setText("(" + str2 + str3 + ")");
    }

    private void bindWmTabCount(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "539453a35c4715e7bb4637baf8a04520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "539453a35c4715e7bb4637baf8a04520");
        } else if (!TextUtils.isEmpty(str) && i > maxPreviewCount) {
            this.wmTabNumText.setText(str);
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.wm_common_arrow_right);
            // setCompoundDrawables draws using the drawable's own bounds, so the intrinsic size is
            // set first; without it the arrow would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.wmTabNumText.setCompoundDrawables(null, null, drawable, null);
            JudasLogger.view("b_9Ctrp").put("poi_id", getPoiId()).put("spu_id", this.spuId).send();
        } else if (TextUtils.isEmpty(str) || i <= 0 || i > maxPreviewCount) {
            showNoWmComment();
        } else {
            this.wmTabNumText.setVisibility(View.GONE);
        }
    }

    private void showNoWmComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2145007ebdc5f417845a967882d25bce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2145007ebdc5f417845a967882d25bce");
            return;
        }
        // Replaces the count with a fixed no-comment message held in a separate TextView.
        this.noCommentText.setVisibility(View.VISIBLE);
        this.noCommentText.setText(R.string.wm_restaurant_goods_detail_wm_comment_no_num);
        this.wmTabNumText.setVisibility(View.GONE);
    }

    private void bindWmCommentList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bea32de1a0001c9f65df6dc09963a12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7bea32de1a0001c9f65df6dc09963a12");
            return;
        }
        // The container is looked up again on each call rather than cached in onViewCreated.
        this.wmCommentContainer = (LinearLayout) this.rootView.findViewById(R.id.layout_comment);
        if (this.wmComment == null || CollectionUtils2.isEmpty(this.wmComment.mWmUserCommentList)) {
            this.wmCommentContainer.setVisibility(View.GONE);
            return;
        }
        CommentAdapter commentAdapter = new CommentAdapter(this.context, this.imagePreviewListener, this.orderManager.isSelfDeliveryShop);
        commentAdapter.setComments(this.wmComment.mWmUserCommentList);
        // Old rows are removed first, so repeated binds do not stack previews. The loop stops at
        // the smaller of the list size and maxPreviewCount, so 5 comments give 2 rows and 1
        // comment gives 1 row.
        this.wmCommentContainer.removeAllViews();
        for (int i = 0; i < this.wmComment.mWmUserCommentList.size() && i < maxPreviewCount; i++) {
            this.wmCommentContainer.addView(commentAdapter.getView(i, null, this.wmCommentContainer));
        }
    }

    private void bindDpCommentList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e74424ca70c5b602d555f5b0b7728bc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e74424ca70c5b602d555f5b0b7728bc9");
            return;
        }
        this.dpCommentContainer = (LinearLayout) this.rootView.findViewById(R.id.ll_dp_comment_container);
        if (this.dpComment == null || CollectionUtils2.isEmpty(this.dpComment.mDpUserCommentList)) {
            this.dpCommentContainer.setVisibility(View.GONE);
            return;
        }
        // Same pattern as the wm list, but it uses CommentListAdapter with dpAdapterType and does
        // not pass the self-delivery flag.
        CommentListAdapter commentListAdapter = new CommentListAdapter(this.context, dpAdapterType, this.imagePreviewListener);
        commentListAdapter.addComments(this.dpComment.mDpUserCommentList);
        this.dpCommentContainer.removeAllViews();
        for (int i = 0; i < this.dpComment.mDpUserCommentList.size() && i < maxPreviewCount; i++) {
            this.dpCommentContainer.addView(commentListAdapter.getView(i, null, this.dpCommentContainer));
        }
    }

    private long getPoiId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c674eab102386718960ba8e31ed7b444", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c674eab102386718960ba8e31ed7b444")).longValue();
        }
        // The poi id is always read live from orderManager, so logs and Bundles reflect its
        // current value.
        return this.orderManager.getPoiId();
    }

    private void bindDpTabTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "779d0301184f71944d21205bf8af9cd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "779d0301184f71944d21205bf8af9cd3");
        } else if (!TextUtils.isEmpty(str)) {
            this.dpTabNameText.setText(str);
        } else {
            this.dpTabNameText.setVisibility(View.GONE);
        }
    }

    private void bindDpTabCount(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59d683f759a0534ef68edd14496598fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59d683f759a0534ef68edd14496598fa");
        } else if (TextUtils.isEmpty(str) || i < 0) {
            if (i < 0) {
                this.dpTabNumText.setText(R.string.wm_comment_no_num);
            } else {
                this.dpTabNumText.setVisibility(View.GONE);
            }
        } else {
            this.dpTabNumText.setText(str);
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.wm_common_arrow_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.dpTabNumText.setCompoundDrawables(null, null, drawable, null);
            JudasLogger.view("b_8QvyM").put("poi_id", getPoiId()).put("spu_id", this.spuId).send();
        }
    }

    public final boolean hasComments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67e8fa47aaf80a5fdd35ca915a600721", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67e8fa47aaf80a5fdd35ca915a600721")).booleanValue();
        }
        // Null-safe: true when either model exists with a positive count. For example, dp 0 and wm
        // 1 gives true, and both models null gives false.
        return (this.dpComment != null && this.dpComment.commentCount > 0) || (this.wmComment != null && this.wmComment.commentCount > 0);
    }

    @Override
    public final int getLayoutId() {
        // This layout must contain every id that onViewCreated and the bind methods look up.
        return R.layout.wm_restaurant_goods_detail_praise;
    }
}
