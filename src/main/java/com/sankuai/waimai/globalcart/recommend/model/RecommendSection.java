/*
 * Holds a titled, tagged list of recommend groups and packs incoming recommended items two per
 * group. appendItems first tops up the last group if its second slot is empty. It then opens a new
 * group for every other remaining item and fills that group's second slot with the next item. Each
 * new group is stamped with the caller's source and position and with its own index in the list.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.globalcart.response.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

public final class RecommendSection extends BaseResponse2 {
    public static ChangeQuickRedirect patchRedirect;
    public boolean expanded;
    public List<RecommendGroup> groups;
    public String tag;
    public String title;

    public RecommendSection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5186ca3b2c2b70cd45b6ccf8a3c16323", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5186ca3b2c2b70cd45b6ccf8a3c16323");
            return;
        }
        // Starting with an empty list lets appendItems pass its null check on a fresh section.
        this.groups = new ArrayList();
    }

    public static void appendItems(RecommendSection recommendSection, List<RecommendItem2> items, String source, int position) {
        Object[] objArr = {recommendSection, items, source, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "32e948c1464ec43ddadc60e2eac809fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "32e948c1464ec43ddadc60e2eac809fe");
        } else if (recommendSection != null && recommendSection.groups != null && !CollectionUtils2.isEmpty(items)) {
            List<RecommendGroup> groups = recommendSection.groups;
            int size = groups.size();
            int lastIndex = size - 1;
            int start;
            // Fill the open second slot of the last group before starting new groups
            if (lastIndex >= 0 && groups.get(lastIndex).secondItem == null) {
                RecommendItem2 firstNewItem = items.get(0);
                if (groups.get(lastIndex).firstItem != null && firstNewItem != null) {
                    groups.get(lastIndex).secondItem = firstNewItem;
                    start = 1;
                } else {
                    start = 0;
                }
            } else {
                start = 0;
            }
            // Items are paired two per group
            boolean hasOpenGroup = false;
            for (int index = start; index < items.size(); index++) {
                RecommendItem2 item = items.get(index);
                if (!hasOpenGroup) {
                    RecommendGroup recommendGroup = new RecommendGroup();
                    recommendGroup.source = source;
                    recommendGroup.position = position;
                    // size is the group count before this add, so groupIndex equals the group's
                    // position in groups.
                    recommendGroup.groupIndex = size;
                    recommendGroup.firstItem = item;
                    groups.add(recommendGroup);
                    hasOpenGroup = true;
                } else {
                    // groups.get(size) is the group opened on the previous pass, because it was
                    // added at index size. Example: there are 3 groups and the last has only a
                    // first item, and 4 items arrive. Item 0 fills group 2. Item 1 opens group 3.
                    // Item 2 fills group 3, and size becomes 4. Item 3 opens group 4, which keeps
                    // a null second slot.
                    groups.get(size).secondItem = item;
                    size = groups.size();
                    hasOpenGroup = false;
                }
            }
        }
    }
}
