/*
 * Runnable that the presenter posts to put its view into the loading state. It is built only
 * through create and looks up the view when it runs, not when it is posted. The task's own
 * redirect and then the presenter's redirect are checked before it falls back to calling
 * showLoading.
 */
package com.meituan.passport.mtui.login.chinamobile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowLoadingTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ChinaMobileLoginPresenter presenter;

    private ShowLoadingTask(ChinaMobileLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(ChinaMobileLoginPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "4bb8582ee0985adbc4fa90afd82e3a61", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "4bb8582ee0985adbc4fa90afd82e3a61");
        }
        return new ShowLoadingTask(presenter);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "63c0f2d07208b3e676e388122f9c3ca9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "63c0f2d07208b3e676e388122f9c3ca9");
        } else if (PatchProxy.isSupport(new Object[0], presenter, ChinaMobileLoginPresenter.patchRedirect, false, "ff498f6e2df0969b236f90dd8fa60b9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], presenter, ChinaMobileLoginPresenter.patchRedirect, false, "ff498f6e2df0969b236f90dd8fa60b9c");
        } else {
            presenter.getView().showLoading();
        }
    }
}
