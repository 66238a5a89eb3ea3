/*
 * Binds a list of CommentDianpingBase reviews to rows of an AdapterView, showing avatar, name,
 * time, rating, text and a picture grid. Callers feed data through addComments, which appends to
 * the list and notifies the view. getCount then reports every item, or at most two when the mode
 * passed to the constructor is 1. Each row keeps its child views in a ViewHolder stored as the
 * row's tag, and the holder's setup also follows the mode: mode 1 limits text to two lines and has
 * no fold button, while other modes wire a fold button that getView shows after layout when the
 * text runs past six lines. Most methods first ask PatchProxy whether a replacement is registered
 * on sPatchRedirect and, if so, return its result instead of running the body.
 */
package com.sankuai.waimai.business.restaurant.comment.adapter;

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
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.adapter.ImageGridAdapter;
import com.sankuai.waimai.business.restaurant.comment.model.CommentDianpingBase;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.widget.CommentTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
public final class CommentListAdapter extends BaseAdapter {

    /**
     * Static hook passed to PatchProxy.isSupport at the start of most methods; when that check
     * succeeds, accessDispatch supplies the result and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect sPatchRedirect;
    /**
     * Backing list read by getCount, getItem and getView; only addComments changes it, and only by
     * appending.
     */
    private List<CommentDianpingBase> items;

    /**
     * Gate for attaching commentGoodsList spans to the content text in getView; starts false.
     */
    private boolean goodsListEnabled;

    /**
     * Value 1 means collapsed: at most two rows, two-line text and no fold button; any other value
     * shows all rows. Read through isCollapsed by getCount, getView and each ViewHolder.
     */
    private int displayMode;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Picture-click listener handed to each row's ImageGridAdapter when its ViewHolder is built.
     */
    private ImageGridAdapter.OnPictureClickListener callback;

    /**
     * The mode is set only here, and each ViewHolder reads it once when built, so a row's line
     * limit and fold wiring are fixed by this value.
     */
    public CommentListAdapter(Context context, int mode, ImageGridAdapter.OnPictureClickListener callback) {
        Object[] objArr = {context, new Integer(mode), callback};
        ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d70bc07d7549ce880ab36885b3c9764", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d70bc07d7549ce880ab36885b3c9764");
            return;
        }
        this.items = new ArrayList();
        this.goodsListEnabled = false;
        // Defaults to show-all mode, then takes the mode passed in, which decides what getCount reports.
        this.displayMode = 2; //默认全显示
        this.displayMode = mode;
        this.context = context;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the comment straight from items, so a position at or past items.size() throws
     * IndexOutOfBoundsException from the list.
     */
    @Override
    public final Object getItem(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fb3baea46a3052dbeb2e6931c69a091", 4611686018427387904L)) {
            return (CommentDianpingBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fb3baea46a3052dbeb2e6931c69a091");
        }
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8728889686bcd10ed0f50c7afff4a8e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8728889686bcd10ed0f50c7afff4a8e")).intValue();
        } else if (isCollapsed()) {
            return Math.min(this.items.size(), 2);
        } else {
            return this.items.size();
        }
    }

    /**
     * Only mode 1 collapses; 2 and any other value count as expanded.
     */
    private boolean isCollapsed() {
        return this.displayMode == 1;
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {
        View view;
        ViewHolder holder;
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a02d464ce826995a10f2c279e5f3a3f7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a02d464ce826995a10f2c279e5f3a3f7");
        }
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself.
            view = this.inflater.inflate(R.layout.wm_comment_list_adapter_dianping, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        CommentDianpingBase item = this.items.get(position);
        Object[] objArr2 = {item};
        ChangeQuickRedirect changeQuickRedirect2 = holder.sPatchRedirect;
        if (PatchProxy.isSupport(objArr2, holder, changeQuickRedirect2, false, "8e1243a799f021854ffb731bed6d74bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, holder, changeQuickRedirect2, false, "8e1243a799f021854ffb731bed6d74bf");
        } else if (item != null) {
            holder.comment = item;
            holder.highQualityBadge.setVisibility(item.isHighQuality() ? View.VISIBLE : View.GONE);
            // The avatar URL is sized to the avatar dimension and loaded as a circle, with the
            // default avatar as both placeholder and error image. An empty URL sets that drawable
            // directly, so a recycled row does not keep the previous user's picture.
            if (!TextUtils.isEmpty(item.userAvatar)) {
                String avatarUrl = ImageQualityUtil.getQualityUrl(this.context, item.userAvatar, 0, R.dimen.wm_comment_avatar_size);
                ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                request.errorResId = R.drawable.wm_comment_avatar_default_in_poi;
                request.placeholderResId = R.drawable.wm_comment_avatar_default_in_poi;
                request.url = avatarUrl;
                request.placeholderType = 1;
                request.roundAsCircle = true;
                request.bind(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.wm_comment_avatar_default_in_poi);
            }
            holder.userName.setText(item.userName);
            // Prefers the ready-made commentTimeDis text and otherwise falls back to the item's
            // formatted comment time.
            if (!TextUtils.isEmpty(item.commentTimeDis)) {
                TextViewUtils.setText(holder.time, item.commentTimeDis);
            } else {
                TextViewUtils.setText(holder.time, item.getFormattedCommentTime());
            }
            holder.ratingBar.setRating((float) item.commentScore);
            Object[] objArr5 = {item};
            ChangeQuickRedirect changeQuickRedirect4 = holder.sPatchRedirect;
            if (PatchProxy.isSupport(objArr5, holder, changeQuickRedirect4, false, "52ddf00b2fd715efbf49c55eedd282b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, holder, changeQuickRedirect4, false, "52ddf00b2fd715efbf49c55eedd282b2");
            } else if (TextUtils.isEmpty(item.content)) {
                holder.content.setVisibility(View.GONE);
                if (holder.foldButton != null) {
                    holder.foldButton.setVisibility(View.GONE);
                }
            } else {
                holder.content.setVisibility(View.VISIBLE);
                // In expanded mode the limit is lifted before the text is set, because a recycled
                // row may still carry the six-line cap or the 100-line limit from its previous
                // comment. In collapsed mode the two-line limit set by ViewHolder stays.
                if (!isCollapsed()) {
                    holder.content.setMaxLines(Integer.MAX_VALUE);
                }
                holder.content.setText(item.content);
                TextView textView = holder.content;
                TextView textView2 = holder.foldButton;
                Object[] objArr6 = {textView, textView2};
                ChangeQuickRedirect changeQuickRedirect5 = sPatchRedirect;
                if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect5, false, "db17616fb07d36363678e3a5ef336574", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect5, false, "db17616fb07d36363678e3a5ef336574");
                } else {
                    // Once laid out, cap long content at 6 lines and show the fold button
                    textView.post(new Runnable() {
                        public ChangeQuickRedirect sPatchRedirect;

                        @Override
                        public final void run() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3c59da724da795873a70f6cd15e614e", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3c59da724da795873a70f6cd15e614e");
                            } else if (textView != null && textView2 != null) {
                                // For a 9-line comment this caps the view at 6 lines and shows the
                                // button; a 4-line comment hides the button instead.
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
                // Goods spans are added only when the gate is on and the comment lists goods.
                if (this.goodsListEnabled && !CollectionUtils2.isEmpty(item.commentGoodsList)) {
                    CommentTextView commentTextView = holder.content;
                    commentTextView.setCommentGoodList(item.commentGoodsList);
                    commentTextView.showGoodsSpans();
                }
            }
            // The picture grid is rebound on every call, even when the text is empty, so recycled
            // rows show this comment's pictures.
            holder.imageAdapter.bindImages(holder.imageGrid, item.pictures);
        }
        return view;
    }

    /**
     * Appends rather than replaces, so repeated calls build up the list; a null list adds nothing
     * but still triggers notifyDataSetChanged.
     */
    public final void addComments(ArrayList<CommentDianpingBase> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5af0be4d9a985dfc3a7693de701a8762", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5af0be4d9a985dfc3a7693de701a8762");
            return;
        }
        if (arrayList != null) {
            this.items.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views; getView creates one per newly inflated row and stores it as
     * the row's tag.
     */
    public final class ViewHolder {
        public ChangeQuickRedirect sPatchRedirect;
        ImageGridAdapter imageAdapter;
        ImageView avatar;
        TextView time;
        TextView foldButton;
        TextView userName;
        GridView imageGrid;
        RatingBar ratingBar;
        View highQualityBadge;
        CommentTextView content;
        CommentDianpingBase comment;

        public ViewHolder(View view) {
            Object[] objArr = {CommentListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f095ff2153b624f6d9cd07eeed0b52ac", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f095ff2153b624f6d9cd07eeed0b52ac");
                return;
            }
            this.highQualityBadge = view.findViewById(R.id.img_dp_comment_high_quality);
            this.avatar = (ImageView) view.findViewById(R.id.img_avatar);
            this.userName = (TextView) view.findViewById(R.id.txt_adapter_comment_user_name);
            this.time = (TextView) view.findViewById(R.id.txt_adapter_comment_time);
            this.ratingBar = (RatingBar) view.findViewById(R.id.rtb_adapter_comment_rating);
            this.content = (CommentTextView) view.findViewById(R.id.txt_adapter_comment_content);
            // Collapsed rows get a two-line limit and never look up the fold button, leaving
            // foldButton null; getView and its posted check test for that.
            if (CommentListAdapter.this.isCollapsed()) {
                this.content.setMaxLines(2);
            } else {
                this.foldButton = (TextView) view.findViewById(R.id.txt_adapter_comment_fold);
                this.foldButton.setVisibility(View.GONE);
                this.foldButton.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect sPatchRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dff05bcf611eec89eb2a905313dc5e15",
                                4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dff05bcf611eec89eb2a905313dc5e15");
                            return;
                        }
                        // Tapping hides the button and raises the limit to 100 lines. The next
                        // getView on this row resets the limit, and the posted check decides the
                        // button again.
                        ViewHolder.this.foldButton.setVisibility(View.GONE);
                        ViewHolder.this.content.setMaxLines(100);
                    }
                });
            }
            this.imageGrid = (GridView) view.findViewById(R.id.grid_adapter_comment_images);
            // Each holder owns its own ImageGridAdapter, set on the grid once and wired to the
            // adapter's picture-click listener; getView only rebinds pictures into it.
            this.imageAdapter = new ImageGridAdapter(CommentListAdapter.this.context, 0, 0);
            this.imageAdapter.listener = CommentListAdapter.this.callback;
            this.imageGrid.setAdapter(this.imageAdapter);
        }
    }
}
