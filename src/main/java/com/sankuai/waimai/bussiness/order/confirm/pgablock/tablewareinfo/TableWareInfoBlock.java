/*
 * Drives the tableware and diner-count section of the order confirm page. The constructor seeds
 * the shared TablewareInfoModel. refreshData copies host and view-model state into
 * TableWareInfoView fields and picks the shown settings option and diner count. refreshView binds
 * three host channels that read the view back: tablewareCheck reports whether a choice is still
 * owed, tablewareClick opens the options dialog, and submitParams adds the settings id, selected
 * code and diner count to the submit map. Integer.MIN_VALUE in the view's selectedCount marks that
 * no diner count has been chosen, and every reader here tests for it.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.tablewareinfo;

import com.meituan.android.cube.pga.common.Tuple;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.cache.DinersOptionCache;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.tablewareinfo.TablewareInfoModel;
import com.sankuai.waimai.business.order.api.model.DinersOption;
import com.sankuai.waimai.business.order.submit.model.TablewareSettingsInfo;
import com.sankuai.waimai.foundation.utils.CollectionUtils;

import java.util.Map;

/**
 * Block whose view and view model come from createView and createViewModel; every cast of
 * this.view and this.viewModel below depends on those two return types.
 */
@DynamicBinder
public class TableWareInfoBlock extends Block {
    /**
     * Patch hook read by each method's PatchProxy.isSupport check; when that check passes,
     * accessDispatch runs in its place and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Seeds the model with the page's pending flag and index 1, which refreshData later copies
     * into the view as the default diner count; the casts rely on this.viewModel being set once
     * super returns.
     */
    public TableWareInfoBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26e10c21f35d71326f653c2447e62ffd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26e10c21f35d71326f653c2447e62ffd");
            return;
        }
        ((TableWareInfoViewModel) this.viewModel).model.pending = orderConfirmPage.isPending();
        ((TableWareInfoViewModel) this.viewModel).model.index = 1;
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c92e6b73f538caa6602c6912c41179d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c92e6b73f538caa6602c6912c41179d");
            return;
        }
        // The base refresh runs first, then the three host channels are bound to this block's
        // view.
        super.refreshView();
        OrderConfirmPage orderConfirmPage = (OrderConfirmPage) this.host;
        // The supplier computes a fresh Boolean on each get, so it reflects the view's state when
        // it is asked rather than when refreshView ran.
        orderConfirmPage.tablewareCheck.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                boolean result = false;
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68892187196714f5445a25d46f0819f3", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68892187196714f5445a25d46f0819f3");
                }
                TableWareInfoView view = (TableWareInfoView) TableWareInfoBlock.getView(TableWareInfoBlock.this);
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = TableWareInfoView.patchRedirect;
                if (PatchProxy.isSupport(objArr2, view, changeQuickRedirect2, false, "0a40b3e6cb2dd7e974a9fcabae4afcc7", 4611686018427387904L)) {
                    return !((Boolean) PatchProxy.accessDispatch(objArr2, view, changeQuickRedirect2, false, "0a40b3e6cb2dd7e974a9fcabae4afcc7")).booleanValue();
                }
                // True while the tableware settings still wait for a choice
                if (view.hasSettings() && !view.dirty && !view.noTableware && view.selectedCount == Integer.MIN_VALUE) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
        };
        // The click payload is ignored; each click opens the options dialog on the current view.
        orderConfirmPage.tablewareClick.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                Object[] objArr = {(Void) obj};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4500b63ab1c9097ee76d8fcc7bba88f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4500b63ab1c9097ee76d8fcc7bba88f");
                    return;
                }
                TableWareInfoView view = (TableWareInfoView) TableWareInfoBlock.getViewForRefresh(TableWareInfoBlock.this);
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = TableWareInfoView.patchRedirect;
                if (PatchProxy.isSupport(objArr2, view, changeQuickRedirect2, false, "54c6a48e478a77e173320e62e288d885", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, view, changeQuickRedirect2, false, "54c6a48e478a77e173320e62e288d885");
                    return;
                }
                view.showOptionsDialog();
            }
        });
        // On submit, writes three tableware values into the parameter map carried as the Tuple's
        // second element.
        orderConfirmPage.submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                Tuple entry = (Tuple) obj;
                Object[] objArr = {entry};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b117396fd1e058622e5c8c695e9aecd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b117396fd1e058622e5c8c695e9aecd");
                    return;
                }
                // A null tuple or a null second element adds nothing, so the request goes out
                // without these three keys.
                if (entry != null && entry.second != null) {
                    ((Map) entry.second).put("tableware_settings_id", Long.valueOf(TableWareInfoBlock.getSettingsId(TableWareInfoBlock.this)));
                    ((Map) entry.second).put("tableware_setting_selected", Integer.valueOf(TableWareInfoBlock.getSelectedCode(TableWareInfoBlock.this)));
                    ((Map) entry.second).put("diners_count", Integer.valueOf(TableWareInfoBlock.getDinersCount(TableWareInfoBlock.this)));
                }
            }
        });
    }

    /**
     * Static accessors for the view field, used by the anonymous callbacks above; both return the
     * same object.
     */
    public static BlockView getView(TableWareInfoBlock tableWareInfoBlock) {
        return tableWareInfoBlock.view;
    }

    public static BlockView getViewForRefresh(TableWareInfoBlock tableWareInfoBlock) {
        return tableWareInfoBlock.view;
    }

    /**
     * Returns the view's timestamp field, which refreshData sets to settingsInfo.settingsId, or to
     * 0 when there is no settings info.
     */
    public static long getSettingsId(TableWareInfoBlock tableWareInfoBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, tableWareInfoBlock, changeQuickRedirect, false, "964b69c65827496e2d3062f6ae89262a", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, tableWareInfoBlock, changeQuickRedirect, false, "964b69c65827496e2d3062f6ae89262a")).longValue();
        }
        return ((TableWareInfoView) tableWareInfoBlock.view).timestamp;
    }

    /**
     * Sends 0 when the selected code equals the preset option's code, so only a change from the
     * preset is reported. Example: with defaultOption code 3, selectedCode 3 gives 0 and
     * selectedCode 5 gives 5; with no defaultOption the selected code is returned unchanged.
     */
    public static int getSelectedCode(TableWareInfoBlock tableWareInfoBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, tableWareInfoBlock, changeQuickRedirect, false, "69e4a42395777926076e5e2ce9a48f4e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, tableWareInfoBlock, changeQuickRedirect, false, "69e4a42395777926076e5e2ce9a48f4e")).intValue();
        }
        TableWareInfoView view = (TableWareInfoView) tableWareInfoBlock.view;
        int i = view.selectedCode;
        return view.defaultOption == null || view.defaultOption.code != i ? i : 0;
    }

    /**
     * Maps the Integer.MIN_VALUE sentinel for no chosen diner count to 0; any chosen count, such
     * as 4, is returned unchanged.
     */
    public static int getDinersCount(TableWareInfoBlock tableWareInfoBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, tableWareInfoBlock, changeQuickRedirect, false, "5d73ab5ec373e9deb1a8f56d03bcf321", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, tableWareInfoBlock, changeQuickRedirect, false, "5d73ab5ec373e9deb1a8f56d03bcf321")).intValue();
        }
        TableWareInfoView view = (TableWareInfoView) tableWareInfoBlock.view;
        if (view.selectedCount == Integer.MIN_VALUE) {
            return 0;
        }
        return view.selectedCount;
    }

    @Override
    public final void refreshData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d87d7f227ca11038610b535801fddef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d87d7f227ca11038610b535801fddef");
            return;
        }
        // dinersId is read from the host on each refresh, before the model is handed to the view,
        // because the cache lookup below keys on it.
        super.refreshData();
        ((TableWareInfoViewModel) this.viewModel).model.dinersId = ((OrderConfirmPage) this.host).getDinersId();
        TableWareInfoView view = (TableWareInfoView) this.view;
        TablewareInfoModel model = ((TableWareInfoViewModel) this.viewModel).model;
        Object[] objArr1 = {model};
        ChangeQuickRedirect viewRedirect1 = TableWareInfoView.patchRedirect;
        if (PatchProxy.isSupport(objArr1, view, viewRedirect1, false, "9cece2e759f9e1b3c55b342c4c91d262", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, view, viewRedirect1, false, "9cece2e759f9e1b3c55b342c4c91d262");
            return;
        }
        Object[] objArr2 = {model};
        ChangeQuickRedirect viewRedirect2 = TableWareInfoView.patchRedirect;
        if (PatchProxy.isSupport(objArr2, view, viewRedirect2, false, "1cd038031019307baa0b3195ffaa0361", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, view, viewRedirect2, false, "1cd038031019307baa0b3195ffaa0361");
            return;
        }
        // Copies the model into the view: the model's index becomes defaultDinersCount, and the
        // settings id is kept in timestamp for getSettingsId.
        view.model = model;
        view.pending = model.pending;
        view.defaultDinersCount = model.index;
        view.settingsInfo = view.model.settingsInfo;
        view.timestamp = view.settingsInfo != null ? view.settingsInfo.settingsId : 0L;
        // With at least two settings options, position 0 is taken as the automatic option and
        // position 1 as the not-required option, each flagged by isSelected == 1; with fewer
        // options these four fields keep their previous values.
        if (view.settingsInfo != null && view.settingsInfo.settingsOptions != null && view.settingsInfo.settingsOptions.size() >= 2) {
            view.autoOption = view.settingsInfo.settingsOptions.get(0);
            view.autoSetting = view.autoOption.isSelected == 1;
            view.notRequiredOption = view.settingsInfo.settingsOptions.get(1);
            view.notRequired = view.notRequiredOption.isSelected == 1;
        }
        Object[] objArr3 = {model};
        ChangeQuickRedirect viewRedirect3 = TableWareInfoView.patchRedirect;
        if (PatchProxy.isSupport(objArr3, view, viewRedirect3, false, "a14e55ad28c3d1ac5949bc545107efa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, view, viewRedirect3, false, "a14e55ad28c3d1ac5949bc545107efa3");
        } else {
            // Tips are filled from the model only while the view's own copy is empty, so the first
            // non-empty tip received stays in place across later refreshes.
            if (TextUtils.isEmpty(view.defaultTip)) {
                view.defaultTip = model.defaultTip;
            }
            if (TextUtils.isEmpty(view.advocateTip)) {
                view.advocateTip = model.advocateTip;
            }
            // The default tip is shown when present; it is hidden again below once a preset option
            // is found.
            if (!TextUtils.isEmpty(view.defaultTip)) {
                view.tipView.setVisibility(View.VISIBLE);
                view.tipView.setText(view.defaultTip);
            }
            if (view.hasSettings()) {
                // dirty starts false on every refresh and becomes true only if an option is marked
                // selected; tablewareCheck reads it to decide whether a choice is still needed.
                view.dirty = false;
                // Without a preset option, the selection text falls back to the must-choose prompt
                // from resources.
                String string = view.context.getResources().getString(R.string.wm_order_confirm_tableware_must_choose_tips);
                if (view.settingsInfo != null && !CollectionUtils.isEmpty(view.settingsInfo.settingsOptions)) {
                    // The first option marked as selected replaces the prompt
                    for (TablewareSettingsInfo.SettingsOption option : view.settingsInfo.settingsOptions) {
                        if (option.isSelected == 1) {
                            view.dirty = true;
                            string = option.description;
                            // A code the user picked is kept; only before any user pick does the
                            // preset option's code become selectedCode.
                            if (!view.userSelected) {
                                view.selectedCode = option.code;
                            }
                            view.tipView.setVisibility(View.GONE);
                            view.defaultOption = option;
                            break;
                        }
                    }
                } else {
                    // An empty or missing option list clears defaultOption, while a non-empty list
                    // with no selected option leaves the previous defaultOption in place.
                    view.defaultOption = null;
                }
                view.selectionView.setText(string);
            }
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect viewRedirect4 = TableWareInfoView.patchRedirect;
        if (PatchProxy.isSupport(objArr4, view, viewRedirect4, false, "4d2ffa8ecb35501db13b68036e3f27b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, view, viewRedirect4, false, "4d2ffa8ecb35501db13b68036e3f27b5");
            return;
        }
        // The diner row is shown only when there are diner options; with none, no count is
        // selected and the method ends.
        boolean hasDiners = view.model.dinersOptions != null && !view.model.dinersOptions.isEmpty();
        view.dinersLayout.setVisibility(hasDiners ? View.VISIBLE : View.GONE);
        if (hasDiners) {
            // The cached option for this dinersId is looked up first and stays null when the cache
            // is disabled; it serves only as a fallback below.
            DinersOptionCache cache = DinersOptionCache.getInstance();
            long dinersId = view.model.dinersId;
            Object[] objArr5 = {new Long(dinersId)};
            ChangeQuickRedirect cacheRedirect = DinersOptionCache.quickRedirect;
            DinersOption cachedOption;
            if (PatchProxy.isSupport(objArr5, cache, cacheRedirect, false, "9dd680d292897a07814dc2eb54da1e05", 4611686018427387904L)) {
                cachedOption = (DinersOption) PatchProxy.accessDispatch(objArr5, cache, cacheRedirect, false, "9dd680d292897a07814dc2eb54da1e05");
            } else if (!cache.enabled) {
                cachedOption = null;
            } else {
                cachedOption = cache.store.dinersCache.get(Long.valueOf(dinersId));
            }
            // Default count applies only while no count has been chosen yet
            DinersOption defaultDinersOption = null;
            DinersOption selectedDinersOption = null;
            // The loop has two modes. While the order is pending, defaultDinersCount is under 11
            // and nothing is chosen, it looks for the option whose count equals the default.
            // Otherwise, once a count is chosen, it looks for the option matching that count; when
            // neither holds, it finds nothing. Example: pending, default 1 and options counting 1
            // to 10 picks the option with count 1.
            for (DinersOption option : view.model.dinersOptions) {
                if (view.pending && view.defaultDinersCount < 11 && view.selectedCount == Integer.MIN_VALUE) {
                    if (option.count == view.defaultDinersCount) {
                        defaultDinersOption = option;
                        break;
                    }
                } else if (view.selectedCount != Integer.MIN_VALUE && option.count == view.selectedCount) {
                    selectedDinersOption = option;
                    break;
                }
            }
            // With nothing chosen, the default option wins over the cached one, and if neither
            // exists the count stays unset. Once a count is chosen, the matching option is
            // selected again; a count no longer among the options leaves the view untouched.
            if (view.selectedCount == Integer.MIN_VALUE) {
                if (defaultDinersOption != null) {
                    view.selectDinersOption(defaultDinersOption);
                    return;
                }
                if (cachedOption != null) {
                    view.selectDinersOption(cachedOption);
                }
                return;
            }
            if (selectedDinersOption != null) {
                view.selectDinersOption(selectedDinersOption);
            }
        }
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8917858aac4d591b4986bf0e0bc6fa1f", 4611686018427387904L)) {
            return (TableWareInfoViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8917858aac4d591b4986bf0e0bc6fa1f");
        }
        // Every cast of this.viewModel to TableWareInfoViewModel in this class relies on this
        // being the type returned.
        return new TableWareInfoViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d86bdf6e841b8af0e34672516b89d826", 4611686018427387904L)) {
            return (TableWareInfoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d86bdf6e841b8af0e34672516b89d826");
        }
        // The casts of this.view rely on this returning TableWareInfoView, built on the block's
        // context.
        return new TableWareInfoView(getContext());
    }
}
