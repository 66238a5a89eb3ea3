/*
 * Fills the comment section of a goods detail screen. createView inflates one layout, bindViews
 * caches its child views, and the host then pushes data in through the public setters and bind
 * methods. Two comment sources are handled, WmComment and DpComment. Both are capped at
 * previewLimit preview rows, and the same limit decides whether the tab shows a count and whether
 * a tap opens the full list. The shopId and goodsId fields are read only when the picture,
 * exposure and click listeners run, so they must be set before those fire. Every method first asks
 * PatchProxy and, when it dispatches, skips its own body.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.comment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.comment.Picture;
import com.sankuai.waimai.store.repository.model.DpComment;
import com.sankuai.waimai.store.repository.model.WmComment;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.shop.comment.adapter.ShopCommentAdapter;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.ArrayList;
import java.util.List;

@Cube
public class SGDetailCommentBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout commentTabLayout;
    private TextView commentTabName;
    private TextView goodPraiseText;
    /**
     * Public along with dpCommentName and dpCommentNum, so code outside this class can reach these
     * views directly; each stays null until bindViews has run.
     */
    public TextView commentTabNum;
    private ImageView commentTabArrow;
    private TextView friendPraiseText;
    private TextView friendPraiseBlackText;
    private LinearLayout friendCommentsLayout;
    private LinearLayout commentContainer;
    private FrameLayout dpCommentTabLayout;
    public TextView dpCommentName;
    public TextView dpCommentNum;
    /**
     * Set by the host. Every tracking call and every route below reads these at event time, not at
     * construction, so later assignments are still picked up.
     */
    public long shopId;
    public long goodsId;

    /**
     * Values compared against the type argument of setCommentCount; the two values only choose
     * which view-tracking call is sent.
     */
    public static int typeDefault = 1;
    public static int typeGood = 2;
    /**
     * Caps the preview rows at two and is also the count threshold, so a source with two or fewer
     * comments gets no tappable count.
     */
    private static int previewLimit = 2;

    /**
     * Builds the two listeners here, before any view exists, so the same instances can be handed
     * to every adapter that bindWmComments or bindDpComments creates.
     */
    public SGDetailCommentBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        pictureClickListener = new ShopCommentAdapter.PictureClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPictureClick(ArrayList<Picture> picList, int index) {
                if (PatchProxy.isSupport(new Object[]{picList, index}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{picList, index}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The click is tracked before the empty check, so taps on an empty picture list
                // are still counted.
                JudasTracker.click(getActivity(), "")
                        .put("", shopId)
                        .put("", goodsId)
                        .send();
                if (CollectionUtils2.isEmpty(picList)) {
                    return;
                }
                // Converts each non-null Picture into a GoodsState whose unit holds the full-size
                // URL and whose minCount is zero, which is the list shape the preview route takes.
                // Null entries are dropped.
                List<GoodsState> photoList = new ArrayList<>();
                for (Picture picture : picList) {
                    if (picture != null) {
                        GoodsState goodsState = new GoodsState();
                        goodsState.unit = picture.getFullSizeUrl(getContext());
                        goodsState.minCount = 0;
                        photoList.add(goodsState);
                    }
                }
                // index is passed on exactly as the adapter reported it.
                GoodsRouter.openPicturePreview(getContext(), photoList, index, shopId);
            }
        };
        exposeListener = new ExposeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onExpose(ExposeEntity data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Adds shopId and goodsId to each exposure entity the adapters report; a null
                // entity is ignored.
                if (data != null) {
                    data.put("", shopId)
                            .put("", goodsId);
                }
            }
        };
    }

    @Override
    public View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "");
        }
        // Inflated with attachToRoot false, so the returned view has not yet been added to the
        // parent.
        return layoutInflater.inflate(R.layout.wm_sc_view_goods_detail_praise, viewGroup, false);
    }

    @Override
    public void bindViews(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        // The three init steps fill the view fields that every public setter uses, so the setters
        // must not be called before bindViews.
        super.bindViews(view);
        initCommentTab();
        initFriendPraise();
        initDpCommentTab();

        //初始化推荐箭头
        ImageView arrowRecommend = (ImageView) findView(R.id.iv_arrow);
        // A right-pointing arrow, drawn in code from the given dimension and color resources
        // instead of taken from an image asset.
        arrowRecommend.setImageDrawable(ArrowDrawableFactory.create(arrowRecommend.getContext(), R.dimen.wm_sc_common_dimen_6, R.dimen.wm_sc_common_dimen_11,
                R.color.wm_sg_color_ADADAD, ArrowDrawableFactory.ArrowDirection.RIGHT));
    }

    private ShopCommentAdapter.PictureClickListener pictureClickListener;

    private void initCommentTab() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        commentTabLayout = (LinearLayout) findView(R.id.layout_comment_tab);
        commentTabName = (TextView) findView(R.id.comment_tab_name);
        goodPraiseText = (TextView) findView(R.id.comment_tab_good_praise);
        commentTabNum = (TextView) findView(R.id.comment_tab_num);
        commentTabArrow = (ImageView) findView(R.id.comment_tab_arrow);
        // Same factory and size as the recommend arrow, but in a different color resource.
        // setCommentCount and showNoCommentNum may later hide it.
        commentTabArrow.setImageDrawable(ArrowDrawableFactory.create(commentTabArrow.getContext(), R.dimen.wm_sc_common_dimen_6, R.dimen.wm_sc_common_dimen_11,
                R.color.wm_sg_color_666460, ArrowDrawableFactory.ArrowDirection.RIGHT));

    }

    private void initFriendPraise() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        friendPraiseText = (TextView) findView(R.id.txt_friend_praise);
        friendCommentsLayout = (LinearLayout) findView(R.id.layout_friend_comments);
        friendPraiseBlackText = (TextView) findView(R.id.txt_friend_praise_black);
    }

    private void initDpCommentTab() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        dpCommentTabLayout = (FrameLayout) findView(R.id.layout_dp_comment_tab);
        dpCommentName = (TextView) findView(R.id.layout_dp_comment_name);
        dpCommentNum = (TextView) findView(R.id.layout_dp_comment_num);
    }

    /**
     * Replaces any earlier click listener on the tab. Both arguments may be null, and they are
     * captured as final for the listener.
     */
    public void bindCommentTabClick(final WmComment wmComment, final DpComment dpComment) {
        if (PatchProxy.isSupport(new Object[]{wmComment, dpComment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wmComment, dpComment}, this, changeQuickRedirect, false, "");
            return;
        }
        commentTabLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The filter comes from wmComment if present, else from dpComment, else defaults
                // to 1.
                int filterType = wmComment != null ? wmComment.filterType : dpComment != null ? dpComment.filterType : 1;
                int wmCommentNum = wmComment != null ? wmComment.commentCount : 0;
                int dpCommentNum = dpComment != null ? dpComment.commentCount : 0;
                // Opens the full list when there are more WmComment entries than the preview
                // shows. Example: wm 5, dp 0 opens with both counts passed through.
                if (wmCommentNum > previewLimit) {
                    //点击评论点击量
                    JudasTracker.click(getActivity(), "")
                            .put("", shopId)
                            .put("", goodsId)
                            .setContext(getActivity())
                            .send();
                    GoodsRouter.openComments(getActivity(), shopId, goodsId, filterType, wmCommentNum, dpCommentNum);
                    return;
                } else if (!(wmCommentNum <= 0 && dpCommentNum > previewLimit)) {
                    return;
                }
                //点击评论点击量
                JudasTracker.click(getActivity(), "")
                        .put("", shopId)
                        .put("", goodsId)
                        .setContext(getActivity())
                        .send();
                GoodsRouter.openComments(getActivity(), shopId, goodsId, filterType, wmCommentNum, dpCommentNum);
            }
        });
    }

    public void setCommentTabName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "");
            return;
        }
        commentTabName.setText(name);
    }

    public void setGoodPraiseText(String goodPraiseText, String commentLabel) {
        if (PatchProxy.isSupport(new Object[]{goodPraiseText, commentLabel}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodPraiseText, commentLabel}, this, changeQuickRedirect, false, "");
            return;
        }
        // An empty or null value hides the praise view. A later non-empty call does not make it
        // visible again.
        if (TextUtils.isEmpty(goodPraiseText)) {
            this.goodPraiseText.setVisibility(View.GONE);
        } else {
            // The label and a single space form the prefix, and the value follows it.
            String prefix = commentLabel + " ";
            String text = prefix + goodPraiseText + "";
            if (TextUtils.isEmpty(goodPraiseText)) {
                this.goodPraiseText.setText(text);
                return;
            } else {
                // Colors from the end of the prefix up to one before the end of the text. With
                // label "A" and value "95%", text is "A 95%", start 2, end 4, so "95" turns orange
                // and "%" keeps the default color.
                int start = prefix.length();
                int end = text.length() - 1;
                Spannable priceSpan = new SpannableString(text);
                priceSpan.setSpan(new ForegroundColorSpan(ColorUtils2.getColor(this.goodPraiseText.getContext(), R.color.wm_sg_color_F9A31F)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.goodPraiseText.setText(priceSpan);
            }
        }
    }


    public void setCommentCount(int commentNum, String commentNumStr, int type) {
        if (PatchProxy.isSupport(new Object[]{commentNum, commentNumStr, type}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commentNum, commentNumStr, type}, this, changeQuickRedirect, false, "");
            return;
        }
        // Three outcomes. A non-empty string with a count above previewLimit shows the string and
        // sends the view tracking for the given type. An empty string, a count of zero or less, or
        // a count above the limit with an empty string shows the no-count text. A count of 1 or 2
        // with a string hides both the count and the arrow. Example: (5, "5") shows "5"; (0, "0")
        // shows the no-count text; (2, "2") hides them.
        if (!TextUtils.isEmpty(commentNumStr) && commentNum > previewLimit) {
            // Sets the text but not the visibility, so a view hidden by an earlier call stays
            // hidden.
            commentTabNum.setText(commentNumStr);
            if (type == typeDefault) {
                JudasTracker.view(getActivity(), "")
                        .put("", shopId)
                        .put("", goodsId)
                        .send();
            } else if (type == typeGood) {
                //曝光评论tab
                JudasTracker.view(getActivity(), "")
                        .put("", shopId)
                        .put("", goodsId)
                        .send();
            }
        } else if (TextUtils.isEmpty(commentNumStr) || commentNum <= 0 || commentNum > previewLimit) {
            showNoCommentNum();
        } else {
            commentTabNum.setVisibility(View.GONE);
            commentTabArrow.setVisibility(View.GONE);
        }
    }

    private void showNoCommentNum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Forces the count view visible so the no-count text shows even after an earlier call hid
        // it. The arrow is hidden.
        commentTabNum.setVisibility(View.VISIBLE);
        commentTabNum.setText(R.string.wm_sc_comment_no_num);
        commentTabArrow.setVisibility(View.GONE);
    }

    public void setFriendPraiseText(String praiseFriends) {
        if (PatchProxy.isSupport(new Object[]{praiseFriends}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{praiseFriends}, this, changeQuickRedirect, false, "");
            return;
        }
        // Like setGoodPraiseText, this only ever hides the view and never restores its visibility.
        if (!TextUtils.isEmpty(praiseFriends)) {
            friendPraiseText.setText(praiseFriends);
        } else {
            friendPraiseText.setVisibility(View.GONE);
        }
    }

    public void showFriendPraiseBlack(WmComment wmComment) {
        if (PatchProxy.isSupport(new Object[]{wmComment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wmComment}, this, changeQuickRedirect, false, "");
            return;
        }
        // Shows the black friend-praise text only when friends praised the item but there are no
        // user comments to list. Otherwise the view is left as it is.
        if (!TextUtils.isEmpty(wmComment.praiseFriends) && CollectionUtils2.isEmpty(wmComment.mWmUserCommentList)) {
            friendPraiseBlackText.setVisibility(View.VISIBLE);
            return;
        }
    }

    public void showFriendComments(WmComment wmComment) {
        if (PatchProxy.isSupport(new Object[]{wmComment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wmComment}, this, changeQuickRedirect, false, "");
            return;
        }
        // The friend comments area depends only on praiseFriends being non-empty, not on whether
        // any comments exist.
        if (wmComment != null && !TextUtils.isEmpty(wmComment.praiseFriends)) {
            friendCommentsLayout.setVisibility(View.VISIBLE);
        } else {
            friendCommentsLayout.setVisibility(View.GONE);
        }

    }

    private ExposeCallback exposeListener;


    public void bindWmComments(WmComment wmComment) {
        if (PatchProxy.isSupport(new Object[]{wmComment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wmComment}, this, changeQuickRedirect, false, "");
            return;
        }
        // The container is looked up again on every bind rather than cached in bindViews.
        commentContainer = (LinearLayout) findView(R.id.layout_comment);
        if (wmComment != null && !CollectionUtils2.isEmpty(wmComment.mWmUserCommentList)) {
            CommentAdapter adapter = new CommentAdapter(getActivity(), exposeListener, pictureClickListener);
            adapter.setComments(wmComment.mWmUserCommentList);
            adapter.showCommentGoods = true;
            // Clears rows from earlier binds before adding new ones, so rebinding does not stack
            // duplicates.
            commentContainer.removeAllViews();
            // Adds at most previewLimit rows. Each row comes from getView with no view to reuse,
            // so it is a new view.
            for (int i = 0; i < wmComment.mWmUserCommentList.size() && i < previewLimit; i++) { //商家最多只显示2条评论,不论用哪种模式
                commentContainer.addView(adapter.getView(i, null, commentContainer));
            }
        } else {
            // With no WmComment entries the whole container is hidden. The count tab is controlled
            // separately by setCommentCount.
            commentContainer.setVisibility(View.GONE);
        }
    }

    public void bindDpComments(DpComment dpComment) {
        if (PatchProxy.isSupport(new Object[]{dpComment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dpComment}, this, changeQuickRedirect, false, "");
            return;
        }
        // Unlike bindWmComments, nothing is removed from the container first, so rows added by an
        // earlier bind stay in it.
        commentContainer = (LinearLayout) findView(R.id.layout_comment);
        if (dpComment != null && !CollectionUtils2.isEmpty(dpComment.mDpUserCommentList)) {
            // Gets the shared exposure and picture listeners, so DpComment rows report the same
            // shopId and goodsId as WmComment rows.
            CommentListAdapter adapter = new CommentListAdapter(getActivity(), 2, exposeListener, pictureClickListener);
            adapter.addItems(dpComment.mDpUserCommentList);
            // Limited to previewLimit rows, in the same way as the WmComment preview.
            for (int i = 0; i < dpComment.mDpUserCommentList.size() && i < previewLimit; i++) { //商家最多只显示2条评论,不论用哪种模式
                commentContainer.addView(adapter.getView(i, null, commentContainer));
            }
        } else {
            commentContainer.setVisibility(View.GONE);
        }
    }

    public void bindDpCommentTab(final WmComment wmComment, final DpComment dpComment, boolean isGoodPrise) {
        if (PatchProxy.isSupport(new Object[]{wmComment, dpComment, new Byte(isGoodPrise ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wmComment, dpComment, new Byte(isGoodPrise ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // The flag alone decides whether the secondary tab exists. When it is false the tab is
        // hidden and no listener is set.
        if (isGoodPrise) {
            dpCommentTabLayout.setVisibility(View.VISIBLE);
            dpCommentTabLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Unlike the main tab, the filter falls back straight to 1 without looking at
                    // wmComment, and the tap opens the list whatever the counts are.
                    int filterType = dpComment != null ? dpComment.filterType : 1;
                    int wmCommentNum = wmComment != null ? wmComment.commentCount : 0;
                    int dpCommentNum = dpComment != null ? dpComment.commentCount : 0;
                    //点击评论点击量
                    JudasTracker.click(getActivity(), "")
                            .put("", shopId)
                            .put("", goodsId)
                            .send();
                    // Both counts are passed through, so the opened list receives the same totals
                    // the main tab would pass.
                    GoodsRouter.openComments(getActivity(), shopId, goodsId, filterType, wmCommentNum, dpCommentNum);
                }
            });
        } else {
            dpCommentTabLayout.setVisibility(View.GONE);
        }
    }

}
