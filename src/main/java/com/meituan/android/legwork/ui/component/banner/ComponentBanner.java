/*
 * Wraps a BannerComponent in a cell view and forwards each carousel operation to the cell held by
 * the BaseCellView base class. Those operations are start, stop, pager setup, placeholder and
 * position reset. getCell supplies a new BannerComponentImpl on each call. The view also reports a
 * component ID chosen by its business type, which defaults to 2 and can be changed through
 * setBusinessType.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ComponentBanner extends BaseCellView<BannerComponent> implements BannerComponent {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the value 1 changes behaviour: getComponentId then returns BANNER_FOR_TYPE_ONE, and
     * every other value, including the default 2, gives BANNER.
     */
    private int businessType;

    public ComponentBanner(Context context) {
        super(context);
        // If the call is dispatched through PatchProxy, the early return skips the default,
        // leaving businessType at 0, which getComponentId also maps to BANNER.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fb92b68d11bec1323b4b628960b927db",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fb92b68d11bec1323b4b628960b927db");
            return;
        }
        businessType = 2;
    }

    public ComponentBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9a2b48efaff6e475635977d4ced518ee",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9a2b48efaff6e475635977d4ced518ee");
            return;
        }
        businessType = 2;
    }

    @Override
    public String getComponentId() {
        // After setBusinessType(1) this returns BANNER_FOR_TYPE_ONE; with 2 or 0 it returns
        // BANNER. Unlike the other overrides, it makes no PatchProxy check.
        return (businessType == 1) ? ComponentIds.BANNER_FOR_TYPE_ONE : ComponentIds.BANNER;
    }

    @Override
    public BannerComponent getCell() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae3767dabfc9a56d94f3ef7f05610d4e",
                4611686018427387904L)) {
            return (BannerComponent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae3767dabfc9a56d94f3ef7f05610d4e");
        }
        // A new instance is created on every call rather than reused.
        return new BannerComponentImpl();
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb774b95fb37685edd91c1d61d68c71b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb774b95fb37685edd91c1d61d68c71b");
            return;
        }
        // Forwarded with no null check, so cell must be set by the base class before start, stop
        // or the other forwarding methods run.
        cell.start();
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9726c0cbbe10d4f6fbcc6417c6331857",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9726c0cbbe10d4f6fbcc6417c6331857");
            return;
        }
        cell.stop();
    }

    @Override
    public void initPager(List<BannerItem> banners, BannerActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{banners, listener}, this, changeQuickRedirect, false, "425e6b58e554aa2d1eb708370b15d38f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{banners, listener}, this, changeQuickRedirect, false, "425e6b58e554aa2d1eb708370b15d38f");
            return;
        }
        cell.initPager(banners, listener);
    }

    @Override
    public void setPlaceHolder(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, "2e03332b096df5d97a0172e169f1b97e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, "2e03332b096df5d97a0172e169f1b97e");
            return;
        }
        cell.setPlaceHolder(resId);
    }

    @Override
    public void resetPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "388d45ed3dd338a7ad54ae6c0f5eb03f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "388d45ed3dd338a7ad54ae6c0f5eb03f");
            return;
        }
        cell.resetPosition();
    }

    /**
     * Affects only what later getComponentId calls return; nothing is redrawn or re-registered
     * here.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
