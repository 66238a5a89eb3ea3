/*
 * Splits the address management page into two interfaces. AddressApi2 has six request methods, and
 * each returns an RxJava Observable of a BaseEntity wrapper. AddressListView has the calls that
 * show list data, tags, errors, loading state, and delete or save results. Callers must unwrap the
 * BaseEntity before calling the View, since showUserList and showTags take the bare payload.
 */
package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.UserListBean;
import com.meituan.android.legwork.bean.address.AddAddressSuccessBean;
import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.android.legwork.net.response.BaseEntity;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * 地址管理页 Contract
 */
public final class AddressManageContract {

    public interface AddressApi2 {
        /**
         * The five int parameters are matched only by position, so callers must pass sortId,
         * cityId, page, size and status in that order; swapping two of them still compiles.
         */
        Observable<BaseEntity<UserListBean>> fetchUserList(int sortId, int cityId, int page, int size, int status);

        Observable<BaseEntity> deleteAddress2(long address_id);

        Observable<BaseEntity<AddAddressSuccessBean>> addAddress2(Map<String, String> address);

        Observable<BaseEntity<String>> updateAddress2(Map<String, String> address);

        Observable<BaseEntity<String>> saveAddress(Map<String, String> params);

        Observable<BaseEntity<ArrayList<AddressTagBean>>> fetchAddressTags();
    }

    public interface AddressListView {
        void showAddressError(int errorCode, String errorMsg);

        void showTagError(int errorCode, String errorMsg);

        void showSaveError(int errorCode, String errorMsg);

        void showDeleteError(int errorCode, String errorMsg);

        void clearAddressList();

        void showUserList(UserListBean userListBean);

        void showAddressToast(String msg);

        void showAddressLoading();

        void hideAddressLoading();

        void showDeleteResult(int result, String msg, int position);

        void showTags(ArrayList<AddressTagBean> data);

        void showTagCount(int count);

        void onAddressSaved(boolean result, long addressId);
    }

}
