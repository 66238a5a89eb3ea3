/*
 * Renders each OpenInfo as a payment-type row in one of two looks, chosen by the public
 * layoutStyle field. getView inflates a row or reuses a recycled one, keeps its child views in a
 * ViewHolder set as the row's tag, then binds the icon, the info text, an optional button and the
 * style-specific image. Images load through the image loader from ConfigManager.getConfig(). The
 * button's background depends on the style: a configurable filled pill for style 0, and an
 * outlined pill otherwise.
 */
package com.meituan.android.barcodecashier.barcode.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.utils.BarCodeUtils;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.config.ResourceConfig.ConfigKey;
import com.meituan.android.paycommon.lib.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;

public final class PayTypeAdapter extends BaseAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private ArrayList<OpenInfo> openInfos;
    /**
     * Starts at 0. Set it before the list first asks for views: a row keeps the holder fields
     * filled for the style it was inflated with, and style 1 binding reads arrowIcon, which only
     * style 1 rows fill.
     */
    public int layoutStyle;

    public PayTypeAdapter(Context context, ArrayList<OpenInfo> arrayList) {
        // A patched constructor skips the setup, so layoutStyle, context and openInfos stay at
        // their defaults.
        if (PatchProxy.isSupport(new Object[]{context, arrayList}, this, patchRedirect, false, "1f8e91e9b3bdc2354bb818098157910f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, arrayList}, this, patchRedirect, false, "1f8e91e9b3bdc2354bb818098157910f");
            return;
        }
        this.layoutStyle = 0;
        this.context = context;
        this.openInfos = arrayList;
    }

    @Override
    public final int getCount() {
        return !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dbc39c762456547c10e497f48e3f877e", 4611686018427387904L) ? this.openInfos.size() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dbc39c762456547c10e497f48e3f877e")).intValue();
    }

    @Override
    public final Object getItem(int position) {
        return !PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "265cd9d6a7ea4bd6ffb0a0fe80883ab7", 4611686018427387904L) ? this.openInfos.get(position) : (OpenInfo) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "265cd9d6a7ea4bd6ffb0a0fe80883ab7");
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they are not stable when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, patchRedirect, false, "9992e4f8fca5bfdb89b927bbad350b88", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, patchRedirect, false, "9992e4f8fca5bfdb89b927bbad350b88");
        }
        View inflate;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Any value other than 1 gets the plain layout. For example, style 2 inflates
            // barcode__layout_paytype_item but fills neither nameIcon nor arrowIcon, and its
            // button later gets the outlined background.
            if (this.layoutStyle == 0 || this.layoutStyle != 1) {
                inflate = LayoutInflater.from(this.context).inflate(R.layout.barcode__layout_paytype_item, parent, false);
            } else {
                inflate = LayoutInflater.from(this.context).inflate(R.layout.barcode__layout_paytype_colour_item, parent, false);
            }
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) inflate.findViewById(R.id.iv_paytype_icon);
            viewHolder.info = (TextView) inflate.findViewById(R.id.tv_info);
            viewHolder.button = (TextView) inflate.findViewById(R.id.tv_button);
            // Only style 0 looks up the name image and only style 1 looks up the arrow; for any
            // other style both stay null.
            if (this.layoutStyle == 0) {
                viewHolder.nameIcon = (ImageView) inflate.findViewById(R.id.iv_paytype_name);
            } else if (this.layoutStyle == 1) {
                viewHolder.arrowIcon = (ImageView) inflate.findViewById(R.id.iv_arrow_icon);
            }
            inflate.setTag(viewHolder);
        } else {
            View view = convertView;
            // A recycled row already carries its ViewHolder, so no findViewById calls repeat.
            viewHolder = (ViewHolder) convertView.getTag();
            inflate = view;
        }
        OpenInfo openInfo = this.openInfos.get(position);
        if (!PatchProxy.isSupport(new Object[]{openInfo, viewHolder}, this, patchRedirect, false, "9b5591a8ce60a497ec4a965693a1adbd", 4611686018427387904L)) {
            PayConfig provider = ConfigManager.getConfig();
            provider.getImageLoader().load(openInfo.getIcon()).into(viewHolder.icon);
            viewHolder.info.setText(openInfo.getInfo());
            // Visibility is set in both branches because rows are recycled.
            if (TextUtils.isEmpty(openInfo.getButton())) {
                viewHolder.button.setVisibility(View.GONE);
                // In style 1 the arrow takes the button's place when there is no button text.
                if (this.layoutStyle == 1) {
                    viewHolder.arrowIcon.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.button.setText(openInfo.getButton());
                TextView textView = viewHolder.button;
                if (PatchProxy.isSupport(new Object[]{textView}, this, patchRedirect, false, "8c096f55b1608d7bb74c771b65e705b9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{textView}, this, patchRedirect, false, "8c096f55b1608d7bb74c771b65e705b9");
                } else if (this.layoutStyle == 0) {
                    setButtonBackground(textView);
                } else if (PatchProxy.isSupport(new Object[]{textView}, this, patchRedirect, false, "9289b753a03dd74d6a2e1c76ec45951e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{textView}, this, patchRedirect, false, "9289b753a03dd74d6a2e1c76ec45951e");
                } else {
                    // The corner radius is half of barcode__paytype_colour_item_button_height, so
                    // a button 64 px tall gets 32 px corners. The other arguments pass
                    // transparent, the grey line height and white.
                    textView.setBackgroundDrawable(BarCodeUtils.createStrokedDrawable(
                            ((float) dimenToPixel(R.dimen.barcode__paytype_colour_item_button_height)) / 2.0f,
                            this.context.getResources().getColor(R.color.transparent),
                            dimenToPixel(R.dimen.barcode__grey_line_height),
                            this.context.getResources().getColor(R.color.white)));
                }
                if (this.layoutStyle == 1) {
                    viewHolder.arrowIcon.setVisibility(View.GONE);
                }
            }
            // The name image exists only in style 0 rows. An empty iconName hides it, which also
            // clears an image left on a recycled row.
            if (this.layoutStyle == 0) {
                if (TextUtils.isEmpty(openInfo.getIconName())) {
                    viewHolder.nameIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.nameIcon.setVisibility(View.VISIBLE);
                    provider.getImageLoader().load(openInfo.getIconName()).into(viewHolder.nameIcon);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{openInfo, viewHolder}, this, patchRedirect, false, "9b5591a8ce60a497ec4a965693a1adbd");
        }
        return inflate;
    }

    /**
     * Picks the button fill from the config key BARCODE_BG_GRADIENT_START. A value of 0 or more is
     * used as a colour resource id. If that id is not found, the exception is logged, the drawable
     * stays null and the button ends up with no background. A negative value falls back to
     * barcode__conch_bg. The radius is half of barcode__paytype_item_button_height, so 80 px gives
     * 40 px corners.
     */
    private void setButtonBackground(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, this, patchRedirect, false, "ac0ef0f7d355b91f416ee77009496282", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, patchRedirect, false, "ac0ef0f7d355b91f416ee77009496282");
            return;
        }
        int configValue = ViewUtils.getConfigValue(ConfigKey.BARCODE_BG_GRADIENT_START);
        float dimenToPixel = ((float) dimenToPixel(R.dimen.barcode__paytype_item_button_height)) / 2.0f;
        GradientDrawable drawable = null;
        if (configValue >= 0) {
            try {
                int color = ContextCompat.getColor(this.context, configValue);
                drawable = BarCodeUtils.createRoundDrawable(dimenToPixel, color);
            } catch (Resources.NotFoundException e) {
                Analytics.logException(e, "BarCodeActivity_setCustomUI", null);
            }
        } else {
            drawable = BarCodeUtils.createRoundDrawable(dimenToPixel, this.context.getResources().getColor(R.color.barcode__conch_bg));
        }
        textView.setBackgroundDrawable(drawable);
    }

    private int dimenToPixel(int i) {
        // getDimensionPixelSize converts the dimension for the current display density and returns
        // a whole number of pixels.
        return !PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "b7a2019e7b9a60177994c4e72a9c0445", 4611686018427387904L) ? this.context.getResources().getDimensionPixelSize(i) : ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "b7a2019e7b9a60177994c4e72a9c0445")).intValue();
    }

    /**
     * Cached child views of one row; nameIcon is filled only for style 0 rows and arrowIcon only
     * for style 1 rows.
     */
    public static final class ViewHolder {
        public ImageView icon;
        public TextView info;
        public TextView button;
        public ImageView nameIcon;
        public ImageView arrowIcon;
    }
}
