/*
 * Hosts an ad ViewPager with a RadioGroup of page indicators and an optional circle image.
 * onFinishInflate inflates the inner layout into this view and finds the pager and group. It then
 * applies the stored bottom margins and shows or hides the circle. The static getters expose the
 * adapter and radio group to PageChangeListener, which keeps the checked indicator in step with
 * the selected page.
 */
package com.sankuai.waimai.business.user.api.ad;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class AdViewpagerView extends RelativeLayout {
    public static ChangeQuickRedirect quickRedirect;
    public static int itemCount;
    private Activity activity;
    private ViewPager viewPager;
    private boolean showCircle;
    private AdvertViewpagerAdapter adapter;
    /**
     * The margins and showCircle are read only in onFinishInflate, so changing them afterwards
     * does not affect the layout. The margins are truncated to whole pixels when applied.
     */
    private float radioGroupBottomMargin;
    private float viewPagerBottomMargin;
    private RadioGroup radioGroup;

    public static AdvertViewpagerAdapter getAdapter(AdViewpagerView adViewpagerView) {
        return adViewpagerView.adapter;
    }

    public static RadioGroup getRadioGroup(AdViewpagerView adViewpagerView) {
        return adViewpagerView.radioGroup;
    }

    @Override
    public final void onFinishInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c2ce8a850bbee7252da66bcbcd9b836", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c2ce8a850bbee7252da66bcbcd9b836");
            return;
        }
        super.onFinishInflate();
        // attachToRoot is true, so the inner layout's views become children of this view, and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.wm_page_layout_ad_viewpager_view, this, true);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // A second patch point lets a patch take over after inflation but before the views are
        // looked up.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "90b20da2d976b8776ccbc6dfdeaaa4c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "90b20da2d976b8776ccbc6dfdeaaa4c1");
            return;
        }
        this.viewPager = (ViewPager) findViewById(R.id.vp_poiList_ad_container);
        this.radioGroup = (RadioGroup) findViewById(R.id.rg_poiList_ad);
        // The cast works because children of this RelativeLayout carry
        // RelativeLayout.LayoutParams.
        if (this.viewPager.getLayoutParams() != null) {
            ((RelativeLayout.LayoutParams) this.viewPager.getLayoutParams()).bottomMargin = (int) this.viewPagerBottomMargin;
        }
        if (this.radioGroup.getLayoutParams() != null) {
            ((RelativeLayout.LayoutParams) this.radioGroup.getLayoutParams()).bottomMargin = (int) this.radioGroupBottomMargin;
        }
        ImageView imageView = (ImageView) findViewById(R.id.img_ad_circle);
        if (this.showCircle) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    protected AdViewpagerView() {
        super(null);
    }
}
