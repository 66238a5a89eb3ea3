/*
 * Hosts the member home page: it inflates the layout, sets up a title bar, a load-state view and a
 * list, and serves as the RootView of a MemberHomeRootPresenter. onViewCreated builds the widgets,
 * registers on the MessageBus, creates the presenter and starts the first load. Later loads come
 * from the reload button and from BindMemberCardSuccessEvent. The presenter reports back through
 * showError, which drives the load-state view, and showItems, which replaces the adapter's rows.
 * onDestroy unregisters from the bus.
 */
package com.sankuai.waimai.store.member.home.component.root;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.bus.MessageBus;
import com.meituan.android.bus.annotation.Subscribe;
import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.event.BindMemberCardSuccessEvent;
import com.sankuai.waimai.store.member.home.adapter.MemberHomeAdapter;
import com.sankuai.waimai.store.member.home.entity.MemberHomeModel;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.viewblocks.TitleBarBlock;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;

import java.util.List;

@Cube
public class SGMemberHomeRootBlock extends BaseBlock implements MemberHomeRootContract.RootView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Receives every state passed to showError; it must be assigned before the first load, since
     * showError dereferences it.
     */
    private NetInfoLoadView netInfoLoadView;
    /**
     * Holds the rows on screen; showItems writes its items field directly.
     */
    private MemberHomeAdapter adapter;
    /**
     * Created in onViewCreated; the reload listener reads it through getPresenter.
     */
    private MemberHomeRootContract.RootPresenter presenter;

    public SGMemberHomeRootBlock(Fragment fragment) {
        super(fragment);
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34c6a87635014e6a6afa376eceb3da9b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34c6a87635014e6a6afa376eceb3da9b");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2a71c89245bb4351964e5c36e151b30", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2a71c89245bb4351964e5c36e151b30");
        }
        // attachToRoot is false, so the inflated view is returned without being added to the
        // parent.
        return layoutInflater.inflate(R.layout.wm_sc_layout_member_home_root, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6457efb4f6b138e7b4fc6b253ffa03e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6457efb4f6b138e7b4fc6b253ffa03e3");
            return;
        }
        super.onViewCreated(view);
        TitleBarBlock titleBarBlock = new TitleBarBlock(getContext());
        titleBarBlock.bindView(view);
        titleBarBlock.setTitle(R.string.wm_sc_common_member_title);
        this.netInfoLoadView = (NetInfoLoadView) view.findViewById(R.id.wm_st_member_home_net);
        // The listener reads the presenter at click time rather than when it is set, so it works
        // even though the presenter is assigned further down.
        this.netInfoLoadView.setReloadClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr2 = {view2};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b81da08793905a89009fb5e8936a12f5", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b81da08793905a89009fb5e8936a12f5");
                    return;
                }
                SGMemberHomeRootBlock.getPresenter(SGMemberHomeRootBlock.this).loadData(SGMemberHomeRootBlock.this.getRequestTag());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_description_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new MemberHomeAdapter();
        // The adapter is wrapped before being set on the list, while the field keeps the unwrapped
        // adapter that showItems updates.
        recyclerView.setAdapter(new RecyclerAdapterWrapper<>(this.adapter));
        // Registration lets onBindMemberCardSuccess receive events; onDestroy undoes it.
        MessageBus.getInstance().register(this);
        this.presenter = new MemberHomeRootPresenter(this);
        // netInfoLoadView and adapter are both set before this first load, because the loadData
        // callbacks call showError and showItems, which use them.
        this.presenter.loadData(getRequestTag());
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7cb0412a6d0c2f42aa8832087054238", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7cb0412a6d0c2f42aa8832087054238");
            return;
        }
        super.onDestroy();
        MessageBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onBindMemberCardSuccess(BindMemberCardSuccessEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6258bca74e4e851670068e912b18d1ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6258bca74e4e851670068e912b18d1ed");
            return;
        }
        this.presenter.loadData(getRequestTag());
    }

    @Override
    public final void showError(int i, String str) {
        Object[] objArr = {i, str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0b1012f06b0ce80cce6415f1f90b8ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0b1012f06b0ce80cce6415f1f90b8ef");
            return;
        }
        this.netInfoLoadView.setLoadState(i, str);
    }

    @Override
    public final void showItems(List<MemberHomeModel> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0602a3a1003f31aa2c554674faec66c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0602a3a1003f31aa2c554674faec66c");
        } else {
            // Hand the new items to the adapter and refresh it.
            MemberHomeAdapter memberHomeAdapter = this.adapter;
            Object[] objArr2 = {list};
            ChangeQuickRedirect changeQuickRedirect2 = MemberHomeAdapter.quickRedirect;
            if (PatchProxy.isSupport(objArr2, memberHomeAdapter, changeQuickRedirect2, false, "d7dfe2b49a81ca27f5e3b47812f75818", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, memberHomeAdapter, changeQuickRedirect2, false, "d7dfe2b49a81ca27f5e3b47812f75818");
                return;
            }
            // The adapter keeps the presenter's list itself, then refresh is called on it.
            memberHomeAdapter.items = list;
            memberHomeAdapter.refresh();
        }
    }

    /**
     * Static accessor used by the reload listener; it returns null until onViewCreated assigns the
     * presenter.
     */
    public static MemberHomeRootContract.RootPresenter getPresenter(SGMemberHomeRootBlock block) {
        return block.presenter;
    }
}
