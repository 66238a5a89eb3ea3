/*
 * Builds the centred two-line title shown in a progress-style title bar. createContentView hands
 * the outer view a TitleContentLayout bound to it, which stacks a larger title line over a smaller
 * subtitle line. Callers fill the lines either one at a time through setTitleText, which accepts
 * HTML, or together from a JSON object through setTitleContentParams, which sets plain text. A tap
 * anywhere on the block is reported to the outer view's listener as a small JSON event. Each
 * method first offers its call to PatchProxy, and when that reports support, the dispatched result
 * stands in for the body below.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds nothing to TitansProgressView except the choice of content view returned from
 * createContentView.
 */
public final class TitleBarFactory extends TitansProgressView {
    /**
     * Static patch hook passed to every PatchProxy check in this class; the inner class keeps a
     * separate one of its own.
     */
    public static ChangeQuickRedirect redirect;

    public TitleBarFactory(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d564033bd3d78267dc73bb22c01d5313", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d564033bd3d78267dc73bb22c01d5313");
        }
    }

    @Override
    public final TitansProgressView.TitleContent createContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fbecf25cff43fc012dedcb7c5ceb66d7", 4611686018427387904L)) {
            return (TitansProgressView.TitleContent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fbecf25cff43fc012dedcb7c5ceb66d7");
        }
        // A new layout is built on every call; being an inner class, it holds a reference to this
        // view and uses that to reach its listener in onClick.
        return new TitleContentLayout(getContext());
    }

    /**
     * Serves as the title content, its own click handler and the holder of both text lines.
     */
    public final class TitleContentLayout extends LinearLayout implements View.OnClickListener, TitansProgressView.TitleContent {
        public static ChangeQuickRedirect redirect;
        private TextView subtitleView;
        private TextView titleView;

        public TitleContentLayout(Context context) {
            // Delegates to the private constructor, which builds the children, so the patch check
            // below runs only after the views exist.
            this(context, null);
            Object[] objArr = {TitleBarFactory.this, context};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c9b6cad6a7ea0dd77e09a5d77243595", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c9b6cad6a7ea0dd77e09a5d77243595");
            }
        }

        private TitleContentLayout(Context context, AttributeSet attributeSet) {
            // The attribute set is not forwarded; LinearLayout always receives null here.
            super(context, null);
            Object[] objArr = {TitleBarFactory.this, context, null};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "088ed8e489f03ecfdf5693589478f531", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "088ed8e489f03ecfdf5693589478f531");
                return;
            }
            // A second redirect check, keyed on the context alone; an early return from either
            // check skips building the children and leaves both text fields null.
            Object[] objArr2 = {context};
            ChangeQuickRedirect changeQuickRedirect2 = redirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "065a21f2e616d9f8c9231d31fc3b7484", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "065a21f2e616d9f8c9231d31fc3b7484");
                return;
            }
            // Stacks the lines and centres them.
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            this.titleView = new TextView(context);
            // The title's 15sp against the subtitle's 11sp makes the title the main line.
            this.titleView.setTextSize(15.0f);
            this.titleView.setSingleLine();
            // A long title is cut to one line ending in an ellipsis rather than wrapping and
            // pushing the subtitle down.
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            // Each line is only as wide as its text, up to the parent's
            // width.
            this.titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.subtitleView = new TextView(context);
            this.subtitleView.setTextSize(11.0f);
            this.subtitleView.setSingleLine();
            this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            this.subtitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addView(this.titleView);
            addView(this.subtitleView);
            // The whole block takes the clicks, not each line; onClick below handles them.
            setOnClickListener(this);
        }

        @Override // com.dianping.titans.widget.TitansProgressView.TitleContent
        public final void setTitleText(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fa00f94a32358f32f7ee015f5416875", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fa00f94a32358f32f7ee015f5416875");
            } else if (!TextUtils.isEmpty(str)) {
                try {
                    // Markup such as <b>Hi</b> shows as a bold Hi; anything thrown while parsing
                    // or setting is swallowed and the old text is kept.
                    this.titleView.setText(Html.fromHtml(str));
                } catch (Throwable th) {
                }
            }
        }

        @Override // com.dianping.titans.widget.TitansProgressView.TitleContent
        public final String getTitleText() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6183585ec5976ad4043a89ed4e80dcce", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6183585ec5976ad4043a89ed4e80dcce");
            }
            // Returns the displayed text, so tags set through setTitleText come back stripped,
            // with <b>Hi</b> giving "Hi".
            return this.titleView.getText().toString();
        }

        public final int getCalculatedWidth() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff1216ad29cb803c7b9fa55974d0e758", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff1216ad29cb803c7b9fa55974d0e758")).intValue();
            }
            // Measures the title's unwrapped text with the title view's current paint, leaving out
            // the subtitle and any padding; the float width is truncated, so 120.7 pixels gives
            // 120.
            return (int) Layout.getDesiredWidth(getTitleText().toString(), this.titleView.getPaint());
        }

        @Override // com.dianping.titans.widget.TitansProgressView.TitleContent
        public final void setTitleContentParams(JSONObject jSONObject) {
            Object[] objArr = {jSONObject};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "832568faea88f88b40d4ef30e3d21423", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "832568faea88f88b40d4ef30e3d21423");
                return;
            }
            // Missing keys fall back to empty strings, so JSON without a subtitle clears that
            // line; unlike setTitleText, this text is plain rather than HTML, and empty values do
            // overwrite.
            String subtitle = jSONObject.optString("subtitle", "");
            String title = jSONObject.optString("title", "");
            this.subtitleView.setText(subtitle);
            this.titleView.setText(title);
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e5a3aa96bb530106ed09022bc879017", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e5a3aa96bb530106ed09022bc879017");
                return;
            }
            // With no listener attached, the tap is dropped.
            if (TitleBarFactory.this.listener != null) {
                JSONObject jSONObject = new JSONObject();
                try {
                    // Putting a non-null key with a string value does not throw, so the catch only
                    // satisfies the checked exception and the listener receives
                    // {"status":"action"}.
                    jSONObject.put("status", "action");
                } catch (JSONException e) {
                }
                TitleBarFactory.this.listener.onEvent(jSONObject);
            }
        }
    }
}
