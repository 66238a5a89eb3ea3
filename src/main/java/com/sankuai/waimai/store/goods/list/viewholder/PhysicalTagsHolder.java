/*
 * Shows the header's categories as tags in a four-column grid limited to two lines. The
 * constructor stores the contract and creates one CategoryTagAdapter for the life of the holder.
 * initViews wraps that adapter in a RecyclerAdapterWrapper on the grid, and bindData later refills
 * the same adapter, so the constructor must run before both. bindData sets the adapter's
 * line-limit fields directly, replaces its category list and calls refresh.
 */
package com.sankuai.waimai.store.goods.list.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.waimai.store.goods.list.viewblocks.category.CategoryTagAdapter;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.newwidgets.list.BaseItemViewHolder;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.repository.model.GoodsListHeaderData;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;

import java.util.List;

public final class PhysicalTagsHolder extends BaseItemViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private CategoryTagAdapter categoryBlock;
    private SCRecyclerView tagsRecyclerView;

    public PhysicalTagsHolder(ContentHolderContract contentHolderContract) {
        Object[] objArr = {contentHolderContract};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38b22e9860418747d9f9a30f71b3274a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "38b22e9860418747d9f9a30f71b3274a");
            return;
        }
        this.contract = contentHolderContract;
        // The adapter is created here, not in initViews, so it already exists when initViews
        // installs it and when bindData writes into it.
        this.categoryBlock = new CategoryTagAdapter((ContentHolderContract) this.contract);
    }

    @Override
    public void initViews(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d904687ff3d693d4f0578a3476b746e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "d904687ff3d693d4f0578a3476b746e0");
            return;
        }
        this.tagsRecyclerView = (SCRecyclerView) view.findViewById(R.id.rl_phy_tags);
        // The layout manager splits each row into four spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(((ContentHolderContract) this.contract).getActivity(), 4);
        this.tagsRecyclerView.setLayoutManager(gridLayoutManager);
        this.tagsRecyclerView.setAdapter(new RecyclerAdapterWrapper(this.categoryBlock));
    }

    @Override
    public void bindData(Object o, int position) {
        GoodsListHeaderData data = (GoodsListHeaderData) o;
        Object[] objArr = {data, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83a21e48cf2e6aed49b45a54950dda5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "83a21e48cf2e6aed49b45a54950dda5d");
            return;
        }
        List<RestMenuResponse.MenuItem2> categories = data.categories;
        CategoryTagAdapter adapter = this.categoryBlock;
        // The adapter's own patch checks run inline here, one for each setting it applies. If
        // either reports a patch, bindData returns after dispatching it and skips every later
        // step.
        Object[] limitArgs = {2, (byte) 1, categories};
        ChangeQuickRedirect limitRedirect = CategoryTagAdapter.patchRedirect;
        if (PatchProxy.isSupport(limitArgs, adapter, limitRedirect, false, "9d4e09660d68223672d8d545520e180d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(limitArgs, adapter, limitRedirect, false, "9d4e09660d68223672d8d545520e180d");
            return;
        }
        adapter.limitLines = true;
        Object[] dataArgs = {2, categories};
        ChangeQuickRedirect dataRedirect = CategoryTagAdapter.patchRedirect;
        if (PatchProxy.isSupport(dataArgs, adapter, dataRedirect, false, "d2f503fbc3d012d52704f5dc6870e1be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(dataArgs, adapter, dataRedirect, false, "d2f503fbc3d012d52704f5dc6870e1be");
            return;
        }
        // Tags are shown in two lines
        adapter.lineCount = 2;
        // Clearing first makes each bind replace the shown tags rather than append to them, and a
        // null or empty list leaves the adapter with no tags.
        adapter.categories.clear();
        if (!CollectionUtils.isEmpty(categories)) {
            adapter.categories.addAll(categories);
        }
        // refresh runs only after the line settings and the list are both in place, so it sees the
        // new values together.
        adapter.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_physical_category_two_lines;
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Only a patched handler does anything here; with no patch, a click is ignored.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0520ba110029c77a79ff46c345f11886", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "0520ba110029c77a79ff46c345f11886");
        }
    }
}
