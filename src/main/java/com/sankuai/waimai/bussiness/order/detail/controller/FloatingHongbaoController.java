/*
 * Drives the floating red-packet icon on the order detail page, choosing its behaviour from the
 * inherited popupType. proceedToNext either hides the icon and tells pageListener the page
 * expanded, or loads a remote icon through loadIcon and wires a click handler that opens a link or
 * starts the share flow. The icon becomes visible only when the image request finishes, using the
 * downloaded bitmap or a bundled fallback drawable. trackShare logs share-channel clicks with the
 * order id, gated on whether the matching share target is available on the device.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailPageController;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.GeometricScaleTransform;
import com.sankuai.waimai.share.ShareUtils;

public final class FloatingHongbaoController extends OrderDetailPopupController {
    /**
     * Each method first asks PatchProxy whether a replacement is registered for it; if so, the
     * call is forwarded there and the body below is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Must be set before proceedToNext runs with popupType 0, since that branch calls it without a
     * null check.
     */
    public OrderDetailPageController.ExpandStatusCallback pageListener;

    public FloatingHongbaoController(Activity activity, View view) {
        super(activity);
        Object[] objArr = {activity, view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // A second patch check covers only the view binding, so when it is patched, confirmView is
        // left unbound by this constructor.
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
        } else {
            // Binds the inherited confirmView field, which every other method here reads; the
            // layout passed in must contain this image id.
            this.confirmView = (ImageView) view.findViewById(R.id.img_floating_hongbao);
        }
    }

    public final View getFloatingView() {
        return this.confirmView;
    }

    @Override
    public final void proceedToNext(boolean z) {
        Object[] objArr = {Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Type 0 means no floating entry: the icon is hidden and the page is told to expand
        // instead.
        if (this.popupType == 0) {
            this.confirmView.setVisibility(View.GONE);
            this.pageListener.onExpandChanged(true);
        } else if (this.popupType == 2 && !TextUtils.isEmpty(this.activityDialogInfo.clickUrl)) {
            String str = "";
            // The drawable is the fallback shown if the remote icon fails to load.
            loadIcon(this.activityDialogInfo != null ? this.activityDialogInfo.shareTipIcon : str, R.drawable.wm_order_detail_ic_floating_hongbao);
            this.confirmView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (FloatingHongbaoController.this.activityDialogInfo != null) {
                        Router.open(FloatingHongbaoController.this.activity, FloatingHongbaoController.this.activityDialogInfo.clickUrl);
                        // Exposure is reported only on an actual click, after the route is opened.
                        FloatingHongbaoController.this.reportExposure();
                    }
                }
            });
            // Separate from the click reporting, this runs as soon as the type 2 entry is set up.
            reportActivityOnce();
        }
        // A plain if rather than else-if, but popupType holds one value, so at most one of types
        // 0, 1 and 2 is set up per call.
        if (this.popupType == 1 && this.shareTip != null) {
            String str2 = "";
            loadIcon(this.shareTip != null ? this.shareTip.shareIcon : str2, R.drawable.wm_order_detail_ic_floating_hongbao);
            this.confirmView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Disabling the icon first stops repeated taps from opening the share tip
                    // again while it is showing.
                    FloatingHongbaoController.this.confirmView.setEnabled(false);
                    FloatingHongbaoController.this.showEnvelopeShareTip(false);
                    FloatingHongbaoController.this.reportExposure();
                }
            });
        }
    }

    /**
     * Loads str into confirmView asynchronously; i is the drawable resource used when the load
     * fails, so the view is made visible on both outcomes.
     */
    private void loadIcon(String str, final int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        // The request and the scale transform take the application context rather than the
        // activity.
        request.context = this.activity.getApplicationContext();
        request.url = str;
        request.quality = ImageQualityUtil.getQuality(0);
        BitmapTransformation[] bitmapTransformationArr = new BitmapTransformation[1];
        bitmapTransformationArr[0] = new GeometricScaleTransform(this.activity.getApplicationContext(), 50);
        // transform returns the request used from here on, so display mode and load are set on
        // that object.
        ImageConfig.ImageLoadRequest transformedRequest = request.transform(bitmapTransformationArr);
        transformedRequest.displayMode = 4;
        transformedRequest.load(new ImageConfig.ImageLoadCallback() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onLoaded(Bitmap bitmap) {
                Object[] objArr = {bitmap};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                FloatingHongbaoController.this.confirmView.setImageBitmap(bitmap);
                FloatingHongbaoController.this.confirmView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onFailed() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // For example, an empty or unreachable URL ends here and shows the bundled
                // red-packet drawable instead.
                FloatingHongbaoController.this.confirmView.setImageResource(i);
                FloatingHongbaoController.this.confirmView.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Whether the floating red-packet icon is on the page. */
    public final boolean isFloatingViewShown() {
        return this.confirmView != null && this.confirmView.getVisibility() == View.VISIBLE;
    }

    public final boolean isShareEnabled() {
        // True only for popupType 2, the link-opening entry; type 1, which opens the share tip,
        // returns false.
        return this.popupType == 2;
    }

    /**
     * i is the share channel and str the order id attached to the log event.
     */
    public final void trackShare(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Channels 1 and 2 are logged only when ShareUtils reports sharing available; channels 3
        // and 4 need the package checked by isQqInstalled; any other channel, such as 5, is never
        // logged.
        if (i != 1 && i != 2) {
            // channels 3 and 4 are only logged when QQ is installed
            if ((i == 3 || i == 4) && isQqInstalled(this.activity)) {
                JudasLogger.create("").put("channel_id", i).put("orderid", str).send();
            }
        } else if (ShareUtils.isShareAvailable(this.activity)) {
            JudasLogger.create("").put("channel_id", i).put("orderid", str).send();
        }
    }

    /**
     * Scans the activities that can handle a plain-text SEND intent for one exact package name.
     */
    private boolean isQqInstalled(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // A null activity, an empty result or any exception while querying the package manager all
        // give false.
        if (activity != null) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, 0)) {
                    if (TextUtils.equals("com.tencent.mobileqq", resolveInfo.activityInfo.packageName)) {
                        return true;
                    }
                }
            } catch (Exception unused) {
            }
        }
        return false;
    }
}
