/*
 * Keeps the address search in step with the search box's text. When an edit empties the box, the
 * result list and the clear button are hidden. Any non-empty text enters search mode, shows the
 * clear button and sends a keyword search for every change. The MapAddressView it was built with
 * supplies the coordinates, the city label and the presenter used for that search.
 */
package com.sankuai.waimai.addrsdk.mvp.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchTextWatcher implements TextWatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final MapAddressView view;

    public SearchTextWatcher(MapAddressView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // When the patch proxy reports support, the call is dispatched to it and the normal
        // handling below is skipped.
        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "be98ec4e39cb7e94bd3ac34d4ac38247", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "be98ec4e39cb7e94bd3ac34d4ac38247");
            return;
        }
        if (TextUtils.isEmpty(editable.toString())) {
            // 隐藏搜索列表
            view.setSearchListVisible(false);
            if (MapAddressView.getSearchClearImage(view) != null) {
                MapAddressView.getSearchClearImage(view).setVisibility(View.GONE);
            }
        } else {
            // The search uses the view's searchLatitude and searchLongitude, the city label text
            // and the full current text; the last argument is "0" here and "1" for the keyboard
            // search action.
            view.setSearchMode(true);
            if (MapAddressView.getSearchClearImage(view) != null) {
                MapAddressView.getSearchClearImage(view).setVisibility(View.VISIBLE);
            }
            view.presenter.searchCityByKeyword(view.searchLatitude, view.searchLongitude, view.cityText.getText().toString(), view.searchEditText.getText().toString(), true, "0");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
