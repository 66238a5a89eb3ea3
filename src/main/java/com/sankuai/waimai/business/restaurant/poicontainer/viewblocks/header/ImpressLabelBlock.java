/*
 * Inflates a label view made of a bordered background, an icon and a text, then styles it from a
 * Poi impress label. createView must run first, because bindLabel writes to the three views it
 * caches. Label type 3 gets main-colored text on a gray bubble with no icon. Types 1, 2, 4 to 7
 * and 10 get a parsed text color, an optional remote icon, and a border in that color at reduced
 * alpha. Other types, and a null label, leave the views unchanged.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.platform.base.BaseViewBlock;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.labelview.LabelView;

public final class ImpressLabelBlock extends BaseViewBlock {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only in createView. Calling bindLabel before it would write to null views.
     */
    private LabelView labelView;
    private TextView textView;
    private ImageView iconView;

    public ImpressLabelBlock(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fbda14bbdfd503d4b344b5231c0309c9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fbda14bbdfd503d4b344b5231c0309c9");
        }
    }

    @Override // com.sankuai.waimai.platform.base.BaseViewBlock
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94d96814891afb33c4919195a1efa75e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94d96814891afb33c4919195a1efa75e");
        }
        // The view is inflated with attachToRoot false, so it is returned unattached.
        View inflate = layoutInflater.inflate(R.layout.wm_restaurant_layout_impress_label, viewGroup, false);
        this.labelView = (LabelView) inflate.findViewById(R.id.poi_impress_bg);
        this.textView = (TextView) inflate.findViewById(R.id.poi_impress_txt);
        this.iconView = (ImageView) inflate.findViewById(R.id.poi_impress_icon);
        return inflate;
    }

    public final void bindLabel(@NonNull Poi.PoiImpressLabel poiImpressLabel) {
        Object[] objArr = {poiImpressLabel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aec72acc1628c70791891c76b3eecc73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aec72acc1628c70791891c76b3eecc73");
            return;
        }
        // When this second redirect takes over the styling, none of the type handling below runs.
        Object[] objArr2 = {poiImpressLabel, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "21fd1377a8bc546302d821f6bc04d677", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "21fd1377a8bc546302d821f6bc04d677");
        } else if (poiImpressLabel != null) {
            // Listed types break out of the switch into the colored styling below. Type 3 is
            // styled and returns. Any other type returns without touching the views.
            switch (poiImpressLabel.mLabelType) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 10:
                    break;
                case 3:
                    Object[] objArr3 = {poiImpressLabel, (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "0f3973ff1b49cf856668af30d2344ec9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "0f3973ff1b49cf856668af30d2344ec9");
                        return;
                    }
                    // Type 3 sets no text color from the label and no border or radius. Only the
                    // text, the fixed main color, a hidden icon and the gray bubble background are
                    // applied.
                    this.textView.setText(poiImpressLabel.mLabelText);
                    this.textView.setTextColor(this.context.getResources().getColor(R.color.wm_common_text_main));
                    this.iconView.setVisibility(View.GONE);
                    this.labelView.setBackground(getContext().getResources().getDrawable(R.drawable.wm_restaurant_bubble_gray));
                    return;
                default:
                    return;
            }
            Object[] objArr4 = {poiImpressLabel, (byte) 0};
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "43f6c90d1b59aa83b89c2ba7f20dd205", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "43f6c90d1b59aa83b89c2ba7f20dd205");
                return;
            }
            Object[] objArr5 = {poiImpressLabel};
            ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
            // The text color comes from parsing mLabelColor, with the main text color passed as
            // the fallback argument. A redirect may supply the value instead.
            int intValue = PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "503437cc2aa0ef75463a563a863b3595", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "503437cc2aa0ef75463a563a863b3595")).intValue() : ColorUtils.parseColor(poiImpressLabel.mLabelColor, getContext().getResources().getColor(R.color.wm_common_text_main));
            this.textView.setText(poiImpressLabel.mLabelText);
            this.textView.setTextColor(intValue);
            // The icon is shown and loaded only for a non-empty mLabelUrl. Otherwise it is set to
            // GONE.
            if (!TextUtils.isEmpty(poiImpressLabel.mLabelUrl)) {
                this.iconView.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                request.context = this.context;
                request.url = poiImpressLabel.mLabelUrl;
                request.into(this.iconView);
            } else {
                this.iconView.setVisibility(View.GONE);
            }
            // Border uses the label color at 70% opacity
            Object[] objArr6 = {Integer.valueOf(intValue), Float.valueOf(0.7f)};
            ChangeQuickRedirect changeQuickRedirect6 = ColorUtils.patchRedirect;
            int borderColor;
            if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect6, true, "7a23cc460577ac4001db4aeacdd84ff9", 4611686018427387904L)) {
                borderColor = ((Integer) PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect6, true, "7a23cc460577ac4001db4aeacdd84ff9")).intValue();
            } else {
                // 0.7 * 255 = 178.5 truncates to 178. Cast to a signed byte, that is -78.
                byte alpha = (byte) (int) (ScrollUtils.clamp(0.7f, 0.0f, 1.0f) * 255.0f);
                Object[] objArr7 = {Integer.valueOf(intValue), Integer.valueOf(alpha)};
                ChangeQuickRedirect changeQuickRedirect7 = ColorUtils.patchRedirect;
                // The byte widens to 0xFFFFFFB2, and shifting left by 24 leaves 0xB2000000,
                // because the sign bits are shifted out. For a label color 0xFFFF6600, the border
                // becomes 0x00FF6600 | 0xB2000000 = 0xB2FF6600.
                borderColor = PatchProxy.isSupport(objArr7, null, changeQuickRedirect7, true, "d557d5b60fb76c6ee7844b5c74d9d53e", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr7, null, changeQuickRedirect7, true, "d557d5b60fb76c6ee7844b5c74d9d53e")).intValue() : (intValue & 0xffffff) | (alpha << 24);
            }
            // Only the first of the four color slots receives the border color; the other three
            // are passed as null.
            this.labelView.getBorderColors().setColors(borderColor, null, null, null);
            // The border width and radius come from dimension resources, truncated to whole
            // pixels.
            this.labelView.setBorderWidth((int) getContext().getResources().getDimension(R.dimen.wm_common_border_width));
            this.labelView.setRadius((int) getContext().getResources().getDimension(R.dimen.wm_common_border_radius));
        }
    }
}
