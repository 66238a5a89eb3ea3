/*
 * Holds the shared result of a home menu preload: a status code plus either the menu response or
 * the API error. The preload manager writes it and resets it before each new request.
 */
package com.sankuai.waimai.store.base.net.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class PreloadState {

    public static ChangeQuickRedirect patchRedirect;
    private int limit;
    @Status
    public int status;
    public RestMenuResponse menuResponse;
    public SCApiException apiException;

    public PreloadState(int limit) {
        if (PatchProxy.isSupport(new Object[]{limit}, this, patchRedirect, false, "512a47a0ebfddeba70e8d46e87287e85", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{limit}, this, patchRedirect, false, "512a47a0ebfddeba70e8d46e87287e85");
            return;
        }
        this.status = 0;
        this.limit = limit;
    }

    /**
     * Sets status back to 0 and drops both results, so no response or error from an earlier
     * request is left behind; the limit given at construction is kept.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cdb225fa3d2817065ddf802ce0713cb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cdb225fa3d2817065ddf802ce0713cb7");
            return;
        }
        this.status = 0;
        this.menuResponse = null;
        this.apiException = null;
    }
}
