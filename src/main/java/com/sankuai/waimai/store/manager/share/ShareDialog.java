/*
 * Shows a bottom-anchored dialog of share channels and sends a tapped channel either to a route
 * scheme or to ShareHelper.share. ShareDialogBuilder.show builds the dialog, whose constructor
 * inflates the layout and finds its views. It then copies the tip, both listeners and the extras
 * into the dialog through the static setters, fills the description row, builds the channel list
 * and shows the dialog. onItemClick reads those fields when a grid cell is tapped, so they must be
 * set before the dialog is shown. Most methods first ask PatchProxy whether a redirect exists and,
 * if so, hand the call over and skip their own body.
 */
package com.sankuai.waimai.store.manager.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.store.api.share.ShareListener;
import com.sankuai.waimai.store.api.share.ShareProgressListener;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.core.tip.SCShareTip;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板
 * Dialog中已处理分享规则相关逻辑
 */
public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener, ListCallback {
    /**
     * Shown in place of the grid when bindChannels finds no channel.
     */
    private TextView emptyChannelView;
    /**
     * Title text of the description row; bindDescription sets it and switches its colour depending
     * on whether a description is given.
     */
    private TextView descriptionText;
    private GridView shareAppGrid;
    private ImageView descriptionIcon;
    private ShareAdapter shareAdapter;
    private View descriptionParent;
    /**
     * Needed for any tap to act: onItemClick does nothing when this is null, and it supplies the
     * route scheme or is passed to ShareHelper.share.
     */
    private SCShareTip shareTip;
    private Bundle shareExtras;
    /**
     * Told the tapped channel type through onShareClicked after either the route or the share call
     * has been made.
     */
    private ShareListener shareStatusListener;
    /**
     * Handed only to ShareHelper.share; the route-scheme branch never uses it.
     */
    private ShareProgressListener shareChannelListener;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Private, so instances come only from ShareDialogBuilder.show; the share style is given to
     * the Dialog super constructor.
     */
    private ShareDialog(@NonNull Context context) {
        super(context, R.style.WmSgDialog_Window_Share);
        // When PatchProxy reports a redirect, the replacement runs and none of the setup below
        // runs here.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "73e8acd6f279a0dd31d0f6f5aef725e1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "73e8acd6f279a0dd31d0f6f5aef725e1");
            return;
        }
        // The content view must be set before initView, because its findViewById lookups search
        // this layout.
        setContentView(R.layout.wm_sc_share_dialog_fragment_share_app);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            if (attr != null) {
                // Anchors the window to the screen bottom; with the full width set next, the
                // dialog spans the bottom edge.
                attr.gravity = Gravity.BOTTOM;
                //让弹窗窗口占满屏幕的宽度
                attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attr);
            }
        }
        // Touching outside the window closes the dialog, in addition to the negative button.
        setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "faab12b8921c9d7cce7b62cc1525f172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "faab12b8921c9d7cce7b62cc1525f172");
            return;
        }
        shareAppGrid = (GridView) findViewById(R.id.gv_share_apps);

        findViewById(R.id.dialog_button_negative).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c1d62c5bd4cbf942580fd98b4a344829", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c1d62c5bd4cbf942580fd98b4a344829");
                    return;
                }
                // The negative button only dismisses; no listener is told.
                DialogUtils2.dismissDialog(ShareDialog.this);
            }
        });

        emptyChannelView = (TextView) findViewById(R.id.txt_share_channel_empty);
        descriptionParent = findViewById(R.id.share_desp_parent);
        descriptionText = (TextView) findViewById(R.id.share_desp);
        descriptionIcon = (ImageView) findViewById(R.id.share_desp_icon);

        // The adapter gets an empty ListCallback rather than this dialog; taps are handled through
        // the grid's item click listener set below.
        shareAdapter = new ShareAdapter(new ListCallback() {});
        shareAppGrid.setAdapter(shareAdapter);
        shareAppGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "da97f89e08e71cfbe757ea7078849645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "da97f89e08e71cfbe757ea7078849645");
            return;
        }
        // Dismisses before any check, so the panel closes even when the Activity is gone, the
        // network is down or the item is null.
        DialogUtils2.dismissDialog(this);
        Activity activity = getActivity();
        // Stops here when getActivity finds no usable Activity; nothing else happens for the tap.
        if (ColorUtils2.isActivityInvalid(activity)) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The grid position indexes straight into the list given to the adapter by
            // bindChannels.
            ShareChannel item = shareAdapter.getItem(position);
            if (item != null && shareTip != null) {
                // Type 1 with a non-empty shareScheme opens that scheme through Router; type 1
                // with an empty scheme, and every other type, goes to ShareHelper.share with the
                // channel listener and extras.
                if (item.type == 1 && !TextUtils.isEmpty(shareTip.shareScheme)) {
                    Router.open(activity, shareTip.shareScheme);
                } else {
                    ShareHelper.share(activity, shareTip, item.type, shareChannelListener, shareExtras);
                }
                // Runs after either branch, so the status listener hears of the tap even when a
                // route was opened instead of a share.
                if (shareStatusListener != null) shareStatusListener.onShareClicked(item.type);
            }
        } else {
            // The message string is read from the application context, not from the dismissed
            // dialog.
            ToastUtils.showToast(activity, AppContextHolder.context.getString(R.string.wm_sc_share_please_connect_to_internet));
        }
    }

    /**
     * Walks the context chain because a Dialog built with a theme holds a ContextThemeWrapper
     * around the Activity rather than the Activity itself.
     */
    private Activity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aa555b3a6ec04a70b921fccfd469e06e", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aa555b3a6ec04a70b921fccfd469e06e");
        }
        Context context = getContext();
        // Example: a ContextThemeWrapper around an Activity is unwrapped once and the Activity is
        // returned; a context that is neither an Activity nor a ContextWrapper ends the walk with
        // null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Dialog Builder类
     */
    public final static class ShareDialogBuilder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Read as they stand when show runs; references never set stay null and are copied into
         * the dialog as null.
         */
        SCShareTip shareTip;
        ShareListener statusListener;
        ShareProgressListener channelListener;
        Bundle extras;
        int channelMask;
        String title;
        String description;

        public final void show(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0f363a99daba89a612dabb4fe1efe741", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0f363a99daba89a612dabb4fe1efe741");
                return;
            }
            // Order matters: the constructor must finish first because bindDescription and
            // bindChannels write into views found by initView, and every field must be set before
            // the dialog is shown and can be tapped. Each call builds a new dialog.
            ShareDialog shareDialog = new ShareDialog(context);
            setShareTip(shareDialog, shareTip);
            setStatusListener(shareDialog, statusListener);
            setChannelListener(shareDialog, channelListener);
            setExtras(shareDialog, extras);
            bindDescription(shareDialog, title, description);
            bindChannels(shareDialog, channelMask);
            DialogUtils2.showDialog(shareDialog);
        }
    }

    /**
     * Each static setter writes one private field of the given dialog and returns the value passed
     * in unchanged.
     */
    public static SCShareTip setShareTip(ShareDialog shareDialog, SCShareTip shareTip) {
        shareDialog.shareTip = shareTip;
        return shareTip;
    }

    public static ShareListener setStatusListener(ShareDialog shareDialog, ShareListener statusListener) {
        shareDialog.shareStatusListener = statusListener;
        return statusListener;
    }

    public static ShareProgressListener setChannelListener(ShareDialog shareDialog, ShareProgressListener channelListener) {
        shareDialog.shareChannelListener = channelListener;
        return channelListener;
    }

    public static Bundle setExtras(ShareDialog shareDialog, Bundle extras) {
        shareDialog.shareExtras = extras;
        return extras;
    }

    /**
     * Builds the channel list, then shows either the grid with one column per channel or the empty
     * text.
     */
    @SuppressWarnings("unchecked")
    public static void bindChannels(ShareDialog shareDialog, int channelMask) {
        // A redirect here replaces the whole binding, including the visibility changes below.
        if (PatchProxy.isSupport(new Object[]{new Integer(channelMask)}, shareDialog, patchRedirect, false, "9dd12b438831f301e996b7994d51e537", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(channelMask)}, shareDialog, patchRedirect, false, "9dd12b438831f301e996b7994d51e537");
            return;
        }

        Activity activity = shareDialog.getActivity();
        List<ShareChannel> shareChannels;
        //根据可用的应用和渠道掩码筛选分享渠道
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(channelMask)}, null, ShareChannel.patchRedirect, true, "59b4150b1634bae9e1c2bdccfd69bbc7", 4611686018427387904L)) {
            shareChannels = (List<ShareChannel>) PatchProxy.accessDispatch(new Object[]{activity, new Integer(channelMask)}, null, ShareChannel.patchRedirect, true, "59b4150b1634bae9e1c2bdccfd69bbc7");
        } else {
            shareChannels = new ArrayList<>();
            // With no Activity found the list stays empty, so the empty-channel text is shown.
            if (activity != null) {
                // Channels are added in fixed order: mask value 4 gives type 1, 2 gives type 2, 1
                // gives type 3 and 8 gives type 4, each pair offered only if ShareHelper reports
                // its group available. Example: with only the second group available, at most
                // types 3 and 4 appear, whatever the mask.
                if (ShareHelper.isFirstChannelGroupAvailable(activity)) {
                    if (ShareChannel.isChannelEnabled(channelMask, 4)) {
                        shareChannels.add(new ShareChannel(1));
                    }
                    if (ShareChannel.isChannelEnabled(channelMask, 2)) {
                        shareChannels.add(new ShareChannel(2));
                    }
                }
                if (ShareHelper.isSecondChannelGroupAvailable(activity)) {
                    if (ShareChannel.isChannelEnabled(channelMask, 1)) {
                        shareChannels.add(new ShareChannel(3));
                    }
                    if (ShareChannel.isChannelEnabled(channelMask, 8)) {
                        shareChannels.add(new ShareChannel(4));
                    }
                }
            }
        }
        if (CollectionUtils2.isEmpty(shareChannels)) {
            shareDialog.shareAppGrid.setVisibility(View.GONE);
            shareDialog.emptyChannelView.setVisibility(View.VISIBLE);
        } else {
            shareDialog.shareAppGrid.setVisibility(View.VISIBLE);
            // The column count equals the channel count, so all channels sit in one row: three
            // channels give three columns.
            shareDialog.shareAppGrid.setNumColumns(shareChannels.size());
            shareDialog.emptyChannelView.setVisibility(View.GONE);
            shareDialog.shareAdapter.setData(shareChannels);
        }
    }

    /**
     * Hides the row only when both strings are empty; otherwise the title and description are
     * applied independently.
     */
    public static void bindDescription(ShareDialog shareDialog, String title, String description) {
        if (PatchProxy.isSupport(new Object[]{title, description}, shareDialog, patchRedirect, false, "39a7cfdc9540d643699fb1060b6f73e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, description}, shareDialog, patchRedirect, false, "39a7cfdc9540d643699fb1060b6f73e8");
            return;
        }
        if ((TextUtils.isEmpty(title)) && TextUtils.isEmpty(description)) {
            shareDialog.descriptionParent.setVisibility(View.GONE);
        } else {
            shareDialog.descriptionParent.setVisibility(View.VISIBLE);

            // With a title, the text is replaced and any compound drawables from the layout are
            // cleared; without one, the layout's own text stays.
            if (!TextUtils.isEmpty(title)) {
                shareDialog.descriptionText.setText(title);
                shareDialog.descriptionText.setCompoundDrawables(null, null, null, null);
            }

            // A non-empty description is loaded as an image URL into the icon, and the text takes
            // the wm_st_common_text_money colour; an empty one hides the icon and gives the text
            // the wm_sg_color_666666 colour.
            if (!TextUtils.isEmpty(description)) {
                shareDialog.descriptionText.setTextColor(shareDialog.getContext().getResources().getColor(R.color.wm_st_common_text_money));
                shareDialog.descriptionIcon.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                request.context = shareDialog.getContext();
                request.url = description;
                ImageConfig.Builder placeholderRequest = request.placeholder(21);
                placeholderRequest.maxSize = 100;
                placeholderRequest.into(shareDialog.descriptionIcon);
            } else {
                shareDialog.descriptionText.setTextColor(shareDialog.getContext().getResources().getColor(R.color.wm_sg_color_666666));
                shareDialog.descriptionIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter for the grid whose data is the ShareChannel list from bindChannels; onItemClick
     * reads items back by position through getItem.
     */
    public final static class ShareAdapter extends BaseListAdapter<ShareChannel, ListCallback> {
        public static ChangeQuickRedirect patchRedirect;

        public ShareAdapter(@NonNull ListCallback callbackReference) {
            super(callbackReference);
            if (PatchProxy.isSupport(new Object[]{callbackReference}, this, patchRedirect, false, "41834734fd5c74814738b4851f044bed", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{callbackReference}, this, patchRedirect, false, "41834734fd5c74814738b4851f044bed");
                return;
            }
        }

        @Override
        public final BaseListHolder createHolder(int viewType) {
            // Every view type gets the same holder, so all cells share one layout.
            if (PatchProxy.isSupport(new Object[]{viewType}, this, patchRedirect, false, "96d45435850f79378c4272861a4c0468", 4611686018427387904L)) {
                return (BaseListHolder) PatchProxy.accessDispatch(new Object[]{viewType}, this, patchRedirect, false, "96d45435850f79378c4272861a4c0468");
            }
            return new ShareItemHolder();
        }

        /**
         * Holder that shows a channel's icon resource and label in one grid cell.
         */
        public static final class ShareItemHolder extends BaseListHolder {
            public static ChangeQuickRedirect patchRedirect;
            private TextView nameText;

            private ImageView iconImage;

            private ShareItemHolder() {
            }

            @Override
            public final void initView(@NonNull View itemView) {
                if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "2742ef6771664020f11b2d2b486ea9e0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "2742ef6771664020f11b2d2b486ea9e0");
                    return;
                }
                // The views found here are used by bindData, so initView must run first for each
                // cell.
                nameText = (TextView) itemView.findViewById(R.id.share_name);
                iconImage = (ImageView) itemView.findViewById(R.id.share_image);
            }

            @Override
            public final int getLayoutId() {
                return R.layout.wm_sc_share_griditem_base_share;
            }

            @Override
            public final void bindData(Object data, int rowIndex) {
                // The cast comes before the redirect check, so data that is not a ShareChannel
                // fails here even when a redirect exists.
                ShareChannel shareChannel = (ShareChannel) data;
                if (PatchProxy.isSupport(new Object[]{shareChannel, new Integer(rowIndex)}, this, patchRedirect, false, "8a1036060ace1f8c01c816e7a47fd327", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{shareChannel, new Integer(rowIndex)}, this, patchRedirect, false, "8a1036060ace1f8c01c816e7a47fd327");
                    return;
                }
                // A null item leaves the cell's icon and label untouched.
                if (shareChannel == null) return;
                iconImage.setImageResource(shareChannel.iconRes);
                nameText.setText(shareChannel.label);
            }
        }
    }
}
