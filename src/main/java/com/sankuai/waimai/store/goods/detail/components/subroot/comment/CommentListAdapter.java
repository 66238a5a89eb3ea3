/*
 * Supplies the rows of an Android list of user reviews, each showing a high-quality badge, avatar,
 * name, time, star rating, text and an image grid. getView reuses rows through a ViewHolder kept
 * as the view's tag and binds the comment at that position into it. Long text is measured after
 * layout by a posted Runnable that clips it to six lines and shows a fold button; tapping the
 * button expands the text to 100 lines. Comments are added only through addItems, which refreshes
 * the list. Every method first asks PatchProxy.isSupport whether to hand the call to
 * accessDispatch, and when it does, the method's own body is skipped.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.repository.model.CommentDianpingBase;
import com.sankuai.waimai.store.shop.comment.adapter.CommentImageAdapter;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.platform.widget.CommentTextView;

import java.util.ArrayList;
import java.util.List;

public final class CommentListAdapter extends BaseAdapter {
    /**
     * Static hook read by each PatchProxy.isSupport check in this class; when a check returns
     * true, the surrounding body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Given each row's ExposeEntity every time a row is bound in getView; when null, binding skips
     * the call.
     */
    private ExposeCallback listener;
    /**
     * Handed to the CommentImageAdapter of every ViewHolder when it is built, so all image grids
     * share this one callback.
     */
    private CommentImageAdapter.Callback exposureCallback;
    // 1 = compact mode (at most two comments, two lines each)
    private int mode;
    private LayoutInflater inflater;
    /**
     * Backing list for the rows; it grows only through addItems and nothing in this class removes
     * entries.
     */
    private List<CommentDianpingBase> items;
    /**
     * Controls whether getView attaches a comment's goods list to its text view; it starts false.
     */
    private boolean showGoodsList;

    public CommentListAdapter(Context context, int i, ExposeCallback exposeCallback, CommentImageAdapter.Callback imageCallback) {
        Object[] objArr = {context, 2, exposeCallback, imageCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the redirect takes over the constructor, none of the fields below are set, so items
        // and inflater stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1675fc7cc0432e6e6cbaf0087d4c724a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1675fc7cc0432e6e6cbaf0087d4c724a");
            return;
        }
        this.items = new ArrayList<>();
        this.showGoodsList = false;
        // Mode 2 is not compact: holders wire up the fold button, and content is clipped only
        // after it has been measured.
        this.mode = 2;
        this.context = context;
        this.listener = exposeCallback;
        this.exposureCallback = imageCallback;
        // Cached once and used to inflate every new row in getView.
        this.inflater = LayoutInflater.from(context);
    }

    public final void addItems(ArrayList<CommentDianpingBase> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96cd97002fb63a3b1fabe61a776c055e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96cd97002fb63a3b1fabe61a776c055e");
            return;
        }
        // A null list adds nothing, but the adapter still notifies, so attached views redraw
        // either way.
        if (arrayList != null) {
            this.items.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Compact mode caps the row count at two, so five stored comments give 2 rows; otherwise
        // every stored comment is a row.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8836b0aa13631923b2b4fce9253b9428", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8836b0aa13631923b2b4fce9253b9428")).intValue() : isCompactMode() ? Math.min(this.items.size(), 2) : this.items.size();
    }

    private boolean isCompactMode() {
        return this.mode == 1;
    }

    public final Object getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8fa74b86dd11acdbe41ba534be97ae27", 4611686018427387904L)) {
            return (CommentDianpingBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8fa74b86dd11acdbe41ba534be97ae27");
        }
        // A position outside items throws IndexOutOfBoundsException, so callers must stay below
        // getCount.
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        // The position serves as the id; because items only ever grow at the end, a given id keeps
        // naming the same comment.
        return (long) i;
    }

    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View itemView = convertView;
        Object[] objArr = {Integer.valueOf(position), itemView, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cbf91b7360de0db6d27ee991176eb1f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4cbf91b7360de0db6d27ee991176eb1f");
        }
        // A new row is inflated without attaching it to the parent, and its holder is stored as
        // the tag; a recycled row takes its holder back from the tag, so every row's tag must be a
        // ViewHolder.
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.wm_sc_comment_list_adapter_dianping, viewGroup, false);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        CommentDianpingBase commentDianpingBase = this.items.get(position);
        Object[] objArr2 = {commentDianpingBase};
        ChangeQuickRedirect changeQuickRedirect3 = ViewHolder.changeQuickRedirect;
        // Binding has its own redirect check against the holder; if it takes over, the row is
        // returned without being bound here.
        if (PatchProxy.isSupport(objArr2, viewHolder, changeQuickRedirect3, false, "be3f981deea3dd5ca1b9880bf0ffc528", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, viewHolder, changeQuickRedirect3, false, "be3f981deea3dd5ca1b9880bf0ffc528");
        } else if (commentDianpingBase != null) {
            viewHolder.comment = commentDianpingBase;
            viewHolder.highQualityView.setVisibility(commentDianpingBase.isHighQuality() ? View.VISIBLE : View.GONE);
            // Avatars load at the 40dp size with the default avatar as both placeholder and error
            // image; an empty URL sets the default directly so a reused row does not keep the
            // previous user's picture.
            if (!TextUtils.isEmpty(commentDianpingBase.userAvatar)) {
                ImageConfig.Builder builder = ImageLoader.load(commentDianpingBase.userAvatar, CommentListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_40));
                builder.errorResId = R.drawable.wm_sc_comment_avatar_default_in_poi;
                builder.placeholderResId = R.drawable.wm_sc_comment_avatar_default_in_poi;
                builder.into(viewHolder.avatarView);
            } else {
                viewHolder.avatarView.setImageResource(R.drawable.wm_sc_comment_avatar_default_in_poi);
            }
            viewHolder.userNameView.setText(commentDianpingBase.userName);
            // The ready-made display time is preferred; only when it is empty is the raw comment
            // time formatted instead.
            if (!TextUtils.isEmpty(commentDianpingBase.commentTimeDis)) {
                ViewVisibilityUtil.setText(viewHolder.timeView, commentDianpingBase.commentTimeDis);
            } else {
                ViewVisibilityUtil.setText(viewHolder.timeView, commentDianpingBase.getFormattedCommentTime());
            }
            viewHolder.ratingBar.setRating(commentDianpingBase.commentScore);
            Object[] objArr3 = {commentDianpingBase};
            ChangeQuickRedirect changeQuickRedirect4 = ViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, viewHolder, changeQuickRedirect4, false, "75fa17d44416f8e166dfa9f9454c97ab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, viewHolder, changeQuickRedirect4, false, "75fa17d44416f8e166dfa9f9454c97ab");
            } else if (TextUtils.isEmpty(commentDianpingBase.content)) {
                viewHolder.contentView.setVisibility(View.GONE);
                viewHolder.foldView.setVisibility(View.GONE);
            } else {
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.contentView.setText(commentDianpingBase.content);
                // The reused text view is reset to unlimited lines with the fold button hidden
                // before measuring, so a row clipped for an earlier comment does not stay clipped.
                if (viewHolder.foldView != null) {
                    viewHolder.contentView.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.foldView.setVisibility(View.GONE);
                }
                CommentListAdapter commentListAdapter = CommentListAdapter.this;
                TextView textView = viewHolder.contentView;
                TextView textView2 = viewHolder.foldView;
                Object[] objArr4 = {textView, textView2};
                ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, commentListAdapter, changeQuickRedirect5, false, "5d5d0e47c103ef074c5122e000f49fa3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, commentListAdapter, changeQuickRedirect5, false, "5d5d0e47c103ef074c5122e000f49fa3");
                } else {
                    // Once laid out, collapse content longer than six lines and show the fold button
                    textView.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void run() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "305a1f76ae6459acf5915645eafd44eb", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "305a1f76ae6459acf5915645eafd44eb");
                                return;
                            }
                            // The post runs after layout, when getLineCount reflects the new text;
                            // compact rows have no fold view, so they are never re-clipped here.
                            if (textView != null && textView2 != null) {
                                // For example, nine lines are cut to six and the fold button
                                // appears, while exactly six lines are left as they are and the
                                // button stays hidden.
                                if (textView.getLineCount() > 6) {
                                    textView.setMaxLines(6);
                                    textView2.setVisibility(View.VISIBLE);
                                    return;
                                }
                                textView2.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                // Goods spans are added only when showGoodsList is on and the comment has goods;
                // the list is handed to the view before it is asked to show the spans.
                if (CommentListAdapter.this.showGoodsList && !CollectionUtils2.isEmpty(commentDianpingBase.commentGoodsList)) {
                    viewHolder.contentView.setCommentGoodList(commentDianpingBase.commentGoodsList);
                    viewHolder.contentView.showGoodsSpans();
                }
            }
            // The image grid is rebound for every non-null comment, including comments with no
            // text, so pictures from a reused row are replaced.
            viewHolder.imageAdapter.bind(viewHolder.imageGrid, commentDianpingBase.pictures);
            // Exposure is reported on every bind, so a row that scrolls back into view reports
            // again.
            if (CommentListAdapter.this.listener != null) {
                CommentListAdapter.this.listener.onExpose(viewHolder.exposeEntity);
            }
        }
        return itemView;
    }

    /**
     * An inner class, so that when it is built it can read the adapter's mode, context and image
     * callback; there is one holder per inflated row, not one per comment.
     */
    public final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        CommentDianpingBase comment;
        View highQualityView;
        ImageView avatarView;
        TextView userNameView;
        TextView timeView;
        RatingBar ratingBar;
        CommentTextView contentView;
        /**
         * Left null when the holder is built in compact mode, because only the non-compact branch
         * looks it up.
         */
        TextView foldView;
        GridView imageGrid;
        ExposeEntity exposeEntity;
        CommentImageAdapter imageAdapter;

        public ViewHolder(View view) {
            Object[] objArr = {CommentListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b69b91162f327d98d5228b2488236d4", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b69b91162f327d98d5228b2488236d4");
                return;
            }
            this.highQualityView = view.findViewById(R.id.img_dp_comment_high_quality);
            this.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
            this.userNameView = (TextView) view.findViewById(R.id.txt_adapter_comment_user_name);
            this.timeView = (TextView) view.findViewById(R.id.txt_adapter_comment_time);
            this.ratingBar = (RatingBar) view.findViewById(R.id.rtb_adapter_comment_rating);
            this.contentView = (CommentTextView) view.findViewById(R.id.txt_adapter_comment_content);
            // Compact rows get a fixed two-line cap and no fold button.
            if (CommentListAdapter.this.isCompactMode()) {
                this.contentView.setMaxLines(2);
            } else {
                this.foldView = (TextView) view.findViewById(R.id.txt_adapter_comment_fold);
                this.foldView.setVisibility(View.GONE);
                this.foldView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a59fdcb530073a2f519aa39ada2d27a", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a59fdcb530073a2f519aa39ada2d27a");
                            return;
                        }
                        // Tapping hides the button and raises the cap to 100 lines; getView resets
                        // both when the row is reused for another comment.
                        ViewHolder.this.foldView.setVisibility(View.GONE);
                        ViewHolder.this.contentView.setMaxLines(100);
                    }
                });
            }
            this.imageGrid = (GridView) view.findViewById(R.id.grid_adapter_comment_images);
            // Each row owns its own image adapter, so grids keep separate state while sharing the
            // adapter's image callback.
            this.imageAdapter = new CommentImageAdapter(CommentListAdapter.this.context, 0, 0);
            this.imageAdapter.callback = CommentListAdapter.this.exposureCallback;
            this.imageGrid.setAdapter(this.imageAdapter);
            // Each holder registers its image grid once, when it is created, so registrations
            // follow the number of inflated rows rather than the number of comments. Nothing is
            // registered unless the context is an ExposeTarget.
            this.exposeEntity = new ExposeEntity("b_waimai_138ecpdy_mv", this.imageGrid, "b_waimai_138ecpdy_mv");
            if (CommentListAdapter.this.context instanceof ExposeTarget) {
                ExposeManager.getInstance().addExposeEntity((ExposeTarget) CommentListAdapter.this.context, this.exposeEntity);
            }
        }
    }
}
