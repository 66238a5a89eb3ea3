/*
 * Binds list rows for comments whose isDpComment is true. shouldShow selects those comments,
 * getLayoutResId gives the row layout, and bind fills in the high-quality badge, avatar, user
 * name, time, star rating, comment text with its fold toggle and goods spans, and the picture
 * grid. bind runs a fixed sequence of guarded blocks, and each asks PatchProxy about
 * patchRedirect20 before doing its own work. The picture-grid block must run before the last step,
 * because that step calls bindImages on the adapter the block stores in imageAdapter. Taps on
 * pictures go to the listener given to the constructor.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.comment.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.sankuai.waimai.platform.domain.core.comment.Comment;
import com.sankuai.waimai.platform.widget.CommentTextView;
import com.sankuai.waimai.platform.widget.NoScrollGridView;
import com.sankuai.waimai.platform.widget.common.RecyclerHolder;

public final class DianpingCommentHolder extends BaseCommentHolder {
    /**
     * Kept separate from the base class's patchRedirect, so redirects for this class's constructor
     * and methods are looked up here.
     */
    public static ChangeQuickRedirect patchRedirect20;
    /**
     * Replaced on every bind together with imageGrid, so both fields describe only the row bound
     * most recently.
     */
    private ImageGridAdapter imageAdapter;
    private NoScrollGridView imageGrid;
    private ImageGridAdapter.OnPictureClickListener imageListener;
    /**
     * Holds the same constructor argument as the inherited context field.
     */
    private Context mcontext;

    public DianpingCommentHolder(Context context, OrderManager orderManager, JudasLogger2 judasLogger2, ImageGridAdapter.OnPictureClickListener onPictureClickListener) {
        // The super call runs before this constructor's own patch check, so context, inflater,
        // logger and order manager are set even when the rest of the body is dispatched away.
        super(context, orderManager, judasLogger2);
        Object[] objArr = {context, orderManager, judasLogger2, onPictureClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0c6f6a2c234db29f96e34df0f959451", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0c6f6a2c234db29f96e34df0f959451");
            return;
        }
        this.mcontext = context;
        this.imageListener = onPictureClickListener;
    }

    @Override
    public final void bindFoldToggle(final TextView textView, final TextView textView2) {
        Object[] objArr = {textView, textView2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "465f52d24759e6ac35cf1a25a0300c3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "465f52d24759e6ac35cf1a25a0300c3d");
        } else {
            textView.post(new Runnable() {
                public ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "77833c23bab0384f6ae1c3326b2a719d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "77833c23bab0384f6ae1c3326b2a719d");
                    } else if (textView != null && textView2 != null) {
                        if (textView.getLineCount() > 6) {
                            textView.setMaxLines(6);
                            textView2.setVisibility(View.VISIBLE);
                            textView2.setOnClickListener(new View.OnClickListener() {
                                public ChangeQuickRedirect patchRedirect;

                                @Override
                                public final void onClick(View view) {
                                    Object[] objArr3 = {view};
                                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "58a9e3a2729c3dc74f786e7553dd8216", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "58a9e3a2729c3dc74f786e7553dd8216");
                                        return;
                                    }
                                    textView2.setVisibility(View.GONE);
                                    textView.setMaxLines(100);
                                }
                            });
                        } else {
                            textView2.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.wm_restaurant_comment_list_adapter_dianping;
    }

    @Override
    public final void bind(RecyclerHolder recyclerHolder, Comment comment, int i) {
        Object[] objArr = {recyclerHolder, comment, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db11f044e2c8558eb080a69f13e3a12a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db11f044e2c8558eb080a69f13e3a12a");
        } else if (comment != null) {
            // The badge visibility is set both ways, so a recycled row never keeps the badge from
            // an earlier comment.
            recyclerHolder.getView(R.id.img_dp_comment_high_quality).setVisibility(comment.isHighQuality() ? View.VISIBLE : View.GONE);
            ImageView avatarView = (ImageView) recyclerHolder.getView(R.id.img_avatar);
            // With a URL, the loader draws a circular avatar and shows the default drawable while
            // loading and on error. Without a URL, the default is set directly, which also
            // replaces an image left from a recycled row.
            if (!TextUtils.isEmpty(comment.userPicUrl)) {
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.context = this.mcontext;
                builder.placeholderRes = R.drawable.wm_comment_avatar_default_in_poi;
                builder.errorRes = R.drawable.wm_comment_avatar_default_in_poi;
                builder.loadMode = 1;
                builder.circle = true;
                builder.radius = 4;
                builder.url = comment.userPicUrl;
                builder.into(avatarView);
            } else {
                avatarView.setImageResource(R.drawable.wm_comment_avatar_default_in_poi);
            }
            // the holder's own setters, each with its own patch hook
            String userName = comment.userName;
            // The user name is set under the RecyclerHolder's own redirect key, either by the
            // dispatched patch or by finding the TextView and setting the text directly.
            Object[] nameArgs = {Integer.valueOf(R.id.txt_adapter_comment_user_name), userName};
            ChangeQuickRedirect holderRedirect = RecyclerHolder.patchRedirect;
            if (PatchProxy.isSupport(nameArgs, recyclerHolder, holderRedirect, false, "35f09fff5a26fd01f6489be194564960", 4611686018427387904L)) {
                PatchProxy.accessDispatch(nameArgs, recyclerHolder, holderRedirect, false, "35f09fff5a26fd01f6489be194564960");
            } else {
                ((TextView) recyclerHolder.getView(R.id.txt_adapter_comment_user_name)).setText(userName);
            }
            // The text is the comment's formatted time, not its raw value.
            TextViewUtils.setText((TextView) recyclerHolder.getView(R.id.txt_adapter_comment_time), comment.getFormattedCommentTime());
            float score = comment.score;
            // The raw score goes straight to setRating, with no rounding or clamping in this code.
            Object[] ratingArgs = {Integer.valueOf(R.id.rtb_adapter_comment_rating), Float.valueOf(score)};
            ChangeQuickRedirect ratingRedirect = RecyclerHolder.patchRedirect;
            if (PatchProxy.isSupport(ratingArgs, recyclerHolder, ratingRedirect, false, "ad0727cdf2915135a6420b8427599966", 4611686018427387904L)) {
                PatchProxy.accessDispatch(ratingArgs, recyclerHolder, ratingRedirect, false, "ad0727cdf2915135a6420b8427599966");
            } else {
                ((RatingBar) recyclerHolder.getView(R.id.rtb_adapter_comment_rating)).setRating(score);
            }
            Object[] objArr2 = {recyclerHolder, comment};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect20;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "52a05828b764091c92810a48617be2ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "52a05828b764091c92810a48617be2ec");
            } else {
                CommentTextView commentTextView = (CommentTextView) recyclerHolder.getView(R.id.txt_adapter_comment_content);
                TextView foldView = (TextView) recyclerHolder.getView(R.id.txt_adapter_comment_fold);
                // Empty or null content hides both the text and the fold toggle, so a recycled row
                // shows neither.
                if (TextUtils.isEmpty(comment.content)) {
                    commentTextView.setVisibility(View.GONE);
                    foldView.setVisibility(View.GONE);
                } else {
                    commentTextView.setVisibility(View.VISIBLE);
                    commentTextView.setText(comment.content);
                    // The fold check is posted, so it runs only after setText and the goods spans
                    // below have been applied.
                    bindFoldToggle(commentTextView, foldView);
                    // Goods spans are added only for a non-empty goods list; otherwise the plain
                    // text set above stays as it is.
                    if (!CollectionUtils2.isEmpty(comment.commentGoodsList)) {
                        commentTextView.setCommentGoodList(comment.commentGoodsList);
                        commentTextView.showGoodsSpans();
                    }
                }
            }
            Object[] objArr3 = {recyclerHolder};
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect20;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "32ee4f774424605ca167ea123af361fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "32ee4f774424605ca167ea123af361fb");
            } else {
                // A new adapter is created on each bind, given the picture listener and attached
                // to this row's grid. It is stored in a field so the final step can call
                // bindImages on it.
                this.imageGrid = (NoScrollGridView) recyclerHolder.getView(R.id.grid_adapter_comment_images);
                this.imageAdapter = new ImageGridAdapter(this.mcontext, 185, 80);
                this.imageAdapter.listener = this.imageListener;
                this.imageGrid.setAdapter(this.imageAdapter);
            }
            // If this block is dispatched, bind returns here and bindImages below is never called
            // for this comment.
            Object[] objArr4 = {recyclerHolder, comment};
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect20;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "d4427ebeb5936d75aba5c481529374cd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "d4427ebeb5936d75aba5c481529374cd");
                return;
            }
            // Sets the content text, fold toggle and goods spans on the same views again, under
            // the same empty-content rule as the earlier block.
            CommentTextView commentTextView2 = (CommentTextView) recyclerHolder.getView(R.id.txt_adapter_comment_content);
            TextView foldView = (TextView) recyclerHolder.getView(R.id.txt_adapter_comment_fold);
            if (TextUtils.isEmpty(comment.content)) {
                commentTextView2.setVisibility(View.GONE);
                foldView.setVisibility(View.GONE);
            } else {
                commentTextView2.setVisibility(View.VISIBLE);
                commentTextView2.setText(comment.content);
                bindFoldToggle(commentTextView2, foldView);
                if (!CollectionUtils2.isEmpty(comment.commentGoodsList)) {
                    commentTextView2.setCommentGoodList(comment.commentGoodsList);
                    commentTextView2.showGoodsSpans();
                }
            }
            // Relies on imageGrid and imageAdapter having been set by the grid block earlier in
            // this same call. If that block was dispatched, these fields hold whatever an earlier
            // bind left, or null on the first bind.
            this.imageAdapter.bindImages(this.imageGrid, comment.commentPics);
        }
    }

    @Override
    public final boolean shouldShow(Comment comment, int i) {
        Object[] objArr = {comment, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f43f06b890849ea2e049a2baebe9a9f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f43f06b890849ea2e049a2baebe9a9f")).booleanValue();
        }
        // Unlike bind, which skips a null comment, this dereferences the comment directly, so a
        // null comment throws here.
        return comment.isDpComment();
    }
}
