/*
 * Holds three LiveData channels in a page-level view model: touch MotionEvents, an index and a
 * scroll value. Each is created empty in the constructor, so observers can attach before any value
 * is posted.
 */
package com.sankuai.waimai.business.page.home.poi;

import android.arch.lifecycle.MutableLiveData;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;

/**
 * 首页共享数据
 */
public class HomePoiViewModel extends PageViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MutableLiveData<MotionEvent> touchEvents;
    public MutableLiveData<Integer> indexLiveData;
    public MutableLiveData<Integer> scrollLiveData;

    public HomePoiViewModel() {
        // If a patch handles construction, the body is skipped and the three fields stay null
        // unless the patch sets them.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e546687be06560e579f4b145c8ea0ec1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e546687be06560e579f4b145c8ea0ec1");
            return;
        }
        touchEvents = new MutableLiveData<>();
        indexLiveData = new MutableLiveData<>();
        scrollLiveData = new MutableLiveData<>();
    }
}
