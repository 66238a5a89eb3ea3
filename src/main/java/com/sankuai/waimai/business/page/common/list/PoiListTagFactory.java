/*
 * Builds the small tag views shown in a POI list row, along with the colours and drawables those
 * tags use. The constructor resolves every colour and the two status backgrounds from resources
 * once, so each row reuses the stored values. Four inner `ViewFactory` subclasses each create one
 * kind of tag view, and all of them read this object's context or inflater at call time.
 * `NormalTagFactory` also keeps a pool, so views that `recycleTags` hands back are given out again
 * by `obtainTagView` before any new one is inflated.
 */
package com.sankuai.waimai.business.page.common.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ViewFactory;
import com.sankuai.waimai.platform.widget.labelview.PoiTagWithPreTextView;

import java.util.HashMap;

public final class PoiListTagFactory {
    /**
     * Static redirect read by every method's `PatchProxy.isSupport` check; when that check
     * succeeds, the call is dispatched through `PatchProxy` instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int auxiliaryTextColor;
    public NormalTagFactory normalTagFactory;
    private CouponTagFactory couponTagFactory;
    private RecommendTagFactory recommendTagFactory;
    private PreTextTagFactory preTextTagFactory;
    public Context context;
    LayoutInflater inflater;
    public int emphasizeTextColor;
    public int deliverySelectedColor;
    public int deliverySelectedColor50;
    public int reservationStatusColor;
    public int reservationOnlyStatusColor;
    public int closeStatusColor;
    public int busyStatusColor;
    public int restStatusColor;
    public Drawable reservationBackground;
    public Drawable reservationOnlyBackground;
    /**
     * The three string-keyed drawable maps are created empty by the constructor, and this class
     * never fills them.
     */
    HashMap<String, GradientDrawable> tagBackgroundCache;
    HashMap<String, GradientDrawable> tagBorderCache;
    public HashMap<String, GradientDrawable> tagDrawables;
    /** The tags' corner radius in pixels; negative until a tag first needs it. */
    public float cornerRadius = -1.0f;
    /**
     * Starts at -1. The constructor sets it, not the declaration.
     */
    public float sizeRatio;

    public PoiListTagFactory(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the call is redirected, the constructor returns here, so every field below stays at
        // its default: null factories, null maps and a null context.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f5116d6c4d115b6ac213b542b7870cf9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f5116d6c4d115b6ac213b542b7870cf9");
            return;
        }
        // The inner factories are built before `context` and `inflater` are assigned. This works
        // only because they read `PoiListTagFactory.this.context` and `inflater` inside
        // `createView`, not in their constructors.
        this.normalTagFactory = new NormalTagFactory();
        this.couponTagFactory = new CouponTagFactory();
        this.recommendTagFactory = new RecommendTagFactory();
        this.preTextTagFactory = new PreTextTagFactory();
        this.tagBackgroundCache = new HashMap<>();
        this.tagBorderCache = new HashMap<>();
        this.tagDrawables = new HashMap<>();
        this.sizeRatio = -1.0f;
        this.context = context;
        // Shared by the normal, coupon and recommend factories, which all inflate through it with
        // a null root.
        this.inflater = LayoutInflater.from(this.context);
        Resources resources = this.context.getResources();
        this.auxiliaryTextColor = resources.getColor(R.color.wm_common_text_auxiliary);
        this.emphasizeTextColor = resources.getColor(R.color.wm_common_text_emphasize);
        this.deliverySelectedColor = resources.getColor(R.color.wm_page_list_delivery_string_tab_selected_color);
        this.deliverySelectedColor50 = resources.getColor(R.color.wm_page_list_delivery_string_tab_selected_color_50);
        this.reservationStatusColor = resources.getColor(R.color.wm_page_list_poi_list_item_poi_status_background_color_reservation);
        this.reservationOnlyStatusColor = resources.getColor(R.color.wm_page_list_poi_list_item_poi_status_background_color_reservation_only);
        this.closeStatusColor = resources.getColor(R.color.wm_page_list_poi_list_item_poi_status_background_color_close);
        this.busyStatusColor = resources.getColor(R.color.wm_page_list_poi_list_item_poi_status_background_color_busy);
        this.restStatusColor = resources.getColor(R.color.wm_page_list_poi_list_item_poi_status_background_color_rest);
        this.reservationBackground = resources.getDrawable(R.drawable.wm_page_home_poi_list_poi_bg_reservation);
        this.reservationOnlyBackground = resources.getDrawable(R.drawable.wm_page_home_poi_list_poi_bg_reservation_only);
    }

    /**
     * Builds a `PoiTagWithPreTextView` in code from the outer context rather than inflating a
     * layout.
     */
    public final class PreTextTagFactory extends ViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PreTextTagFactory() {
            Object[] objArr = {PoiListTagFactory.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "15d5aa249231adac0e39fe9649b8e8fd", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "15d5aa249231adac0e39fe9649b8e8fd");
            }
        }

        @Override // com.sankuai.waimai.foundation.utils.ViewFactory
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "9dd5241a6e4d9e0ad91bac5fc2a4cb42", 4611686018427387904L)) {
                return (PoiTagWithPreTextView) PatchProxy.accessDispatch(objArr, this, redirect, false, "9dd5241a6e4d9e0ad91bac5fc2a4cb42");
            }
            return new PoiTagWithPreTextView(PoiListTagFactory.this.context);
        }
    }

    /**
     * Creates normal tag views and pools the ones a row gives back, so rebinding a row need not
     * inflate again.
     */
    public final class NormalTagFactory extends ViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /** Tag views handed back by a row, given out again before new ones are made. */
        private final java.util.ArrayList<View> recycled = new java.util.ArrayList<>();

        /** A tag view: a recycled one, or a new one. */
        public final View obtainTagView() {
            // The pool works last-in-first-out. For example, a pool of [a, b] returns b and leaves
            // [a]; an empty pool falls through to `createView`, which inflates a fresh view.
            return recycled.isEmpty() ? createView() : recycled.remove(recycled.size() - 1);
        }

        /** Takes back a row's tag views (already removed from their parent). */
        public final void recycleTags(java.util.List<? extends View> views) {
            // A null list is ignored. Duplicates are not filtered, so a view passed in twice sits
            // in the pool twice.
            if (views != null) {
                recycled.addAll(views);
            }
        }

        public NormalTagFactory() {
            Object[] objArr = {PoiListTagFactory.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "6bebca795443f91eaf585f1b6ab6c3df", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "6bebca795443f91eaf585f1b6ab6c3df");
            }
        }

        @Override // com.sankuai.waimai.foundation.utils.ViewFactory
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "ec94b5adb45097a6a95e2424cc8ea1aa", 4611686018427387904L)) {
                return (PoiTagView) PatchProxy.accessDispatch(objArr, this, redirect, false, "ec94b5adb45097a6a95e2424cc8ea1aa");
            }
            // With a null root, the layout's own `layout_*` attributes are not turned into
            // `LayoutParams`, so the caller sets them when it adds the view. The cast requires the
            // layout's root to be a `PoiTagView`.
            return (PoiTagView) PoiListTagFactory.this.inflater.inflate(R.layout.wm_page_list_poi_list_item_tag_normal, (ViewGroup) null);
        }
    }

    /**
     * Creates coupon tag views by inflating the coupon layout, whose root must be a `TextView` for
     * the cast to succeed.
     */
    public final class CouponTagFactory extends ViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CouponTagFactory() {
            Object[] objArr = {PoiListTagFactory.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "65aae0a02a385ba1f30aaee8eb487128", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "65aae0a02a385ba1f30aaee8eb487128");
            }
        }

        @Override // com.sankuai.waimai.foundation.utils.ViewFactory
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "dd9e6a83c6647d68fc5960ecee7b0f5b", 4611686018427387904L)) {
                return (TextView) PatchProxy.accessDispatch(objArr, this, redirect, false, "dd9e6a83c6647d68fc5960ecee7b0f5b");
            }
            return (TextView) PoiListTagFactory.this.inflater.inflate(R.layout.wm_page_list_poi_list_item_tag_coupon, (ViewGroup) null);
        }
    }

    /**
     * Creates recommend tag views from the recommend layout. As with the coupon factory, the root
     * must be a `TextView`.
     */
    public final class RecommendTagFactory extends ViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RecommendTagFactory() {
            Object[] objArr = {PoiListTagFactory.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "cb681b8c93af52121400425240e1d8fe", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "cb681b8c93af52121400425240e1d8fe");
            }
        }

        @Override // com.sankuai.waimai.foundation.utils.ViewFactory
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "37ac9d0e586c43be5738ad736b3626f4", 4611686018427387904L)) {
                return (TextView) PatchProxy.accessDispatch(objArr, this, redirect, false, "37ac9d0e586c43be5738ad736b3626f4");
            }
            return (TextView) PoiListTagFactory.this.inflater.inflate(R.layout.wm_page_list_poi_list_item_tag_recommend, (ViewGroup) null);
        }
    }
}
