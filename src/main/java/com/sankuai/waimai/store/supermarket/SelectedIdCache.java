/*
 * Collects ids marked as selected, then fetches display names for them for a given poiId and keeps
 * the answer in nameById. setSelected adds ids to a private set, and loadNames joins the
 * non-negative ones into a comma-separated string and sends it through LegacyNetBridge. On
 * success, nameById is replaced by the returned map. clearSelected empties only the id set, so
 * names fetched earlier stay in nameById until the next successful load. Each method first lets a
 * Robust patch take the call when one supports it, skipping its own body.
 */
package com.sankuai.waimai.store.supermarket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/*缓存选中的 id 及其名称*/
public final class SelectedIdCache {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public and replaced in bulk by loadNames; it stays empty until the first successful response
     * arrives.
     */
    public Map<Long, String> nameById;

    /**
     * Being a set, marking the same id twice keeps one entry; its iteration order, and so the
     * order of ids in the request, is not fixed.
     */
    private Set<Long> selectedIds;

    public SelectedIdCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b58da871d018cde867d793880aee7d64", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b58da871d018cde867d793880aee7d64");
            return;
        }
        nameById = new HashMap<>();
        selectedIds = new HashSet<>();
    }

    /*设置选中状态*/
    public final void setSelected(long id, int selected) {
        Object[] objArr = {Long.valueOf(id), Integer.valueOf(selected)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfa1b57748e7e3b686ee54928a42f09d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfa1b57748e7e3b686ee54928a42f09d");
            return;
        }
        // Only selected == 1 adds an id; any other value does nothing, and an id once added stays
        // until clearSelected.
        if (!selectedIds.contains(id) && selected == 1) {
            selectedIds.add(id);
        }
    }

    /*拉取选中 id 对应的名称*/
    public final void loadNames(String poiId) {
        Object[] objArr = {poiId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4efe0eeed6e3e92c765141726472afdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4efe0eeed6e3e92c765141726472afdf");
            return;
        }
        // Can be the empty string when no non-negative id was selected; the request is still sent
        // with it.
        String ids = joinSelectedIds();
        LegacyNetBridge.sgFrom(poiId).request(ids, new ApiCallback2<HashMap<Long, String>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(HashMap<Long, String> result) {
                Object[] objArr = {result};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b63b16593cf7a98ced00faf81cf6c9db", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b63b16593cf7a98ced00faf81cf6c9db");
                } else if (result != null) {
                    // Clearing before putAll makes ids absent from the response lose their old
                    // names instead of keeping earlier ones.
                    nameById.clear();
                    nameById.putAll(result);
                }
            }

            // A failed request leaves nameById exactly as it was.
            @Override
            public final void onFailure(SCApiException exception) {
            }
        });
    }

    /*把selectedIds转换为逗号分隔的字符串*/
    private String joinSelectedIds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3de9271115bd0b8bf4c3e29bc5ce13a6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3de9271115bd0b8bf4c3e29bc5ce13a6");
        }
        String ids = "";
        for (Long id : selectedIds) {
            // Negative ids are left out; for example, selected ids {3, -1, 7} give "3,7" or "7,3",
            // depending on set order.
            if (id >= 0) {
                // A non-negative long always prints at least one digit, so ids is empty only
                // before the first append and no leading comma appears.
                if ("".equals(ids)) {
                    ids += id;
                } else {
                    ids += "," + id;
                }
            }
        }
        return ids;
    }

    /*清空选中的 id*/
    public final void clearSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03c9b924327672f22573396702a6ad77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03c9b924327672f22573396702a6ad77");
        } else {
            selectedIds.clear();
        }
    }
}
