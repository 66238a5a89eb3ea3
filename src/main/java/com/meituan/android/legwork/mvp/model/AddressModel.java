/*
 * Provides the address-management screens with their remote calls: save, add, update, list and
 * delete addresses, and fetch address tags. Each method first lets a Robust patch take over the
 * call. Otherwise it fetches CommonAPIService from the ServiceManager singleton and returns that
 * call's Observable unchanged. No scheduler or subscriber is attached here, so the caller must
 * subscribe and choose the threads. The class keeps no state apart from the static redirect.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.android.legwork.bean.UserListBean;
import com.meituan.android.legwork.bean.address.AddAddressSuccessBean;
import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.android.legwork.mvp.contract.AddressManageContract;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public final class AddressModel implements AddressManageContract.AddressApi2 {
    /**
     * Static Robust hook shared by every instance and passed to each PatchProxy check below; a
     * patch installed through it can replace any method of the class.
     */
    public static ChangeQuickRedirect redirect;

    @Override // com.meituan.android.legwork.mvp.contract.AddressManageContract.AddressApi2
    public final Observable<BaseEntity<String>> saveAddress(Map<String, String> queryMap) {
        // If a patch claims this method, its dispatched result is cast and returned and the
        // service call below is skipped; the same guard opens every method in this class, with the
        // arguments packed into an Object array.
        if (PatchProxy.isSupport(new Object[]{queryMap}, this, redirect, false, "0bbd41ce278b45f73afef54f6ff7357b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{queryMap}, this, redirect, false, "0bbd41ce278b45f73afef54f6ff7357b");
        }
        // Forwards the whole query map to checkAddress, so the map's keys and values are exactly
        // the fields the service receives; nothing here copies or validates the map.
        return ServiceManager.getInstance().getService(CommonAPIService.class).checkAddress(queryMap);
    }

    @Override // com.meituan.android.legwork.mvp.contract.AddressManageContract.AddressApi2
    public final Observable<BaseEntity<AddAddressSuccessBean>> addAddress2(Map<String, String> queryMap) {
        if (PatchProxy.isSupport(new Object[]{queryMap}, this, redirect, false, "f3cb5e9f76086fdb1a134e6d23d189d4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{queryMap}, this, redirect, false, "f3cb5e9f76086fdb1a134e6d23d189d4");
        }
        // Returns the addAddress Observable with an AddAddressSuccessBean payload; checking the
        // BaseEntity wrapper and handling errors is left to whoever subscribes.
        return ServiceManager.getInstance().getService(CommonAPIService.class).addAddress(queryMap);
    }

    @Override // com.meituan.android.legwork.mvp.contract.AddressManageContract.AddressApi2
    public final Observable<BaseEntity<String>> updateAddress2(Map<String, String> queryMap) {
        if (PatchProxy.isSupport(new Object[]{queryMap}, this, redirect, false, "325c44a9e357adf6c574fa50c7b6ddda", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{queryMap}, this, redirect, false, "325c44a9e357adf6c574fa50c7b6ddda");
        }
        return ServiceManager.getInstance().getService(CommonAPIService.class).updateAddress(queryMap);
    }

    @Override // com.meituan.android.legwork.mvp.contract.AddressManageContract.AddressApi2
    public final Observable<BaseEntity<UserListBean>> fetchUserList(int longitude, int latitude, int limit, int index, int businessType) {
        // The primitive ints are boxed with Integer.valueOf so that the patch receives all five
        // arguments in declaration order.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(longitude), Integer.valueOf(latitude), Integer.valueOf(limit), Integer.valueOf(index), Integer.valueOf(businessType)}, this, redirect, false, "0952fc9619bebb5cdd4493ce316459d3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(longitude), Integer.valueOf(latitude), Integer.valueOf(limit), Integer.valueOf(index), Integer.valueOf(businessType)}, this, redirect, false, "0952fc9619bebb5cdd4493ce316459d3");
        }
        // Arguments pass through unchanged and in the same order, so any unit or scaling of
        // longitude and latitude is whatever the caller already applied.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getUserAddress(longitude, latitude, limit, index, businessType);
    }

    @Override // com.meituan.android.legwork.mvp.contract.AddressManageContract.AddressApi2
    public final Observable<BaseEntity> deleteAddress2(long id) {
        // The long id is boxed as a Long for the patch argument array.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, redirect, false, "f711e37f54f54cc1184813edbe987996", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, redirect, false, "f711e37f54f54cc1184813edbe987996");
        }
        // The result is a raw BaseEntity, so the subscriber gets no typed payload for a delete.
        return ServiceManager.getInstance().getService(CommonAPIService.class).deleteAddress(id);
    }

    @Override // com.meituan.android.legwork.mvp.contract.AddressManageContract.AddressApi2
    public final Observable<BaseEntity<ArrayList<AddressTagBean>>> fetchAddressTags() {
        // There are no arguments, so an empty array is handed to the patch check.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "328d09b934c2060c0032213682d4b91d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "328d09b934c2060c0032213682d4b91d");
        }
        return ServiceManager.getInstance().getService(CommonAPIService.class).getAddressTagList();
    }
}
