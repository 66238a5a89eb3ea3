package com.sankuai.waimai.business.page.home.poi.nearby;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * State of the home's nearby shop list shared by its views: a value set on filterResetData asks the
 * list to clear its filters and load again (the empty view's retry when no shop matched them).
 */
public class HomeNearPoiViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MutableLiveData<Object> filterResetData = new MutableLiveData<>();
}
