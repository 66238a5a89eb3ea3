/*
 * Fills one row of a shop's comment list from a Comment: avatar, name, time, rating, badges, text
 * with product spans, pictures, praised foods and follow-up replies. On every call, bind looks up
 * the row's child views, stores them in fields and then sets their content. The listener classes
 * CommentViewHolder$1 to $4 read those fields and the OrderManager back through the holder.
 * Shop-wide values are read once in the constructor. Each step first asks PatchProxy whether a
 * redirect claims the call; if one does, accessDispatch runs it and the local body is skipped.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.comment.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.adapter.ImageGridAdapter;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger2;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.comment.Comment;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.CommentTextView;
import com.sankuai.waimai.platform.widget.RoundImageView;
import com.sankuai.waimai.platform.widget.common.RecyclerHolder;

import java.util.HashMap;
import java.util.List;

public final class CommentViewHolder extends BaseCommentHolder {
    public static ChangeQuickRedirect changeRedirect;
    private RoundImageView avatarView;
    private TextView userNameView;
    private TextView timeView;
    private RatingBar ratingBar;
    private View highQualityView;
    private ImageView vipView;
    private ImageView sourceTipView;
    /**
     * Package-private, together with foldButton, so the fold listener can change both views.
     */
    CommentTextView commentContent;
    TextView foldButton;
    private GridView imageGrid;
    private ImageGridAdapter imageAdapter;
    private ViewGroup praiseContainer;
    private ViewGroup praiseLayout;
    private LinearLayout addCommentLayout;
    private int position;
    /**
     * Remote VIP badge URL, read from shared preferences under "vip_icon" when the holder is
     * constructed; when it is empty, bind uses the bundled drawable.
     */
    private String vipIconUrl;
    private ImageGridAdapter.OnPictureClickListener adapterListener;
    /**
     * containerType and poiId are package-private so the span listener can attach them to its log
     * event.
     */
    int containerType;
    long poiId;
    /**
     * When true, the avatar never gets a profile click listener.
     */
    private boolean hideActions;

    /**
     * Packs the OrderManager's self-delivery flag, business type, traffic source and serializable
     * poi into a new Bundle for pages opened from a comment. It is static and takes the holder
     * explicitly so that the listener classes can call it.
     */
    public static Bundle buildIntentExtras(CommentViewHolder viewHolder) {
        if (PatchProxy.isSupport(new Object[0], viewHolder, changeRedirect, false, "", 4611686018427387904L)) {
            return (Bundle) PatchProxy
                    .accessDispatch(new Object[0], viewHolder, changeRedirect, false, "");
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_is_selfdeliveryshop", viewHolder.orderManager.selfDeliveryShop);
        bundle.putInt("intent_business_type", viewHolder.orderManager.businessType);
        bundle.putInt("intent_traffic_from", viewHolder.orderManager.trafficFrom);
        bundle.putSerializable("intent_poi", viewHolder.orderManager.poi);
        return bundle;
    }

    /**
     * A null comment leaves the row as it is, with the views, text and listeners from the previous
     * bind. Views are fetched again on every call, so the fields point at this row's views before
     * any content step runs.
     */
    @Override
    public final void bind(RecyclerHolder holder, Comment obj, int position) {
        Comment comment = obj;
        if (PatchProxy.isSupport(new Object[]{holder, comment, Integer.valueOf(position)}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, comment, Integer.valueOf(position)}, this, changeRedirect, false, "");
            return;
        }
        if (comment != null) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "");
            } else {
                this.avatarView = (RoundImageView) holder.getView(R.id.img_avatar);
                this.userNameView = (TextView) holder.getView(R.id.txt_adapter_comment_user_name);
                this.highQualityView = holder.getView(R.id.img_comment_high_quality);
            }
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "");
            } else {
                this.timeView = (TextView) holder.getView(R.id.txt_adapter_comment_time);
                this.ratingBar = (RatingBar) holder.getView(R.id.rtb_adapter_comment_rating);
            }
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "");
            } else {
                this.vipView = (ImageView) holder.getView(R.id.img_vip);
                this.sourceTipView = (ImageView) holder.getView(R.id.txt_source_tip);
            }
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "");
            } else {
                this.commentContent = (CommentTextView) holder
                        .getView(R.id.txt_adapter_comment_content);
                // A new span listener and fold listener are set on each bind, and each setter
                // replaces the one from the earlier bind.
                this.commentContent.setOnSpanTextListener(new CommentViewHolder$1(this));
                this.foldButton = (TextView) holder.getView(R.id.txt_adapter_comment_fold);
                // The fold button starts hidden on each bind, so one left visible for an earlier
                // comment does not carry over; it is handled again after the text is set.
                this.foldButton.setVisibility(View.GONE);
                this.foldButton.setOnClickListener(new CommentViewHolder$2(this));
            }
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "");
            } else {
                this.imageGrid = (GridView) holder
                        .getView(R.id.grid_adapter_comment_images);
                // The adapter is rebuilt on each bind and handed the picture click listener that
                // was captured in the constructor.
                this.imageAdapter = new ImageGridAdapter(this.context, 185, 80);
                this.imageAdapter.listener = this.adapterListener;
                this.imageGrid.setAdapter(this.imageAdapter);
            }
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "");
            } else {
                this.praiseContainer = (ViewGroup) holder
                        .getView(R.id.layout_adapter_comment_praise_container);
                this.praiseLayout = (ViewGroup) holder
                        .getView(R.id.layout_adapter_comment_praise);
            }
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "");
            } else {
                this.addCommentLayout = (LinearLayout) holder
                        .getView(R.id.layout_adapter_add_comment);
            }
            // Example: position 0 gets a top margin of 5 and position 3 gets 0; the other three
            // arguments are -1 for every row.
            TextViewUtils.setMargins(holder.itemView, -1, position == 0 ? 5 : 0, -1, -1);
            this.position = position;
            if (PatchProxy.isSupport(new Object[]{comment, Integer.valueOf(position)}, this,
                    changeRedirect,
                    false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment, Integer.valueOf(position)}, this,
                        changeRedirect, false, "");
            } else {
                // With a picture URL, the loader uses the default avatar both as placeholder and
                // on error; with an empty or null URL, the default is set directly.
                if (!TextUtils.isEmpty(comment.userPicUrl)) {
                    ImageConfig.ImageLoadRequest avatarRequest =
                            ImageLoader.newRequest();
                    avatarRequest.context = this.context;
                    avatarRequest.placeholderResId = R.drawable.wm_comment_avatar_default_in_poi;
                    avatarRequest.errorResId = R.drawable.wm_comment_avatar_default_in_poi;
                    avatarRequest.loadMode = 1;
                    avatarRequest.transformType = 4;
                    avatarRequest.transformEnabled = true;
                    avatarRequest.url = comment.userPicUrl;
                    avatarRequest.into(this.avatarView);
                } else {
                    this.avatarView.setImageResource(R.drawable.wm_comment_avatar_default_in_poi);
                }
                if (this.hideActions) {
                    // The listener is cleared rather than left alone, so one from an earlier bind
                    // does not stay on the view.
                    this.avatarView.setOnClickListener(null);
                } else {
                    // An anonymous comment keeps its author hidden unless the signed-in user wrote it
                    boolean anonymousToViewer;
                    if (PatchProxy.isSupport(new Object[]{comment}, this, BaseCommentHolder.changeRedirect,
                            false, "", 4611686018427387904L)) {
                        anonymousToViewer = (Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this,
                                BaseCommentHolder.changeRedirect, false, "");
                    } else if (comment.isAnonymous()) {
                        boolean writtenByViewer;
                        if (PatchProxy.isSupport(new Object[]{comment}, this, BaseCommentHolder.changeRedirect,
                                false, "", 4611686018427387904L)) {
                            writtenByViewer = (Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this,
                                    BaseCommentHolder.changeRedirect, false, "");
                        } else {
                            // Example: signed in as user 42, an anonymous comment with userId 42
                            // gives writtenByViewer true and anonymousToViewer false, so the
                            // avatar can open the profile; when nobody is signed in, an anonymous
                            // comment is always hidden.
                            writtenByViewer = UserManager.getInstance().isLogin()
                                    && comment.userId == UserManager.getInstance().getUserId();
                        }
                        anonymousToViewer = !writtenByViewer;
                    } else {
                        anonymousToViewer = false;
                    }
                    // The profile link also stays off for a self-delivery shop, even when the
                    // author is named.
                    if (!anonymousToViewer && !this.orderManager.selfDeliveryShop) {
                        this.avatarView.setOnClickListener(new CommentViewHolder$3(this, comment));
                    } else {
                        this.avatarView.setOnClickListener(null);
                    }
                }
            }
            this.userNameView.setText(comment.userName);
            TextViewUtils.setText(this.timeView, comment.getFormattedCommentTime());
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, changeRedirect, false, "");
            } else {
                this.ratingBar.setRating(comment.score);
            }
            if (PatchProxy
                    .isSupport(new Object[]{holder, comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, comment}, this, changeRedirect,
                        false, "");
            } else {
                if (comment.isHighQuality()) {
                    this.highQualityView.setVisibility(View.VISIBLE);
                } else {
                    this.highQualityView.setVisibility(View.GONE);
                }
            }
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, changeRedirect, false, "");
            } else {
                // For commentSourceType 1 the tip shows the bundled marker image; any other type
                // hides it.
                this.sourceTipView.setVisibility(View.VISIBLE);
                if (1 == comment.commentSourceType) {
                    this.sourceTipView
                            .setImageResource(R.drawable.wm_restaurant_comment_adapter_me_tip);
                } else {
                    this.sourceTipView.setVisibility(View.GONE);
                }
            }
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, changeRedirect, false, "");
            } else if (comment.isValidVip()) {
                this.vipView.setImageResource(R.drawable.wm_restaurant_comment_adapter_vip_tip);
                if (!TextUtils.isEmpty(this.vipIconUrl)) {
                    ImageConfig.ImageLoadRequest vipRequest =
                            ImageLoader.newRequest();
                    vipRequest.context = this.context;
                    vipRequest.placeholderResId = R.drawable.wm_restaurant_comment_adapter_vip_tip;
                    vipRequest.errorResId = R.drawable.wm_restaurant_comment_adapter_vip_tip;
                    vipRequest.loadMode = 1;
                    vipRequest.url = this.vipIconUrl;
                    vipRequest.into(this.vipView);
                } else {
                    this.vipView.setImageResource(R.drawable.wm_restaurant_comment_adapter_vip_tip);
                }
                this.vipView.setVisibility(View.VISIBLE);
            } else {
                this.vipView.setVisibility(View.GONE);
            }
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, changeRedirect, false, "");
            } else if (TextUtils.isEmpty(comment.content)) {
                this.commentContent.setVisibility(View.GONE);
                this.foldButton.setVisibility(View.GONE);
            } else {
                this.commentContent.setVisibility(View.VISIBLE);
                this.commentContent.setText(comment.content);
                // Called after setText, so it sees the current comment's content rather than the
                // previous one.
                bindFoldToggle(this.commentContent, this.foldButton);
                // Product spans are added only when the comment lists goods. Each such bind also
                // sends a tracking event whose second argument joins the comment id and the text
                // view id with an underscore; for example, comment 1001 in view 7 gives "1001_7".
                if (!CollectionUtils2.isEmpty(comment.commentGoodsList)) {
                    this.commentContent.setCommentGoodList(comment.commentGoodsList);
                    this.commentContent.showGoodsSpans();
                    HashMap hashMap = new HashMap();
                    hashMap.put("container_type", Integer.valueOf(this.containerType));
                    hashMap.put("", Long.valueOf(this.poiId));
                    trackEvent("", comment.id + "_" + this.commentContent.getId(),
                            hashMap);
                }
            }
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, changeRedirect, false, "");
            } else {
                // Pictures are rebound on every call, replacing those of the previous comment in
                // the grid.
                this.imageAdapter.bindImages(this.imageGrid, comment.commentPics);
            }
            // Praise foods and follow-up replies are rendered last, into the containers looked up
            // above.
            renderPraiseFoods(comment);
            renderAddComments(this.addCommentLayout, comment);
        }
    }

    /**
     * Tells the list whether this holder renders the comment: comments for which isDpComment is
     * true are refused. The comment is dereferenced without a null check, so callers must pass a
     * non-null comment.
     */
    @Override
    public final boolean shouldShow(Comment obj, int position) {
        Comment comment = obj;
        if (PatchProxy.isSupport(new Object[]{comment, Integer.valueOf(position)}, this,
                changeRedirect, false,
                "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(
                    new Object[]{comment, Integer.valueOf(position)}, this,
                    changeRedirect, false, ""))
                    .booleanValue();
        }
        return !comment.isDpComment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.wm_restaurant_comment_list_adapter;
    }

    /**
     * The PatchProxy check runs after super, so the base class fields are set even when a redirect
     * takes over.
     */
    public CommentViewHolder(Context context, OrderManager orderManager, JudasLogger2 judasLogger,
            ImageGridAdapter.OnPictureClickListener onPictureClickListener) {
        super(context, orderManager, judasLogger);
        Object[] objArr = new Object[]{context, orderManager, judasLogger,
                onPictureClickListener};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            Object[] objArr2 = {context, orderManager, judasLogger, onPictureClickListener};
            ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        this.poiId = -1;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.vipIconUrl = SpUtils.getString(this.context, "vip_icon", "");
        // Poi id, hideActions and container type are copied once here; later changes on the
        // OrderManager are not seen by this holder.
        this.poiId = orderManager.getPoiId();
        this.hideActions = orderManager.hideActions;
        this.containerType = orderManager.getContainerType();
        this.adapterListener = onPictureClickListener;
    }

    /**
     * Fills praiseLayout with one tappable label per food that has a name, then shows
     * praiseContainer. A null or empty list hides the container and returns. Example: names
     * ["Rice", "", "Soup"] add two labels, from loop indices 0 and 2.
     */
    private void renderPraiseFoods(Comment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeRedirect, false, "");
            return;
        }
        List<Comment.PraiseFood> list = comment.praiseFoodList;
        if (list == null || list.size() == 0) {
            this.praiseContainer.setVisibility(View.GONE);
            return;
        }
        // Cleared before adding, so labels from a previous bind do not pile up.
        this.praiseLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Comment.PraiseFood praiseFood = list.get(i);
            if (!TextUtils.isEmpty(praiseFood.name)) {
                ViewGroup viewGroup = this.praiseLayout;
                ViewGroup viewGroup2 = this.praiseLayout;
                long commentId = comment.id;
                View view;
                if (PatchProxy.isSupport(
                        new Object[]{viewGroup2, praiseFood, Integer.valueOf(i), Long.valueOf(commentId)},
                        this,
                        changeRedirect, false, "", 4611686018427387904L)) {
                    view = (View) PatchProxy
                            .accessDispatch(new Object[]{viewGroup2, praiseFood, Integer.valueOf(i),
                                    Long.valueOf(commentId)}, this, changeRedirect, false,
                                    "");
                } else {
                    // Inflated with attachToRoot false so it gets the parent's layout params; it
                    // is added explicitly below, on both the local and the redirected path.
                    view = this.inflater.inflate(R.layout.wm_restaurant_comment_list_praise_food_layout,
                            viewGroup2, false);
                    TextView foodView = (TextView) view.findViewById(R.id.txt_praise_food);
                    foodView.setText(praiseFood.name);
                    foodView.setOnClickListener(new CommentViewHolder$4(this, praiseFood));
                }
                viewGroup.addView(view);
            }
        }
        this.praiseContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Lists a comment's follow-up entries, one view per entry with non-empty content, and shows
     * the container. An entry's label is its title when one is set. Otherwise, type 1 and any
     * unknown type fall back to wm_comment_add_comment, and type 2 falls back to
     * wm_comment_poi_reply; unknown types use wm_comment_add_comment even when a title exists.
     */
    private void renderAddComments(ViewGroup viewGroup, Comment comment) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, comment}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, comment}, this, changeRedirect, false, "");
            return;
        }
        List<Comment.AddComment> list = comment.addCommentList;
        // The container is cleared before the empty check, so an empty or null list leaves no old
        // entries behind.
        viewGroup.removeAllViews();
        if (list == null || list.isEmpty()) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        for (Comment.AddComment addComment : list) {
            if (!TextUtils.isEmpty(addComment.content)) {
                View inflate;
                if (PatchProxy.isSupport(new Object[]{viewGroup, addComment}, this, changeRedirect,
                        false, "", 4611686018427387904L)) {
                    inflate = (View) PatchProxy.accessDispatch(new Object[]{viewGroup, addComment}, this,
                            changeRedirect, false, "");
                } else {
                    inflate =
                            this.inflater.inflate(R.layout.wm_comment_list_view_add_comment_item, viewGroup, false);
                    View findViewById = inflate.findViewById(R.id.layout_add_comment_header);
                    TextView textView = (TextView) inflate
                            .findViewById(R.id.txt_add_comment_content);
                    String string;
                    switch (addComment.type) {
                        case 1:
                            if (!TextUtils.isEmpty(addComment.title)) {
                                string = addComment.title;
                                break;
                            } else {
                                string = this.context.getString(R.string.wm_comment_add_comment);
                                break;
                            }
                        case 2:
                            if (!TextUtils.isEmpty(addComment.title)) {
                                string = addComment.title;
                                break;
                            } else {
                                string = this.context.getString(R.string.wm_comment_poi_reply);
                                break;
                            }
                        default:
                            string = this.context.getString(R.string.wm_comment_add_comment);
                            break;
                    }
                    // The header row is hidden for every entry; the label is placed inside the
                    // text instead.
                    findViewById.setVisibility(View.GONE);
                    SpannableStringBuilder spannableStringBuilder =
                            new SpannableStringBuilder(this.context.getString(R.string.wm_comment_add_comment_text, new Object[]{string, addComment.content}));
                    // Bold (style 1) covers characters 0 up to the label length. For example,
                    // label "Reply" makes the first 5 characters bold, which matches the label
                    // only when the format string places the label first.
                    spannableStringBuilder
                            .setSpan(new StyleSpan(1), 0, string.length(), 17);
                    textView.setText(spannableStringBuilder);
                }
                viewGroup.addView(inflate);
            }
        }
        viewGroup.setVisibility(View.VISIBLE);
    }
}
