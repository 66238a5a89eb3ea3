/*
 * Shows two WeChat share buttons inside a React Native view and, on a tap, renders the content of
 * the first React scroll view in the current activity into a bitmap and hands it to ShareUtils for
 * the chosen channel. The constructor resolves the activity from the ThemedReactContext, checks
 * once whether WeChat is installed, inflates the button layout and picks enabled or disabled logos
 * from that check. A click runs onClick, then shareToTarget, then getShareTargetView (which walks
 * the window's view tree through collectViews), then shareViewImage, and the share result comes
 * back through a listener that shows a success or failure toast. Each method first asks PatchProxy
 * whether a replacement is registered on changeQuickRedirect and, if so, forwards its arguments
 * there instead of running its own body; in the constructor a replacement skips only the block
 * that its check guards.
 */
package com.sankuai.waimai.business.restaurant.composeorder.rn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.service.share.listener.OnShareStatusListener;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public final class WeChatShareView extends ReactViewGroup implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when the constructor's context is a ThemedReactContext with a current activity, and
     * null otherwise; onClick and both toast helpers do nothing while it is null.
     */
    private Activity activity;
    private View channelLayout;
    private View weChatFriendsBtn;
    private View weChatMomentsBtn;
    /**
     * Read once at construction and never refreshed, so installing WeChat while this view exists
     * changes neither the logos nor the not-installed check.
     */
    private boolean wechatInstalled;
    private ImageView momentsLogo;
    private ImageView friendsLogo;

    public WeChatShareView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Starts false so that any failure below, including an exception the empty catch swallows,
        // leaves the view in its not-installed state with disabled logos.
        this.wechatInstalled = false;
        try {
            if (context instanceof ThemedReactContext) {
                this.activity = ((ThemedReactContext) context).getCurrentActivity();
                if (this.activity != null) {
                    this.wechatInstalled = ShareUtils.isWeChatInstalled(this.activity);
                }
            }
        } catch (Exception unused) {
        }
        // Must run before the listener and logo steps below, because it assigns the button and
        // logo fields those steps use.
        setUpViews(context);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        } else {
            // Both buttons share this view as their listener, and onClick tells them apart by view
            // id.
            this.weChatFriendsBtn.setOnClickListener(this);
            this.weChatMomentsBtn.setOnClickListener(this);
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
        } else if (this.wechatInstalled) {
            this.friendsLogo.setImageResource(R.drawable.wm_restaurant_common_icon_weixin_friends_logo);
            this.momentsLogo.setImageResource(R.drawable.wm_restaurant_common_icon_weixin_circle_logo);
        } else {
            this.friendsLogo.setImageResource(R.drawable.wm_restaurant_common_icon_weixin_friends_disabled);
            this.momentsLogo.setImageResource(R.drawable.wm_restaurant_common_icon_weixin_circle_disabled);
        }
    }

    private void setUpViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Inflated with attachToRoot false, so the layout params come from the XML root, then
        // added explicitly with -1 for both dimensions, which is MATCH_PARENT, so the layout fills
        // this view.
        this.channelLayout = LayoutInflater.from(context).inflate(R.layout.wm_restaurant_rn_we_chat_share_channel_layout, this, false);
        addView(this.channelLayout, -1, -1);
        this.weChatFriendsBtn = this.channelLayout.findViewById(R.id.we_chat_friends_btn);
        this.weChatMomentsBtn = this.channelLayout.findViewById(R.id.we_chat_moments_btn);
        // Each logo is looked up inside its own button, so the layout must nest each logo id under
        // its button id.
        this.friendsLogo = (ImageView) this.weChatFriendsBtn.findViewById(R.id.iv_we_chat_friends_logo);
        this.momentsLogo = (ImageView) this.weChatMomentsBtn.findViewById(R.id.iv_we_chat_moments_logo);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onMeasure(i, i2);
        // The inflated child is measured with the same specs this view received, so it gets the
        // full space offered to this view.
        this.channelLayout.measure(i, i2);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // Converts the parent-relative bounds to local coordinates. With left 10 and right 310,
        // the child is laid out from 0 to 300 wide, filling this view.
        this.channelLayout.layout(0, 0, i3 - i, i4 - i2);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.activity == null) {
        } else {
            // Reached only with a non-null activity, which getShareTargetView relies on when it
            // reads the activity's window. The friends button passes channel 2 and the moments
            // button passes channel 1 to both the share call and the logged event; any other id is
            // ignored.
            int id = view.getId();
            if (id == R.id.we_chat_friends_btn) {
                shareToTarget(2);
                JudasLogger.event("").put("", 2).label("").send();
            } else if (id != R.id.we_chat_moments_btn) {
            } else {
                shareToTarget(1);
                JudasLogger.event("").put("", 1).label("").send();
            }
        }
    }

    private void shareToTarget(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Null covers two cases: no ReactScrollView in the window, or a scroll view with no child,
        // since getChildAt returns null for an absent index. Either way the tap does nothing, not
        // even the not-installed toast.
        View shareTargetView = getShareTargetView();
        if (shareTargetView == null) {
            return;
        }
        shareViewImage(i, shareTargetView);
    }

    // Content of the first React scroll view found in the activity's view tree.
    private View getShareTargetView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Starts from the decor view, so the search covers the whole window and not only this
        // view's own subtree.
        List<View> collectViews = collectViews(this.activity.getWindow().getDecorView());
        if (!CollectionUtils2.isNotEmpty(collectViews)) {
            return null;
        }
        // The match is the first scroll view reached in pre-order, where a parent comes before its
        // children and earlier siblings come before later ones.
        for (View view : collectViews) {
            if (view instanceof ReactScrollView) {
                return ((ReactScrollView) view).getChildAt(0);
            }
        }
        return null;
    }

    // All descendants of the view, depth-first.
    private List<View> collectViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        ArrayList views = new ArrayList();
        // A leaf contributes nothing, and the starting view itself is never in the result. For a
        // root with children A (holding B) and C, the list is A, B, C.
        if (!(view instanceof ViewGroup)) {
            return views;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            views.add(childAt);
            views.addAll(collectViews(childAt));
        }
        return views;
    }

    private void shareViewImage(int i, View view) {
        Object[] objArr = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // This check runs after a target view was found and before any bitmap is rendered, so
        // nothing is drawn when WeChat is missing. The activity guard only matters off the onClick
        // path, which already requires a non-null activity.
        if (!this.wechatInstalled && this.activity != null) {
            ToastUtils.show(this.activity, this.activity.getResources().getString(R.string.wm_restaurant_we_chat_not_installed));
            return;
        }
        // The second argument is 10 dp converted to pixels for the current screen density and the
        // third is 600. The resulting bitmap goes to ShareUtils with the chosen channel value.
        Bitmap bitmap = ViewBitmapUtils.createBitmap(view, DisplayUtils.dp2px(AppContextHolder.context, 10.0f), 600.0f);
        ShareUtils.shareImage(this.activity, bitmap, i, 8, new OnShareStatusListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShareResult(int i2, int i3) {
                Object[] objArr2 = {Integer.valueOf(i2), Integer.valueOf(i3)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                } else if (i3 != 1) {
                    WeChatShareView.showShareFailed(WeChatShareView.this);
                } else {
                    WeChatShareView.showShareSuccess(WeChatShareView.this);
                }
            }
        }, "");
    }

    /**
     * Static, with the view passed in, so the anonymous listener can reach it. It does nothing if
     * the view never obtained an activity.
     */
    public static void showShareSuccess(WeChatShareView weChatShareView) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, weChatShareView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, weChatShareView, changeQuickRedirect2, false, "");
        } else if (weChatShareView.activity == null) {
        } else {
            ToastUtils.show(weChatShareView.activity, weChatShareView.activity.getResources().getString(R.string.wm_restaurant_share_success));
        }
    }

    /**
     * Mirrors showShareSuccess with the failure string and the same null-activity guard.
     */
    public static void showShareFailed(WeChatShareView weChatShareView) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, weChatShareView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, weChatShareView, changeQuickRedirect2, false, "");
        } else if (weChatShareView.activity == null) {
        } else {
            ToastUtils.show(weChatShareView.activity, weChatShareView.activity.getResources().getString(R.string.wm_restaurant_share_failed));
        }
    }
}
