/*
 * Applies each PicassoInput from an Rx stream to a PicassoView. When PicassoDebugService is in
 * debugMode, it uploads the view model with type "2" on each value, or the error text with type
 * "0" on failure. In playground mode each event also renames the stored input to
 * "picasso_playground".
 */
package com.dianping.picassocontroller.debug;

import android.content.Context;

import com.dianping.picasso.PicassoInput;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.rx.PicassoSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PicassoDebugSubscriber implements PicassoSubscriber {
    /**
     * When PatchProxy.isSupport reports a redirect through this field, each method hands its call
     * to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PicassoDebugSubscriber(Context context, boolean isPlayground, PicassoInput input, PicassoView view) {
        this.context = context;
        this.isPlayground = isPlayground;
        this.input = input;
        this.view = view;
    }
    public final Context context;
    public final boolean isPlayground;
    public final PicassoInput input;
    public final PicassoView view;

    @Override
    public void onNext(Object o) {
        // Any value other than a PicassoInput throws ClassCastException here.
        PicassoInput picassoInput = (PicassoInput) o;
        Object[] objArr = {picassoInput};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34c099744a3bed63df2235f2dab20054", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34c099744a3bed63df2235f2dab20054");
            return;
        }
        view.setPicassoInput(picassoInput);
        if (PicassoDebugService.getInstance(context).debugMode) {
            PicassoDebugService debugService = PicassoDebugService.getInstance(context);
            // Uploads the model of the input given to the constructor, not the one just received.
            PicassoModel viewModel = this.input.viewModel;
            if (debugService.isDebugInfoEnabled() && debugService.enabled && viewModel != null) {
                // uploadLog checks the same flags again and drops serialised models that come out
                // empty.
                debugService.uploadLog(PicassoDebugService.gson.toJson(viewModel), "2");
            }
        }
        if (isPlayground) {
            // Renamed after the upload, so the uploaded data is not affected by this name.
            this.input.name = "picasso_playground";
        }
    }

    @Override
    public void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10a6460c5bfcce7b670985a0f36c7b01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10a6460c5bfcce7b670985a0f36c7b01");
        } else {
            if (PicassoDebugService.getInstance(context).debugMode) {
                // Error text is sent with code 0, which becomes the type "0".
                PicassoDebugService.getInstance(context).uploadLogWithCode(th.toString(), 0);
            }
            if (isPlayground) {
                this.input.name = "picasso_playground";
            }
        }
    }

    /**
     * Completion needs no handling; only values and errors are acted on.
     */
    @Override
    public void onCompleted() {
    }
}
