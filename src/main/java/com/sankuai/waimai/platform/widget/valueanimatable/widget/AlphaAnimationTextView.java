/*
 * A text view that fades in as a caller reports progress. startAnimation drops its opacity to
 * zero, and each onValueChanged(offset, length) call sets the opacity to offset divided by length
 * and logs the numbers. getAnimationRange offers the view's own height as the distance such a
 * caller can use, or 0 while the view is not shown. Every method first asks PatchProxy whether
 * quickRedirect takes the call; if so, it hands the call to accessDispatch and skips its own body.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView;

public class AlphaAnimationTextView extends TextView implements AnimatableView {
    /**
     * Static, so one redirect setting covers every instance; each constructor and method passes it
     * to PatchProxy.isSupport before doing its own work.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Debug log tag, assigned in each constructor only after the redirect check has passed.
     */
    private String logTag;

    /**
     * Each constructor calls the matching TextView constructor, then skips the logTag setup when
     * PatchProxy dispatches the call instead.
     */
    public AlphaAnimationTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7901265541a4d9a30f5270b975f24031", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7901265541a4d9a30f5270b975f24031");
            return;
        }
        this.logTag = "AnimatableAlpha";
    }

    public AlphaAnimationTextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d84192bf279a028b24a9318f895c6234", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d84192bf279a028b24a9318f895c6234");
            return;
        }
        this.logTag = "AnimatableAlpha";
    }

    public AlphaAnimationTextView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e429b7e0872fc26d2a6d1b5493e02f8d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e429b7e0872fc26d2a6d1b5493e02f8d");
            return;
        }
        this.logTag = "AnimatableAlpha";
    }

    /**
     * The four-argument View constructor exists only from API level 21; the annotation silences
     * lint but does not guard older devices, so callers must check the version.
     */
    @TargetApi(21)
    public AlphaAnimationTextView(Context context, @Nullable AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31a93ef847f6995fb511ee3295137270", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31a93ef847f6995fb511ee3295137270");
            return;
        }
        this.logTag = "AnimatableAlpha";
    }

    /**
     * isShown is false when this view or an ancestor is not VISIBLE or the view is detached, and
     * the range is then 0; before the first layout getHeight is also 0.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public int getAnimationRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec1f4b5d33dfeff43663ebaef4d77840", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec1f4b5d33dfeff43663ebaef4d77840")).intValue();
        }
        if (!isShown()) {
            return 0;
        }
        return getHeight();
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void onValueChanged(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ce7cf7667cf8a1b2b2b3a3b86b806a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ce7cf7667cf8a1b2b2b3a3b86b806a0");
        } else if (i2 == 0) {
        } else {
            // Only reached for a nonzero length; a zero length leaves alpha untouched, because
            // float division by zero gives Infinity or NaN instead of throwing. The cast keeps the
            // division in floats: offset 30 over length 120 gives 0.25, where int division would
            // give 0. The ratio is not clamped here, so offsets outside 0..length give alpha
            // outside 0..1.
            float ratio = (float) i / i2;
            setAlpha(ratio);
            LogUtils2.debug(this.logTag, "offset = %d, length = %d, ratio = %.1f", Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(ratio));
        }
    }

    /**
     * Starts the view fully transparent so that the following onValueChanged calls fade it in from
     * zero; no animator is started here.
     */
    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView
    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efaf3a24ea0b77bed6c317bbc9efcc1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efaf3a24ea0b77bed6c317bbc9efcc1e");
        } else {
            setAlpha(0.0f);
        }
    }
}
