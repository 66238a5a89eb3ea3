/*
 * Shows a store's service tags on the goods detail page and opens a bottom dialog listing them
 * when tapped. The constructor hides the container and attaches a ViewExposureNode. bindServices
 * builds one styled line from the service items in the response, shows the container only if some
 * item has a name, runs an exposure check and installs the click handler. The click handler logs
 * the tap, wraps a PoiServiceDetailBlock filled with the same list in a DialogController, and
 * shows it as a Dialog anchored to the bottom of the screen. Every log call reads logLabel and
 * logValue when it runs, so values given to setLogParams after binding still apply to later
 * events.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.comment.model.PoiService;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.PoiServiceDetailBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.log.ViewExposureNode;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.ArrayList;

/**
 * 商品详情页服务
 */
public final class PoiServiceView implements ItemCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout container;
    private TextView nameView;
    /**
     * activity hosts the dialog and the detail block; logLabel and logValue are attached to every
     * log event this view sends.
     */
    Activity activity;
    String logLabel;
    String logValue;
    /**
     * Created with this view as its ItemCallback and bound to the container.
     */
    public ViewExposureNode logHelper;

    public PoiServiceView(@NonNull LinearLayout viewContainer, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{viewContainer, activity}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{viewContainer, activity}, this, changeQuickRedirect, false, "");
            return;
        }
        container = viewContainer;
        this.activity = activity;
        nameView = container.findViewById(R.id.tv_name);
        // The container starts hidden and stays GONE until bindServices finds at least one named
        // service; nameView is looked up as tv_name under the container.
        container.setVisibility(View.GONE);
        logHelper = new ViewExposureNode(this);
        logHelper.setView(container);
    }

    /**
     * Only stores the values; nothing is logged here.
     */
    public final void setLogParams(String label, String value) {
        this.logLabel = label;
        this.logValue = value;
    }

    /**
     * Rebuilds the label text from scratch on each call. setOnClickListener keeps only one
     * listener, so a repeat call replaces the earlier listener rather than adding another.
     */
    public final void bindServices(GoodDetailResponse goodDetailResponse) {
        if (PatchProxy.isSupport(new Object[]{goodDetailResponse}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodDetailResponse}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null response, a null service block or an empty list hides the section and leaves any
        // earlier text and listener in place.
        if (goodDetailResponse == null || goodDetailResponse.mPoiService == null || ListUtils.isEmpty(goodDetailResponse.mPoiService.mPoiServiceList)) {
            container.setVisibility(View.GONE);
            return;
        }
        ArrayList<PoiService.PoiServiceItem> list = goodDetailResponse.mPoiService.mPoiServiceList;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each named item adds a 15dp gap, the tag icon, a 4dp gap and then its name, so items
        // named A and B render as gap, icon, gap, A, gap, icon, gap, B on one line.
        for (int i = 0, size = list.size(); i < size; i++) {
            PoiService.PoiServiceItem item = list.get(i);
            // Null or unnamed items are skipped and add nothing to the line.
            if (item == null || TextUtils.isEmpty(item.name)) {
                continue;
            }
            int startIndex = builder.length();
            builder.append("");
            // The gap widths are converted from dp to pixels with nameView's context, so they
            // scale with screen density.
            SpacingSpan leftSpan = new SpacingSpan(DisplayUtils.dp2px(nameView.getContext(), 15.0f));
            builder.setSpan(leftSpan, startIndex, ++startIndex, 256);
            ServiceTagSpan serviceTagSpan = new ServiceTagSpan(nameView.getContext(), R.drawable.wm_restaurant_goods_detail_service_tag_ic);
            builder.setSpan(serviceTagSpan, startIndex, ++startIndex, 256);
            SpacingSpan rightSpan = new SpacingSpan(DisplayUtils.dp2px(nameView.getContext(), 4.0f));
            builder.setSpan(rightSpan, startIndex, ++startIndex, 256);
            builder.append(item.name);
        }
        // The builder is empty only when every item was skipped; the section is then hidden, just
        // as for an empty list.
        if (TextUtils.isEmpty(builder)) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            logHelper.checkExposure();
            nameView.setText(builder);
            // The listener captures list and activity, so the dialog always shows the list from
            // the bind call that installed it.
            container.setOnClickListener(new View.OnClickListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    JudasLogger.click("").param("", logLabel).param("", logValue).tag("").send();
                    // The callback logs a view event when visible is true and a click event when
                    // it is false, both with the current logLabel and logValue.
                    DialogController dialog = new DialogController(activity, new DialogController.DialogCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onVisibilityChanged(boolean visible) {
                            if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            if (visible) {
                                JudasLogger.view("").param("", logLabel).param("", logValue).tag("").send();
                            } else {
                                JudasLogger.click("").param("", logLabel).param("", logValue).tag("").send();
                            }
                        }
                    });
                    // A new detail block and view are made on every tap, so each dialog starts
                    // with its own adapter contents.
                    PoiServiceDetailBlock poiServiceDetailBlock = new PoiServiceDetailBlock(activity);
                    View view = poiServiceDetailBlock.inflateView(null);
                    // Three quarters of the screen height, for example 1440 px on a 1920 px
                    // screen. It is stored as offsetY and later applied as the content view's
                    // height, while offsetX of -1 becomes its width, the value of MATCH_PARENT.
                    int height = PlatformInfo.getInstance().getScreenHeight() * 3 / 4;
                    dialog.view = view;
                    dialog.offsetX = -1;
                    dialog.offsetY = height;
                    // 填充服务列表
                    if (PatchProxy.isSupport(new Object[]{list}, poiServiceDetailBlock, PoiServiceDetailBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{list}, poiServiceDetailBlock, PoiServiceDetailBlock.changeQuickRedirect, false, "");
                    } else if (!ListUtils.isEmpty(list)) {
                        PoiServiceDetailBlock.PoiServiceAdapter adapter = poiServiceDetailBlock.adapter;
                        if (PatchProxy.isSupport(new Object[]{list}, adapter, adapter.patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{list}, adapter, adapter.patchRedirect, false, "");
                        } else {
                            adapter.services.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Installed before the Dialog exists. It only reads dialog.dialog when
                    // clicked, and by then the Dialog below has been created.
                    poiServiceDetailBlock.clickListener = new View.OnClickListener() {

                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            if (PatchProxy.isSupport(new Object[0], dialog, DialogController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], dialog, DialogController.changeQuickRedirect, false, "");
                                return;
                            }
                            dialog.dialog.dismiss();
                        }
                    };
                    // 从底部弹出服务详情弹窗
                    if (PatchProxy.isSupport(new Object[0], dialog, DialogController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], dialog, DialogController.changeQuickRedirect, false, "");
                        return;
                    }
                    // A new Dialog with the service_dialog style is made on each tap, and its
                    // content view is sized only after setContentView.
                    dialog.dialog = new Dialog(dialog.activity, R.style.service_dialog);
                    dialog.dialog.setContentView(dialog.view);
                    // If the content view still has no layout params, the 3/4-screen height is not
                    // applied.
                    if (dialog.view.getLayoutParams() != null) {
                        dialog.view.getLayoutParams().width = dialog.offsetX;
                        dialog.view.getLayoutParams().height = dialog.offsetY;
                        dialog.view.requestLayout();
                    }
                    Window window = dialog.dialog.getWindow();
                    // The window is anchored to the bottom and spans the full width, and its
                    // height wraps the content, so the dialog's height comes from the content
                    // view's 3/4-screen height.
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    // Both listeners are set before show, so the show event reaches ShowListener.
                    dialog.dialog.setOnDismissListener(new DismissListener(dialog));
                    dialog.dialog.setOnShowListener(new ShowListener(dialog));
                    dialog.dialog.show();
                }
            });
        }
    }

    /**
     * Taps are handled by the container listener, so this callback does nothing.
     */
    @Override
    public final void onClick2(int index) {

    }

    @Override
    public final void onExpose(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "");
        } else {
            // Logs a view event with the current label and value; index is not used.
            JudasLogger.view("").param("", logLabel).param("", logValue).tag("").send();
        }
    }

    /**
     * Image span for the service tag icon. draw centres the icon on the text line instead of
     * leaving it where ALIGN_BOTTOM alone would put it.
     */
    public final class ServiceTagSpan extends ImageSpan {

        public ChangeQuickRedirect changeQuickRedirect;

        public ServiceTagSpan(Context context, int drawableRes) {
            super(context, drawableRes, ALIGN_BOTTOM);
            if (PatchProxy.isSupport(new Object[]{PoiServiceView.this, context, drawableRes}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PoiServiceView.this, context, drawableRes}, this, changeQuickRedirect, false, "");
                return;
            }
        }

        @Override
        public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            if (PatchProxy.isSupport(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, "");
                return;
            }
            Drawable b = getDrawable();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Centres the drawable on the midpoint between ascent and descent around baseline y.
            // Example: baseline 40, ascent -30 and descent 8 give a text centre of 29; with a
            // drawable bottom of 20 the icon is drawn from y 19.
            int transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Invisible span that reserves a fixed horizontal width in pixels and draws nothing; it forms
     * the gaps on either side of each tag icon.
     */
    public static final class SpacingSpan extends ReplacementSpan {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int spacing;

        public SpacingSpan(int spacing) {
            if (PatchProxy.isSupport(new Object[]{spacing}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{spacing}, this, changeQuickRedirect, false, "");
                return;
            }
            this.spacing = spacing;
        }

        @Override
        public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Returns only the width and leaves fm untouched, so a gap does not change the line
            // height.
            return spacing;
        }

        @Override
        public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        }
    }
}
