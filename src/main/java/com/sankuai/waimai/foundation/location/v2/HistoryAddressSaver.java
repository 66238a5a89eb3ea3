/*
 * Builds a history-address record stamped with the current user id and the current time, then
 * stores it through HistoryAddressStore with at most the first 50 address items.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAddressSaver {

    public static void saveHistory(List<WmHistoryAddressList.SimpleAddressItem> addressItems) {
        WmHistoryAddressList value = new WmHistoryAddressList();
        User userInfo = UserCenter.getInstance(AppContextHolder.context).getUser();
        // A missing logged-in user is recorded as user id 0.
        value.setUserId(userInfo == null ? 0L : userInfo.id);
        value.setUpdateTime(System.currentTimeMillis());

        // A null or empty list still saves a record, only with no address items set on it.
        if (ListUtils.isEmpty(addressItems)) {
            HistoryAddressStore.save(value);
        } else {
            int maxSaveSize = 50;
            // Only a prefix is kept: for 70 items saveSize is 50 and items 0 to 49 are copied; for
            // 12 items all 12 are copied.
            int saveSize = addressItems.size() > maxSaveSize ? maxSaveSize : addressItems.size();
            List<WmHistoryAddressList.SimpleAddressItem> items = new ArrayList<>();
            for (int i = 0; i < saveSize; i++) {
                items.add(addressItems.get(i));
            }
            value.setAddressItems(items);
            HistoryAddressStore.save(value);
        }
    }
}
