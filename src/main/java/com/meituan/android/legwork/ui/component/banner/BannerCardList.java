/*
 * Shows a vertical stack of banner images, one row per item, and rebuilds the stack every time
 * setBanners is called. Each row comes from a shared layout. Picasso loads the row's image from
 * the item's picture URL. A row gets a click handler only when a callback is registered and the
 * item has a target URL. Because handlers are attached inside setBanners, setOnBannerCallback must
 * be called before it for rows to respond to taps.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.legwork.bean.homebuy.BannerItem30;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerCardList extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only inside setBanners, so replacing it later leaves handlers on existing rows
     * unchanged.
     */
    OnBannerClickListener bannerCallback;

    public BannerCardList(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "af3603b513e4823b5e449c6a01d1f79c",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "af3603b513e4823b5e449c6a01d1f79c");
        }
    }

    public BannerCardList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c22b83c6c09f6976f01f49c287f85c56",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c22b83c6c09f6976f01f49c287f85c56");
        }
    }

    public BannerCardList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "a3a32dc557682ab630089cfda61bf67c",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "a3a32dc557682ab630089cfda61bf67c");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerCardList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "545818cd33b7e81047af35ee82d2013c",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "545818cd33b7e81047af35ee82d2013c");
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38ad0e5db0ca805f98c9dcfa139d67bd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38ad0e5db0ca805f98c9dcfa139d67bd");
            return;
        }
        super.onFinishInflate();
        setOrientation(VERTICAL);
    }

    public void setOnBannerCallback(OnBannerClickListener listener) {
        this.bannerCallback = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerItem30 banner);
    }


    public void setBanners(@Nullable List<BannerItem30> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "851a1ab4f00dc1010865d6a46a4bed11",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "851a1ab4f00dc1010865d6a46a4bed11");
            return;
        }
        // Null and empty input take the same path: old rows are removed and the view becomes GONE,
        // taking no space.
        if (list == null || list.isEmpty()) {
            removeAllViews();
            setVisibility(GONE);
            return;
        }

        // Every call discards all existing rows first, so the new list fully replaces the old one;
        // three items leave exactly three children.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            BannerItem30 item = list.get(i);
            // Inflated with this view as parent for layout params but not attached, so addView
            // appends it and child index i is this same row.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.legwork_send_map_main_operator, this, false);
            addView(view);
            // Only the top row loses its top margin, so the stack starts flush with the view's
            // edge while later rows keep their spacing.
            if (i == 0 && view.getLayoutParams() != null) {
                ((LayoutParams) view.getLayoutParams()).topMargin = 0;
            }
            ImageView imageView = (ImageView) getChildAt(i).findViewById(R.id.corner_image);
            Picasso.with(getContext()).load(item.picUrl).into(imageView);

            // A row with an empty targetUrl, or any row when no callback is set, gets no click
            // handler.
            if (bannerCallback != null && !TextUtils.isEmpty(item.targetUrl)) {
                view.setOnClickListener(BannerClickListener.create(this, item));
            } else {
                view.setOnClickListener(null);
            }
        }
        // Made visible only after all rows exist, undoing the GONE left by an earlier empty call.
        setVisibility(View.VISIBLE);
    }

}
