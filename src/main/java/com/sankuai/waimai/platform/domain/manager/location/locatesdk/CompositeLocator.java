/*
 * Runs two location chains side by side behind one LocateSdkCore and turns their answers into a
 * single result. startLocate resets the per-run state, points each chain's callback at onLocation
 * and starts the chains. onLocation counts answers under the object lock, decides which one to
 * forward to callback, and stops both chains on an early success. Reporter lookups try the primary
 * chain first and then the secondary chain, and the business tag goes to both.
 */
package com.sankuai.waimai.platform.domain.manager.location.locatesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.LocateCallback;
import com.sankuai.waimai.foundation.location.LocationCatReporter;
import com.sankuai.waimai.foundation.location.LocationSnifferReporter;
import com.sankuai.waimai.foundation.location.locatesdk.LocateSdkCore;
import com.sankuai.waimai.foundation.location.v2.WMLocation;

import java.util.concurrent.atomic.AtomicInteger;

public final class CompositeLocator implements LocateSdkCore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either chain may be null because every method checks before using it, so the locator can run
     * on one chain alone.
     */
    private MtLocateChain primaryChain;
    private GdLocateChain secondaryChain;

    private LocateCallback<WMLocation> callback;
    /**
     * Set when a first answer with code 1200 is forwarded, and it keeps the second answer from
     * being forwarded too. Because it is volatile, the reset in startLocate is visible to
     * whichever thread delivers the next answer.
     */
    private volatile boolean resultDelivered;

    /**
     * Counts the answers in the current run. The value 2 marks the second chain to answer,
     * whichever chain that is.
     */
    private AtomicInteger responseCount;

    public CompositeLocator(MtLocateChain primaryChain, GdLocateChain secondaryChain) {
        Object[] objArr = {primaryChain, secondaryChain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, the call is handed to it and
        // the fields below are left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5db587ee7b9a4f937278750a7064c73a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5db587ee7b9a4f937278750a7064c73a");
            return;
        }
        this.resultDelivered = false;
        this.responseCount = new AtomicInteger(0);
        this.primaryChain = primaryChain;
        this.secondaryChain = secondaryChain;
    }

    // A first successful result (1200) is delivered at once and stops both chains;
    // otherwise the second result is delivered if nothing was delivered yet.
    synchronized void onLocation(WMLocation loc) {
        Object[] objArr = {loc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a3206350ae6eb17e376a649848e969f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a3206350ae6eb17e376a649848e969f");
            return;
        }
        // The method is synchronized, so the count, the flag test and the delivery for one answer
        // finish before the other chain's answer is examined.
        int cnt = this.responseCount.incrementAndGet();
        // The second answer is forwarded whatever its code, even when it is null, unless a 1200
        // answer was already sent. Example: the primary chain answers with a failure code (count
        // 1, nothing sent), then the secondary chain answers (count 2) and its result is sent as
        // is. Answers with a count of 3 or more are dropped.
        if (cnt == 2 && this.callback != null && !this.resultDelivered) {
            this.callback.onResult(loc);
        }
        // A first answer counts only if it is non-null with code 1200. The flag is set before
        // delivery so the second answer is skipped. If only one chain is set, the count never
        // reaches 2, so a run whose single answer is not 1200 delivers nothing.
        if (cnt < 2 && this.callback != null && loc != null && loc.getLocationResultCode().code == 1200) {
            this.resultDelivered = true;
            this.callback.onResult(loc);
            stopLocate();
        }
    }


    /**
     * Ignores the given core, because results come only from the two chains passed to the
     * constructor.
     */
    @Override
    public final void bindCore(LocateSdkCore core) {

    }

    @Override
    public final void startLocate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cff5a62a593aa10346db41f64f2e933f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cff5a62a593aa10346db41f64f2e933f");
            return;
        }

        // The delivered flag and responseCount are both cleared here.
        this.resultDelivered = false;
        this.responseCount.set(0);

        // Each callback is installed before its chain starts, so an answer that arrives
        // immediately still reaches onLocation.
        if (this.primaryChain != null) {
            // Both anonymous callbacks forward to onLocation without recording which chain
            // answered, so only arrival order matters.
            this.primaryChain.setCallback(new LocateCallback<WMLocation>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(WMLocation wMLocation) {
                    WMLocation wMLocation2 = wMLocation;
                    Object[] objArr = {wMLocation2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9077db55d54c67d0ff12351af9481d0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9077db55d54c67d0ff12351af9481d0");
                    } else {
                        CompositeLocator.this.onLocation(wMLocation2);
                    }
                }
            });
            this.primaryChain.start();
        }
        if (this.secondaryChain != null) {
            this.secondaryChain.setCallback(new LocateCallback<WMLocation>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(WMLocation wMLocation) {
                    WMLocation wMLocation2 = wMLocation;
                    Object[] objArr = {wMLocation2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f72f34bd65432bbb2e35d3989fa3fdc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f72f34bd65432bbb2e35d3989fa3fdc");
                    } else {
                        CompositeLocator.this.onLocation(wMLocation2);
                    }
                }
            });
            this.secondaryChain.start();
        }
    }

    @Override
    public final void stopLocate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95f16fb908200713248d3a60d8cf2e3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95f16fb908200713248d3a60d8cf2e3a");
            return;
        }

        // Also called from onLocation on a first 1200 answer. It only stops the chains, because
        // the counter and the flag are reset by startLocate alone.
        if (this.primaryChain != null) {
            this.primaryChain.stop();
        }
        if (this.secondaryChain != null) {
            this.secondaryChain.stop();
        }
    }

    @Override
    public final LocationCatReporter getCatReporter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7a4367c3ac75499c2200f019c3f743f", 4611686018427387904L)) {
            return (LocationCatReporter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7a4367c3ac75499c2200f019c3f743f");
        }
        // Falls back to the secondary chain when the primary chain is absent or has no reporter,
        // and the result can still be null.
        LocationCatReporter mtCatReporter = this.primaryChain == null ? null : this.primaryChain.getCatReporter();
        if (mtCatReporter == null && this.secondaryChain != null) {
            return this.secondaryChain.getCatReporter();
        }
        return mtCatReporter;
    }

    @Override
    public final LocationSnifferReporter getSnifferReporter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8fb0ed1938aa472a012ae219faa0604", 4611686018427387904L)) {
            return (LocationSnifferReporter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8fb0ed1938aa472a012ae219faa0604");
        }
        LocationSnifferReporter snifferReporter = this.primaryChain == null ? null : this.primaryChain.getSnifferReporter();
        if (snifferReporter == null) {
            snifferReporter = this.secondaryChain == null ? null : this.secondaryChain.getSnifferReporter();
        }
        // Unlike getCatReporter, this never returns null. When neither chain supplies a reporter,
        // a new empty LocationSnifferReporter is created on each call.
        return snifferReporter == null ? new LocationSnifferReporter() : snifferReporter;
    }

    @Override
    public final void setBizTag(String bizTag) {
        Object[] objArr = {bizTag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7efe547980d9809fd043b765eccd672d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7efe547980d9809fd043b765eccd672d");
            return;
        }
        if (this.primaryChain != null) {
            this.primaryChain.setBizTag(bizTag);
        }
        if (this.secondaryChain != null) {
            this.secondaryChain.setBizTag(bizTag);
        }
    }
}
