/*
 * Feeds a list of user restaurant comments into an Android list view, one recycled row per
 * comment. The outer adapter owns the comment list and creates one CommentViewHolder per inflated
 * row, storing it in the row's tag. Each getView call rebinds every widget through setData:
 * avatar, name, VIP badge, time, praise state, dish spec, folding text and an image grid.
 * Per-comment fold state lives on the WmUserComment itself, so a row keeps its expanded or
 * collapsed text when its view is recycled for another comment. Every method first offers the call
 * to patchRedirect and skips its own body when a patch takes it.
 */
package com.sankuai.waimai.business.restaurant.comment.adapter;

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
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.adapter.ImageGridAdapter;
import com.sankuai.waimai.business.restaurant.comment.model.WmUserComment;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderMode;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.CommentTextView;
import com.sankuai.waimai.platform.widget.text.ContentFolder;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {

    /**
     * Shared patch hook; when PatchProxy.isSupport reports a patch for a method, that method
     * forwards its arguments through accessDispatch and returns the patched result instead of
     * running the code below.
     */
    public static ChangeQuickRedirect patchRedirect;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list owned by this adapter; callers' lists are copied in by addAll, so later changes
     * to a caller's list do not reach the view without another setComments call.
     */
    private List<WmUserComment> comments = new ArrayList<>();
    /**
     * Passed to every row's ImageGridAdapter so taps on comment pictures reach the adapter's
     * creator.
     */
    private ImageGridAdapter.OnPictureClickListener callback;
    /**
     * When true, avatars never get a click listener, so no profile or comment list page can be
     * opened from this list.
     */
    private boolean isReadOnly;
    private boolean showGoodList = false;

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the patch hook, the same encoding the later
     * boolean-taking methods use.
     */
    public CommentAdapter(Context context, ImageGridAdapter.OnPictureClickListener callback, boolean isReadOnly) {
        if (PatchProxy.isSupport(new Object[]{context, callback, new Byte(isReadOnly ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "36367b8bd4374953d2a6a0b3bfe48172", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, callback, new Byte(isReadOnly ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "36367b8bd4374953d2a6a0b3bfe48172");
            return;
        }
        this.context = context;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        this.isReadOnly = isReadOnly;
    }

    /**
     * Replaces the whole list; clearing first and then delegating means a null argument leaves the
     * list empty and still refreshes the view.
     */
    public void setComments(ArrayList<WmUserComment> commentList) {
        if (PatchProxy.isSupport(new Object[]{commentList}, this, patchRedirect, false, "6e9fe494559017c7e1988157c94af8a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commentList}, this, patchRedirect, false, "6e9fe494559017c7e1988157c94af8a9");
            return;
        }
        this.comments.clear();
        addComments(commentList);
    }

    /**
     * Appends without clearing, then always calls notifyDataSetChanged, even when the argument is
     * null and nothing was added.
     */
    private void addComments(ArrayList<WmUserComment> commentList) {
        if (PatchProxy.isSupport(new Object[]{commentList}, this, patchRedirect, false, "773deb2855d847eeb8f3288d6f59524f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commentList}, this, patchRedirect, false, "773deb2855d847eeb8f3288d6f59524f");
            return;
        }
        if (commentList != null) {
            this.comments.addAll(commentList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a7d52f870b8c77d18fff1adc16d04b1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a7d52f870b8c77d18fff1adc16d04b1")).intValue();
        }
        return comments.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus one, as
     * List.get does.
     */
    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "7e1140a7a3f57a569c5841394fe2c01d", 4611686018427387904L)) {
            return (WmUserComment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "7e1140a7a3f57a569c5841394fe2c01d");
        }
        return comments.get(position);
    }

    /**
     * Ids are plain positions, so they change whenever setComments replaces the list and do not
     * identify a comment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the view-holder pattern: a new row is inflated and tagged with its holder only when no
     * recycled view is offered, otherwise the holder is read back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "e8b5a8ada22fd9a8fd59202e36b83b6c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "e8b5a8ada22fd9a8fd59202e36b83b6c");
        }
        CommentViewHolder holder;
        View view;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the layout's own LayoutParams while
            // letting the list attach the row itself.
            view = inflater.inflate(R.layout.wm_comment_list_adapter_waimai, parent, false);
            holder = new CommentViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentViewHolder) view.getTag();
        }
        // A recycled row still shows its previous comment, so setData must reset every widget,
        // including visibility and click listeners, for the new one.
        holder.setData(comments.get(position), position);
        return view;
    }

    /**
     * Holds the widgets of one row and receives fold events from its ContentFolder; it is an inner
     * class so it can read context, callback, isReadOnly and showGoodList from the adapter.
     */
    public final class CommentViewHolder implements ContentFolder.FoldCallback {

        public ChangeQuickRedirect patchRedirect;

        /**
         * Comment currently bound to this row; onFoldChanged writes the new fold state back into
         * it.
         */
        WmUserComment comment;

        ImageView avatar;
        LinearLayout praiseLayout;
        ImageView praiseIcon;
        TextView time;
        ImageView vipIcon;
        TextView userName;
        TextView praiseText;
        TextView line;
        TextView foodSpec;
        CommentTextView content;
        TextView foldButton;
        ContentFolder contentFolder;
        GridView imageGrid;
        ImageGridAdapter imageAdapter;

        public CommentViewHolder(View commentView) {
            // Two patch checks run in turn, first with the outer adapter as an extra argument and
            // then without it; either one can take over construction.
            if (PatchProxy.isSupport(new Object[]{CommentAdapter.this, commentView}, this, patchRedirect, false, "815e750c53e62b008b3dd90ba5bd8d31", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CommentAdapter.this, commentView}, this, patchRedirect, false, "815e750c53e62b008b3dd90ba5bd8d31");
                return;
            }
            if (PatchProxy.isSupport(new Object[]{commentView}, this, patchRedirect, false, "2c5bf71478655968cb60db2faff03a26", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{commentView}, this, patchRedirect, false, "2c5bf71478655968cb60db2faff03a26");
                return;
            }
            avatar = commentView.findViewById(R.id.img_avatar);
            userName = commentView.findViewById(R.id.txt_adapter_comment_user_name);
            vipIcon = commentView.findViewById(R.id.img_vip);
            time = commentView.findViewById(R.id.txt_adapter_comment_time);
            praiseIcon = commentView.findViewById(R.id.img_adapter_comment_user_praise);
            praiseText = commentView.findViewById(R.id.txt_adapter_comment_user_praise);
            line = commentView.findViewById(R.id.txt_adapter_comment_user_line);
            foodSpec = commentView.findViewById(R.id.txt_adapter_comment_user_choose_sku);
            content = commentView.findViewById(R.id.txt_adapter_comment_content);
            foldButton = commentView.findViewById(R.id.txt_adapter_comment_fold);
            // The folder wraps the content text view, and registering this holder as its callback
            // lets it toggle foldButton and report fold changes.
            contentFolder = new ContentFolder(content, 6);
            contentFolder.callback = this;
            foldButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "70a3f39c19cc80c956e960968be62d38", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "70a3f39c19cc80c956e960968be62d38");
                    } else {
                        // The button only expands; nothing in this row folds the text again.
                        contentFolder.setFolded(false);
                    }
                }
            });
            imageGrid = commentView.findViewById(R.id.grid_adapter_comment_images);
            // One image adapter per row, created once and reused across rebinds; setImages only
            // swaps its pictures.
            imageAdapter = new ImageGridAdapter(context, 0, 0);
            imageAdapter.listener = callback;
            imageGrid.setAdapter(imageAdapter);
            praiseLayout = commentView.findViewById(R.id.layout_user_praise);
        }

        /**
         * position is accepted but not read by the body below.
         */
        void setData(WmUserComment comment, int position) {
            if (PatchProxy.isSupport(new Object[]{comment, new Integer(position)}, this, patchRedirect, false, "6aa23f5ded0b02d64a2340c823a84056", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment, new Integer(position)}, this, patchRedirect, false, "6aa23f5ded0b02d64a2340c823a84056");
                return;
            }
            // Set before setContent runs any fold logic, so an onFoldChanged fired while binding
            // stores the state on this comment rather than on the row's previous one.
            this.comment = comment;
            setAvatar(comment);
            setName(comment);
            setVip(comment);
            TextViewUtils.setText(time, comment.commentTime);
            setPraiseIcon(comment);
            setPraiseText(comment);
            setCommentFoodSpec(comment);
            setPraiseLayout(comment);
            setContent(comment);
            setImages(comment);
        }

        private void setAvatar(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "e89ac3f66274df3b3abd64328bf0ee8e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "e89ac3f66274df3b3abd64328bf0ee8e");
                return;
            }
            // An empty or null icon goes straight to the bundled default avatar instead of
            // starting a load.
            if (!TextUtils.isEmpty(comment.userIcon)) {
                // Asks for a URL sized to the wm_comment_avatar_size dimension so the download
                // matches the avatar view.
                String url = ImageQualityUtil.getQualityUrl(
                        context,
                        comment.userIcon,
                        0,
                        R.dimen.wm_comment_avatar_size
                );
                ImageConfig.Builder builder = ImageLoader.newRequest();
                builder.url = url;
                builder.diskCacheStrategy = 1;
                builder.fadeIn = true;
                // The default avatar serves as both placeholder and error image, so a failed load
                // looks the same as a missing icon.
                builder.placeholderResId = R.drawable.wm_comment_avatar_default_in_poi;
                builder.errorResId = R.drawable.wm_comment_avatar_default_in_poi;
                builder.into(avatar);
            } else {
                avatar.setImageResource(R.drawable.wm_comment_avatar_default_in_poi);
            }
            // The listener is cleared, not just skipped, because a recycled avatar could still
            // hold a listener bound to a previous comment.
            if (ComposeOrderMode.isActive || isReadOnly || isHiddenAnonymousComment(comment)) {
                avatar.setOnClickListener(null);
                return;
            }
            // The listener captures this call's comment parameter, so a tap opens the page for the
            // comment bound at that time.
            avatar.setOnClickListener(new View.OnClickListener() {

                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "3cec143491c412d4c43a254de22f0e82", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "3cec143491c412d4c43a254de22f0e82");
                        return;
                    }
                    // While the wm_restaurant_is_mt resource is true the listener stays attached
                    // but a tap does nothing.
                    if (context.getResources().getBoolean(R.bool.wm_restaurant_is_mt)) {
                        return;
                    }
                    // Source type 1 opens myCommentList, and any other value opens
                    // friendCommentList. Both pages get the same comment_id and user_id extras.
                    if (comment.commentSourceType == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("comment_id", comment.wmCommentId);
                        bundle.putLong("user_id", comment.wmUserId);
                        Router.open(context, PageUris.myCommentList, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("comment_id", comment.wmCommentId);
                        bundle.putLong("user_id", comment.wmUserId);
                        Router.open(context, PageUris.friendCommentList, bundle);
                    }
                }
            });
        }

        // Anonymous comments are only clickable for their own author.
        private boolean isHiddenAnonymousComment(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "a7ffd4d383363b85a5225a2fab4345a8", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "a7ffd4d383363b85a5225a2fab4345a8")).booleanValue();
            }
            // Example: an anonymous comment by user 42 is hidden for a viewer logged in as 7 or
            // not logged in, but clickable when the viewer is user 42.
            return comment.isAnonymous() && !isCurrentUser(comment);
        }

        private boolean isCurrentUser(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "41e1e415487f20213fe2ce97beab05a4", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "41e1e415487f20213fe2ce97beab05a4")).booleanValue();
            }
            // The login check comes first, so the user id is compared only for a logged-in user.
            return UserManager.getInstance().isLogin() && comment.wmUserId == UserManager.getInstance().getUserId();
        }

        private void setName(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "0299024ff49ae7734a715541ae27d26e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "0299024ff49ae7734a715541ae27d26e");
            } else {
                userName.setText(comment.userName);
            }
        }

        /**
         * The badge is shown or hidden on every bind, so a recycled row never keeps a badge from a
         * VIP comment.
         */
        private void setVip(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "bbc3d696004d2a5bae993c4f2ff292d7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "bbc3d696004d2a5bae993c4f2ff292d7");
                return;
            }
            if (comment.isValidVip()) {
                // The badge image URL comes from shared preferences under "vip_icon"; with no
                // stored URL the bundled wm_user_ic_vip drawable is used.
                String url = SpUtils.getString(context, "vip_icon", "");
                if (!TextUtils.isEmpty(url)) {
                    ImageConfig.Builder builder = ImageLoader.newRequest();
                    // The same local drawable serves as placeholder and error image, so a remote
                    // badge that fails to load still shows the bundled one.
                    builder.placeholderResId = R.drawable.wm_user_ic_vip;
                    builder.errorResId = R.drawable.wm_user_ic_vip;
                    builder.fadeIn = true;
                    builder.diskCacheStrategy = 1;
                    builder.url = url;
                    builder.into(vipIcon);
                } else {
                    vipIcon.setImageResource(R.drawable.wm_user_ic_vip);
                }
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Attitude 1 shows the praise icon, 2 the no-praise icon, and any other value hides it;
         * setPraiseText applies the same mapping to the label.
         */
        private void setPraiseIcon(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "84f25bbe700d147792565da472f1add7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "84f25bbe700d147792565da472f1add7");
            } else if (comment.commentAttitude == 1) {
                // The icon goes into the background, not the image source, of the ImageView.
                praiseIcon.setBackgroundResource(R.drawable.wm_goods_comment_adapter_praise_ic);
                praiseIcon.setVisibility(View.VISIBLE);
            } else if (comment.commentAttitude == 2) {
                praiseIcon.setBackgroundResource(R.drawable.wm_goods_comment_adapter_nopraise_ic);
                praiseIcon.setVisibility(View.VISIBLE);
            } else {
                praiseIcon.setVisibility(View.GONE);
            }
        }

        private void setPraiseText(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "7110cd53726e3f72a54473c5eb0fecbc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "7110cd53726e3f72a54473c5eb0fecbc");
            } else if (comment.commentAttitude == 1) {
                praiseText.setText(R.string.wm_comment_praise);
                praiseText.setVisibility(View.VISIBLE);
            } else if (comment.commentAttitude == 2) {
                praiseText.setText(R.string.wm_comment_no_praise);
                praiseText.setVisibility(View.VISIBLE);
            } else {
                praiseText.setVisibility(View.GONE);
            }
        }

        /**
         * The separator line appears only when both a dish spec exists and the attitude is
         * nonzero, so it sits between the two; any nonzero value counts here, even one that
         * setPraiseIcon hides.
         */
        private void setCommentFoodSpec(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "05e272ce9a20a0b0d352031d47d71bda", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "05e272ce9a20a0b0d352031d47d71bda");
            } else if (!TextUtils.isEmpty(comment.foodSpec)) {
                if (comment.commentAttitude != 0) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                foodSpec.setVisibility(View.VISIBLE);
                foodSpec.setText(comment.foodSpec);
            } else {
                line.setVisibility(View.GONE);
                foodSpec.setVisibility(View.GONE);
            }
        }

        /**
         * Hides the whole praise row only when it would hold nothing: attitude 0 and no dish spec.
         * Example: attitude 0 with spec "large" keeps it visible for the spec alone.
         */
        private void setPraiseLayout(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "1bd4515db8869b4df02b644dea5daf13", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "1bd4515db8869b4df02b644dea5daf13");
            } else if (comment.commentAttitude == 0 && TextUtils.isEmpty(comment.foodSpec)) {
                praiseLayout.setVisibility(View.GONE);
            } else {
                praiseLayout.setVisibility(View.VISIBLE);
            }
        }

        private void setContent(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "f26a8368ce0188cb3a1e18eaccf0df5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "f26a8368ce0188cb3a1e18eaccf0df5f");
                return;
            }
            // With no text both the content and the fold button are hidden, so a recycled row does
            // not keep a button from longer text.
            if (TextUtils.isEmpty(comment.commentContent)) {
                content.setVisibility(View.GONE);
                foldButton.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                // Rebinds the folder in place rather than creating a new one; the patch check
                // below mirrors a ContentFolder method and uses ContentFolder's own patchRedirect.
                ContentFolder folder = contentFolder;
                String text = comment.commentContent;
                boolean fold = comment.isFold();
                if (PatchProxy.isSupport(new Object[]{text, new Byte(fold ? (byte) 1 : (byte) 0)}, folder, ContentFolder.patchRedirect, false, "7d368500a07677b2e1636accac4d7601", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{text, new Byte(fold ? (byte) 1 : (byte) 0)}, folder, ContentFolder.patchRedirect, false, "7d368500a07677b2e1636accac4d7601");
                } else {
                    // Resets the folder before the new text is set, so measurement and folding
                    // start fresh for this comment.
                    folder.updateState(0, false);
                    // The stored fold state comes from the comment, so a row that was expanded and
                    // then scrolled away is shown expanded again when rebound.
                    folder.folded = fold;
                    folder.textView.setText(text);
                    if (TextUtils.isEmpty(text)) {
                        if (folder.callback != null) {
                            folder.callback.showFoldButton(false);
                        }
                    } else {
                        // Line measurement runs before applyFold, which relies on the measured
                        // count to decide whether to collapse and whether the fold button is
                        // needed.
                        folder.measureLines();
                        folder.applyFold();
                    }
                }
                // Goods spans are added only when showGoodList is set and the comment carries a
                // non-empty goods list.
                if (showGoodList && !CollectionUtils2.isEmpty(comment.commentGoodList)) {
                    content.setCommentGoodList(comment.commentGoodList);
                    content.showGoodsSpans();
                }
            }
        }

        private void setImages(WmUserComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "30a23948f7fc4c64b1613ab8babf756b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "30a23948f7fc4c64b1613ab8babf756b");
            } else {
                // bindImages gets the grid as well as the pictures, so the image adapter can
                // adjust the grid for the new picture list.
                imageAdapter.bindImages(imageGrid, comment.pictures);
            }

        }

        @Override
        public void showFoldButton(boolean show) {
            if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "835570c9ebcf6c70d37e2c1d170430e8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "835570c9ebcf6c70d37e2c1d170430e8");
                return;
            }
            foldButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFoldChanged(boolean isFolded) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isFolded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "40057be91679720e0f88d255708f1818", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(isFolded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "40057be91679720e0f88d255708f1818");
                return;
            }
            foldButton.setVisibility(isFolded ? View.VISIBLE : View.GONE);
            // The null check covers a fold event arriving before the first setData, when no
            // comment is bound yet.
            if (comment != null) {
                comment.setFold(isFolded);
            }
        }
    }
}
