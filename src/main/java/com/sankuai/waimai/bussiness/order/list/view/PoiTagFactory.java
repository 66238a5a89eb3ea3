/*
 * Builds the small tag views shown for a shop entry in the order list, and keeps the colors and
 * background drawables that callers choose from. One factory owns four inner creators that share
 * its Context and LayoutInflater: bordered plain tags, coupon tags, recommend tags and tags with a
 * leading pre-text segment. Each creator's createView builds a fresh view. Its createTag, where
 * present, takes a view from the inherited getView, fills it in, and returns null when the main
 * text is empty. Every method here first asks PatchProxy.isSupport whether the call is redirected;
 * if it is, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
 */
package com.sankuai.waimai.bussiness.order.list.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ViewProvider;
import com.sankuai.waimai.platform.widget.labelview.PoiTagWithPreTextView;

public final class PoiTagFactory {
    /**
     * Static and shared by all factories; each method reads it at entry and passes it to
     * PatchProxy.isSupport with that method's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creators are public so list code can call them directly; each is an inner instance bound to
     * this factory and reads its context and inflater.
     */
    public NormalTagCreator normalTagCreator;
    public CouponTagCreator couponTagCreator;
    private RecommendTagCreator recommendTagCreator;
    public PreTextTagCreator preTextTagCreator;
    Context context;
    LayoutInflater inflater;
    /**
     * These colors are resolved once in the constructor and then only read, so a later resource or
     * configuration change is not seen until a new factory is built.
     */
    public int textAuxiliaryColor;
    public int textEmphasizeColor;
    public int deliveryTabSelectedColor;
    public int deliveryTabSelectedAlphaColor;
    public int reservationBgColor;
    public int reservationOnlyBgColor;
    public int closeBgColor;
    public int busyBgColor;
    public int restBgColor;
    /**
     * Reading this field returns the same Drawable object each time, so every caller that uses it
     * shares one instance.
     */
    public Drawable reservationBgDrawable;
    public Drawable reservationOnlyBgDrawable;

    public PoiTagFactory(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a redirected call the constructor returns here, before any field is assigned, so
        // creators stay null and colors stay 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd1fd956eb682ee2909b873eb457a8a9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd1fd956eb682ee2909b873eb457a8a9");
            return;
        }
        // The creators are built before context and inflater are set; this order works only
        // because createView reads those fields when it is called, not when the creator is
        // constructed.
        this.normalTagCreator = new NormalTagCreator();
        this.couponTagCreator = new CouponTagCreator();
        this.recommendTagCreator = new RecommendTagCreator();
        this.preTextTagCreator = new PreTextTagCreator();
        this.context = context2;
        // Inflater shared by the recommend, normal and coupon creators; the pre-text creator
        // builds its view from context instead.
        this.inflater = LayoutInflater.from(this.context);
        Resources resources = this.context.getResources();
        this.textAuxiliaryColor = resources.getColor(R.color.wm_common_text_auxiliary);
        this.textEmphasizeColor = resources.getColor(R.color.wm_common_text_emphasize);
        this.deliveryTabSelectedColor = resources.getColor(R.color.wm_order_list_delivery_string_tab_selected_color);
        this.deliveryTabSelectedAlphaColor = resources.getColor(R.color.wm_order_list_delivery_string_tab_selected_color_50);
        this.reservationBgColor = resources.getColor(R.color.wm_order_list_poi_list_item_poi_status_background_color_reservation);
        this.reservationOnlyBgColor = resources.getColor(R.color.wm_order_list_poi_list_item_poi_status_background_color_reservation_only);
        this.closeBgColor = resources.getColor(R.color.wm_order_list_poi_list_item_poi_status_background_color_close);
        this.busyBgColor = resources.getColor(R.color.wm_order_list_poi_list_item_poi_status_background_color_busy);
        this.restBgColor = resources.getColor(R.color.wm_order_list_poi_list_item_poi_status_background_color_rest);
        // Both drawables come from the same Resources as the colors and are loaded once per
        // factory.
        this.reservationBgDrawable = resources.getDrawable(R.drawable.wm_order_list_item_poi_bg_reservation);
        this.reservationOnlyBgDrawable = resources.getDrawable(R.drawable.wm_order_list_item_poi_bg_reservation_only);
    }

    /**
     * Produces recommend tags as plain TextViews inflated from layout; unlike the other creators
     * it offers no createTag, so callers set the view's content themselves.
     */
    public final class RecommendTagCreator extends ViewProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RecommendTagCreator() {
            // The outer factory is the only argument because an inner class constructor implicitly
            // receives its enclosing instance.
            Object[] objArr = {PoiTagFactory.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89a6e4d38260e4ff6a0591c0079f7fc4", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89a6e4d38260e4ff6a0591c0079f7fc4");
            }
        }

        @Override
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33a7488d199507eed114cf4d776b6359", 4611686018427387904L)) {
                return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33a7488d199507eed114cf4d776b6359");
            }
            // Inflating with a null root means the layout's own root layout params are not
            // applied; the parent that receives the tag decides its size. The layout's root must
            // be a TextView, or this cast throws ClassCastException.
            return (TextView) PoiTagFactory.this.inflater.inflate(R.layout.wm_order_list_poi_list_item_tag_recommend, null);
        }
    }

    public final class NormalTagCreator extends ViewProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NormalTagCreator() {
            Object[] objArr = {PoiTagFactory.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "502ece13d6c2d9eace94a65347bc2d6e", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "502ece13d6c2d9eace94a65347bc2d6e");
            }
        }

        @Override
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28244daff9aa7ef4d7f3b72e5c6ba444", 4611686018427387904L)) {
                return (PoiTagView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28244daff9aa7ef4d7f3b72e5c6ba444");
            }
            // The layout's root must be a PoiTagView, because createTag casts the view it gets
            // from getView to that type.
            return (PoiTagView) PoiTagFactory.this.inflater.inflate(R.layout.wm_order_list_poi_list_item_tag_normal, null);
        }

        /**
         * Argument order is text, text color, border color, fill color: i sets the text color, and
         * i2 and i3 go to PoiTagView.setColors as stroke and fill. For example createTag("New",
         * red, red, white) gives red text in a red 0.5dp border on a white background.
         */
        public final PoiTagView createTag(String str, @ColorInt int i, @ColorInt int i2, @ColorInt int i3) {
            if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "354ee617718814d82f820813de8f53b0", 4611686018427387904L)) {
                return (PoiTagView) PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "354ee617718814d82f820813de8f53b0");
            } else if (TextUtils.isEmpty(str)) {
                return null;
            } else {
                // The cast assumes getView hands back a view of the type createView builds here.
                PoiTagView poiTagView = (PoiTagView) getView();
                poiTagView.setText(str);
                poiTagView.setTextColor(i);
                poiTagView.setColors(i2, i3);
                return poiTagView;
            }
        }
    }

    public final class CouponTagCreator extends ViewProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CouponTagCreator() {
            Object[] objArr = {PoiTagFactory.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5686f4c7fedbdd9053899edd6242ff58", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5686f4c7fedbdd9053899edd6242ff58");
            }
        }

        @Override
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0336827de6e4fe693b9df176293ce4ac", 4611686018427387904L)) {
                return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0336827de6e4fe693b9df176293ce4ac");
            }
            // The coupon layout's root must be a TextView to match the cast here and in createTag.
            return (TextView) PoiTagFactory.this.inflater.inflate(R.layout.wm_order_list_poi_list_item_tag_coupon, null);
        }

        /**
         * Only the text is set; all styling comes from the coupon layout. Returns null for null or
         * empty text.
         */
        public final TextView createTag(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "d096bee0a276261faf415be48c09adc7", 4611686018427387904L)) {
                return (TextView) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "d096bee0a276261faf415be48c09adc7");
            } else if (TextUtils.isEmpty(str)) {
                return null;
            } else {
                TextView tagView = (TextView) getView();
                tagView.setText(str);
                return tagView;
            }
        }
    }

    public final class PreTextTagCreator extends ViewProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PreTextTagCreator() {
            Object[] objArr = {PoiTagFactory.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9564287b4a642a8b7c05b3a56ba64fa", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9564287b4a642a8b7c05b3a56ba64fa");
            }
        }

        @Override
        @NonNull
        public final View createView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d6929f75634795d0d4e701ef93f983e", 4611686018427387904L)) {
                return (PoiTagWithPreTextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d6929f75634795d0d4e701ef93f983e");
            }
            // Built in code rather than inflated, so it carries no layout params until a parent
            // adds it, and its styling is applied entirely by createTag.
            return new PoiTagWithPreTextView(PoiTagFactory.this.context);
        }

        /**
         * Argument roles: str is the main text and str2 the pre-text; i is the text color, i4 the
         * pre-text color, and i5 the pre-text background; i3 and i2 are passed, in that order, as
         * the first two arguments of border.
         */
        public final PoiTagWithPreTextView createTag(String str, String str2, @ColorInt int i, @ColorInt int i2, @ColorInt int i3, @ColorInt int i4, @ColorInt int i5) {
            Object[] objArr = {str, str2, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c565bdee89b6d79deac08628626dbfaf", 4611686018427387904L)) {
                return (PoiTagWithPreTextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c565bdee89b6d79deac08628626dbfaf");
            } else if (TextUtils.isEmpty(str)) {
                return null;
            } else {
                PoiTagWithPreTextView poiTagWithPreTextView = (PoiTagWithPreTextView) getView();
                // Border width 0.5dp and radius 2dp are turned into pixels here; for example at
                // density 3 they are about 1.5 and 6 pixels before DisplayUtils rounds them.
                // getDimension already returns pixels, so textSize gets a pixel value rather than
                // sp.
                poiTagWithPreTextView.text(str).textColor(i).preText(str2).preTextColor(i4).border(i3, i2, DisplayUtils.dp2px(PoiTagFactory.this.context, 0.5f), DisplayUtils.dp2px(PoiTagFactory.this.context, 2.0f)).textSize(PoiTagFactory.this.context.getResources().getDimension(R.dimen.wm_order_list_poi_list_item_text_size_tag)).preTextBackgroundColor(i5);
                return poiTagWithPreTextView;
            }
        }
    }
}
