package com.sankuai.waimai.business.page.home.actinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.actinfo.adapter.CouponAdapter;
import com.sankuai.waimai.business.page.home.actinfo.adapter.CouponAdapter2;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfo;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoCoupon;
import com.sankuai.waimai.business.page.home.actinfo.model.DialogCouponActInfo;
import com.sankuai.waimai.business.page.home.actinfo.model.DialogImgActInfo;
import com.sankuai.waimai.business.page.home.actinfo.model.GetActInfoResponse;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.StatisticsListView;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import java.util.List;

/**
 * The home's activity dialog (sky-fall coupons): a title, the coupons given as a list, the
 * activity's picture pages, or a full-screen Mach template (the super style), with a close
 * button. A coupon or picture tapped goes to the caller's CouponClickCallback with its link.
 */
public final class SkyFallCouponDialogBuilder {
    public static ChangeQuickRedirect redirectInfo;

    /** Style types of the answer's style: coupons in the sky-fall or the common look, or the super style. */
    public static final int STYLE_SKYFALL = 1;
    public static final int STYLE_COMMON = 2;
    public static final int STYLE_SUPER = 3;

    /** A coupon or picture was tapped: its link, its place, the coupon's type and source. */
    public interface CouponClickCallback {
        void onCouponClick(Dialog dialog, String url, int position, int couponType, int couponSource);
    }

    /** The picture that asks a logged-out user to log in was tapped. */
    public interface LoginDismissCallback {
        void onLoginDismiss(Dialog dialog);
    }

    public interface CouponShowCallback {
        void onShow();
    }

    /** The dialog was closed by its close button. */
    public interface ReportCallback {
        void report();
    }

    public final Activity activity;
    public final Context context;
    public final Dialog dialog;
    public final TextView titleView;
    public final View closeView;
    public final ViewGroup contentContainer;
    public final ViewGroup superStyleView;
    /** The answer's style settings (template and Mach styles), when it has them. */
    public ActInfo templateData;
    public CouponShowCallback showCallback;
    public ReportCallback reportCallback;
    public CouponStatsReporter statsCallback;
    /** Set to keep the dialog through the next hide. */
    public boolean skipHide;
    /** What the close button does besides reporting; the dialog is dismissed when none is set. */
    public Runnable closeAction;
    public final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (reportCallback != null) {
                reportCallback.report();
            }
            if (closeAction != null) {
                closeAction.run();
            } else {
                dismiss();
            }
        }
    };
    private boolean built;
    private boolean released;

    public SkyFallCouponDialogBuilder(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.dialog = new Dialog(activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.wm_page_main_dialog_act_info);
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.titleView = (TextView) this.dialog.findViewById(R.id.txt_title);
        this.closeView = this.dialog.findViewById(R.id.close);
        this.contentContainer = (ViewGroup) this.dialog.findViewById(R.id.layout_content);
        this.superStyleView = (ViewGroup) this.dialog.findViewById(R.id.layout_super_style);
        this.closeView.setOnClickListener(this.closeClickListener);
    }

    public boolean isBuilt() {
        return this.built;
    }

    public boolean isReleased() {
        return this.released;
    }

    /** The style type of the answer's style (1 to 3; 0 for none); its settings become templateData. */
    public int resolveStyle(GetActInfoResponse.Style style) {
        if (style == null || TextUtils.isEmpty(style.type)) {
            return 0;
        }
        if (!TextUtils.isEmpty(style.config)) {
            try {
                this.templateData = new ActInfo(new Gson().fromJson(style.config, GetActInfoResponse.ActInfoData.class));
            } catch (Exception e) {
                LogUtils2.log(e);
            }
        }
        try {
            return Integer.parseInt(style.type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the container can show the style's template: it has one. */
    public static boolean checkStyle(String containerKey, String template) {
        return !TextUtils.isEmpty(containerKey) && !TextUtils.isEmpty(template);
    }

    /** The plain coupon list. */
    public void showCoupon(DialogCouponActInfo info, boolean backgroundShown, CouponClickCallback callback) {
        if (info == null || info.newCouponInfoList == null) {
            showDefault();
            return;
        }
        setTitle(info, backgroundShown);
        ListView listView = new ListView(this.context);
        listView.setAdapter(new CouponAdapter2(this.context, info.newCouponInfoList, true));
        this.contentContainer.addView(listView);
        this.built = true;
        notifyShown();
    }

    /** The coupons in the sky-fall look (skyfallStyle) or the common look, drawn per templateData. */
    public void showCoupon(DialogCouponActInfo info, boolean backgroundShown, final CouponClickCallback callback, boolean skyfallStyle) {
        if (info == null || info.newCouponInfoList == null) {
            showDefault();
            return;
        }
        setTitle(info, backgroundShown);
        StatisticsListView listView = new StatisticsListView(this.context);
        CouponAdapter adapter = new CouponAdapter(this.context, info.newCouponInfoList, this.templateData, skyfallStyle, this.dialog);
        adapter.listener = new CouponAdapter.CouponClickListener() {
            @Override
            public void onCouponClick(ActInfoCoupon coupon) {
                // the coupon's use limits: it stays in the list
                if (callback != null) {
                    callback.onCouponClick(dialog, null, 0, coupon.couponType, coupon.couponSource);
                }
            }

            @Override
            public void onCouponClickWithSource(ActInfoCoupon coupon, String link) {
                if (callback != null) {
                    callback.onCouponClick(dialog, link, 0, coupon.couponType, coupon.couponSource);
                }
            }
        };
        listView.setAdapter(adapter);
        this.contentContainer.addView(listView);
        this.built = true;
        notifyShown();
    }

    private void setTitle(DialogCouponActInfo info, boolean backgroundShown) {
        this.titleView.setText(TextUtils.isEmpty(info.title) ? this.context.getString(R.string.wm_page_home_act_info_title) : info.title);
        // over the page's promotion background the dialog dims nothing behind it
        if (backgroundShown && this.dialog.getWindow() != null) {
            this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void notifyShown() {
        if (this.showCallback != null) {
            this.showCallback.onShow();
        }
    }

    /** Nothing to show in the answer's style: the dialog shows its title alone. */
    public void showDefault() {
        this.superStyleView.setVisibility(View.GONE);
        this.contentContainer.setVisibility(View.VISIBLE);
        this.closeView.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(R.string.wm_page_home_act_info_title);
        this.built = true;
    }

    /** One picture page: the picture opens its link through the callback. */
    public View buildCouponView(ViewGroup parent, final DialogImgActInfo info, final CouponClickCallback callback, final int position) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderFactory.newBuilder().with(parent.getContext()).load(info.picUrl).placeholder(R.drawable.wm_common_good_img_default).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCouponClick(dialog, info.url, position, 0, 0);
                }
            }
        });
        return imageView;
    }

    /** The activity's picture pages. */
    public final class ActInfoPagerAdapter extends PagerAdapter {
        private final List<DialogImgActInfo> pages;
        private final CouponClickCallback callback;

        public ActInfoPagerAdapter(List<DialogImgActInfo> pages, CouponClickCallback callback) {
            this.pages = pages;
            this.callback = callback;
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = buildCouponView(container, this.pages.get(position), this.callback, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Shows the dialog with one picture, which the listener answers when tapped. */
    public void loadImage(String url, View.OnClickListener onClick) {
        this.titleView.setVisibility(View.GONE);
        ImageView imageView = new ImageView(this.context);
        ImageLoaderFactory.newBuilder().with(this.context).load(url).placeholder(R.drawable.wm_common_good_img_default).into(imageView);
        imageView.setOnClickListener(onClick);
        this.contentContainer.addView(imageView);
        this.built = true;
    }

    /** The picture asks a logged-out user to log in; the dialog closes. */
    public final class LoginClickListener implements View.OnClickListener {
        private final LoginDismissCallback callback;

        public LoginClickListener(LoginDismissCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            if (this.callback != null) {
                this.callback.onLoginDismiss(dialog);
            }
            dismiss();
        }
    }

    /** The picture opens its activity's link; the dialog closes. */
    public final class LinkClickListener implements View.OnClickListener {
        private final String link;

        public LinkClickListener(String link) {
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(this.link)) {
                Router.open(activity, this.link);
            }
            dismiss();
        }
    }

    /** The close button closes the dialog. */
    public final class CloseAction implements Runnable {
        @Override
        public void run() {
            dismiss();
        }
    }

    /** The dialog is done with once dismissed. */
    public final class ReleaseListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            released = true;
        }
    }

    public SkyFallCouponDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dialog.setOnDismissListener(listener);
        return this;
    }

    public Dialog show() {
        if (!this.activity.isFinishing()) {
            this.dialog.show();
        }
        return this.dialog;
    }

    /** Hides the dialog for a while (the page left); show brings it back. */
    public void hide() {
        this.dialog.hide();
    }

    public void dismiss() {
        this.released = true;
        DialogUtils2.dismissSafely(this.dialog);
    }
}
