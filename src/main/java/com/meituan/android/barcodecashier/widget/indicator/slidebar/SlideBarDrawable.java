package com.meituan.android.barcodecashier.widget.indicator.slidebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBar.SlideBarListener;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Indicator bar that is a plain View with one drawable as its background. Its size is the
 * drawable's own intrinsic size.
 */
public class SlideBarDrawable implements SlideBar {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View indicatorView;
    protected Drawable drawable;
    protected SlideBarListener listener;

    /**
     * Creates a slide bar from a drawable resource
     * @param context Context that used to create view and get Resource
     * @param drawableRes Drawable resource id
     * @param listener Some operations that will be executed in listener
     */
    public SlideBarDrawable(Context context, @DrawableRes int drawableRes, SlideBarListener listener) {
        // The drawable is loaded before the view exists, so an invalid resource id throws here
        // from Resources.
        this(context, context.getResources().getDrawable(drawableRes), listener);
        // This patch hook runs only after the delegated constructor has already built the view.
        // Nothing follows it.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, drawableRes, listener}, this, changeQuickRedirect, false, "9b24596e714101415e787b6c2514eac3", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, drawableRes, listener}, this, changeQuickRedirect, false, "9b24596e714101415e787b6c2514eac3");
        }
    }

    /**
     * Creates a slide bar that shows a drawable as its background
     * @param context context that used to create view
     * @param colorDrawable Drawable shown by the bar
     * @param listener Some operations that will be executed in listener
     */
    @TargetApi(16)
    private SlideBarDrawable(Context context, Drawable colorDrawable, SlideBarListener listener) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, colorDrawable, listener}, this, changeQuickRedirect, false, "44cdeaab25e92195cbcae8af1e4a973f", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, colorDrawable, listener}, this, changeQuickRedirect, false, "44cdeaab25e92195cbcae8af1e4a973f");
            return;
        }

        indicatorView = new View(context);
        drawable = colorDrawable;
        // setBackground exists only from API 16, and older devices need setBackgroundDrawable.
        // This version check is what the TargetApi annotation relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            indicatorView.setBackground(colorDrawable);
        } else {

            indicatorView.setBackgroundDrawable(colorDrawable);
        }
        this.listener = listener;
    }

    @Override
    public int getHeight(int tabCount) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{tabCount}, this, changeQuickRedirect, false, "a96a8e4846ad3ae767bdd8b050408643", 4611686018427387904L)) {
            return (int) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{tabCount}, this, changeQuickRedirect, false, "a96a8e4846ad3ae767bdd8b050408643");
        }

        // tabCount is ignored. A drawable with no intrinsic size, such as a ColorDrawable, reports
        // -1 here.
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth(int tabCount) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{tabCount}, this, changeQuickRedirect, false, "26fa496be45f00218f4104d5337ffbf9", 4611686018427387904L)) {
            return (int) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{tabCount}, this, changeQuickRedirect, false, "26fa496be45f00218f4104d5337ffbf9");
        }

        // As with the height, tabCount plays no part, and the result is -1 when the drawable has
        // no intrinsic width.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final View getView() {
        return indicatorView;
    }

    @Override
    public final SlideBarListener getListener() {
        return listener;
    }
}
