/*
 * A LinearLayout that inflates the network error layout into itself and offers setters for the
 * hint text, button text, icon and a refresh callback. Clicks on the refresh button reach onClick,
 * which forwards them to the stored listener. The text and icon setters ignore empty strings and a
 * zero icon id, so the layout's defaults stay in place. Every method except setNetworkErrorRefresh
 * first offers the call to PatchProxy and returns early if it dispatches.
 */
package com.meituan.android.paybase.widgets.neterrorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class NetworkErrorView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView hintView;
    private ImageView iconView;
    private RefreshListener refreshListener;
    private Button refreshButton;

    public NetworkErrorView(Context context) {
        super(context);
        // If either PatchProxy check dispatches, the return skips inflation and the view fields
        // stay null; the setters' null checks then turn them into no-ops.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b8f4430260f38f0e4dd0f12d195cce82", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b8f4430260f38f0e4dd0f12d195cce82");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ffc79f8c1d81f71b36c4d2f118053100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ffc79f8c1d81f71b36c4d2f118053100");
            return;
        }
        // Passing this as the root attaches the inflated children to this view and returns this,
        // so the lookups below search this view's own subtree.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.paybase__network_error, this);
        this.hintView = (TextView) inflate.findViewById(R.id.network_error_hint);
        this.iconView = (ImageView) inflate.findViewById(R.id.network_error_icon);
        this.refreshButton = (Button) inflate.findViewById(R.id.click_to_refresh);
        // This view is the button's click listener, which is why onClick has to check the clicked
        // view's id.
        this.refreshButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "fbc5e6c95a8b08981cc4760ca98e425e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "fbc5e6c95a8b08981cc4760ca98e425e");
            return;
        }
        // The listener is read at click time, so it may be set after construction; with no
        // listener a click does nothing.
        if (view.getId() == R.id.click_to_refresh && this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }
    }

    public final void setHintText(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "e49386b3e0c00d8fdf6b7d3e720c3d18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "e49386b3e0c00d8fdf6b7d3e720c3d18");
            return;
        }
        // TextUtils.isEmpty is true for null as well as "", so either one keeps the text already
        // shown.
        if (this.hintView != null && !TextUtils.isEmpty(s)) {
            this.hintView.setText(s);
        }
    }

    public final void setButtonText(final String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "cd4481fa32833c7f9e02b6dc3eb378f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "cd4481fa32833c7f9e02b6dc3eb378f0");
            return;
        }
        if (this.refreshButton != null && !TextUtils.isEmpty(text)) {
            this.refreshButton.setText(text);
        }
    }

    public final void setIcon(final int n) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(n)}, this, patchRedirect, false, "bfb3e00a0e48a2989882d7266ab4ec35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(n)}, this, patchRedirect, false, "bfb3e00a0e48a2989882d7266ab4ec35");
            return;
        }
        // Zero is never a valid resource id, so passing 0 keeps the layout's default icon.
        if (this.iconView != null && n != 0) {
            this.iconView.setImageDrawable(this.getResources().getDrawable(n));
        }
    }

    public final void setNetworkErrorRefresh(final RefreshListener refreshListener) {
        // This setter has no PatchProxy check; passing null clears the callback so that later
        // clicks are ignored.
        this.refreshListener = refreshListener;
    }

    /**
     * Implemented by callers to retry the failed load when the refresh button is pressed.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
