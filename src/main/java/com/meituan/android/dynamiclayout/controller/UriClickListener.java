/*
 * Turns a click on a dynamic-layout node into navigation to a fixed URI inside the host app. After
 * the base listener's click handling, it looks up the node's DynamicLayoutManager and stops if
 * that manager has any extra objects registered. Otherwise it builds a VIEW intent for the URI,
 * attaches the manager's bundle, records in a trace span whether the intent resolves, and starts
 * the activity.
 */
package com.meituan.android.dynamiclayout.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.dynamiclayout.trace.SpanTrace;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;

import java.util.Iterator;

public final class UriClickListener extends NodeClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Uri uri;
    /**
     * One span per listener, shared by every click on it.
     */
    private SpanTrace tracer;

    public UriClickListener(Context context, Uri uri, BaseNode baseNode) {
        super(context, baseNode);
        if (PatchProxy.isSupport(new Object[]{context, uri, baseNode}, this, changeQuickRedirect, false, "4fa96381d1975063ef26f9f3b361fe10", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, uri, baseNode}, this, changeQuickRedirect, false, "4fa96381d1975063ef26f9f3b361fe10");
            return;
        }
        this.uri = uri;
        this.tracer = SpanTrace.newSpan(null);
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Bundle bundle;
        // When a redirect is installed, PatchProxy takes over the click and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7718a04bf3e13ea23b2041a5aee2316a", 6917529027641081858L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7718a04bf3e13ea23b2041a5aee2316a");
            return;
        }
        super.onClick(view);
        // If no manager is found for the view, the click does nothing beyond the base handling.
        DynamicLayoutManager nodeFromView = getNodeFromView(view);
        if (nodeFromView != null) {
            // The click counts as handled as soon as any interceptor is registered
            boolean intercepted = true;
            if (PatchProxy.isSupport(new Object[]{view, ControllerCallback.JUMP, this.uri.toString()}, nodeFromView, DynamicLayoutManager.changeQuickRedirect, false, "c34ca057f6ac707ad7affff28a6cea57", 6917529027641081856L)) {
                intercepted = ((Boolean) PatchProxy.accessDispatch(new Object[]{view, ControllerCallback.JUMP, this.uri.toString()}, nodeFromView, DynamicLayoutManager.changeQuickRedirect, false, "c34ca057f6ac707ad7affff28a6cea57")).booleanValue();
            } else if (!CollectionUtils.isEmpty(nodeFromView.extraObjects)) {
                Iterator<Object> iterator = nodeFromView.extraObjects.iterator();
                if (iterator.hasNext()) {
                    // The element is read but not inspected; only its presence matters.
                    iterator.next();
                } else {
                    intercepted = false;
                }
            } else {
                intercepted = false;
            }
            if (intercepted) {
                return;
            }
            boolean resolved = true;
            // The default category and the app's own package limit resolution to this app's
            // activities that accept the URI.
            Intent intent = new Intent("android.intent.action.VIEW", this.uri);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage(this.context.getPackageName());
            Context viewContext = view.getContext();
            // The view's context is preferred, and the stored context is used only when the view's
            // is null.
            Context startContext = viewContext == null ? this.context : viewContext;
            if (!(startContext instanceof Activity)) {
                // A new task is required when starting an activity
                // from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (PatchProxy.isSupport(new Object[0], nodeFromView, DynamicLayoutManager.changeQuickRedirect, false, "da1fa9bb4a2dbb33defe4a6e8758007f", 6917529027641081856L)) {
                context = startContext;
                bundle = (Bundle) PatchProxy.accessDispatch(new Object[0], nodeFromView, DynamicLayoutManager.changeQuickRedirect, false, "da1fa9bb4a2dbb33defe4a6e8758007f");
            } else {
                context = startContext;
                bundle = nodeFromView.bundleProvider != null ? nodeFromView.bundleProvider.getBundle() : null;
            }
            if (bundle != null) {
                // When the manager's provider supplies a bundle, it travels under the "JumpEvn"
                // extra key.
                intent.putExtra("JumpEvn", bundle);
            }
            try {
                // Resolution only decides what the trace records: a failure carrying the URI and
                // template name, or the interact stage. startActivity is attempted either way, and
                // any exception it throws, such as when nothing resolves, is logged instead of
                // propagated.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    resolved = false;
                }
                if (!resolved) {
                    this.tracer.markFailWithData("interact", null, "interact_fail", this.uri.toString(), nodeFromView.templateName);
                } else {
                    this.tracer.markStage("interact");
                }
                context.startActivity(intent);
            } catch (Exception e) {
                DynamicLog.logDebugWithThrowable("startActivity failed.", e);
            }
        }
    }
}
