/*
 * Runnable that the presenter posts to put a phone number into its view. create captures the
 * presenter and the number, so the value shown is the one passed when the task was queued, even if
 * the presenter's field changes later. run tries the task's own redirect, then the presenter's
 * redirect, and otherwise calls showPhoneNumber on the view looked up at run time.
 */
package com.meituan.passport.mtui.login.chinamobile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowPhoneNumberTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ChinaMobileLoginPresenter presenter;
    private final String phoneNumber;

    private ShowPhoneNumberTask(ChinaMobileLoginPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    public static Runnable create(ChinaMobileLoginPresenter presenter, String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{presenter, phoneNumber}, null, patchRedirect, true, "e12fc61ee4257aa0c3975a3f57a6dc8b", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{presenter, phoneNumber}, null, patchRedirect, true, "e12fc61ee4257aa0c3975a3f57a6dc8b");
        }
        return new ShowPhoneNumberTask(presenter, phoneNumber);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da104e7818710faa2f5c3e59ab56fcea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da104e7818710faa2f5c3e59ab56fcea");
        } else if (PatchProxy.isSupport(new Object[]{phoneNumber}, presenter, ChinaMobileLoginPresenter.patchRedirect, false, "0605704a8dbbdd5823626eb6a5afde39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, presenter, ChinaMobileLoginPresenter.patchRedirect, false, "0605704a8dbbdd5823626eb6a5afde39");
        } else {
            presenter.getView().showPhoneNumber(phoneNumber);
        }
    }
}
