/*
 * Base block for a paged list. Subclasses supply a RecyclerConfig through createConfig and bind
 * headers and items, while this class fixes the presenter to a RecyclerBlockPresenter and the view
 * to a RecyclerBlockView. Call order matters: attach(Context, AbsBlock) builds the config, and
 * create later reads it to decide whether to add a LoadMoreFooterBlock child and hand its footer
 * view to the recycler view and its adapter. The typed getters cast the stored view and presenter,
 * so any override of attach(Context, LogicPresenter) must still return a RecyclerBlockView.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.block.snippet.SnippetBlock;
import com.sankuai.waimai.modular.block.snippet.SnippetPresenter;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.modular.blockimpl.footer.LoadMoreFooter;
import com.sankuai.waimai.platform.modular.blockimpl.footer.LoadMoreFooterBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.ItemProvider;

import java.util.ArrayList;

public abstract class RecyclerBlock<T extends DeDuplicate> extends SnippetBlock {
    public static ChangeQuickRedirect redirect;
    /**
     * Created empty in the constructor; nothing in this class adds to it.
     */
    public ArrayList<ItemProvider> adapters;
    /**
     * Null until attach(Context, AbsBlock) runs. create dereferences it, so calling create before
     * attach throws NullPointerException.
     */
    public RecyclerConfig config;

    public abstract void bindHeader(int i, T t);

    public abstract void bindItem(int i, T t);

    /**
     * Called on each attach(Context, AbsBlock), right after the parent attach. Its result replaces
     * any earlier config.
     */
    public abstract RecyclerConfig createConfig();

    public RecyclerBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ba06415bbac1aa6d6af7b6656f6d03e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ba06415bbac1aa6d6af7b6656f6d03e");
            return;
        }
        // If a patch replaces this constructor, this line is skipped and adapters stays null.
        this.adapters = new ArrayList<>();
    }

    @Override
    public final void attach(Context context, AbsBlock absBlock) {
        Object[] objArr = {context, absBlock};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "579c31289a5afc96a8da9cccc3fdcc04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "579c31289a5afc96a8da9cccc3fdcc04");
            return;
        }
        // The parent attach runs before createConfig, so config is still null during it.
        super.attach(context, absBlock);
        this.config = createConfig();
    }

    @Override
    public void create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8361cd8228e283fc7c81fb2ecdf5ff6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8361cd8228e283fc7c81fb2ecdf5ff6");
            return;
        }
        super.create();
        // When showFooter is false, no footer block is created and this method leaves the view's
        // footer unset.
        if (this.config.showFooter) {
            LoadMoreFooterBlock loadMoreFooterBlock = new LoadMoreFooterBlock();
            Object[] objArr2 = {loadMoreFooterBlock};
            ChangeQuickRedirect changeQuickRedirect2 = redirect;
            // This inner check guards the footer-adding step. If a replacement handles that step,
            // create returns here and none of the steps below run.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bab0f6ec365a8cfeb4bb9f4406bacd31", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bab0f6ec365a8cfeb4bb9f4406bacd31");
                return;
            }
            // The footer becomes a child block first, and its view is read only after that.
            addChild(loadMoreFooterBlock);
            LogicView footerView = loadMoreFooterBlock.getLogicView();
            // Throws ClassCastException if attach(Context, LogicPresenter) returned a view that is
            // not a RecyclerBlockView.
            RecyclerBlockView recyclerView = (RecyclerBlockView) this.view;
            Object[] objArr3 = {footerView};
            ChangeQuickRedirect changeQuickRedirect3 = RecyclerBlockView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, recyclerView, changeQuickRedirect3, false, "b48d4b6a9b283d6514633dfd64c90e56", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, recyclerView, changeQuickRedirect3, false, "b48d4b6a9b283d6514633dfd64c90e56");
                return;
            }
            // The footer is stored only when it is a LoadMoreFooter, which
            // LoadMoreFooterBlock.attach returns unless it is patched.
            if (footerView instanceof LoadMoreFooter) {
                recyclerView.footer = (LoadMoreFooter) footerView;
            }
            // When the adapter is not set yet, the footer is kept on the view's footer field but
            // is not added to any adapter here.
            if (recyclerView.adapter != null) {
                recyclerView.adapter.addFooterBlock(footerView);
            }
        }
    }

    @Override
    public final LogicPresenter createPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e939c6f8e9ad2119fdf61ae0053d73ba", 4611686018427387904L)) {
            return (LogicPresenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e939c6f8e9ad2119fdf61ae0053d73ba");
        }
        // Matches the casts in getRecyclerPresenter, getPresenterImpl and getPresenter. This
        // method is final, so subclasses cannot return another presenter type.
        return new RecyclerBlockPresenter<>();
    }

    @Override
    public final LogicModel createModel() {
        return null;
    }

    @Override
    public LogicView attach(Context context, LogicPresenter logicPresenter) {
        Object[] objArr = {context, logicPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d436baf0d608321a76632a8f5948f141", 4611686018427387904L)) {
            return (LogicView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d436baf0d608321a76632a8f5948f141");
        }
        // The default view. An override may return a subclass of RecyclerBlockView, for example
        // one that uses a different layout.
        return new RecyclerBlockView<>(context, logicPresenter);
    }

    public final RecyclerBlockView getRecyclerView() {
        return (RecyclerBlockView) this.view;
    }

    public final RecyclerBlockPresenter getRecyclerPresenter() {
        return (RecyclerBlockPresenter) this.presenter;
    }

    public static final class RecyclerConfig {
        /**
         * Stays 0 when the builder leaves it unset.
         */
        public int columnCount;
        public String emptySubtitle;
        @DrawableRes
        public int emptyIconRes;
        public String emptyTitle;
        public String errorSubtitle;
        @DrawableRes
        public int errorIconRes;
        public String errorTitle;
        public boolean showFooter;
        public RecyclerView.ItemDecoration itemDecoration;
        public RecyclerView.LayoutManager layoutManager;
        public String loadingSubtitle;
        public String loadingTitle;
        public boolean loadMoreEnabled;
        /**
         * The constructor overwrites this initializer with the builder's value, which itself
         * starts false.
         */
        public boolean itemClickEnabled = false;
        public boolean statusViewEnabled;
        public String retryTitle;
        public String retrySubtitle;
        /** Rows are told apart (duplicates dropped) when a page is added. */
        public boolean hasDivider;
        /** The layout's own empty view is used instead of one among the list's footers. */
        public boolean customEmptyView;

        /**
         * Copies each builder field one for one, except hasDivider and customEmptyView, which the
         * builder lacks and which therefore start false. Unset strings stay null and unset icon
         * ids stay 0.
         */
        public RecyclerConfig(RecyclerConfigBuilder recyclerConfigBuilder) {
            this.itemDecoration = recyclerConfigBuilder.itemDecoration;
            this.layoutManager = recyclerConfigBuilder.layoutManager;
            this.showFooter = recyclerConfigBuilder.showFooter;
            this.loadMoreEnabled = recyclerConfigBuilder.loadMoreEnabled;
            this.columnCount = recyclerConfigBuilder.columnCount;
            this.itemClickEnabled = recyclerConfigBuilder.itemClickEnabled;
            this.emptyTitle = recyclerConfigBuilder.emptyTitle;
            this.emptySubtitle = recyclerConfigBuilder.emptySubtitle;
            this.loadingTitle = recyclerConfigBuilder.loadingTitle;
            this.loadingSubtitle = recyclerConfigBuilder.loadingSubtitle;
            this.emptyIconRes = recyclerConfigBuilder.emptyIconRes;
            this.errorTitle = recyclerConfigBuilder.errorTitle;
            this.errorSubtitle = recyclerConfigBuilder.errorSubtitle;
            this.statusViewEnabled = recyclerConfigBuilder.statusViewEnabled;
            this.retryTitle = recyclerConfigBuilder.retryTitle;
            this.retrySubtitle = recyclerConfigBuilder.retrySubtitle;
            this.errorIconRes = recyclerConfigBuilder.errorIconRes;
        }

        /**
         * Most fields are public, but itemDecoration, showFooter, loadMoreEnabled and
         * itemClickEnabled are package-private, so only code in this package can change them.
         */
        public static final class RecyclerConfigBuilder {
            public static ChangeQuickRedirect redirect;
            public int columnCount;
            public String emptySubtitle;
            @DrawableRes
            public int emptyIconRes;
            public String emptyTitle;
            public String errorSubtitle;
            @DrawableRes
            public int errorIconRes;
            public String errorTitle;
            RecyclerView.ItemDecoration itemDecoration;
            public RecyclerView.LayoutManager layoutManager;
            public String loadingSubtitle;
            public String loadingTitle;
            boolean showFooter;
            public boolean statusViewEnabled;
            boolean loadMoreEnabled;
            boolean itemClickEnabled;
            public String retryTitle;
            public String retrySubtitle;

            public RecyclerConfigBuilder() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "422862d35692dcb1b89556fef81b5e1f", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "422862d35692dcb1b89556fef81b5e1f");
                    return;
                }
                // Defaults turn on the footer, the status view and load-more, and turn off item
                // clicks. For example, a builder with only layoutManager set yields a config with
                // showFooter true, so create adds a footer block.
                this.showFooter = true;
                this.statusViewEnabled = true;
                this.loadMoreEnabled = true;
                this.itemClickEnabled = false;
            }
        }
    }

    @Override
    public final SnippetView getViewImpl() {
        // getViewImpl and getLogicView return the same stored view, typed as SnippetView and
        // LogicView respectively.
        return (RecyclerBlockView) this.view;
    }

    @Override
    public final SnippetPresenter getPresenterImpl() {
        return (RecyclerBlockPresenter) this.presenter;
    }

    @Override
    public final LogicPresenter getPresenter() {
        return (RecyclerBlockPresenter) this.presenter;
    }

    @Override
    public final LogicView getLogicView() {
        return (RecyclerBlockView) this.view;
    }
}
