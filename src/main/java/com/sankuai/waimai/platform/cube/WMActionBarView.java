/*
 * A simple action bar that inflates a back control and a title text into itself and sends taps on
 * the back control to the hosting Activity's back handling. All constructors end in the
 * three-argument one, which does the inflation and fills the backView and titleView fields. Public
 * setters change the title text, its visibility, the back icon and whether back taps are honoured.
 * The private ActionBarStyle helpers apply resource ids from a style, where a zero field keeps the
 * current value or falls back to a default. Most methods first offer their arguments to PatchProxy
 * and skip their own body when the call is dispatched there.
 */
package com.sankuai.waimai.platform.cube;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.cube.components.actionbar.ActionBarStyle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class WMActionBarView extends FrameLayout {
    /**
     * Read by the PatchProxy checks in this class's methods; the anonymous click listener keeps
     * its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View backView;
    private TextView titleView;
    /**
     * Set to true during construction; when false a back tap does nothing at all, so neither
     * onBackPressed nor backClickListener runs.
     */
    private boolean backClickable;
    /**
     * The listener is only a notification after the back action and cannot replace it.
     * defaultTitleColor is a color resource id used by the style helper whenever the style gives
     * no title color.
     */
    private View.OnClickListener backClickListener;private static int defaultTitleColor = R.color.wm_modular_black;
    /**
     * Chains through the two-argument constructor to the three-argument one, so the whole view is
     * built before this constructor's own PatchProxy check runs.
     */
    public WMActionBarView(@NonNull Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f1bd5e8a7dce32af329f940537f19db",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f1bd5e8a7dce32af329f940537f19db");
            return;
        }
    }

    /**
     * The attrs argument is not passed on; the three-argument constructor receives null attrs and
     * a defStyleAttr of 0.
     */
    private WMActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea0a12a3ba924cf8dd90b03c3658e998",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea0a12a3ba924cf8dd90b03c3658e998");
            return;
        }
    }

    public WMActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0e1e443cd5ed17250024f7ca4c4211e",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0e1e443cd5ed17250024f7ca4c4211e");
            return;
        }
        // Back taps are honoured by default until setBackClickable(false) is called.
        this.backClickable = true;
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c2a5c70c363bf25f850cdaf383c0d9d7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c2a5c70c363bf25f850cdaf383c0d9d7");
            return;
        }
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added.
        View inflate = LayoutInflater.from(context).inflate(R.layout.wm_modular_simple_action_bar, this, true);
        this.backView = inflate.findViewById(R.id.wm_modular_action_bar_back);
        this.titleView = (TextView) inflate.findViewById(R.id.wm_modular_action_bar_txt_title);
        this.backView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eab9a1e8f9006fdbfec17dfd134c649c",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eab9a1e8f9006fdbfec17dfd134c649c");
                } else if (WMActionBarView.this.getContext() instanceof Activity) {
                    if (WMActionBarView.this.backClickable) {
                        ((Activity) WMActionBarView.this.getContext()).onBackPressed();
                        if (WMActionBarView.this.backClickListener != null) {
                            WMActionBarView.this.backClickListener.onClick(view);
                        }
                    }
                }
            }
        });
    }

    /**
     * Passing null removes the listener; back taps still call onBackPressed.
     */
    public void setBackClickListener(View.OnClickListener clickListener) {
        this.backClickListener = clickListener;
    }

    /**
     * A null or empty title is ignored, so setTitle("") leaves the previous text showing rather
     * than clearing it.
     */
    public void setTitle(String title) {
        Object[] objArr = {title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f508d935fbc7865e217024b6a099ba7a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f508d935fbc7865e217024b6a099ba7a");
        } else if (this.titleView != null && !TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    public void setTitleVisibility(boolean show) {
        Object[] objArr = {Byte.valueOf(show ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f7399ad5010da767a6bff90faea2852",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f7399ad5010da767a6bff90faea2852");
            return;
        }
        // A hidden title is View.GONE, so it also gives up its layout space.
        this.titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The drawable is set as the back view's background, not as an image source, so it is drawn
     * stretched to the view's bounds.
     */
    public void setBackIcon(@DrawableRes int iconResId) {
        Object[] objArr = {Integer.valueOf(iconResId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57d5e2d1736b7483c9a98bb7e30a8437",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57d5e2d1736b7483c9a98bb7e30a8437");
        } else {
            this.backView.setBackgroundResource(iconResId);
        }
    }

    /**
     * Takes effect on the next tap; the listener itself stays attached.
     */
    public void setBackClickable(boolean clickable) {
        this.backClickable = clickable;
    }

    private void setBackground(ActionBarStyle style) {
        Object[] objArr = {style};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "826d846f715a5e846eb70d393c5ca884",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "826d846f715a5e846eb70d393c5ca884");
        } else if (style.backgroundColor != 0) {
            setBackgroundColor(getContext().getResources().getColor(style.backgroundColor));
        }
    }

    private void setBack(ActionBarStyle style) {
        Object[] objArr = {style};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a906550827dd52ffdc6b384ee206a6a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a906550827dd52ffdc6b384ee206a6a");
        } else if (style.backIconRes != 0) {
            this.backView.setBackgroundResource(style.backIconRes);
        }
    }

    private void setTitle(ActionBarStyle style) {
        Object[] objArr = {style};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88fa2d373f744b995833e12ac37e7a7d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88fa2d373f744b995833e12ac37e7a7d");
        } else if (this.titleView != null) {
            if (!TextUtils.isEmpty(style.titleText)) {
                this.titleView.setText(style.titleText);
            }
            // A color is applied in both branches, so a style without titleColor resets any color
            // set earlier to defaultTitleColor.
            if (style.titleColor != 0) {
                this.titleView.setTextColor(getContext().getResources().getColor(style.titleColor));
            } else {
                this.titleView.setTextColor(getContext().getResources().getColor(defaultTitleColor));
            }
            // An unset style clears any earlier bold or italic. The
            // current typeface's family is kept.
            if (style.titleStyle != 0) {
                // titleStyle is passed as Typeface style flags, for example Typeface.BOLD, which
                // is 1.
                this.titleView.setTypeface(this.titleView.getTypeface(), style.titleStyle);
            } else {
                this.titleView.setTypeface(Typeface.create(this.titleView.getTypeface(), Typeface.NORMAL));
            }
            // A titleSize of 0 keeps the current text size.
            if (style.titleSize != 0) {
                // A titleSize of 18 gives 18sp text that
                // follows the user's font scale.
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) style.titleSize);
            }
        }
    }

    /**
     * Returns this view itself, for callers that need it as a plain View.
     */
    public View getView() {
        return this;
    }


}
