/*
 * Builds the action bar shown when the vertical channel home page runs inside the app, on top of
 * the parent home action bar block. initActionBar binds a scan-code button that opens the code
 * scanner and hides the back icon. Later theme and title-alpha calls restyle that button along
 * with the parent's views, so initActionBar must run before setThemeColor or setTitleAlpha. The
 * block also supplies its own location icon drawable and location stub id and ignores search
 * layout updates. Most overriding methods first ask PatchProxy whether to dispatch elsewhere and
 * skip their own body if so.
 */
package com.sankuai.waimai.store.poi.list.newp.block.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.helper.ScanCodeHelper;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.callback.PoiVerticalityHomeAgent;
import com.sankuai.waimai.store.util.DrawableTintUtil;

/**
 * App场景的ActionBar展示Block
 */
@Cube
public class PoiVerticalityChannelAPPActionBarBlock extends PoiVerticalityChannelHomeActionBarBlock {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in initActionBar; null until then.
     */
    private ImageView scanCodeView;

    public PoiVerticalityChannelAPPActionBarBlock(@NonNull PoiListParam poiListParam, PoiVerticalityHomeAgent poiVerticalityHomeAgent, boolean permissionGranted) {
        super(poiListParam, poiVerticalityHomeAgent, permissionGranted);
        // The boolean is packed as a Byte of 1 or 0 so every argument fits in the Object array
        // passed to PatchProxy.
        Object[] objArr = {poiListParam, poiVerticalityHomeAgent, Byte.valueOf(permissionGranted ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea4a5577a478e56bb68fd52f030d90f8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea4a5577a478e56bb68fd52f030d90f8");
        }
    }

    /**
     * Left empty, so search-bar resizing from the parent's callers has no effect here.
     */
    @Override
    public final void updateSearchLayout(int childWidth, int searchContentRightPadding, int rightViewsWidth) {
    }

    @Override
    public final void setThemeColor(int color) {
        Object[] objArr = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4255d2fb411ac3bfbd548d8585b71344", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4255d2fb411ac3bfbd548d8585b71344");
            return;
        }
        // The parent styles its own views first; this block then tints the scan button, and the
        // location icon only if the second dispatch check below does not return.
        super.setThemeColor(color);
        Drawable drawable = this.scanCodeView.getDrawable();
        if (drawable != null) {
            // Tints the drawable currently set on the scan button, so an image set later needs
            // tinting again.
            this.scanCodeView.setImageDrawable(DrawableTintUtil.tint(drawable, color));
        }
        // tint the location icon with the theme color
        Object[] objArr1 = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
        // If this second check dispatches, the method returns after the scan button is tinted and
        // the location icon keeps its old color.
        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "2c382e774c2510a08eee968dd58be30f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "2c382e774c2510a08eee968dd58be30f");
            return;
        }
        // locationIcon may be null, and so may its drawable, so both are checked before tinting.
        if (this.locationIcon != null) {
            Drawable locationDrawable = this.locationIcon.getDrawable();
            if (locationDrawable != null) {
                this.locationIcon.setImageDrawable(DrawableTintUtil.tint(locationDrawable, color));
            }
        }
    }

    @Override
    public final void initActionBar(@NonNull View root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a3accefcf7b2a57c1f1ad661726c252", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a3accefcf7b2a57c1f1ad661726c252");
            return;
        }
        // The parent sets up its views before this block looks up the scan button under the same
        // root.
        super.initActionBar(root);
        // The root must contain the view with this id, or the cast result is null and the next
        // line throws.
        this.scanCodeView = (ImageView) root.findViewById(R.id.wm_sc_scan_code);
        this.scanCodeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b733ebbc65816871f191147f37af6b79", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b733ebbc65816871f191147f37af6b79");
                } else {
                    // Uses the outer block's context, since this is the listener object.
                    ScanCodeHelper.startScanCode(PoiVerticalityChannelAPPActionBarBlock.this.getContext());
                }
            }
        });
        // The app scene shows no back navigation, so the back icon is removed from layout
        // entirely.
        if (this.backIcon != null) {
            this.backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLocationIconRes() {
        // The app logo takes the place of the location icon the parent would otherwise use.
        return R.drawable.wm_sc_app_logo;
    }

    @Override
    public final void updateLocationIconColor(int color) {
        Object[] objArr = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1387b280ec64332ce2d687e2d76746a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1387b280ec64332ce2d687e2d76746a3");
        } else if (this.backIcon != null) {
            this.backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setTitleAlpha(float alpha) {
        Object[] objArr = {Float.valueOf(alpha)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c30f5eaadd96fa8388a7ef0f9cd36fb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c30f5eaadd96fa8388a7ef0f9cd36fb8");
            return;
        }
        super.setTitleAlpha(alpha);
        // The scan button fades together with the title, e.g. an alpha of 0.5 makes both half
        // transparent.
        this.scanCodeView.setAlpha(alpha);
    }

    @Override
    public final int getLocationStubId() {
        // Selects which stub the parent uses for the location area in this scene.
        return R.id.vs_app_home_location;
    }
}
