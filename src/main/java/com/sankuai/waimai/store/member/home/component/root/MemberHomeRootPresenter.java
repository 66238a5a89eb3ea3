/*
 * Requests the member home data and turns the response into an ordered list of rows for the view.
 * loadData starts the request with a callback that reports start and failure states to the view
 * and passes a successful response to handleResponse. handleResponse either reports an empty
 * result, or fills one list through the card, nearby, same-city and footer builders in that order
 * and hands it to the view. Each method first lets PatchProxy take over when it supports the call,
 * and otherwise runs its own body.
 */
package com.sankuai.waimai.store.member.home.component.root;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.member.common.entity.MemberCardVO;
import com.sankuai.waimai.store.member.home.entity.MemberHomeModel;
import com.sankuai.waimai.store.member.home.entity.MemberNearbyPoisVO;
import com.sankuai.waimai.store.member.home.entity.SameCityBrandVo;
import com.sankuai.waimai.store.member.home.entity.response.MemberHomeResponse;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.ArrayList;
import java.util.List;

public final class MemberHomeRootPresenter extends MemberHomeRootContract.RootPresenter {
    public static ChangeQuickRedirect quickRedirect;

    public MemberHomeRootPresenter(MemberHomeRootContract.RootView rootView) {
        super(rootView);
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbfebfd50f653ee3f16bd52055b67b0c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbfebfd50f653ee3f16bd52055b67b0c");
        }
    }

    @Override
    public final void loadData(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy supports this call, it handles it through accessDispatch and no request
        // is made here; the same check opens every method in this file.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f62f2b780c88978c440a9fc9852e4c59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f62f2b780c88978c440a9fc9852e4c59");
        } else {
            LegacyNetBridge.sgFrom(str).requestMemberHome(null, new ApiCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onSuccess(Object response) {
                    MemberHomeResponse memberHomeResponse = (MemberHomeResponse) response;
                    Object[] objArr2 = {memberHomeResponse};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6aaa364805eac27043be5a4842b4231f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6aaa364805eac27043be5a4842b4231f");
                        return;
                    }
                    // handleResponse is static and takes the presenter explicitly, so the
                    // anonymous callback hands over the outer instance.
                    MemberHomeRootPresenter.handleResponse(MemberHomeRootPresenter.this, memberHomeResponse);
                }

                @Override
                public final void onFinish() {
                }

                @Override
                public final void onStart() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d4125b42bfdeec8ce7346ddf3da0bd5d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d4125b42bfdeec8ce7346ddf3da0bd5d");
                        return;
                    }
                    // State 0 with an empty message is what the view receives each time a request
                    // begins, including reloads started from the block.
                    MemberHomeRootPresenter.this.view.showError(0, "");
                }

                @Override
                public final void onFailure(SCApiException sCApiException) {
                    Object[] objArr2 = {sCApiException};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8d7ad90e9d13121f1fb913f31a644287", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8d7ad90e9d13121f1fb913f31a644287");
                    } else {
                        // Failure uses state 1 with the exception's errorMessage; the empty-result
                        // branch of handleResponse uses the same state with a string resource
                        // instead.
                        MemberHomeRootPresenter.this.view.showError(1, sCApiException.errorMessage);
                    }
                }
            });
        }
    }

    /**
     * A null response, or one whose card, nearby and same-city lists are all empty, becomes state
     * 1 with the more-join footer string and no rows. Otherwise a fresh list is built and shown.
     * For example, two cards, no nearby shops and five brands give: card title, two card rows,
     * same-city title, a row of four brands, a row of one brand, and the footer, which is seven
     * rows.
     */
    public static void handleResponse(MemberHomeRootPresenter presenter, MemberHomeResponse memberHomeResponse) {
        Object[] objArr = {memberHomeResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect, false, "428387a48336dc3abc0967d9be1d979a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect, false, "428387a48336dc3abc0967d9be1d979a");
        } else if (memberHomeResponse == null || (CollectionUtils.isEmpty(memberHomeResponse.mMemberCardList) && CollectionUtils.isEmpty(memberHomeResponse.mMemberNearbyList) && CollectionUtils.isEmpty(memberHomeResponse.mSameCityList))) {
            presenter.view.showError(1, ColorUtils2.getString(R.string.wm_sc_member_home_more_join_foot));
        } else {
            List<MemberHomeModel> arrayList = new ArrayList<>();
            // The builders all append to the same list, so their call order is the section order
            // on screen.
            presenter.addCardItems(memberHomeResponse, arrayList);
            presenter.addNearbyItems(memberHomeResponse, arrayList);
            presenter.addSameCityItems(memberHomeResponse, arrayList);
            presenter.addFooter(memberHomeResponse, arrayList);
            // showItems runs before showError(3, ...), so the rows are already in the adapter when
            // the load view moves to state 3.
            presenter.view.showItems(arrayList);
            presenter.view.showError(3, "");
        }
    }

    /**
     * Appends one footer row, set apart from the other rows only by pageSize 105, after every
     * section of each non-empty response.
     */
    private void addFooter(@NonNull MemberHomeResponse memberHomeResponse, @NonNull List<MemberHomeModel> list) {
        Object[] objArr = {memberHomeResponse, list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c138e9819e41cab4a6c71f66b452b55c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c138e9819e41cab4a6c71f66b452b55c");
        } else {
            Object[] objArr2 = new Object[0];
            // Rows are built through a MemberHomeModel path with its own PatchProxy check against
            // MemberHomeModel.patchRedirect; when that check passes, the dispatched result becomes
            // the row. Every row built in this file follows this shape.
            ChangeQuickRedirect changeQuickRedirect2 = MemberHomeModel.patchRedirect;
            MemberHomeModel footer;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "fe594c4ea5613134f4c636894d9631a2", 4611686018427387904L)) {
                footer = (MemberHomeModel) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "fe594c4ea5613134f4c636894d9631a2");
            } else {
                footer = new MemberHomeModel();
                footer.pageSize = 105;
            }
            list.add(footer);
        }
    }

    /**
     * With no cards, the section is a single placeholder row with pageSize 101 that carries
     * mUnJoinImageUrl in subtitle, so this method always appends at least one row. With cards, a
     * title row from MemberHomeModel.create is followed by one row with pageSize 102 per non-null
     * card.
     */
    private void addCardItems(@NonNull MemberHomeResponse memberHomeResponse, @NonNull List<MemberHomeModel> list) {
        Object[] objArr = {memberHomeResponse, list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65d40f274a3aee44175fd922dd65c975", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65d40f274a3aee44175fd922dd65c975");
            return;
        }
        if (CollectionUtils.isEmpty(memberHomeResponse.mMemberCardList)) {
            String unJoinImageUrl = memberHomeResponse.mUnJoinImageUrl;
            Object[] objArr2 = {unJoinImageUrl};
            ChangeQuickRedirect changeQuickRedirect2 = MemberHomeModel.patchRedirect;
            MemberHomeModel unJoinItem;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "e44b395cace72e2f277be04b4d7c97c2", 4611686018427387904L)) {
                unJoinItem = (MemberHomeModel) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "e44b395cace72e2f277be04b4d7c97c2");
            } else {
                unJoinItem = new MemberHomeModel();
                unJoinItem.pageSize = 101;
                unJoinItem.subtitle = unJoinImageUrl;
            }
            list.add(unJoinItem);
        } else {
            list.add(MemberHomeModel.create(ColorUtils2.getString(R.string.wm_sc_member_home_card_list_title)));
            int size = CollectionUtils.size(memberHomeResponse.mMemberCardList);
            for (int i = 0; i < size; i++) {
                // Null entries are skipped without a row, but isLast is still computed against the
                // full list size, so a null final entry leaves no card row marked last.
                MemberCardVO memberCardVO = CollectionUtils.get(memberHomeResponse.mMemberCardList, i);
                if (memberCardVO != null) {
                    boolean isLast = i == size - 1;
                    // The flag travels in the PatchProxy argument array as a Byte, 1 for the last
                    // entry and 0 otherwise.
                    Object[] objArr2 = {memberCardVO, Byte.valueOf(isLast ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect changeQuickRedirect2 = MemberHomeModel.patchRedirect;
                    MemberHomeModel cardItem;
                    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "7929f8ee5b9eb767124c1c3a14bdb2d4", 4611686018427387904L)) {
                        cardItem = (MemberHomeModel) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "7929f8ee5b9eb767124c1c3a14bdb2d4");
                    } else {
                        cardItem = new MemberHomeModel();
                        cardItem.pageSize = 102;
                        cardItem.cardInfo = new MemberHomeModel.MemberCardInfo(memberCardVO, isLast);
                    }
                    list.add(cardItem);
                }
            }
        }
    }

    /**
     * Adds nothing when the nearby list is empty. Otherwise it adds a nearby-shop title row and
     * one row with pageSize 103 per non-null shop, using the same isLast rule as the card rows:
     * for three shops, indices 0, 1 and 2 give false, false and true.
     */
    private void addNearbyItems(@NonNull MemberHomeResponse memberHomeResponse, @NonNull List<MemberHomeModel> list) {
        Object[] objArr = {memberHomeResponse, list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb32e3b32ed8a58c0c6de566d2101497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb32e3b32ed8a58c0c6de566d2101497");
        } else if (CollectionUtils.isEmpty(memberHomeResponse.mMemberNearbyList)) {
        } else {
            list.add(MemberHomeModel.create(ColorUtils2.getString(R.string.wm_sc_common_nearby_poi)));
            int size = CollectionUtils.size(memberHomeResponse.mMemberNearbyList);
            for (int i = 0; i < size; i++) {
                MemberNearbyPoisVO memberNearbyPoisVO = CollectionUtils.get(memberHomeResponse.mMemberNearbyList, i);
                if (memberNearbyPoisVO != null) {
                    boolean isLast = i == size - 1;
                    Object[] objArr2 = {memberNearbyPoisVO, Byte.valueOf(isLast ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect changeQuickRedirect2 = MemberHomeModel.patchRedirect;
                    MemberHomeModel nearbyItem;
                    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "981493f668094788d42e368848890124", 4611686018427387904L)) {
                        nearbyItem = (MemberHomeModel) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "981493f668094788d42e368848890124");
                    } else {
                        nearbyItem = new MemberHomeModel();
                        nearbyItem.pageSize = 103;
                        nearbyItem.nearbyInfo = new MemberHomeModel.MemberNearbyInfo(memberNearbyPoisVO, isLast);
                    }
                    list.add(nearbyItem);
                }
            }
        }
    }

    /**
     * Adds nothing when the list is empty. Otherwise it adds a title row and then one row with
     * pageSize 104 for each group of up to four brands.
     */
    private void addSameCityItems(@NonNull MemberHomeResponse memberHomeResponse, @NonNull List<MemberHomeModel> list) {
        Object[] objArr = {memberHomeResponse, list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae08d76834033a616761a77b11f7b406", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae08d76834033a616761a77b11f7b406");
        } else if (CollectionUtils.isEmpty(memberHomeResponse.mSameCityList)) {
        } else {
            list.add(MemberHomeModel.create(ColorUtils2.getString(R.string.wm_sc_member_home_same_city_title)));
            int size = CollectionUtils.size(memberHomeResponse.mSameCityList);
            int i = 0;
            // Brands are grouped four to a row; the first row is flagged.
            while (i < size) {
                List<SameCityBrandVo> arrayList = new ArrayList<>();
                SameCityBrandVo sameCityBrandVo = CollectionUtils.get(memberHomeResponse.mSameCityList, i);
                if (sameCityBrandVo != null) {
                    arrayList.add(sameCityBrandVo);
                }
                // Each row looks up indices i to i+3 and keeps only the non-null results, so a row
                // can hold fewer than four brands.
                SameCityBrandVo sameCityBrandVo2 = CollectionUtils.get(memberHomeResponse.mSameCityList, i + 1);
                if (sameCityBrandVo2 != null) {
                    arrayList.add(sameCityBrandVo2);
                }
                SameCityBrandVo sameCityBrandVo3 = CollectionUtils.get(memberHomeResponse.mSameCityList, i + 2);
                if (sameCityBrandVo3 != null) {
                    arrayList.add(sameCityBrandVo3);
                }
                SameCityBrandVo sameCityBrandVo4 = CollectionUtils.get(memberHomeResponse.mSameCityList, i + 3);
                if (sameCityBrandVo4 != null) {
                    arrayList.add(sameCityBrandVo4);
                }
                // isFirst is true only for the row starting at index 0.
                boolean isFirst = i == 0;
                Object[] objArr2 = {arrayList, Byte.valueOf(isFirst ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = MemberHomeModel.patchRedirect;
                MemberHomeModel sameCityItem;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "cda95c254f43d1c0a89f6551aa28f862", 4611686018427387904L)) {
                    sameCityItem = (MemberHomeModel) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "cda95c254f43d1c0a89f6551aa28f862");
                } else {
                    sameCityItem = new MemberHomeModel();
                    sameCityItem.pageSize = 104;
                    sameCityItem.sameCityInfo = new MemberHomeModel.MemberSameCityInfo(arrayList, isFirst);
                }
                list.add(sameCityItem);
                // Stepping by four under the test i < size gives one row per started group of
                // four: ten brands give rows starting at 0, 4 and 8, and the last row is built
                // from the lookups at 8 to 11.
                i += 4;
            }
        }
    }
}
