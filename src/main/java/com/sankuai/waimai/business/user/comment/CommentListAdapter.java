/*
 * Supplies the rows of a list of user reviews. Each row shows the reviewer, the star and
 * sub-scores, delivery details, review text that folds past six lines, a photo grid, praised
 * dishes, content labels, follow-up replies and an optional reminder bar. The adapter owns the
 * comment list and the page mode fixed at construction, and that mode decides which parts of a row
 * appear and which actions are wired. getView reuses a CommentViewHolder kept in the row's tag, so
 * view lookup and mode-fixed visibility happen once in inflate, while bindData refills the
 * per-comment parts on each bind. Taps on the store header and on the add, share and delete
 * actions go through the holder's onClick to the listeners the owner assigns.
 */
package com.sankuai.waimai.business.user.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.adapter.ImageGridAdapter;
import com.sankuai.waimai.business.user.comment.helper.CommentExposureHelper;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.comment.Comment;
import com.sankuai.waimai.platform.domain.core.comment.CommentContentLabel;
import com.sankuai.waimai.platform.domain.core.comment.CommentGood;
import com.sankuai.waimai.platform.domain.core.comment.Picture;
import com.sankuai.waimai.platform.domain.core.comment.ShareInfo;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;
import com.sankuai.waimai.platform.widget.CommentTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each method here, and in the nested types, first asks PatchProxy.isSupport whether the call
 * should go to patchRedirect. When it answers yes, accessDispatch runs in its place and the normal
 * body is skipped, returning the dispatched value where the method has one.
 */
public final class CommentListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A row whose laid-out review text is longer than this many lines is clamped to it and gets
     * the unfold button; checkFold applies the limit after layout.
     */
    private static final int MAX_CONTENT_LINE_COUNT = 6;
    /**
     * These are the three pageType values compared by the is*Mode helpers. Any other value makes
     * all three return false: ratings and the store header then behave as outside store mode,
     * while the action buttons and the float bar stay hidden.
     */
    private static final int MODE_POI = 1;
    private static final int MODE_TAKEAWAY = 2;
    private static final int MODE_ORDER = 3;
    /**
     * Backing data in display order. Within this class it is created empty and only appended to by
     * addComments, so a position from the ListView indexes straight into it.
     */
    List<Comment> comments;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Passed to each row's ImageGridAdapter, so a tap on any review picture is reported to the
     * owner of this adapter.
     */
    private ImageGridAdapter.OnPictureClickListener imageHost;
    private int pageType; //点评类型
    /**
     * The owner assigns these package-visible listeners directly. Any of them may stay null, and
     * onClick then ignores a tap on the matching button.
     */
    AddCommentListener addListener;
    ShareListener shareListener;
    DeleteListener deleteListener;
    /**
     * onClick uses this object as the target of its PatchProxy check before logging a store click.
     */
    private CommentExposureHelper exposureHelper;
    /**
     * Gates whether bindContent also turns linked goods inside the review text into clickable
     * spans.
     */
    private boolean showGoodsList = false;
    private String pageTag;
    private long selectedId = -1;

    /**
     * Appends one page of results after the existing rows and always refreshes the list. A null
     * page leaves the data unchanged but still calls notifyDataSetChanged.
     */
    public void addComments(ArrayList<Comment> newComments) {
        if (PatchProxy.isSupport(new Object[]{newComments}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newComments}, this, patchRedirect, false, "");
            return;
        }
        if (newComments != null) {
            comments.addAll(newComments);
        }
        notifyDataSetChanged();
    }

    /**
     * pageType is set once in the constructor and never changes, so these mode tests give the same
     * answer for every row. That is why inflate can fix mode-dependent visibility once per created
     * view.
     */
    private boolean isPoiMode() {
        return pageType == MODE_POI;
    }

    private boolean isTakeawayMode() {
        return pageType == MODE_TAKEAWAY;
    }

    private boolean isOrderMode() {
        return pageType == MODE_ORDER;
    }

    /**
     * pageType is expected to be one of the MODE_ constants. ctx supplies the inflater, strings,
     * colors and router context for every row built by this adapter.
     */
    public CommentListAdapter(final Context ctx, int pageType, ImageGridAdapter.OnPictureClickListener imageHost, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{ctx, pageType, imageHost, pageTag}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{ctx, pageType, imageHost, pageTag}, this, patchRedirect, false, "");
            return;
        }
        // The list starts empty; rows appear only after addComments.
        comments = new ArrayList<>();
        this.pageType = pageType;
        context = ctx;
        this.imageHost = imageHost;
        inflater = LayoutInflater.from(ctx);
        this.pageTag = pageTag;
        exposureHelper = new CommentExposureHelper();
    }

    public interface AddCommentListener {
        void onAddComment(@NonNull Comment comment);
    }

    public interface ShareListener {
        void onShareComment(ShareInfo shareInfo);
    }

    public interface DeleteListener {
        void onDeleteComment(@NonNull Comment comment);
    }


    @Override public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return comments.size();
    }

    @Override public Object getItem(int pos) {
        return getComment(pos);
    }

    /**
     * Reads straight from the list, so a position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException from the List.
     */
    public Comment getComment(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{pos}, this, patchRedirect, false, "");
        }
        return comments.get(pos);
    }

    /**
     * The row id is the position itself, so it names a slot in the list rather than a particular
     * comment.
     */
    @Override public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{pos, convertView, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{pos, convertView, parent}, this, patchRedirect, false, "");
        }
        CommentViewHolder holder = null;
        // A new row is inflated with attachToRoot false because the ListView attaches it. The
        // holder goes into the view's tag so that a recycled row skips every findViewById call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wm_comment_list_adapter, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Binding runs on every call, including for a recycled row, so each bind step has to
        // overwrite whatever the previous comment left in the views.
        holder.bindData(comments.get(pos), pos);
        return convertView;
    }

    // Collapses long content to a few lines once it is laid out and shows the unfold button.
    private void checkFold(final TextView contentView, final TextView foldView) {
        if (PatchProxy.isSupport(new Object[]{contentView, foldView}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView, foldView}, this, patchRedirect, false, "");
            return;
        }
        // getLineCount is only meaningful once the text view has been laid out, so the check is
        // posted to the view's message queue and runs after the layout pass.
        contentView.post(new Runnable() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                    return;
                }
                if (contentView != null && foldView != null) {
                    // Example: review text laid out in 9 lines is cut to 6 lines and the unfold
                    // button is shown. Text of 6 or fewer lines hides the button instead.
                    if (contentView.getLineCount() > MAX_CONTENT_LINE_COUNT) {
                        contentView.setMaxLines(MAX_CONTENT_LINE_COUNT);
                        foldView.setVisibility(View.VISIBLE);
                        return;
                    }
                    foldView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A clickable run covering one praised dish name in the praise line. Tapping it opens that
     * dish's scheme url through Router.
     */
    public static final class FoodPraiseSpan extends ClickableSpan {
        public static ChangeQuickRedirect patchRedirect;
        private Context context;
        private String url;
        private long commentId;
        private int position;

        public FoodPraiseSpan(Context context2, String url2, long commentId2, int position2) {
            if (PatchProxy.isSupport(new Object[]{context2, url2, commentId2, position2}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context2, url2, commentId2, position2}, this, patchRedirect, false, "");
                return;
            }
            this.context = context2;
            this.url = url2;
            this.commentId = commentId2;
            this.position = position2;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.isSupport(new Object[]{ds}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ds}, this, patchRedirect, false, "");
                return;
            }
            // Paints the run in the theme blue and removes the underline that ClickableSpan would
            // otherwise draw, because this override does not call super.
            ds.setColor(context.getResources().getColor(R.color.takeout_blue_5));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.isSupport(new Object[]{widget}, this, patchRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{widget}, this, patchRedirect, false, "");
                return;
            }
            // A dish without a url is still drawn as a link, but tapping it does nothing.
            if (!TextUtils.isEmpty(url)) {
                Router.open(context, url);
            }
        }
    }

    /**
     * Holds the views of one row. It is an inner class so that it can read the adapter's mode,
     * context, inflater and listeners. comment and position hold the last bound values; the row's
     * buttons keep this holder as their click listener across rebinds, so onClick always acts on
     * the comment currently shown.
     */
    public final class CommentViewHolder implements View.OnClickListener {
        public ChangeQuickRedirect patchRedirect;
        Comment comment;
        /**
         * Stays -1 until the first bindData; the praise spans capture it when they are built.
         */
        int position = -1;
        private View ratingsLayout;
        private TextView ratingAllView;
        View poiLayout;
        TextView poiNameView;
        ImageView avatarView;
        ImageView vipIcon;
        TextView userNameView;
        TextView timeView;
        RatingBar ratingBar;
        TextView qualityLabelView;
        TextView qualityRatingView;
        TextView packageRatingView;
        TextView shipRatingView;
        TextView shipTypeView;
        TextView shipTimeView;
        TextView sourceTipView;
        CommentTextView contentView;
        TextView foldView;
        ImageGridAdapter picturesAdapter;
        GridView picturesGrid;
        private TextView addCommentView;
        private TextView shareCommentView;
        private TextView deleteCommentView;
        private View dividerView;
        private ViewGroup praiseLayout;
        private TextView praiseView;
        ViewGroup tagsLayout;
        TextView tagsView;
        LinearLayout addCommentLayout;
        View floatBar;
        TextView remindView;
        View closeButton;
        TextView rulesView;

        public CommentViewHolder(View convertView) {
            if (PatchProxy.isSupport(new Object[]{CommentListAdapter.this, convertView}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CommentListAdapter.this, convertView}, this, patchRedirect, false, "");
                return;
            }
            // Every lookup happens once, here. bindData assumes each field was found and calls
            // methods on them without null checks.
            inflate(convertView);
        }

        /**
         * Finds the row's views group by group, each group behind its own patch check. Visibility
         * that depends only on the mode is set here, not in bindData, because the mode never
         * changes for the views this adapter creates.
         */
        private void inflate(View convertView) {
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
            } else {
                poiLayout = convertView.findViewById(R.id.layout_adapter_comment_poi);
                // The store name is looked up inside poiLayout, so its id only has to be unique
                // within that header.
                poiNameView = (TextView) poiLayout.findViewById(R.id.txt_adapter_comment_poi_name);
            }
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
            } else {
                avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
                userNameView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_user_name);
                timeView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_time);
                vipIcon = (ImageView) convertView.findViewById(R.id.img_vip);
            }
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
            } else {
                ratingAllView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_rating_all);
                ratingBar = (RatingBar) convertView.findViewById(R.id.rtb_adapter_comment_rating);
                shipTypeView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_ship_type);
                shipTimeView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_ship_time);
                sourceTipView = (TextView) convertView.findViewById(R.id.txt_source_tip);
                ratingsLayout = convertView.findViewById(R.id.layout_adapter_comment_ratings);
                qualityLabelView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_quality_label);
                qualityRatingView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_quality_rating);
                packageRatingView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_package_rating);
                shipRatingView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_ship_rating);
                // Store mode hides the overall score text and the block of aspect scores. Other
                // modes show them, and bindRatings fills their texts only outside store mode.
                if (isPoiMode()) {
                    ratingAllView.setVisibility(View.GONE);
                    ratingsLayout.setVisibility(View.GONE);
                } else {
                    ratingAllView.setVisibility(View.VISIBLE);
                    ratingsLayout.setVisibility(View.VISIBLE);
                }
            }
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
            } else {
                contentView = (CommentTextView) convertView.findViewById(R.id.txt_adapter_comment_content);
                // A tap on a goods span inside the review text opens that good's scheme url. A
                // null good or a null url is ignored.
                contentView.setOnSpanTextListener(new CommentTextView.OnSpanTextListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSpanClick(View view, CommentGood commentGood) {
                        if (PatchProxy.isSupport(new Object[]{view, commentGood}, this, patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view, commentGood}, this, patchRedirect, false, "");
                        } else if (commentGood != null && commentGood.getSchemeUrl() != null) {
                            Router.open(context, commentGood.getSchemeUrl());
                        }
                    }
                });
                foldView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_fold);
                // Starts hidden; checkFold shows it only once the text has proved too long.
                foldView.setVisibility(View.GONE);
                foldView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                            return;
                        }
                        foldView.setVisibility(View.GONE);
                        // Unfolding raises the cap to 100 lines rather than removing it, so text
                        // longer than 100 lines still stops at 100.
                        contentView.setMaxLines(100);
                    }
                });
            }
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
            } else {
                picturesGrid = (GridView) convertView.findViewById(R.id.grid_adapter_comment_images);
                // One grid adapter is created per row and reused across binds. Picture taps go to
                // imageHost.
                picturesAdapter = new ImageGridAdapter(context, 0, 0);
                picturesAdapter.listener = imageHost;
                picturesGrid.setAdapter(picturesAdapter);
            }
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
            } else {
                praiseLayout = (ViewGroup) convertView.findViewById(R.id.layout_adapter_comment_praise);
                praiseView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_praise);
                tagsLayout = (ViewGroup) convertView.findViewById(R.id.layout_adapter_comment_tags);
                tagsView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_tags);
            }
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
            } else {
                addCommentLayout = (LinearLayout) convertView.findViewById(R.id.layout_adapter_add_comment);
                addCommentView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_add_comment);
                shareCommentView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_share_comment);
                deleteCommentView = (TextView) convertView.findViewById(R.id.txt_adapter_comment_delete_comment);
                dividerView = convertView.findViewById(R.id.view_adapter_comment_item_divider);
                // Only takeaway mode shows the add, share and delete actions and the divider, and
                // only there are they wired to this holder's onClick. In the other modes they stay
                // hidden and get no listener from this holder.
                if (isTakeawayMode()) {
                    addCommentView.setVisibility(View.VISIBLE);
                    addCommentView.setOnClickListener(this);
                    shareCommentView.setOnClickListener(this);
                    shareCommentView.setVisibility(View.VISIBLE);
                    deleteCommentView.setOnClickListener(this);
                    deleteCommentView.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                    addCommentView.setVisibility(View.GONE);
                    shareCommentView.setVisibility(View.GONE);
                    deleteCommentView.setVisibility(View.GONE);
                }
            }
            if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
                return;
            }
            // The reminder, close button and rules text are looked up inside floatBar, so their
            // ids only need to be unique within the bar.
            floatBar = convertView.findViewById(R.id.layout_adapter_comment_float_bar);
            remindView = (TextView) floatBar.findViewById(R.id.txt_remind);
            closeButton = floatBar.findViewById(R.id.btn_close);
            rulesView = (TextView) floatBar.findViewById(R.id.txt_remind_check_rules);
        }

        public void bindData(final Comment comment, int itemPosition) {
            if (PatchProxy.isSupport(new Object[]{comment, itemPosition}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment, itemPosition}, this, patchRedirect, false, "");
                return;
            }
            // comment and position are stored first because onClick, the avatar listener and the
            // praise spans read them after binding ends.
            this.comment = comment;
            this.position = itemPosition;
            bindPoi(comment);
            bindAvatar(comment);
            userNameView.setText(comment.userName);
            // pageType 1 is MODE_POI. Only in that mode does a comment from a valid VIP get the
            // badge. It is loaded from a stored icon url when one is saved, with the bundled VIP
            // drawable as placeholder and error image; otherwise the bundled drawable is used
            // directly.
            if (CommentListAdapter.this.pageType == 1 && comment.isValidVip()) {
                final String vipIconUrl = SpUtils.getString(context, "", "");
                if (!TextUtils.isEmpty(vipIconUrl)) {
                    ImageLoadRequest request = ImageLoader.newRequest();
                    request.errorResId = R.drawable.wm_user_ic_vip;
                    request.placeholderResId = R.drawable.wm_user_ic_vip;
                    request.imageType = 1;
                    request.fadeIn = true;
                    request.url = vipIconUrl;
                    request.into(vipIcon);
                } else {
                    vipIcon.setImageResource(R.drawable.wm_user_ic_vip);
                }
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            TextViewUtils.setTextOrGone(timeView, comment.getFormattedCommentTime());
            bindRatings(comment);
            bindShippingInfo(comment);
            bindPoiSourceText(comment);
            bindContent(comment);
            picturesAdapter.bindImages(picturesGrid, comment.commentPics);
            bindPraiseFoods(comment);
            // joinLabels turns the content labels into one string, or null when there are none,
            // and setTextOrHide receives it together with the whole tags block.
            TextViewUtils.setTextOrHide(tagsLayout, tagsView, joinLabels(comment.commentContentLabels));
            bindAddComments(addCommentLayout, comment);
            bindFloatBar(comment);
        }

        /**
         * The store header appears only outside store mode, and only when the comment names a real
         * store, meaning poiId is above 0 and the name is not empty. Its tap reaches onClick,
         * which opens the shop.
         */
        private void bindPoi(final Comment comment) {
            if (!PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                if (!isPoiMode() && comment.poiId > 0 && !TextUtils.isEmpty(comment.poiName)) {
                    poiNameView.setText(comment.poiName);
                    poiLayout.setOnClickListener(this);
                    poiLayout.setVisibility(View.VISIBLE);
                } else {
                    poiLayout.setVisibility(View.GONE);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
            }
        }

        /**
         * Chooses the default avatar for the mode and loads the user picture, adjusted for the
         * avatar size resource, with that default as placeholder and error image. In store mode
         * the avatar opens the commenter's review list, unless the comment is an anonymous one
         * that stays hidden.
         */
        private void bindAvatar(final Comment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
                return;
            }
            int defaultAvatarResId = isPoiMode() ? R.drawable.wm_comment_avatar_default_in_poi : R.drawable.wm_comment_avatar_default;
            if (!TextUtils.isEmpty(comment.userPicUrl)) {
                final String adjustedAvatarUrl = ImageQualityUtil.getQualityUrl(context, comment.userPicUrl, 0, R.dimen.wm_comment_avatar_size);
                ImageLoadRequest request = ImageLoader.newRequest();
                request.url = adjustedAvatarUrl;
                request.fadeIn = true;
                request.placeholderResId = defaultAvatarResId;
                request.errorResId = defaultAvatarResId;
                request.into(avatarView);
            } else {
                avatarView.setImageResource(defaultAvatarResId);
            }
            // On every path that does not set a listener, the listener is cleared. A recycled row
            // could otherwise keep the listener, and the captured comment, from an earlier bind.
            if (CommentListAdapter.this.pageType == 1) {
                if (!isHiddenAnonymous(comment)) {
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                            } else if (comment.commentSourceType == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("comment_id", comment.id);
                                bundle.putLong("user_id", comment.userId);
                                Router.openWithExtras(context, PageUris.myCommentList, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putLong("comment_id", comment.id);
                                bundle.putLong("user_id", comment.userId);
                                Router.openWithExtras(context, PageUris.friendCommentList, bundle);
                            }
                        }
                    });
                    return;
                }
                avatarView.setOnClickListener(null);
                return;
            }
            avatarView.setOnClickListener(null);
        }

        // An anonymous comment hides the commenter's profile unless it belongs to the logged-in user.
        private boolean isHiddenAnonymous(Comment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
            }
            return comment.isAnonymous() && !isMyComment(comment);
        }

        /**
         * Returns false when nobody is logged in, so a guest never sees the profile link on an
         * anonymous comment.
         */
        private boolean isMyComment(Comment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
            }
            return UserManager.getInstance().isLoggedIn() && comment.userId == UserManager.getInstance().getUserId();
        }

        private void bindRatings(final Comment comment) {
            int i;
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
                return;
            }
            // The star rating is set in every mode. The aspect scores below are filled only
            // outside store mode, because inflate hides that block in store mode.
            ratingBar.setRating(comment.score);
            if (!isPoiMode()) {
                // A food comment labels its first aspect score as taste; any other comment labels
                // it as quality.
                if (comment.isFood()) {
                    i = R.string.wm_comment_adapter_taste;
                } else {
                    i = R.string.wm_comment_adapter_quality;
                }
                qualityLabelView.setText(i);
                // Example: a qualityScore of 4 shows 4 followed by the unit string, while 0 or
                // less shows the placeholder string. The packaging score follows the same rule.
                qualityRatingView.setText(comment.qualityScore > 0 ? comment.qualityScore + context.getString(R.string.wm_comment_score_unit) : context.getString(R.string.wm_comment_score_placeholder));
                packageRatingView.setText(comment.packScore > 0 ? comment.packScore + context.getString(R.string.wm_comment_score_unit) : context.getString(R.string.wm_comment_score_placeholder));
                // Delivery satisfaction is shown as the text the comment carries, or as the
                // placeholder when that text is empty.
                shipRatingView.setText(!TextUtils.isEmpty(comment.deliverySatisfaction) ? comment.deliverySatisfaction : context.getString(R.string.wm_comment_score_placeholder));
            }
        }

        private void bindShippingInfo(final Comment comment) {
            String shipTimeString;
            String shipTypeString;
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
                return;
            }
            // orderType 2 shows the booking text when shipTime is positive and nothing otherwise.
            // Every other order type formats shipTime as a duration, which is null when shipTime
            // is not positive.
            if (comment.orderType != 2) {
                shipTimeString = getShipTimeStringForTakeout(comment.shipTime);
            } else if (comment.shipTime > 0) {
                shipTimeString = context.getString(R.string.wm_comment_booking_order);
            } else {
                shipTimeString = null;
            }
            TextViewUtils.setTextOrGone(shipTimeView, shipTimeString);
            // The delivery name appears only in takeaway or order mode, and only when deliveryType
            // is non-zero. A null string passed to setTextOrGone covers both the mode case and the
            // data case.
            if ((!isTakeawayMode() && !isOrderMode()) || comment.deliveryType == 0) {
                shipTypeString = null;
            } else {
                shipTypeString = comment.deliveryName;
            }
            TextViewUtils.setTextOrGone(shipTypeView, shipTypeString);
        }

        /**
         * Treats shipTime as minutes. Example: 135 gives 2 hours (135 / 60), written as 2 and the
         * hour string, then the arrived-minutes text with 15 (135 % 60). 45 gives only the minutes
         * text with 45, because hours is 0. A value of 0 or less returns null.
         */
        private String getShipTimeStringForTakeout(int shipTime) {
            if (PatchProxy.isSupport(new Object[]{shipTime}, this, patchRedirect, false, "", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{shipTime}, this, patchRedirect, false, "");
            } else if (shipTime <= 0) {
                return null;
            } else {
                StringBuilder sb = new StringBuilder();
                int hours = shipTime / 60;
                if (hours > 0) {
                    sb.append(hours);
                    sb.append(context.getString(R.string.hour));
                }
                sb.append(context.getString(R.string.wm_comment_ship_time_arrived_minutes, Integer.valueOf(shipTime % 60)));
                return sb.toString();
            }
        }

        /**
         * The source tip is shown only in store mode, and there only for commentSourceType 1. It
         * is gone in every other case, so a recycled row cannot keep an earlier tip.
         */
        private void bindPoiSourceText(final Comment comment) {
            if (!PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                if (isPoiMode()) {
                    sourceTipView.setVisibility(View.VISIBLE);
                    if (1 == comment.commentSourceType) {
                        sourceTipView.setText(comment.commentSourceTip);
                    } else {
                        sourceTipView.setVisibility(View.GONE);
                    }
                } else {
                    sourceTipView.setVisibility(View.GONE);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
            }
        }

        private void bindContent(final Comment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
                return;
            }
            // Empty text hides both the text and the fold button. Otherwise the text is set before
            // checkFold posts its check, so the line count it reads belongs to this comment.
            if (TextUtils.isEmpty(comment.content)) {
                contentView.setVisibility(View.GONE);
                foldView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(comment.content);
                checkFold(contentView, foldView);
                // Goods spans are added only when the flag is on and the comment has goods.
                // setCommentGoodList runs before showGoodsSpans.
                if (CommentListAdapter.this.showGoodsList && !CollectionUtils2.isEmpty(comment.commentGoodsList)) {
                    contentView.setCommentGoodList(comment.commentGoodsList);
                    contentView.showGoodsSpans();
                }
            }
        }

        /**
         * In store mode, builds a line of clickable dish names joined by the separator. In the
         * other modes it shows upFoods as plain text through setTextOrHide.
         */
        void bindPraiseFoods(final Comment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
            } else if (CommentListAdapter.this.isPoiMode()) {
                List<Comment.PraiseFood> praiseFoods = comment.praiseFoodList;
                // A null or empty dish list hides the whole praise block. This also clears any
                // praise left over from a recycled row.
                if (praiseFoods == null || praiseFoods.size() == 0) {
                    praiseLayout.setVisibility(View.GONE);
                    return;
                }
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                String separator = context.getString(R.string.wm_comment_praise_food_separator);
                for (int i = 0; i < praiseFoods.size(); i++) {
                    Comment.PraiseFood praiseFood = praiseFoods.get(i);
                    String text = praiseFood.name;
                    String url = praiseFood.schemeUrl;
                    // The separator is added after every name except the last, and each span
                    // covers its name plus that separator. Example: dishes A, B and C give A+sep,
                    // B+sep and C, with three spans.
                    if (i != praiseFoods.size() - 1) {
                        text = text + separator;
                    }
                    spannableBuilder.append(text);
                    // Each span starts at the builder length before this text was appended, which
                    // is computed here as the current length minus the text length.
                    spannableBuilder.setSpan(new FoodPraiseSpan(CommentListAdapter.this.context, url, comment.id, position), spannableBuilder.length() - text.length(), spannableBuilder.length(), 0);
                }
                this.praiseLayout.setVisibility(View.VISIBLE);
                this.praiseView.setText(spannableBuilder);
                // Without LinkMovementMethod the TextView would not deliver taps to the
                // ClickableSpans.
                this.praiseView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                TextViewUtils.setTextOrHide(praiseLayout, praiseView, comment.upFoods);
            }
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                return;
            }
            // Dispatches on the tapped view's id. Each branch acts on the last bound comment and
            // does nothing when no comment has been bound yet.
            int id = v.getId();
            if (id == R.id.layout_adapter_comment_poi) {
                if (comment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("", comment.poiId);
                    bundle.putString("", comment.poiName);
                    // Opens the shop with the store id and name in a bundle, then logs a click
                    // event through JudasLogger carrying the page key and the store id.
                    ShopHelper.openShop(CommentListAdapter.this.context, comment.restaurantScheme, bundle);
                    CommentListAdapter.this.isTakeawayMode();
                    CommentExposureHelper commentExposureHelper = CommentListAdapter.this.exposureHelper;
                    Context context = CommentListAdapter.this.context;
                    long poiId = comment.poiId;
                    boolean isOrderMode = CommentListAdapter.this.isOrderMode();
                    boolean isTakeawayMode = CommentListAdapter.this.isTakeawayMode();
                    Object[] args = {context, poiId, (byte) (isOrderMode ? 1 : 0), (byte) (isTakeawayMode ? 1 : 0)};
                    if (PatchProxy.isSupport(args, commentExposureHelper, CommentExposureHelper.patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, commentExposureHelper, CommentExposureHelper.patchRedirect, false, "");
                    } else if (!isOrderMode) {
                        if (isTakeawayMode) {
                            JudasLogger.JudasEventBuilder builder = JudasLogger.event("").withCid("");
                            builder.pageInfoKey = AppUtil.generatePageInfoKey(context);
                            builder.withValue("", poiId).send();
                        }
                    } else {
                        JudasLogger.JudasEventBuilder builder = JudasLogger.event("").withCid("");
                        builder.pageInfoKey = AppUtil.generatePageInfoKey(context);
                        builder.withValue("", poiId).send();
                    }
                }
            } else if (id == R.id.txt_adapter_comment_add_comment) {
                // Each of these three actions reaches the owner only when its listener has been
                // assigned; share passes only the comment's shareInfo.
                if (CommentListAdapter.this.addListener != null && comment != null) {
                    CommentListAdapter.this.addListener.onAddComment(this.comment);
                }
            } else if (id == R.id.txt_adapter_comment_share_comment) {
                if (CommentListAdapter.this.shareListener != null && comment != null) {
                    CommentListAdapter.this.shareListener.onShareComment(this.comment.shareInfo);
                }
            } else if (id == R.id.txt_adapter_comment_delete_comment && CommentListAdapter.this.deleteListener != null && comment != null) {
                CommentListAdapter.this.deleteListener.onDeleteComment(this.comment);
            }
        }

        /**
         * Skips labels whose content is empty and puts the separator only between the labels it
         * keeps. Example: the contents X, empty, Y give X+sep+Y. A non-empty list in which every
         * content is empty returns the empty string rather than null.
         */
        String joinLabels(ArrayList<CommentContentLabel> labels) {
            boolean first = true;
            if (PatchProxy.isSupport(new Object[]{labels}, this, patchRedirect, false, "", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{labels}, this, patchRedirect, false, "");
            } else if (labels == null || labels.isEmpty()) {
                return null;
            } else {
                StringBuilder builder = new StringBuilder();
                Iterator<CommentContentLabel> it = labels.iterator();
                while (it.hasNext()) {
                    CommentContentLabel label = it.next();
                    if (!TextUtils.isEmpty(label.content)) {
                        if (first) {
                            first = false;
                        } else {
                            builder.append(CommentListAdapter.this.context.getString(R.string.wm_comment_praise_food_separator));
                        }
                        builder.append(label.content);
                    }
                }
                return builder.toString();
            }
        }

        void bindAddComments(ViewGroup linearLayout, final Comment comment) {
            if (PatchProxy.isSupport(new Object[]{linearLayout, comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{linearLayout, comment}, this, patchRedirect, false, "");
                return;
            }
            List<Comment.AddComment> addComments = comment.addCommentList;
            // The container is cleared before refilling, because a recycled row still holds the
            // reply views of the previous comment.
            linearLayout.removeAllViews();
            if (addComments == null || addComments.isEmpty()) {
                linearLayout.setVisibility(View.GONE);
                return;
            }
            // An entry with empty content is skipped. The container is still made visible
            // afterwards, even if every entry was skipped.
            for (Comment.AddComment addComment : addComments) {
                if (!TextUtils.isEmpty(addComment.content)) {
                    View view;
                    if (PatchProxy.isSupport(new Object[]{linearLayout, addComment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        view = (View) PatchProxy.accessDispatch(new Object[]{linearLayout, addComment}, this, patchRedirect, false, "");
                    } else {
                        int titleResId = R.string.wm_comment_add_comment;
                        view = CommentListAdapter.this.inflater.inflate(R.layout.wm_comment_list_view_add_comment_item, linearLayout, false);
                        View headerView = view.findViewById(R.id.layout_add_comment_header);
                        TextView addContentView = (TextView) view.findViewById(R.id.txt_add_comment_content);
                        String title = null;
                        // Type 1 uses its own title, or the add-comment default when the title is
                        // empty. Type 2 uses its own title, or the store-reply default. Any other
                        // type always uses the add-comment default and ignores its title.
                        switch (addComment.type) {
                            case 1:
                                if (!TextUtils.isEmpty(addComment.title)) {
                                    title = addComment.title;
                                    break;
                                } else {
                                    title = CommentListAdapter.this.context.getString(titleResId);
                                    break;
                                }
                            case 2:
                                if (!TextUtils.isEmpty(addComment.title)) {
                                    title = addComment.title;
                                    break;
                                } else {
                                    titleResId = R.string.wm_comment_poi_reply;
                                    title = CommentListAdapter.this.context.getString(titleResId);
                                    break;
                                }
                            default:
                                title = CommentListAdapter.this.context.getString(titleResId);
                                break;
                        }
                        // Takeaway mode shows a header with the title and time above the plain
                        // text. The other modes hide the header, merge title and content through a
                        // format string, and set the auxiliary text color.
                        if (CommentListAdapter.this.isTakeawayMode()) {
                            TextView titleTextView = (TextView) headerView.findViewById(R.id.txt_add_comment_title);
                            TextView time = (TextView) headerView.findViewById(R.id.txt_add_comment_time);
                            titleTextView.setText(title);
                            time.setText(addComment.time);
                            headerView.setVisibility(View.VISIBLE);
                            addContentView.setText(addComment.content);
                        } else {
                            headerView.setVisibility(View.GONE);
                            addContentView.setText(CommentListAdapter.this.context.getString(R.string.wm_comment_add_comment_text, title, addComment.content));
                            addContentView.setTextColor(CommentListAdapter.this.context.getResources().getColor(R.color.wm_common_text_auxiliary));
                        }
                    }
                    linearLayout.addView(view);
                }
            }
            linearLayout.setVisibility(View.VISIBLE);
        }

        /**
         * The bar is shown only in takeaway mode and only when the comment asks for it. Its
         * listeners are set again on each bind so that they capture the current comment instead of
         * an earlier one.
         */
        void bindFloatBar(final Comment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, patchRedirect, false, "");
            } else if (comment.needShowFloatBar() && isTakeawayMode()) {
                remindView.setText(comment.pictureMsg);
                rulesView.setText(comment.pictureMsgTitle);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                            return;
                        }
                        // The close tap records the choice on the comment through setCloseFloatBar
                        // and also hides the bar at once, without waiting for a rebind.
                        comment.setCloseFloatBar();
                        CommentViewHolder.this.floatBar.setVisibility(View.GONE);
                    }
                });
                floatBar.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        } else if (!TextUtils.isEmpty(comment.pictureMsgUrl)) {
                            Router.open(context, comment.pictureMsgUrl);
                        }
                    }
                });
                floatBar.setVisibility(View.VISIBLE);
            } else {
                floatBar.setVisibility(View.GONE);
            }
        }
    }
}
