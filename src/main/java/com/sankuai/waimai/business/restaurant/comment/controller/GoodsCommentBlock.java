/*
 * Fills the comment section of a goods detail page from a GoodDetailResponse that can hold a
 * delivery-side comment object (WmComment) and a DpComment. The constructor looks up the section's
 * views. bindComments then stores both comment objects, publishes summary flags to GoodsManager,
 * and chooses one of four layouts according to which side has a positive commentCount. Every tab,
 * avatar strip and label click builds the same argument Bundle in buildCommentArgs and opens one
 * comment-list route. Nearly every method first asks PatchProxy.isSupport with the static
 * changeQuickRedirect and, when it returns true, lets accessDispatch take over instead of running
 * the body.
 */
package com.sankuai.waimai.business.restaurant.comment.controller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.WebImagePreviewActivity;
import com.sankuai.waimai.business.restaurant.base.adapter.ImageGridAdapter;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.adapter.CommentAdapter;
import com.sankuai.waimai.business.restaurant.comment.adapter.CommentListAdapter;
import com.sankuai.waimai.business.restaurant.comment.model.DpComment;
import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.business.restaurant.comment.model.TagGroup;
import com.sankuai.waimai.business.restaurant.comment.model.WmComment;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderState;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.GoodDetailBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.CommentAvatarView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.comment.Picture;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One instance serves one detail page. It keeps the last bound WmComment, DpComment and
 * questionnaire summary in fields, and the click listeners read those fields when the click
 * happens, not when the listener was created.
 */
public final class GoodsCommentBlock implements GoodDetailBlock {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Every method passes this static object to PatchProxy.isSupport; while isSupport returns
     * false, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int defaultBusinessType = 2;
    /**
     * The filterType sent when neither comment object supplies one; the avatar click and the label
     * bar pass the literal 1 instead.
     */
    private static int defaultFilterType = 1;
    /**
     * Limits how many comments are inflated inline per side, and is the count a tab must exceed
     * before a click opens the full list.
     */
    private static int maxShownComments = 2;
    private ViewGroup avatorContainer;
    private FrameLayout avatorLayout;
    private TextView avatorNum;
    /**
     * Public so the page can read it. setWmTabClickListener attaches its click handler here.
     */
    public LinearLayout commentTabLayout;
    private TextView commentTabName;
    private TextView commentTabNum;
    private LinearLayout dpCommentContainer;
    private LinearLayout dpCommentTab;
    private TextView dpCommentName;
    private TextView dpCommentNum;
    /**
     * Null until bindComments receives a response, and null again if a later response has no
     * DpComment, because bindComments overwrites both comment fields together.
     */
    private DpComment dpComment;
    /**
     * Shows "(likeRatio likeRatioDes)" after the title, and only when the questionnaire summary's
     * showType is 3.
     */
    private TextView goodCommentRatio;
    private Activity activity;
    private View rootView;
    /**
     * Built in the constructor from the same activity and root view; bindComments feeds it the
     * label TagGroup of the WmComment.
     */
    public CommentLabelController labelView;
    /**
     * Supplies businessType, selfDeliveryShop and getPoiId() for the argument Bundle, the adapters
     * and the logging.
     */
    private OrderManager orderContext;
    private View parentCommentTab;
    /**
     * The section's own root. Every other view lookup in this class searches inside it, so it has
     * to be found first.
     */
    public View praiseView;
    /** The section was reported as seen once it first showed. */
    public boolean exposed;
    /**
     * Written into the Bundle as "poiID". Logging uses getPoiId() from orderContext instead of
     * this field.
     */
    public long poiId;
    private TextView noWmCommentText;
    public long spuId;
    /**
     * Shared by both comment adapters, so tapping an image in either list opens the preview screen
     * at the tapped index.
     */
    public ImageGridAdapter.OnPictureClickListener imagePreviewCallback;
    /**
     * Builds the arguments for the comment-list route from three call-specific values: filter,
     * delivery count and dp count. The rest comes from this block and from shared state. The
     * restriction flag is sent as an int: ComposeOrderState.restricted true gives 1, false gives
     * 0.
     */
    private Bundle buildCommentArgs(int i, int i2, int i3) {
        Object[] objArr = {i, i2, i3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64d4e4b6caf8950f96ebcb79af54ae84", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64d4e4b6caf8950f96ebcb79af54ae84");
        }
        // A new Bundle is built on every call, so one click can never change the arguments of
        // another.
        Bundle bundle = new Bundle();
        bundle.putLong("poiID", this.poiId);
        bundle.putLong("spuID", this.spuId);
        bundle.putInt("filterType", i);
        bundle.putInt("wmCount", i2);
        bundle.putInt("dpCount", i3);
        bundle.putInt("businessType", this.orderContext.businessType);
        bundle.putInt("isRestrict", ComposeOrderState.restricted ? 1 : 0);
        bundle.putBoolean("isSelfDeliveryShop", this.orderContext.selfDeliveryShop);
        return bundle;
    }
    private LinearLayout wmCommentContainer;
    /**
     * Like dpComment, replaced on every successful bindComments. The listeners go through
     * wmCommentOf, so they see the latest value.
     */
    private WmComment wmComment;
    /**
     * Null when the response has no mProductBase. bindWmTitle then hides the ratio text.
     */
    private ProductBase.QuestionnaireSummary questionnaireSummary;
    /**
     * Set to false here at construction; nothing else in this class reads or changes it.
     */
    public boolean isCollapsed;

    /**
     * The view setup runs in three steps: find praiseView, then find the delivery tab views, then
     * find the dp tab views. Each step first checks PatchProxy. When a dispatch is supported, the
     * constructor returns and any later lookups are not done here.
     */
    public GoodsCommentBlock(Activity activity2, View view, OrderManager eVar) {
        Object[] objArr = {activity2, view, eVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8a27d1b5be96c1f5426289b0732ac19", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8a27d1b5be96c1f5426289b0732ac19");
            return;
        }
        this.isCollapsed = false;
        // Created before the views are looked up, so the adapters built later in bindDpComments
        // and bindWmComments always receive a non-null callback.
        this.imagePreviewCallback = new ImageGridAdapter.OnPictureClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPictureClick(ArrayList<Picture> arrayList, int i) {
                Object[] objArr = {arrayList, i};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "440c02ab9c0bab181440100d0d906b23", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "440c02ab9c0bab181440100d0d906b23");
                    return;
                }
                // Passes the tapped comment's whole picture list plus the index, so the preview
                // screen opens on that picture and can page through the others.
                WebImagePreviewActivity.start(GoodsCommentBlock.activityOf(GoodsCommentBlock.this), arrayList, i);
            }
        };
        this.activity = activity2;
        this.rootView = view;
        // Receives the constructor's root view, not praiseView.
        this.labelView = new CommentLabelController(activity2, view);
        this.orderContext = eVar;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7afddbda67c5c6253b1895fcd3df2809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7afddbda67c5c6253b1895fcd3df2809");
            return;
        }
        // Found from the root view. Every lookup after this one searches inside praiseView.
        this.praiseView = this.rootView.findViewById(R.id.wm_good_detail_fragment_praise);
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "baf083fc589e78b05f6e8fd29c2bd52b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "baf083fc589e78b05f6e8fd29c2bd52b");
        } else {
            // Finds the delivery tab parts: the empty-state text, the tab row, its name and count,
            // the ratio text, and the avatar strip.
            this.parentCommentTab = this.praiseView.findViewById(R.id.layout_parent_comment_tab);
            this.noWmCommentText = (TextView) this.praiseView.findViewById(R.id.tv_none_wm_comment);
            this.commentTabLayout = (LinearLayout) this.praiseView.findViewById(R.id.layout_comment_tab);
            this.commentTabName = (TextView) this.praiseView.findViewById(R.id.comment_tab_name);
            this.commentTabNum = (TextView) this.praiseView.findViewById(R.id.comment_tab_num);
            this.goodCommentRatio = (TextView) this.praiseView.findViewById(R.id.txt_wm_good_comment_ratio);
            this.avatorContainer = (ViewGroup) this.praiseView.findViewById(R.id.layout_comment_avator);
            this.avatorLayout = (FrameLayout) this.praiseView.findViewById(R.id.layout_avator);
            this.avatorNum = (TextView) this.praiseView.findViewById(R.id.txt_avator_num);
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "b0bc2c2f5f59ad3de99d686f5822346c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "b0bc2c2f5f59ad3de99d686f5822346c");
            return;
        }
        // Finds the dp tab and its title and count. bindDpTab, bindDpTitle and bindDpNum depend on
        // these.
        this.dpCommentTab = (LinearLayout) this.praiseView.findViewById(R.id.layout_dp_comment_tab);
        this.dpCommentName = (TextView) this.praiseView.findViewById(R.id.layout_dp_comment_name);
        this.dpCommentNum = (TextView) this.praiseView.findViewById(R.id.layout_dp_comment_num);
    }

    /**
     * Static bridges like this one let the anonymous listeners reach private state of the
     * enclosing instance through a plain call.
     */
    public static Activity activityOf(GoodsCommentBlock goodsCommentBlock) {
        return goodsCommentBlock.activity;
    }

    public static Bundle commentArgsOf(GoodsCommentBlock goodsCommentBlock, int filterType, int wmCount, int dpCount) {
        return goodsCommentBlock.buildCommentArgs(filterType, wmCount, dpCount);
    }

    public static DpComment dpCommentOf(GoodsCommentBlock goodsCommentBlock) {
        return goodsCommentBlock.dpComment;
    }

    public static WmComment wmCommentOf(GoodsCommentBlock goodsCommentBlock) {
        return goodsCommentBlock.wmComment;
    }

    public static long poiIdOf(GoodsCommentBlock goodsCommentBlock) {
        return goodsCommentBlock.getPoiId();
    }

    /**
     * Lets the tab listener compare counts against the same limit of 2 that the inline lists use.
     */
    public static int getMaxShownComments() {
        return maxShownComments;
    }

    /**
     * Shows overlapping reviewer avatars with a total count, and makes the strip open the comment
     * list. The first int is the delivery comment count and the last is the dp count, both copied
     * into the route arguments.
     */
    private void bindAvatars(ArrayList<String> arrayList, final int i, final String str, final int i2) {
        Object[] objArr = {arrayList, i, str, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a074c2d81e50dc0ed2f5568d827e5ac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a074c2d81e50dc0ed2f5568d827e5ac5");
        } else if (ListUtils.isEmpty(arrayList) || i <= 2) {
            this.avatorContainer.setVisibility(View.GONE);
        } else {
            this.avatorContainer.setVisibility(View.VISIBLE);
            // Clears earlier avatars first, so binding again does not stack duplicate images.
            this.avatorLayout.removeAllViews();
            for (int index = 0; index < arrayList.size(); index++) {
                CommentAvatarView avatarView = new CommentAvatarView(this.activity);
                avatarView.setImage(arrayList.get(index));
                ViewGroup.LayoutParams avatarParams = avatarView.getLayoutParams();
                FrameLayout.LayoutParams shiftedParams = new FrameLayout.LayoutParams(avatarParams);
                // avatars overlap, each shifted 14dp to the right of the previous one
                shiftedParams.leftMargin = DisplayUtils.dp2px(this.activity, 14.0f) * index;
                avatarView.setLayoutParams(shiftedParams);
                this.avatorLayout.addView(avatarView);
            }
            // Caps the displayed count: 1200 is shown as "999+", while 45 is shown as "45".
            String countText = "";
            if (i > 999) {
                countText = "999+";
            } else {
                countText = countText + i;
            }
            this.avatorNum.setText(countText + "条外卖评价");
            // The listener captures the counts given to this call, so a click uses the numbers
            // from the last bind and not live values.
            this.avatorContainer.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "541ac59a8591548fd7adad51d35f3bf1", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "541ac59a8591548fd7adad51d35f3bf1");
                        return;
                    }
                    // Always opens with filterType 1, whatever filterType the comment objects
                    // carry.
                    Router.open(GoodsCommentBlock.activityOf(GoodsCommentBlock.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", GoodsCommentBlock.commentArgsOf(GoodsCommentBlock.this, 1, i, i2));
                    JudasLogger.click("b_waimai_bigfpo2y_mc").send();
                }
            });
        }
    }

    /**
     * Binds the full delivery side. It needs a non-null wmComment, and bindComments calls it only
     * when wmComment.commentCount is above 0.
     */
    private void bindBothComments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7509d0242c9f18c6d8fb4a376aa3d37e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7509d0242c9f18c6d8fb4a376aa3d37e");
            return;
        }
        setWmTabClickListener();
        // Passes the stored questionnaire summary, so the ratio text can appear in this path but
        // not in bindWmEmpty, which passes null.
        bindWmTitle(this.wmComment.title, this.wmComment.likeRatio, this.wmComment.likeRatioDes, this.questionnaireSummary);
        bindWmNum(this.wmComment.commentCount, this.wmComment.sndTitle);
        bindWmComments();
        // A missing DpComment counts as 0 dp comments in the avatar click's arguments.
        bindAvatars(this.wmComment.mAvatorList, this.wmComment.commentCount, this.wmComment.sndTitle, this.dpComment == null ? 0 : this.dpComment.commentCount);
    }

    /**
     * Shows the dp count text next to an arrow. If the count is negative it shows a fixed "no
     * number" string instead. If the text is empty and the count is 0 or more, it hides the count
     * view.
     */
    private void bindDpNum(int i, String str) {
        Object[] objArr = {i, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ce3cecaf61f39771fbe4e2e2f9c0372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ce3cecaf61f39771fbe4e2e2f9c0372");
        } else if (!TextUtils.isEmpty(str) && i >= 0) {
            this.dpCommentNum.setText(str);
            Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.wm_common_arrow_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.dpCommentNum.setCompoundDrawables(null, null, drawable, null);
            JudasLogger.view("b_8QvyM").addValue("poi_id", getPoiId()).addValue("spu_id", GoodsManager.getInstance().getSpuId()).send();
        } else if (i < 0) {
            this.dpCommentNum.setText(R.string.wm_comment_no_num);
        } else {
            this.dpCommentNum.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dp tab and makes a click open the comment list. filterType and counts are read
     * when the click happens, with fallbacks for missing objects.
     */
    private void bindDpTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99005c705b132d35475454ac251fbd7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99005c705b132d35475454ac251fbd7f");
            return;
        }
        this.dpCommentTab.setVisibility(View.VISIBLE);
        this.dpCommentTab.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                int filterType;
                int wmCount;
                int dpCount;
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6cd674a70f8355776e9fd22621ddaa81", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6cd674a70f8355776e9fd22621ddaa81");
                    return;
                }
                // Falls back to defaultFilterType (1) and to counts of 0 when a comment object is
                // missing, so the Bundle is always complete.
                if (GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this) != null) {
                    filterType = GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this).filterType;
                } else {
                    filterType = GoodsCommentBlock.defaultFilterType;
                }
                if (GoodsCommentBlock.wmCommentOf(GoodsCommentBlock.this) != null) {
                    wmCount = GoodsCommentBlock.wmCommentOf(GoodsCommentBlock.this).commentCount;
                } else {
                    wmCount = 0;
                }
                if (GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this) != null) {
                    dpCount = GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this).commentCount;
                } else {
                    dpCount = 0;
                }
                JudasLogger.click("b_swG13").addValue("poi_id", GoodsCommentBlock.poiIdOf(GoodsCommentBlock.this)).addValue("spu_id", GoodsManager.getInstance().getSpuId()).send();
                Router.open(GoodsCommentBlock.activityOf(GoodsCommentBlock.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", GoodsCommentBlock.commentArgsOf(GoodsCommentBlock.this, filterType, wmCount, dpCount));
            }
        });
    }

    /**
     * An empty or null title hides the name view instead of leaving an empty label.
     */
    private void bindDpTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "109382a74a12faf8820be10f805daa87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "109382a74a12faf8820be10f805daa87");
        } else if (!TextUtils.isEmpty(str)) {
            this.dpCommentName.setText(str);
        } else {
            this.dpCommentName.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates at most two dp comments into their container. The container is looked up again on
     * each call, and it is hidden when there is nothing to show.
     */
    private void bindDpComments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5d98f43800f47ce5f2c73d11af218ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5d98f43800f47ce5f2c73d11af218ef");
            return;
        }
        this.dpCommentContainer = (LinearLayout) this.praiseView.findViewById(R.id.ll_dp_comment_container);
        // Also hides the container when the list is empty even though commentCount is positive.
        // The count and the list are checked separately.
        if (this.dpComment == null || CollectionUtils2.isEmpty(this.dpComment.mDpUserCommentList)) {
            this.dpCommentContainer.setVisibility(View.GONE);
            return;
        }
        CommentListAdapter commentListAdapter = new CommentListAdapter(this.activity, 2, this.imagePreviewCallback);
        commentListAdapter.addComments(this.dpComment.mDpUserCommentList);
        // Rows are removed before adding, so binding again replaces the rows instead of adding to
        // them.
        this.dpCommentContainer.removeAllViews();
        // Stops at the shorter of the list and maxShownComments: 5 comments give 2 rows, 1 comment
        // gives 1 row.
        for (int i = 0; i < this.dpComment.mDpUserCommentList.size() && i < maxShownComments; i++) {
            this.dpCommentContainer.addView(commentListAdapter.getView(i, null, this.dpCommentContainer));
        }
    }

    /**
     * Same steps as bindDpComments, for the delivery side. The adapter here also receives the
     * shop's self-delivery flag from orderContext.
     */
    private void bindWmComments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "099c4f610fd49e4f4a3fb2e2a2549db6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "099c4f610fd49e4f4a3fb2e2a2549db6");
            return;
        }
        this.wmCommentContainer = (LinearLayout) this.praiseView.findViewById(R.id.layout_comment);
        if (this.wmComment == null || CollectionUtils2.isEmpty(this.wmComment.mWmUserCommentList)) {
            this.wmCommentContainer.setVisibility(View.GONE);
            return;
        }
        CommentAdapter commentAdapter = new CommentAdapter(this.activity, this.imagePreviewCallback, this.orderContext.selfDeliveryShop);
        commentAdapter.setComments(this.wmComment.mWmUserCommentList);
        this.wmCommentContainer.removeAllViews();
        // Each row comes from getView with no view to reuse, so every bind inflates new rows.
        for (int i = 0; i < this.wmComment.mWmUserCommentList.size() && i < maxShownComments; i++) {
            this.wmCommentContainer.addView(commentAdapter.getView(i, null, this.wmCommentContainer));
        }
    }

    /**
     * Fills the delivery tab when there are no delivery comments to show. It handles a null
     * wmComment by passing a fallback title and a count of 0.
     */
    private void bindWmEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f081b36b39f3a71149f59611d1ea5c55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f081b36b39f3a71149f59611d1ea5c55");
            return;
        }
        // A null wmComment or an empty title falls back to the built-in string resource. Empty
        // ratio texts and a null summary keep the ratio hidden.
        bindWmTitle(this.wmComment == null || StringUtils2.isEmpty(this.wmComment.title) ? AppContextHolder.context.getString(R.string.wm_restaurant_wm_comments) : this.wmComment.title, "", "", null);
        // A null wmComment gives count 0 and null text, which leads bindWmNum to the no-comment
        // state.
        bindWmNum(this.wmComment == null ? 0 : this.wmComment.commentCount, this.wmComment == null ? null : this.wmComment.sndTitle);
        // The ids are concatenated to strings here, while bindDpNum and bindWmNum log them as
        // numbers.
        JudasLogger.view("b_nOOmd").addValue("poi_id", "" + getPoiId()).addValue("spu_id", "" + GoodsManager.getInstance().getSpuId()).addValue("has_comment", "0").addValue("is_show", "0").send();
    }

    /**
     * Chooses among three states from the count i and the text str. With text and i above 2 it
     * shows the text plus an arrow. With no text, i of 0 or less, or i above 2 it shows the
     * no-comment message. With text and i of 1 or 2 it hides the count, since every comment is
     * already inline.
     */
    private void bindWmNum(int i, String str) {
        Object[] objArr = {i, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5b9cd0b6cbfeb297deec98c42569eca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5b9cd0b6cbfeb297deec98c42569eca");
        } else if (!TextUtils.isEmpty(str) && i > maxShownComments) {
            this.commentTabNum.setText(str);
            Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.wm_common_arrow_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.commentTabNum.setCompoundDrawables(null, null, drawable, null);
            JudasLogger.view("b_9Ctrp").addValue("poi_id", getPoiId()).addValue("spu_id", GoodsManager.getInstance().getSpuId()).send();
        } else if (TextUtils.isEmpty(str) || i <= 0 || i > maxShownComments) {
            showNoWmComment();
        } else {
            this.commentTabNum.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the dp tab. The flag decides whether dp comments are also inflated inline.
     * bindComments passes true only when the delivery side has no comments. Both paths log the
     * same view event, with is_show set to "1" or "0".
     */
    private void bindDpSection(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15d5feef9e49a1dc3739add14ea25333", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15d5feef9e49a1dc3739add14ea25333");
            return;
        }
        bindDpTab();
        bindDpTitle(this.dpComment.title);
        bindDpNum(this.dpComment.commentCount, this.dpComment.sndTitle);
        // Inline dp rows are built only in this branch. With the flag false, the dp container
        // keeps whatever state it had.
        if (z) {
            bindDpComments();
            JudasLogger.view("b_khXAe").addValue("has_comment", "1").addValue("is_show", "1").addValue("poi_id", "" + getPoiId()).addValue("spu_id", "" + GoodsManager.getInstance().getSpuId()).send();
            return;
        }
        JudasLogger.view("b_khXAe").addValue("has_comment", "1").addValue("is_show", "0").addValue("poi_id", "" + getPoiId()).addValue("spu_id", "" + GoodsManager.getInstance().getSpuId()).send();
    }

    /**
     * The title always gets the first argument. The ratio is built from the second and third
     * arguments with no separator, for example "98%" and "positive" give "(98%positive)".
     */
    private void bindWmTitle(String str, String str2, String str3, ProductBase.QuestionnaireSummary fVar) {
        Object[] objArr = {str, str2, str3, fVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5791ebe83e247e456ec4430df0c8b533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5791ebe83e247e456ec4430df0c8b533");
            return;
        }
        this.commentTabName.setText(str);
        // Without a summary, or with any showType other than 3, the ratio is hidden.
        if (fVar == null || fVar.showType != 3) {
            this.goodCommentRatio.setVisibility(View.GONE);
            return;
        }
        this.goodCommentRatio.setVisibility(View.VISIBLE);
        this.goodCommentRatio.setText("(" + str2 + str3 + ")");
    }

    /**
     * Used whenever the dp side has no comments, so an earlier bind cannot leave a dp tab visible.
     */
    private void hideDpTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f46d278004d4562997f59432d973ccf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f46d278004d4562997f59432d973ccf");
            return;
        }
        this.dpCommentTab.setVisibility(View.GONE);
    }

    /**
     * The delivery tab click opens the full list only when it would show more than the inline
     * rows. The route is the same as for the other entries.
     */
    private void setWmTabClickListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbc2e013e098768db489f5beb9f12261", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbc2e013e098768db489f5beb9f12261");
            return;
        }
        this.commentTabLayout.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                int filterType;
                int wmCount;
                int dpCount;
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aebe6b235db0cfd69ea44a3a835e8f8a", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aebe6b235db0cfd69ea44a3a835e8f8a");
                    return;
                }
                // filterType prefers the delivery object, then the dp object, then
                // defaultFilterType.
                if (GoodsCommentBlock.wmCommentOf(GoodsCommentBlock.this) != null) {
                    filterType = GoodsCommentBlock.wmCommentOf(GoodsCommentBlock.this).filterType;
                } else if (GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this) != null) {
                    filterType = GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this).filterType;
                } else {
                    filterType = GoodsCommentBlock.defaultFilterType;
                }
                if (GoodsCommentBlock.wmCommentOf(GoodsCommentBlock.this) != null) {
                    wmCount = GoodsCommentBlock.wmCommentOf(GoodsCommentBlock.this).commentCount;
                } else {
                    wmCount = 0;
                }
                if (GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this) != null) {
                    dpCount = GoodsCommentBlock.dpCommentOf(GoodsCommentBlock.this).commentCount;
                } else {
                    dpCount = 0;
                }
                // only open the full list when there are more comments than shown inline
                if (wmCount > GoodsCommentBlock.getMaxShownComments()) {
                    JudasLogger.click("b_pMIfQ").addValue("poi_id", GoodsCommentBlock.poiIdOf(GoodsCommentBlock.this)).addValue("spu_id", GoodsManager.getInstance().getSpuId()).send();
                    Router.open(GoodsCommentBlock.activityOf(GoodsCommentBlock.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", GoodsCommentBlock.commentArgsOf(GoodsCommentBlock.this, filterType, wmCount, dpCount));
                } else if (wmCount <= 0 && dpCount > GoodsCommentBlock.getMaxShownComments()) {
                    JudasLogger.click("b_swG13").addValue("poi_id", GoodsCommentBlock.poiIdOf(GoodsCommentBlock.this)).addValue("spu_id", GoodsManager.getInstance().getSpuId()).send();
                    Router.open(GoodsCommentBlock.activityOf(GoodsCommentBlock.this), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment", GoodsCommentBlock.commentArgsOf(GoodsCommentBlock.this, filterType, wmCount, dpCount));
                }
            }
        });
    }

    /**
     * Shows the no-comment message and hides the count. Nothing here hides the message again, so
     * it stays visible after any later bind.
     */
    private void showNoWmComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "734f647f3a2cf03952213fd5be66f04e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "734f647f3a2cf03952213fd5be66f04e");
            return;
        }
        this.noWmCommentText.setVisibility(View.VISIBLE);
        this.noWmCommentText.setText(R.string.wm_restaurant_goods_detail_wm_comment_no_num);
        this.commentTabNum.setVisibility(View.GONE);
    }

    /**
     * Lets the page know where this section is on screen; the page can use this to decide when it
     * has scrolled into view.
     */
    @Override
    public final int getTopOnScreen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "020c79f77994a0ea4df9003fe0ed5a35", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "020c79f77994a0ea4df9003fe0ed5a35");
        }
        // -1 signals that praiseView was never found.
        if (this.praiseView == null) {
            return -1;
        }
        int[] iArr = new int[2];
        // getLocationOnScreen writes x into index 0 and y into index 1, so the returned value is
        // the y of the section's top edge.
        this.praiseView.getLocationOnScreen(iArr);
        return iArr[1];
    }

    /**
     * Entry point that binds all comment data from one detail response. A null response, or one
     * where both comment objects are null, changes nothing, so the previous bind stays on screen.
     */
    public final void bindComments(GoodDetailResponse goodDetailResponse) {
        Object[] objArr = {goodDetailResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5468549faebbbfd51f994f9bc7f11fc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5468549faebbbfd51f994f9bc7f11fc2");
        } else if (goodDetailResponse != null && (goodDetailResponse.mWmComment != null || goodDetailResponse.mDpComment != null)) {
            this.wmComment = goodDetailResponse.mWmComment;
            this.dpComment = goodDetailResponse.mDpComment;
            // Publishes the results to GoodsManager, whose shared instance other code can read.
            GoodsManager.getInstance().hasComment = hasAnyComment();
            GoodsManager.getInstance().commentTypes = getCommentTypes();
            this.questionnaireSummary = goodDetailResponse.mProductBase == null ? null : goodDetailResponse.mProductBase.questionnaireSummary;
            // Labels come only from the delivery side. Without a WmComment, bindTags receives
            // null.
            TagGroup tagGroup = goodDetailResponse.mWmComment != null ? goodDetailResponse.mWmComment.mProductCommentLabelSummary : null;
            Object[] objArr2 = {tagGroup};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e08792ceb8e6af0c7778122df37d117b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e08792ceb8e6af0c7778122df37d117b");
            } else {
                // The label bar gets arguments with filterType 1 and the current counts, using 0
                // for a missing side.
                this.labelView.bindTags(tagGroup, buildCommentArgs(1, this.wmComment == null ? 0 : this.wmComment.commentCount, this.dpComment == null ? 0 : this.dpComment.commentCount));
            }
            // Both sides have comments: bind the full delivery side and show the dp tab, without
            // inline dp rows.
            if (this.wmComment != null && this.wmComment.commentCount > 0 && this.dpComment != null && this.dpComment.commentCount > 0) {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "495d326848d2b02fbe79f732b65435c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "495d326848d2b02fbe79f732b65435c5");
                    return;
                }
                bindBothComments();
                bindDpSection(false);
            } else if (this.wmComment != null && this.wmComment.commentCount > 0 && (this.dpComment == null || this.dpComment.commentCount <= 0)) {
                Object[] objArr4 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "1bf6ab5fef27a3e6d002ff3ac13c10e2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "1bf6ab5fef27a3e6d002ff3ac13c10e2");
                    return;
                }
                bindBothComments();
                hideDpTab();
            } else if ((this.wmComment != null && this.wmComment.commentCount > 0) || this.dpComment == null || this.dpComment.commentCount <= 0) {
                Object[] objArr5 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "5e078f06ca77e8c25cbb61ddedd1403a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "5e078f06ca77e8c25cbb61ddedd1403a");
                    return;
                }
                bindWmEmpty();
                hideDpTab();
            } else {
                Object[] objArr6 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect7 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect7, false, "77447dc9976d75bbae986cb9eaa37e85", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect7, false, "77447dc9976d75bbae986cb9eaa37e85");
                    return;
                }
                bindWmEmpty();
                bindDpSection(true);
            }
        }
    }

    /**
     * Returns a JSON array string describing which sides have comments. With none it returns
     * "[0]". Delivery with 3 and dp with 4 gives "[1,2]". Delivery with 0 and dp with 4 gives
     * "[2]".
     */
    public final String getCommentTypes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "899dade1a1eda501aef2e3ae8a2e066f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "899dade1a1eda501aef2e3ae8a2e066f");
        }
        JSONArray jSONArray = new JSONArray();
        // 0 appears only alone, so the result never mixes 0 with 1 or 2.
        if (!hasAnyComment()) {
            jSONArray.put(0);
            return jSONArray.toString();
        }
        // 1 is added before 2, so the order is fixed whenever both sides are present.
        if (this.wmComment != null && this.wmComment.commentCount > 0) {
            jSONArray.put(1);
        }
        if (this.dpComment != null && this.dpComment.commentCount > 0) {
            jSONArray.put(2);
        }
        return jSONArray.toString();
    }

    /**
     * True when either side has a positive commentCount. A null object and a count of 0 or less
     * are treated the same.
     */
    public final boolean hasAnyComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eea3c46d5d3b6ab01e6e0d59e6737c14", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eea3c46d5d3b6ab01e6e0d59e6737c14");
        } else if ((this.dpComment != null && this.dpComment.commentCount > 0) || (this.wmComment != null && this.wmComment.commentCount > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the shop id from orderContext, not from the public poiId field that buildCommentArgs
     * uses.
     */
    public long getPoiId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5338b3a1adbbf25c4b2c78f6cabc34b", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5338b3a1adbbf25c4b2c78f6cabc34b");
        }
        return this.orderContext.getPoiId();
    }
}
