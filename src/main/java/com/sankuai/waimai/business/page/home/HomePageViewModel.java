package com.sankuai.waimai.business.page.home;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Rect;

import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.model.HomeDataEvent;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * The home page's state that its parts share: the address shown, the page's lifecycle and
 * visibility, the selected tab and page, and the events of the shop list.
 */
public class HomePageViewModel extends PageViewModel {
    public final MutableLiveData<String> addressLiveData = new MutableLiveData<>();
    /** Whether the address shown was located, not just the last one known. */
    public boolean addressLocated;
    public final MutableLiveData<Lifecycle.Event> lifecycleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Lifecycle.Event> lifecycleEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> homeShowEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> userVisibleEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showToUserEvent = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageIndexLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> tabSelectLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> skipScrollLiveData = new MutableLiveData<>();
    public final MutableLiveData<HomeDataEvent> templateLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<String>> responseLiveData = new MutableLiveData<>();
    public boolean skipScrollCallback;
    public boolean pendingAddressChange;
    public boolean pendingRefresh;
    public boolean feedScrolled;
    public String filterKeyword;
    public Rect visibleRect;
    public ExposeHelper exposeHelper;
    public HomeEmptyViewHelper emptyViewHelper;

    public void setAddress(String address, boolean located) {
        this.addressLocated = located;
        addressLiveData.postValue(address);
    }
}
