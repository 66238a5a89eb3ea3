/*
 * Vertical, centered, transparent LinearLayout for a map marker, made of an icon and an info
 * container that holds a title. initView inflates legwork_send_map_window_info into the marker and
 * caches the icon, title and container views. The setters only change those cached views, so
 * initView must run first, and both constructors run it. The title is rendered from HTML, and its
 * container can be hidden or faded independently of the icon.
 */
package com.meituan.android.legwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.util.HtmlTagHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 地图marker
 */
public class InfoWindowMarker extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View infoContainer;
    private TextView infoTitle;
    private ImageView markerIcon;
    private View view;

    public InfoWindowMarker(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        } else {
            initView(context);
        }
    }

    public InfoWindowMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "");
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        // View.inflate with this as root attaches the layout and returns the root, so view, and
        // therefore getView, is this marker itself.
        view = inflate(context, R.layout.legwork_send_map_window_info, this);

        markerIcon = (ImageView) view.findViewById(R.id.marker_icon);
        infoTitle = (TextView) view.findViewById(R.id.info_title);
        infoContainer = view.findViewById(R.id.info_container);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public View getView() {
        return view;
    }

    public void setInfoTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null or empty title hides the whole container, not just the text, which leaves only
        // the icon visible.
        if (TextUtils.isEmpty(title)) {
            infoContainer.setVisibility(View.GONE);
        } else {
            infoContainer.setVisibility(View.VISIBLE);
            // The title is parsed as HTML, and HtmlTagHandler receives any tags that Html does not
            // handle itself.
            infoTitle.setText(Html.fromHtml(title, null, new HtmlTagHandler()));
        }
    }

    /**
     * Only the info container fades; the icon keeps its opacity. As with View.setAlpha, 0 is fully
     * transparent and 1 is opaque.
     */
    public void setInfoTitleAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false, "");
            return;
        }
        infoContainer.setAlpha(alpha);
    }

    /**
     * The drawable is set as the ImageView's background rather than its image, so it stretches to
     * the view's bounds.
     */
    public void setIcon(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, "");
            return;
        }
        markerIcon.setBackgroundResource(resId);
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE, and applies it to the icon only.
     */
    public void setIconVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, "");
            return;
        }
        markerIcon.setVisibility(visibility);
    }
}
