/*
 * A Mach-rendered ad view that plugs a MachAdReporter in as the template's event listener and
 * passes extra template data into the Mach builder. A container callback marks the view displayed
 * once the container reports ready, first running any reload that was requested earlier through
 * reloadPending and then clearing that flag. configureBuilder copies the extras into the builder
 * only when they were supplied.
 */
package com.sankuai.waimai.business.user.api.ad.Mach;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.container.ContainerCallback;
import com.sankuai.waimai.mach.container.ContainerCallbackAdapter;
import com.sankuai.waimai.platform.mach.BaseMachView;

import java.util.Map;

public final class MachAdView extends BaseMachView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true in onReady and is never reset by this class.
     */
    public boolean displayed;
    public MachAdReporter reporter;
    /**
     * Set by callers that want a reload as soon as the container is ready; onReady performs it and
     * clears the flag.
     */
    public boolean reloadPending;

    private Map<String, Object> extras;
    private ContainerCallback container;

    public MachAdView(Activity activity, String modelPageId, Map<String, Object> extras4AdTemplate) {
        super(activity, modelPageId);
        Object[] objArr = {activity, modelPageId, extras4AdTemplate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c63a840ff1c4bbf78a73c9e0c64be24f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c63a840ff1c4bbf78a73c9e0c64be24f");
            return;
        }

        // Only onReady is overridden; super.onReady() runs before the pending reload so the
        // adapter's default handling comes first.
        container = new ContainerCallbackAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onReady() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "678fef1b2f47a70c71a81493194cd6c9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "678fef1b2f47a70c71a81493194cd6c9");
                    return;
                }
                super.onReady();
                // run a reload that was requested before the container was ready
                if (reloadPending) {
                    MachAdView.this.reload();
                    reloadPending = false;
                }
                displayed = true;
            }
        };

        // The reporter's host is the model page id string, so that string is what the reporter
        // keeps in hostRef.
        reporter = new MachAdReporter(modelPageId);
        this.extras = extras4AdTemplate;
        setContainerCallback(container);
    }

    @Override
    public final EventListener getEventListener() {
        // The same reporter is returned on every call, so all template events from this view share
        // one reporter and its slideInfo.
        return reporter;
    }

    @Override
    public final void configureBuilder(Mach.Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "651be6d228055119702190a0263cec39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "651be6d228055119702190a0263cec39");
            return;
        }
        super.configureBuilder(builder);
        // With null extras the builder's extraData stays as the base class set it.
        if (extras != null) {
            builder.extraData = extras;
        }
    }
}
