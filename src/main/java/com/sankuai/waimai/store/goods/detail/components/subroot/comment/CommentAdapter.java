/*
 * Turns a list of WmUserComment entries into comment rows for an AdapterView. getView inflates or
 * reuses a row, and the row's CommentViewHolder caches its child views. It then fills the row from
 * the comment: avatar, name, VIP badge, source tip, time, attitude, spec, foldable text, pictures
 * and score. The fold state of the text lives on the comment itself through setFold and isFold, so
 * a reused row gets back the state of whichever item it now shows. Most methods first ask
 * PatchProxy whether a redirect applies; if so, the call goes through PatchProxy.accessDispatch
 * and the local body is skipped.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.business.page.common.util.CircleBitmapTransformation;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.repository.model.WmUserComment;
import com.sankuai.waimai.store.router.GoodsRouterPaths;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.shop.comment.adapter.CommentImageAdapter;
import com.sankuai.waimai.store.util.DeferredResolver;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.platform.widget.CommentTextView;
import com.sankuai.waimai.store.widgets.text.TextFoldHelper;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the adapter's own copy of the rows. It is created empty in the constructor and only
     * refilled through setComments.
     */
    private List<WmUserComment> comments;
    private Context context;
    private CommentImageAdapter.Callback commentCallback;
    /**
     * May be null; getView checks it before reporting each bound row's picture exposure.
     */
    private ExposeCallback exposeCallback;
    private LayoutInflater inflater;
    /**
     * Package-private switch, false by default. Only when it is true are product spans drawn
     * inside the comment text, and only for comments with a non-empty commentGoodList.
     */
    boolean showCommentGoods = false;

    /**
     * Row cache stored as the row view's tag. It also receives fold events from its
     * TextFoldHelper, and it records the comment it currently shows so those events are written
     * back to that item.
     */
    public final class CommentViewHolder implements TextFoldHelper.FoldCallback {
        public static ChangeQuickRedirect patchRedirect;
        WmUserComment comment;
        ImageView avatar;
        CommentTextView content;
        ExposeEntity exposeInfo;
        TextFoldHelper foldButton;
        TextView foldHelper;
        GridView images;
        CommentImageAdapter imageAdapter;
        LinearLayout praiseLayout;
        TextView praiseText;
        ImageView praiseIcon;
        ImageView scoreIcon;
        TextView scoreText;
        TextView skuText;
        ImageView sourceTip;
        TextView time;
        TextView userName;
        ImageView vipIcon;

        /**
         * Two redirect checks run in turn, one carrying the outer adapter and one without it. The
         * view lookups and wiring below run only when neither check applies.
         */
        public CommentViewHolder(View view) {
            Object[] objArr = new Object[]{CommentAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4296deef210309ba92170fb2b9011599", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4296deef210309ba92170fb2b9011599");
                return;
            }
            Object[] objArr2 = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cfbbe70021c726776d556708d5cb2527", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cfbbe70021c726776d556708d5cb2527");
                return;
            }
            this.avatar = (ImageView) view.findViewById(R.id.img_avatar);
            this.userName = (TextView) view.findViewById(R.id.txt_adapter_comment_user_name);
            this.vipIcon = (ImageView) view.findViewById(R.id.img_vip);
            this.sourceTip = (ImageView) view.findViewById(R.id.txt_source_tip);
            this.time = (TextView) view.findViewById(R.id.txt_adapter_comment_time);
            this.praiseIcon = (ImageView) view.findViewById(R.id.img_adapter_comment_user_praise);
            this.praiseText = (TextView) view.findViewById(R.id.txt_adapter_comment_user_praise);
            this.skuText = (TextView) view.findViewById(R.id.txt_adapter_comment_user_choose_sku);
            this.content = (CommentTextView) view.findViewById(R.id.txt_adapter_comment_content);
            this.foldHelper = (TextView) view.findViewById(R.id.txt_adapter_comment_fold);
            // The holder registers itself as callback here, so TextFoldHelper reports foldability
            // and expand changes to onFoldableChanged and onExpandStateChanged.
            this.foldButton = new TextFoldHelper(this.content, 6);
            this.foldButton.callback = this;
            // Tapping the toggle text flips the fold state through the helper, which then calls
            // back onExpandStateChanged.
            this.foldHelper.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = new Object[]{view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "990303a5b26f29721109609e69adc9c0", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "990303a5b26f29721109609e69adc9c0");
                    } else {
                        CommentViewHolder.this.foldButton.toggle(false);
                    }
                }
            });
            this.images = (GridView) view.findViewById(R.id.grid_adapter_comment_images);
            // One exposure entity per holder, tied to the pictures grid. Because rows are reused,
            // the same entity is reported for every comment this holder binds.
            this.exposeInfo = new ExposeEntity("b_waimai_138ecpdy_mv", this.images, "b_waimai_138ecpdy_mv");
            // Registration with ExposeManager only happens when the adapter's context implements
            // ExposeTarget; otherwise the entity is just passed to exposeCallback during binding.
            if (CommentAdapter.getContext(CommentAdapter.this) instanceof ExposeTarget) {
                ExposeManager.getInstance().register((ExposeTarget) CommentAdapter.getContext(CommentAdapter.this), this.exposeInfo);
            }
            // The adapter's image callback is read once, when the holder is built. It must
            // therefore already be set, which the adapter constructor does.
            this.imageAdapter = new CommentImageAdapter(CommentAdapter.getContext(CommentAdapter.this), 0, 0);
            this.imageAdapter.callback = CommentAdapter.getCommentCallback(CommentAdapter.this);
            this.images.setAdapter(this.imageAdapter);
            this.praiseLayout = (LinearLayout) view.findViewById(R.id.layout_user_praise);
            this.scoreIcon = (ImageView) view.findViewById(R.id.iv_comment_score_icon);
            this.scoreText = (TextView) view.findViewById(R.id.tv_comment_score_text);
        }

        @Override
        public final void onFoldableChanged(boolean foldable) {
            // The toggle is shown only while the text is foldable.
            int i = View.VISIBLE;
            Object[] objArr = new Object[]{Byte.valueOf(foldable ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "244ad72bf49008538af5fcff44782fa8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "244ad72bf49008538af5fcff44782fa8");
                return;
            }
            TextView textView = this.foldHelper;
            if (!foldable) {
                i = View.GONE;
            }
            textView.setVisibility(i);
        }

        /**
         * Shows the toggle text while folded is true and hides it otherwise. It also stores the
         * state on the current comment, so the next bind of that item passes it back as
         * pendingExpand.
         */
        @Override
        public final void onExpandStateChanged(boolean folded) {
            int i = View.VISIBLE;
            Object[] objArr = new Object[]{Byte.valueOf(folded ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5aa4a0655fd81d0557f1ae21d5848d28", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5aa4a0655fd81d0557f1ae21d5848d28");
                return;
            }
            TextView textView = this.foldHelper;
            if (!folded) {
                i = View.GONE;
            }
            textView.setVisibility(i);
            // The comment is only set in getView, so events that fire before the first bind are
            // not stored anywhere.
            if (this.comment != null) {
                this.comment.setFold(folded);
            }
        }
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * The inflater comes from the given context. Both callbacks are kept for holders and binding;
     * the image callback is handed to each new CommentImageAdapter.
     */
    public CommentAdapter(Context context, ExposeCallback exposeCallback, CommentImageAdapter.Callback imageCallback) {
        Object[] objArr = new Object[]{context, exposeCallback, imageCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "296e9741b9b50b8fb2f1b2efceed1674", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "296e9741b9b50b8fb2f1b2efceed1674");
            return;
        }
        this.comments = new ArrayList();
        this.context = context;
        this.exposeCallback = exposeCallback;
        this.commentCallback = imageCallback;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list. Entries are copied by reference into the adapter's own list, so
     * later changes to the caller's list are not seen until the next call. A null argument leaves
     * the list empty.
     */
    public final void setComments(ArrayList<WmUserComment> arrayList) {
        Object[] objArr = new Object[]{arrayList};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5142d3ac6a14f8531baca217e525f155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5142d3ac6a14f8531baca217e525f155");
            return;
        }
        this.comments.clear();
        Object[] objArr2 = new Object[]{arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4f644d1d41bf8203774f38205f27ccac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4f644d1d41bf8203774f38205f27ccac");
        } else {
            if (arrayList != null) {
                this.comments.addAll(arrayList);
            }
            // Observers are told to redraw, which calls getCount and getView again.
            notifyDataSetChanged();
        }
    }

    @Override
    public final Object getItem(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed58c898fb4dd63a1656821ab3e622bf", 4611686018427387904L)) {
            return (WmUserComment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed58c898fb4dd63a1656821ab3e622bf");
        }
        // Throws IndexOutOfBoundsException for a position outside zero to getCount minus one.
        return this.comments.get(i);
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8d30750ee6784b1420f401f7ac77324", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8d30750ee6784b1420f401f7ac77324")).intValue();
        }
        return this.comments.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = new Object[]{Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2d534e9a5414467c7b50f8a5d213244", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2d534e9a5414467c7b50f8a5d213244");
        }
        View itemView;
        CommentViewHolder commentViewHolder;
        // A null convertView means a new row must be built and its holder attached as tag.
        // Otherwise the holder is taken back from the reused view's tag.
        if (view == null) {
            itemView = this.inflater.inflate(R.layout.wm_sc_comment_list_adapter_waimai, viewGroup, false);
            commentViewHolder = new CommentViewHolder(itemView);
            itemView.setTag(commentViewHolder);
        } else {
            commentViewHolder = (CommentViewHolder) view.getTag();
            itemView = view;
        }
        WmUserComment wmUserComment = this.comments.get(i);
        Object[] objArr2 = new Object[]{wmUserComment, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = CommentViewHolder.patchRedirect;
        if (PatchProxy.isSupport(objArr2, commentViewHolder, changeQuickRedirect2, false, "ea1c5235e63cd588513de1ac8de68c26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, commentViewHolder, changeQuickRedirect2, false, "ea1c5235e63cd588513de1ac8de68c26");
        } else {
            // Setting the holder's comment first means fold callbacks raised during this bind
            // update the right item.
            commentViewHolder.comment = wmUserComment;
            Object[] objArr3 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr3, commentViewHolder, changeQuickRedirect2, false, "607914529211e8324a217b6baec06bd1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, commentViewHolder, changeQuickRedirect2, false, "607914529211e8324a217b6baec06bd1");
            } else {
                // An empty or null userIcon shows the default avatar straight away. Otherwise the
                // image is loaded at the 40 dimen size, with the same default used as placeholder
                // and on error, and cut to a circle.
                if (TextUtils.isEmpty(wmUserComment.userIcon)) {
                    commentViewHolder.avatar.setImageResource(R.drawable.wm_sc_comment_avatar_default_in_poi);
                } else {
                    ImageConfig.ImageLoadRequest request = ImageLoader.loadWithSize(wmUserComment.userIcon, CommentAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_40));
                    request.placeholderResId = R.drawable.wm_sc_comment_avatar_default_in_poi;
                    request.errorResId = R.drawable.wm_sc_comment_avatar_default_in_poi;
                    BitmapTransformation[] bitmapTransformationArr = new BitmapTransformation[1];
                    bitmapTransformationArr[0] = new CircleBitmapTransformation(0, 0);
                    request.transform(bitmapTransformationArr).into(commentViewHolder.avatar);
                }
                // Anonymous comments by other users do not open the commenter's page.
                Object[] objArr4 = new Object[]{wmUserComment};
                changeQuickRedirect2 = CommentViewHolder.patchRedirect;
                boolean avatarClickDisabled;
                if (PatchProxy.isSupport(objArr4, commentViewHolder, changeQuickRedirect2, false, "763edb9058d0995020b016b906b56c78", 4611686018427387904L)) {
                    avatarClickDisabled = ((Boolean) PatchProxy.accessDispatch(objArr4, commentViewHolder, changeQuickRedirect2, false, "763edb9058d0995020b016b906b56c78")).booleanValue();
                } else if (wmUserComment.isAnonymous()) {
                    Object[] objArr5 = new Object[]{wmUserComment};
                    changeQuickRedirect2 = CommentViewHolder.patchRedirect;
                    boolean isOwnComment;
                    if (PatchProxy.isSupport(objArr5, commentViewHolder, changeQuickRedirect2, false, "6a2b4f7fe975802de5c8dec4d2ccfc4b", 4611686018427387904L)) {
                        isOwnComment = ((Boolean) PatchProxy.accessDispatch(objArr5, commentViewHolder, changeQuickRedirect2, false, "6a2b4f7fe975802de5c8dec4d2ccfc4b")).booleanValue();
                    } else {
                        // The comment counts as the user's own only when someone is logged in and
                        // wmUserId equals that user's id. For example, an anonymous comment with
                        // wmUserId 42 stays clickable for logged-in user 42 but not for user 7 or
                        // when logged out.
                        isOwnComment = UserManager.getInstance().isLogin() && wmUserComment.wmUserId == UserManager.getInstance().getUserId();
                    }
                    avatarClickDisabled = !isOwnComment;
                } else {
                    avatarClickDisabled = false;
                }
                // Clearing the listener matters for reused rows, which may still hold a listener
                // from a clickable item.
                if (avatarClickDisabled) {
                    commentViewHolder.avatar.setOnClickListener(null);
                } else {
                    commentViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = new Object[]{view};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db7f6aedcb55afbd85c745b9e6ca2968", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db7f6aedcb55afbd85c745b9e6ca2968");
                                return;
                            }
                            // While DeferredResolver.isActive is true, the tap opens nothing.
                            if (DeferredResolver.isActive) {
                                CommentAdapter.getContext(CommentAdapter.this);
                                return;
                            }
                            Bundle bundle;
                            // Both branches pass the same comment_id and user_id extras. A
                            // commentSourceType of 1 routes to GoodsRouterPaths.shopUrl, and any
                            // other value routes to GoodsRouterPaths.productKey.
                            if (wmUserComment.commentSourceType == 1) {
                                bundle = new Bundle();
                                bundle.putLong("comment_id", wmUserComment.wmCommentId);
                                bundle.putLong("user_id", wmUserComment.wmUserId);
                                Router.open(CommentAdapter.getContext(CommentAdapter.this), GoodsRouterPaths.shopUrl, bundle);
                                return;
                            }
                            bundle = new Bundle();
                            bundle.putLong("comment_id", wmUserComment.wmCommentId);
                            bundle.putLong("user_id", wmUserComment.wmUserId);
                            Router.open(CommentAdapter.getContext(CommentAdapter.this), GoodsRouterPaths.productKey, bundle);
                        }
                    });
                }
            }
            Object[] objArr6 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr6, commentViewHolder, changeQuickRedirect2, false, "72244b24fda5db2bcb3d9e5ce27bff62", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, commentViewHolder, changeQuickRedirect2, false, "72244b24fda5db2bcb3d9e5ce27bff62");
            } else {
                commentViewHolder.userName.setText(wmUserComment.userName);
            }
            Object[] objArr7 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr7, commentViewHolder, changeQuickRedirect2, false, "0473e527474a83908729cfd0ab684fa6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr7, commentViewHolder, changeQuickRedirect2, false, "0473e527474a83908729cfd0ab684fa6");
            } else if (wmUserComment.isValidVip()) {
                ImageLoader.loadResource(R.drawable.wm_sc_user_ic_vip, commentViewHolder.vipIcon);
                commentViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.vipIcon.setVisibility(View.GONE);
            }
            Object[] objArr8 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr8, commentViewHolder, changeQuickRedirect2, false, "ca549b70a7e0630b545bd9d0162049cb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr8, commentViewHolder, changeQuickRedirect2, false, "ca549b70a7e0630b545bd9d0162049cb");
            } else if (wmUserComment.commentSourceType == 2) {
                commentViewHolder.sourceTip.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.sourceTip.setVisibility(View.GONE);
            }
            // The time text goes through ViewVisibilityUtil.setText rather than a plain setText.
            ViewVisibilityUtil.setText(commentViewHolder.time, wmUserComment.commentTime);
            Object[] objArr9 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr9, commentViewHolder, changeQuickRedirect2, false, "5fd7df925f3e31f13b81d28e141d3c81", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr9, commentViewHolder, changeQuickRedirect2, false, "5fd7df925f3e31f13b81d28e141d3c81");
            } else if (wmUserComment.commentAttitude == 1) {
                commentViewHolder.praiseIcon.setBackgroundResource(R.drawable.wm_sc_goods_comment_adapter_praise);
                commentViewHolder.praiseIcon.setVisibility(View.VISIBLE);
                commentViewHolder.praiseText.setText(R.string.wm_sc_comment_praise);
            } else if (wmUserComment.commentAttitude == 2) {
                commentViewHolder.praiseIcon.setBackgroundResource(R.drawable.wm_sc_goods_comment_adapter_stamp);
                commentViewHolder.praiseIcon.setVisibility(View.VISIBLE);
                commentViewHolder.praiseText.setText(R.string.wm_sc_comment_no_praise);
            } else {
                commentViewHolder.praiseIcon.setVisibility(View.GONE);
            }
            Object[] objArr10 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr10, commentViewHolder, changeQuickRedirect2, false, "7c219031a08951fff393946056f4d4d2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr10, commentViewHolder, changeQuickRedirect2, false, "7c219031a08951fff393946056f4d4d2");
            } else if (wmUserComment.commentAttitude == 1) {
                commentViewHolder.praiseText.setText(R.string.wm_sc_comment_praise);
                commentViewHolder.praiseText.setVisibility(View.VISIBLE);
            } else if (wmUserComment.commentAttitude == 2) {
                commentViewHolder.praiseText.setText(R.string.wm_sc_comment_no_praise);
                commentViewHolder.praiseText.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.praiseText.setVisibility(View.GONE);
            }
            Object[] objArr11 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr11, commentViewHolder, changeQuickRedirect2, false, "174cce6f6a0f948620b065ea927d2419", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr11, commentViewHolder, changeQuickRedirect2, false, "174cce6f6a0f948620b065ea927d2419");
            } else if (TextUtils.isEmpty(wmUserComment.foodSpec)) {
                commentViewHolder.skuText.setVisibility(View.GONE);
            } else {
                commentViewHolder.skuText.setVisibility(View.VISIBLE);
                commentViewHolder.skuText.setText(CommentAdapter.this.context.getString(R.string.wm_sc_comment_specification, new Object[]{wmUserComment.foodSpec}));
            }
            Object[] objArr12 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr12, commentViewHolder, changeQuickRedirect2, false, "de9901d1c770c57129dc8df7ea6e5a47", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr12, commentViewHolder, changeQuickRedirect2, false, "de9901d1c770c57129dc8df7ea6e5a47");
            } else if (wmUserComment.commentAttitude == 0 && TextUtils.isEmpty(wmUserComment.foodSpec)) {
                commentViewHolder.praiseLayout.setVisibility(View.GONE);
            } else {
                commentViewHolder.praiseLayout.setVisibility(View.VISIBLE);
            }
            Object[] objArr13 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr13, commentViewHolder, changeQuickRedirect2, false, "4bd77273b2a48492180d5518008dd342", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr13, commentViewHolder, changeQuickRedirect2, false, "4bd77273b2a48492180d5518008dd342");
            } else if (wmUserComment != null) {
                // An empty comment hides both the text and its toggle, so no fold state is touched
                // for it.
                if (TextUtils.isEmpty(wmUserComment.commentContent)) {
                    commentViewHolder.content.setVisibility(View.GONE);
                    commentViewHolder.foldHelper.setVisibility(View.GONE);
                } else {
                    commentViewHolder.content.setVisibility(View.VISIBLE);
                    TextFoldHelper textFoldHelper = commentViewHolder.foldButton;
                    String commentContent = wmUserComment.commentContent;
                    boolean isFold = wmUserComment.isFold();
                    Object[] objArr14 = new Object[]{commentContent, Byte.valueOf((byte) (isFold ? 1 : 0))};
                    ChangeQuickRedirect changeQuickRedirect3 = TextFoldHelper.patchRedirect;
                    if (PatchProxy.isSupport(objArr14, textFoldHelper, changeQuickRedirect3, false, "6d9e18c509ebecbafa895ede1412b70e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr14, textFoldHelper, changeQuickRedirect3, false, "6d9e18c509ebecbafa895ede1412b70e");
                    } else {
                        // The helper is reset before the new text goes in, and the saved fold
                        // state is queued as pendingExpand. This keeps the line count of the
                        // previous item from carrying over to this one.
                        textFoldHelper.updateLines(0, false);
                        textFoldHelper.pendingExpand = isFold;
                        textFoldHelper.textView.setText(commentContent);
                        if (TextUtils.isEmpty(commentContent)) {
                            if (textFoldHelper.callback != null) {
                                textFoldHelper.callback.onFoldableChanged(false);
                            }
                        } else {
                            // Lines are measured at the next draw, once the new text is in
                            // place; the fold then follows that measurement and pendingExpand.
                            textFoldHelper.attachListener();
                        }
                    }
                    // Product spans are applied after the text is set, and only when
                    // showCommentGoods is on and the comment lists goods.
                    if (CommentAdapter.this.showCommentGoods && !CollectionUtils2.isEmpty(wmUserComment.commentGoodList)) {
                        commentViewHolder.content.setCommentGoodList(wmUserComment.commentGoodList);
                        commentViewHolder.content.showGoodsSpans();
                    }
                }
            }
            Object[] objArr14 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr14, commentViewHolder, changeQuickRedirect2, false, "b26fb4894a086d80c70f149457f2e19b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr14, commentViewHolder, changeQuickRedirect2, false, "b26fb4894a086d80c70f149457f2e19b");
            } else {
                // The grid is rebound with this comment's pictures. Exposure is then reported
                // through the holder's reused entity, once per bind, which includes every time a
                // row scrolls back in.
                commentViewHolder.imageAdapter.bind(commentViewHolder.images, wmUserComment.pictures);
                if (CommentAdapter.this.exposeCallback != null) {
                    CommentAdapter.this.exposeCallback.onExpose(commentViewHolder.exposeInfo);
                }
            }
            Object[] objArr15 = new Object[]{wmUserComment};
            changeQuickRedirect2 = CommentViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr15, commentViewHolder, changeQuickRedirect2, false, "18d07914eb521f9449825ab6aafaf541", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr15, commentViewHolder, changeQuickRedirect2, false, "18d07914eb521f9449825ab6aafaf541");
            } else if (wmUserComment == null || wmUserComment.mCommentScore <= 0) {
                ViewVisibilityUtil.hide(new View[]{commentViewHolder.scoreIcon, commentViewHolder.scoreText});
            } else {
                ViewVisibilityUtil.show(new View[]{commentViewHolder.scoreIcon, commentViewHolder.scoreText});
                ImageLoader.load(wmUserComment.mCommentScoreIcon).into(commentViewHolder.scoreIcon);
                commentViewHolder.scoreText.setText(wmUserComment.mCommentScoreText);
            }
        }
        return itemView;
    }

    /**
     * Static accessors used by the holder and click listeners to reach the adapter's context and
     * image callback.
     */
    public static Context getContext(CommentAdapter commentAdapter) {
        return commentAdapter.context;
    }

    public static CommentImageAdapter.Callback getCommentCallback(CommentAdapter commentAdapter) {
        return commentAdapter.commentCallback;
    }
}
