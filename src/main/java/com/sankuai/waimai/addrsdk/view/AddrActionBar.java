/*
 * A title bar view built as a RelativeLayout that inflates its own layout. Each of the three
 * constructors ends in initView, which inflates the layout into this view and caches the inner
 * bar, left action, title and right action views. The public setters then configure those cached
 * views. Background colour, resource, drawable and alpha all go to the inner bar view rather than
 * to this RelativeLayout itself.
 */
package com.sankuai.waimai.addrsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class AddrActionBar extends RelativeLayout {
    /**
     * When a ChangeQuickRedirect is installed and supports a method, PatchProxy.isSupport returns
     * true and PatchProxy.accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Inner view with id mt_addr_action_bar. Every background setter targets it, and it is null
     * until initView has run.
     */
    private View actionBarView;
    private ActionBarListener actionListener;
    /**
     * These views are public so callers can style them directly, and initView assigns them.
     */
    public TextView leftActionView;
    public View rightActionLayout;
    public TextView rightActionView;
    public TextView titleView;

    public interface ActionBarListener {
    }

    /**
     * Static accessor that the anonymous click listener uses to read the listener field of its
     * enclosing bar.
     */
    public static ActionBarListener getActionListener(AddrActionBar addrActionBar) {
        return addrActionBar.actionListener;
    }

    /**
     * Java requires the super call first, so the redirect check comes after the base view is set
     * up. If the redirect handles the constructor, initView is skipped and the cached views stay
     * null.
     */
    public AddrActionBar(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "010cab146b2c99db6992ee110a4d1687", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "010cab146b2c99db6992ee110a4d1687");
            return;
        }
        initView(context);
    }

    /**
     * Constructor used when the view is inflated from XML, following the same flow as above.
     */
    public AddrActionBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b2d2f338c9f0a15441ccd2a08f7fee0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b2d2f338c9f0a15441ccd2a08f7fee0");
            return;
        }
        initView(context);
    }

    /**
     * Constructor that takes a default style attribute. It passes the attribute to RelativeLayout,
     * then follows the same flow.
     */
    public AddrActionBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "238753366c8fa2b29a1188ceedfe9c0c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "238753366c8fa2b29a1188ceedfe9c0c");
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1887b75949eb279d496c392e77ba370f", 4611686018427387904L)) {
            // With this view as the root, inflate attaches the layout's views to this bar and
            // returns this bar, so the lookups below search this bar's own children. A lookup
            // whose id is missing from that layout leaves its field null.
            View inflate = LayoutInflater.from(context).inflate(R.layout.waimai_addrsdk_common_actionbar, this);
            this.actionBarView = inflate.findViewById(R.id.mt_addr_action_bar);
            this.leftActionView = (TextView) inflate.findViewById(R.id.addr_actionbar_left_action_view);
            // Default handler for the left action. setLeftAction, reached through
            // setLeftActionIcon, replaces it with the caller's listener.
            this.leftActionView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9d58f32c7ead8112dda9e17716a1735c", 4611686018427387906L)) {
                        if (AddrActionBar.getActionListener(AddrActionBar.this) != null) {
                            AddrActionBar.getActionListener(AddrActionBar.this);
                            return;
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9d58f32c7ead8112dda9e17716a1735c");
                }
            });
            this.titleView = (TextView) inflate.findViewById(R.id.addr_actionbar_title);
            this.rightActionView = (TextView) inflate.findViewById(R.id.addr_actionbar_right_action_view);
            this.rightActionLayout = inflate.findViewById(R.id.addr_actionbar_right_action_layout);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1887b75949eb279d496c392e77ba370f");
    }

    /**
     * Sets the title from a string resource and returns the title view so the caller can style it
     * further.
     */
    public final TextView setTitle(@StringRes int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2663c89c59ca5df357dbc4983f95da7f", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2663c89c59ca5df357dbc4983f95da7f");
        }
        this.titleView.setText(i);
        return this.titleView;
    }

    /**
     * Puts the drawable on the left side of the left action view at its intrinsic size and clears
     * the other three sides; a null drawable removes the icon. The given listener replaces the
     * current one, including the default handler.
     */
    private TextView setLeftAction(Drawable drawable, View.OnClickListener onClickListener) {
        Object[] objArr = {drawable, onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81b350d325013aba2c856855d9e76710", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81b350d325013aba2c856855d9e76710");
        }
        this.leftActionView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        this.leftActionView.setOnClickListener(onClickListener);
        return this.leftActionView;
    }

    /**
     * A resource id of 0 maps to a null drawable, which clears the icon. Looking up id 0 would
     * throw Resources.NotFoundException instead.
     */
    public final TextView setLeftActionIcon(@DrawableRes int i, boolean z, View.OnClickListener onClickListener) {
        Object[] objArr = {Integer.valueOf(i), (byte) 1, onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90c418f81fb012761cb07a4f64fbfb44", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90c418f81fb012761cb07a4f64fbfb44");
        }
        return setLeftAction(i != 0 ? ContextCompat.getDrawable(getContext(), i) : null, onClickListener);
    }

    public void setActionbarBackgroundColor(@ColorInt int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "313dbd31ffc3d2fbc77f09797c8389f7", 4611686018427387904L)) {
            this.actionBarView.setBackgroundColor(i);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "313dbd31ffc3d2fbc77f09797c8389f7");
        }
    }

    /**
     * A resource id of 0 removes the background of the inner bar view.
     */
    public void setActionbarBackgroundResource(@DrawableRes int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49ce1dec86879943adb18b7faa0066cb", 4611686018427387904L)) {
            this.actionBarView.setBackgroundResource(i);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49ce1dec86879943adb18b7faa0066cb");
        }
    }

    /**
     * Alpha applies to the inner bar view as a whole, including anything drawn inside it. 0 is
     * fully transparent and 1 is opaque, so 0.5 draws it at half strength.
     */
    public void setActionbarBackgroundAlpha(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f2db3ce45a64c66b1e5b9317602d27e", 4611686018427387904L)) {
            this.actionBarView.setAlpha(f);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f2db3ce45a64c66b1e5b9317602d27e");
        }
    }

    /**
     * A null drawable removes the background of the inner bar view.
     */
    public void setActionbarBackground(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8288f6770e9ffe12f80c9c19108ef92", 4611686018427387904L)) {
            this.actionBarView.setBackground(drawable);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8288f6770e9ffe12f80c9c19108ef92");
        }
    }
}
