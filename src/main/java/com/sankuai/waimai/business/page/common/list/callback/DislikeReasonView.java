/*
 * Fills a dislike layer inside a list item with one tappable tag per reason and sends the reason
 * the user taps. bind must run before setFloatLayerVisibility or any tag click, since it looks up
 * the child views and builds the DislikeManager. Callers set poi, position and the two listener
 * fields directly, and tag clicks read them at click time. Tapping a tag calls reasonListener,
 * marks the poi, hides the float layer and sends the dislike through DislikeManager.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig;
import com.sankuai.waimai.business.page.common.list.manager.DislikeManager;
import com.sankuai.waimai.business.page.common.list.model.DislikeReasonInfo;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.ArrayList;

public final class DislikeReasonView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView cancelText;
    public DislikeListener dislikeListener;
    /**
     * Rebuilt on every bind from the host Activity and its simple class name.
     */
    DislikeManager dislikeManager;
    private View floatLayer;
    public Poi poi;
    public int position;
    public DislikeCallback reasonListener;
    private HorizontalFlowLayout reasonFlowLayout;
    private TextView titleText;

    public interface DislikeListener {
        void onDislikeSelected(Poi poi, int i);
    }

    public final void bind(View view, DislikeReasonInfo reasonInfo) {
        Object[] objArr = {view, reasonInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a214574b1e5cf0955c677786f6af02ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a214574b1e5cf0955c677786f6af02ba");
            return;
        }
        // The view's context is cast to Activity, so bind throws ClassCastException for a view
        // whose context is anything else.
        this.dislikeManager = new DislikeManager((Activity) view.getContext(), view.getContext().getClass().getSimpleName());
        this.floatLayer = view.findViewById(R.id.dislike_float_layer);
        this.reasonFlowLayout = (HorizontalFlowLayout) view.findViewById(R.id.reason_flow_layout);
        this.titleText = (TextView) view.findViewById(R.id.title_text);
        this.cancelText = (TextView) view.findViewById(R.id.cancel_txt);
        // Minimum width of each reason tag: a quarter of the screen width minus 65dp
        int minWidth = (int) ((((float) (DisplayUtils.getScreenWidth(view.getContext()) - DisplayUtils.dp2px(view.getContext(), 65.0f))) / 4.0f) - 0.5);
        // Fall back to the cached reasons when none are passed in
        if (reasonInfo == null) {
            // Read back as a DislikeReasonInfo under the key "dislike_reason_info"; the result may
            // still be null, which every use below checks.
            reasonInfo = SpUtils.getObject(view.getContext(), "dislike_reason_info", DislikeReasonInfo.class);
        }
        // A missing info or a blank title falls back to the default string resource.
        if (reasonInfo == null || TextUtils.isEmpty(reasonInfo.title)) {
            this.titleText.setText(R.string.wm_page_select_dislike_reason);
        } else {
            this.titleText.setText(reasonInfo.title);
        }
        // Cleared on each bind so repeated binds do not stack tags; with no info or no reasons the
        // layout stays empty.
        this.reasonFlowLayout.removeAllViews();
        if (reasonInfo != null) {
            ArrayList<DislikeReasonInfo.Reason> arrayList = reasonInfo.reasons;
            if (!ListUtils.isEmpty(arrayList)) {
                // These sizes and the title color come from ImageLoaderConfig's context, not the
                // view's.
                int itemHeight = DisplayUtils.dp2px(ImageLoaderConfig.getContext(), 30.0f);
                int horizontalPadding = DisplayUtils.dp2px(ImageLoaderConfig.getContext(), 6.0f);
                int color = ImageLoaderConfig.getContext().getResources().getColor(R.color.wm_common_text_title);
                // Made lazily and shared by every tag of the same kind in this bind:
                // gradientDrawable2 for type 0, gradientDrawable for any other type.
                GradientDrawable gradientDrawable = null;
                GradientDrawable gradientDrawable2 = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    DislikeReasonInfo.Reason reason = arrayList.get(i);
                    // Reasons with empty text get no tag, so tags in the layout can skip list
                    // indices.
                    if (!TextUtils.isEmpty(reason.text)) {
                        TextView textView = new TextView(ImageLoaderConfig.getContext());
                        // Width wraps content and height is fixed at 30dp.
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                        textView.setGravity(Gravity.CENTER);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                        textView.setMaxLines(1);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                        textView.setMinWidth(minWidth);
                        // Type 0 shows title-colored text on opaque white (-1 in ARGB); any other
                        // type shows white text on the other fill.
                        if (reason.type == 0) {
                            if (gradientDrawable2 == null) {
                                gradientDrawable2 = new GradientDrawable();
                                gradientDrawable2.setCornerRadius(2.0f);
                                gradientDrawable2.setColor(-1);
                            }
                            textView.setTextColor(color);
                            textView.setBackground(gradientDrawable2);
                        } else {
                            if (gradientDrawable == null) {
                                gradientDrawable = new GradientDrawable();
                                gradientDrawable.setCornerRadius(2.0f);
                                gradientDrawable.setColor(-50373);
                            }
                            textView.setTextColor(-1);
                            textView.setBackground(gradientDrawable);
                        }
                        textView.setText(reason.text);
                        textView.setLayoutParams(layoutParams);
                        this.reasonFlowLayout.addView(textView);
                        // Each listener captures its own reason, so a tag always sends that
                        // reason's id.
                        textView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view) {
                                Object[] objArr = {view};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b561fb0cc024cef36144420f495a0ae8", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b561fb0cc024cef36144420f495a0ae8");
                                    return;
                                }
                                // reasonListener is optional, but poi must be set before a tag is
                                // tapped because the lines after this call methods on it without a
                                // null check.
                                if (DislikeReasonView.this.reasonListener != null) {
                                    DislikeReasonView.this.reasonListener.onReasonClick(DislikeReasonView.this.position, reason, DislikeReasonView.this.poi);
                                }
                                // Order matters: the listener is told first, then the poi is
                                // marked and the layer hidden. The request goes
                                // out last, with the reason id as a string.
                                DislikeReasonView.this.poi.setDislikeReasonShow(2);
                                DislikeReasonView.this.setFloatLayerVisibility(View.GONE);
                                DislikeReasonView.this.dislikeManager.sendDislike(DislikeReasonView.this.poi.getId(), String.valueOf(reason.id), false);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; floatLayer is null until bind has run.
     */
    public final void setFloatLayerVisibility(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66f38b2ef3d02f180156f3682d4c4d78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66f38b2ef3d02f180156f3682d4c4d78");
        } else {
            this.floatLayer.setVisibility(i);
        }
    }
}
