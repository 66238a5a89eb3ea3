/*
 * Runs a paged list inside a modular block. onCreate takes the block's RecyclerConfig and builds a
 * RecyclerAdapter. onViewCreated then binds the layout's recycler view, picks the empty view and
 * layout manager, and, when the config shows a footer, installs a scroll listener that asks the
 * presenter for more pages. The presenter steers the view through loadEnabled and loadingMore,
 * which must both be true before a page is requested, and through the empty-state, footer and
 * paging methods. An exposure check is posted two seconds after paging is enabled or after the
 * view resumes while paging is enabled. Many methods first ask PatchProxy whether a patch handles
 * the call, and if so they skip their own body.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.LogReporter;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.modular.blockimpl.EmptyViewFinder;
import com.sankuai.waimai.platform.modular.blockimpl.empty.EmptyView;
import com.sankuai.waimai.platform.modular.blockimpl.footer.LoadMoreFooter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlock.RecyclerConfig;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.scroll.PagingScrollListener;

import java.lang.ref.WeakReference;

/**
 * View side of a paged recycler block. It wires the recycler view, the load-more footer and the
 * empty states. The block must be a RecyclerBlock and the presenter a RecyclerBlockPresenter, because both
 * getters cast without checking and throw ClassCastException on anything else.
 */
public class RecyclerBlockView<T extends DeDuplicate> extends SnippetView {
   /**
    * Robust patch hook read by the PatchProxy checks in this class's own methods; the anonymous
    * listeners and DelayedRefreshTask each declare their own hook.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Found by id in onViewCreated, so anything that posts to it, such as scheduleDelayedTask
    * reached from onResume or enableLoadMore, needs that call to have run first.
    */
   public WMRecyclerView recyclerView;
   /**
    * Built in onCreate around the block; the scroll listener is constructed with it and
    * findEmptyView reads its footer views, so onCreate must come before onViewCreated.
    */
   public RecyclerAdapter<T> adapter;
   /**
    * Comes from the layout when config.customEmptyView is set, otherwise from the adapter's
    * footers; it stays null when no footer holds one, and then both empty-state methods only turn
    * paging off.
    */
   @Nullable
   public EmptyView emptyView;
   /**
    * Paging footer that loadPage adds to the adapter as a footer block and showEmptyWithRetry
    * removes; setLoadingMore, loadNextPage and both empty-state methods use it without a null
    * test, so it must be assigned before they run.
    */
   public LoadMoreFooter footer;
   /**
    * Paging switch: enableLoadMore sets it, while stopLoading, showEmptyWithRetry and
    * showEmptyMessage clear it; loadPage needs it true, and onResume schedules the exposure check
    * only while it is true.
    */
   public boolean loadEnabled;
   /**
    * Copied from the block in onCreate; onViewCreated and the empty-state methods read it without
    * a null test.
    */
   public RecyclerConfig config;
   /**
    * Exists only when config.showFooter was true during onViewCreated; stopLoading and resetToPage
    * use it unchecked, while onDestroy2 checks it for null.
    */
   public PagingScrollListener scrollListener;
   // Page requests are only sent while this is true.
   boolean loadingMore;
   /**
    * Used as the recycler view's empty view only in custom-empty-view mode, and set to GONE
    * otherwise.
    */
   private View emptyScrollView;
   private RecyclerView.LayoutManager layoutManager;

   /**
    * Final, so subclasses cannot swap in a block other than the RecyclerBlock cast from the base
    * class; getPresenter below follows the same pattern for the presenter.
    */
   @Override
   public final AbsBlock getBlock() {
      return this.getRecyclerBlock();
   }

   @Override
   public final LogicPresenter getPresenter() {
      return this.getRecyclerPresenter();
   }

   /**
    * super runs first, as Java requires, before the patch check; when a patch takes the call,
    * layoutManager stays null, and onViewCreated then passes null whenever the config has no
    * layout manager.
    */
   public RecyclerBlockView(Context context, LogicPresenter presenter) {
      super(context, presenter);
      Object[] objArr = new Object[]{context, presenter};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91d81c4ffaf6290a80e5c66d1ddcf7a4", 6917529027641081856L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91d81c4ffaf6290a80e5c66d1ddcf7a4");
      } else {
         // Vertical, non-reversed linear layout. It is used only when the config
         // supplies no layout manager.
         this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
      }
   }

   /**
    * The config and adapter both come from the same RecyclerBlock; onViewCreated reads config
    * fields and adapter.footerViews right away, so this has to run first.
    */
   @Override
   public final void onCreate() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cc2e675e7d638f4e106f4b9cb5a349b", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cc2e675e7d638f4e106f4b9cb5a349b");
      } else {
         super.onCreate();
         this.config = this.getRecyclerBlock().config;
         this.adapter = new RecyclerAdapter<>(this.getRecyclerBlock());
      }
   }

   /**
    * Each resume with paging enabled posts one more check, because nothing cancels a task that is
    * still waiting from an earlier resume.
    */
   @Override
   public final void onResume() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "868941f3328329b865d36d05d41a10a1", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "868941f3328329b865d36d05d41a10a1");
      } else {
         super.onResume();
         if (this.loadEnabled) {
            this.scheduleDelayedTask();
         }

      }
   }

   /**
    * Posts a fresh DelayedRefreshTask that runs 2000 ms later on the recycler view's message
    * queue; earlier posts are never removed, so two calls within two seconds run the exposure
    * check twice.
    */
   private void scheduleDelayedTask() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83c1ca0e8791f44e686549ecef2003be", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83c1ca0e8791f44e686549ecef2003be");
      } else {
         this.recyclerView.postDelayed(new RecyclerBlockView.DelayedRefreshTask(this.recyclerView), 2000L);
      }
   }

   /**
    * Order matters: the layout manager is set before the scroll listener is built, because
    * PagingScrollListener is handed recyclerView.getLayoutManager(); the adapter is attached last,
    * after decoration, scroll and log listeners are in place.
    */
   @Override
   public final void onViewCreated(View view) {
      Object[] objArr = new Object[]{view};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "808294e18f019d9b31ed4df9c950e84e", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "808294e18f019d9b31ed4df9c950e84e");
      } else {
         // The cast requires a WMRecyclerView under this id; a plain RecyclerView would throw
         // ClassCastException here.
         this.recyclerView = (WMRecyclerView)view.findViewById(R.id.common_recycler_view);
         this.emptyScrollView = view.findViewById(R.id.common_empty_scrollview);
         // With a custom empty view, the view comes from the layout and the recycler view shows
         // emptyScrollView itself. Otherwise the empty view is searched for among the adapter's
         // footers and the scroll view is hidden.
         if (this.config.customEmptyView) {
            this.emptyView = (EmptyView)view.findViewById(R.id.common_empty_view);
            this.recyclerView.setEmptyView(this.emptyScrollView);
         } else {
            this.emptyView = this.findEmptyView();
            this.emptyScrollView.setVisibility(View.GONE);
         }

         if (this.config.layoutManager != null) {
            this.recyclerView.setLayoutManager(this.config.layoutManager);
         } else {
            this.recyclerView.setLayoutManager(this.layoutManager);
         }

         // RecyclerView keeps a list of decorations, so running onViewCreated twice on the same
         // recycler view would add this decoration twice.
         if (this.config.itemDecoration != null) {
            this.recyclerView.addItemDecoration(this.config.itemDecoration);
         }

         // Without showFooter no scroll listener exists, so scrolling never triggers page loads
         // and scrollListener stays null.
         if (this.config.showFooter) {
            this.scrollListener = new PagingScrollListener(this.recyclerView.getLayoutManager(), this.adapter) {
               public static ChangeQuickRedirect changeQuickRedirect;

               @Override
               public final void loadPage(int page) {
                  Object[] objArr = new Object[]{page};
                  ChangeQuickRedirect redirect = changeQuickRedirect;
                  if (PatchProxy.isSupport(objArr, this, redirect, false, "932f074195181385b0f514e8a0bd2823", 4611686018427387904L)) {
                     PatchProxy.accessDispatch(objArr, this, redirect, false, "932f074195181385b0f514e8a0bd2823");
                  } else {
                     if (RecyclerBlockView.this.footer != null && RecyclerBlockView.this.config != null && RecyclerBlockView.this.loadEnabled) {
                        if (RecyclerBlockView.this.loadingMore) {
                           RecyclerBlockView.this.adapter.addFooterBlock(RecyclerBlockView.this.footer);
                           LogUtils2.debug("RecyclerViewLayer", "onLoadMore::page=" + page);
                           if (RecyclerBlockView.this.footer != null && RecyclerBlockView.this.loadEnabled) {
                              // Put the footer into its loading state.
                              LoadMoreFooter loadingFooter = RecyclerBlockView.this.footer;
                              Object[] footerArgs = new Object[0];
                              ChangeQuickRedirect footerRedirect = LoadMoreFooter.redirect;
                              if (PatchProxy.isSupport(footerArgs, loadingFooter, footerRedirect, false, "7ad024439f419a7fec07adc274fdaee3", 4611686018427387904L)) {
                                 PatchProxy.accessDispatch(footerArgs, loadingFooter, footerRedirect, false, "7ad024439f419a7fec07adc274fdaee3");
                              } else {
                                 loadingFooter.showProgress();
                                 // The text view is shown before the loading text is set.
                                 loadingFooter.infoView.setVisibility(View.VISIBLE);
                                 loadingFooter.infoView.setText(R.string.wm_modular_load_more_footer_loading);
                              }
                           }

                           // A null presenter passes the cast in getRecyclerPresenter as null, so
                           // this test skips the request rather than throwing.
                           if (RecyclerBlockView.this.getRecyclerPresenter() != null && RecyclerBlockView.this.loadEnabled) {
                              RecyclerBlockView.this.getRecyclerPresenter().requestPage(page);
                           }
                        }
                     }

                  }
               }

               @Override
               public final void loadNextPage() {
                  Object[] objArr = new Object[0];
                  ChangeQuickRedirect redirect = changeQuickRedirect;
                  if (PatchProxy.isSupport(objArr, this, redirect, false, "0854a8e9eae002d58d7b41fbb9400858", 4611686018427387904L)) {
                     PatchProxy.accessDispatch(objArr, this, redirect, false, "0854a8e9eae002d58d7b41fbb9400858");
                  } else {
                     RecyclerBlockView.this.footer.setText(RecyclerBlockView.getHostContext(RecyclerBlockView.this).getString(R.string.wm_loading_fail_try_afterwhile));
                  }
               }
            };
            this.recyclerView.addOnScrollListener(this.scrollListener);
         }

         this.getRecyclerBlock();
         // Exposure and click positions reported by the recycler view are forwarded unchanged to
         // the adapter.
         this.recyclerView.setOnLogReportListener(new LogReporter.OnLogReportListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemExpose(int position) {
               Object[] objArr = new Object[]{position};
               ChangeQuickRedirect redirect = changeQuickRedirect;
               if (PatchProxy.isSupport(objArr, this, redirect, false, "07d009f2a2e959e1e59268ab289436dc", 4611686018427387904L)) {
                  PatchProxy.accessDispatch(objArr, this, redirect, false, "07d009f2a2e959e1e59268ab289436dc");
               } else {
                  RecyclerBlockView.this.adapter.onItemExpose(position);
               }
            }

            @Override
            public final void onItemClick(int position) {
               Object[] objArr = new Object[]{position};
               ChangeQuickRedirect redirect = changeQuickRedirect;
               if (PatchProxy.isSupport(objArr, this, redirect, false, "9609fc312d9431458a447bd99a9996e6", 4611686018427387904L)) {
                  PatchProxy.accessDispatch(objArr, this, redirect, false, "9609fc312d9431458a447bd99a9996e6");
               } else {
                  RecyclerBlockView.this.adapter.onItemClick(position);
               }
            }
         });
         this.recyclerView.setAdapter(this.adapter);
      }
   }

   /**
    * True only in footer mode, where customEmptyView is false, and only when findEmptyView found
    * an empty view; in custom mode it is false even though the layout supplied one.
    */
   private boolean isEmptyViewVisible() {
      return !this.config.customEmptyView && this.emptyView != null;
   }

   /**
    * Scans the adapter's footer views in index order and returns the first EmptyView that
    * EmptyViewFinder locates inside one, or null when there are no footers or no match. It runs
    * only once, in onViewCreated, so footers added later are never searched.
    */
   private EmptyView findEmptyView() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "487307bdde2ddcb43af80d0270c91726", 4611686018427387904L)) {
         return (EmptyView)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "487307bdde2ddcb43af80d0270c91726");
      } else {
         SparseArrayCompat<View> footerViews = this.adapter.footerViews;

         for(int i = 0; i < footerViews.size(); ++i) {
            EmptyView emptyView = EmptyViewFinder.findEmptyView(footerViews.valueAt(i));
            if (emptyView != null) {
               return emptyView;
            }
         }

         return null;
      }
   }

   /**
    * Casts whatever the base class holds; onCreate dereferences the result, so a null block fails
    * there.
    */
   private RecyclerBlock getRecyclerBlock() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79413281edb35ec241e5ee496badfb92", 4611686018427387904L)?(RecyclerBlock)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79413281edb35ec241e5ee496badfb92"):(RecyclerBlock)super.getBlock();
   }

   /**
    * Turns paging on and queues an exposure check two seconds later; it posts to recyclerView, so
    * call it only after onViewCreated.
    */
   public final void enableLoadMore(boolean enable) {
      Object[] objArr = new Object[]{Byte.valueOf((byte)1)};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9465fcd3433158f64f423dcf4cb2c45", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9465fcd3433158f64f423dcf4cb2c45");
      } else {
         this.loadEnabled = true;
         this.scheduleDelayedTask();
      }
   }

   /** Re-shows a list that was emptied: the empty view goes back to its hidden state. */
   public final void create() {
      // Only the empty view is touched: adapter items, footer and paging flags keep their state,
      // and with no empty view the call does nothing.
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e25aeffd7b984cf557270bb949abf0e5", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e25aeffd7b984cf557270bb949abf0e5");
      } else {
         if (this.emptyView != null) {
            this.emptyView.reset();
         }

      }
   }

   /**
    * The model is ignored and createModel returns null, so this view keeps no view model of its
    * own.
    */
   @Override
   public final void updateModel(BaseViewModel model) {
   }

   @Override
   public final BaseViewModel createModel() {
      return null;
   }

   /**
    * The layout must provide a WMRecyclerView with id common_recycler_view and a view with id
    * common_empty_scrollview, plus an EmptyView with id common_empty_view when
    * config.customEmptyView is set, because onViewCreated looks them up by these ids.
    */
   @Override
   public int getLayoutId() {
      return R.layout.wm_modular_recycler_view_block_base;
   }

   /**
    * Resets the paging listener on teardown when one was built; the footer, the adapter and any
    * exposure tasks still posted are left as they are.
    */
   @Override
   public final void onDestroy2() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a30f952e0c7cb7c49b983bb65d0b1c6", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a30f952e0c7cb7c49b983bb65d0b1c6");
      } else {
         super.onDestroy2();
         if (this.scrollListener != null) {
            this.scrollListener.resetState();
         }

      }
   }

   /** New rows: with clear, the rows already reported as seen are forgotten. */
   public final void resetCache(boolean clear) {
      // No patch check here; with clear false, or before onViewCreated has set recyclerView,
      // nothing happens.
      if (clear && this.recyclerView != null) {
         this.recyclerView.resetReportState();
      }
   }

   /** The next page has arrived: the load-more footer's loading state goes away. */
   public final void dismissLoading() {
      // Same body as resetFooter but without the PatchProxy check, so a patch installed for
      // resetFooter does not affect this path.
      if (this.footer != null) {
         this.footer.resetFooter();
      }
   }

   public final void resetFooter() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6987a6e38300f10278a6f5dffca0bd02", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6987a6e38300f10278a6f5dffca0bd02");
      } else {
         if (this.footer != null) {
            this.footer.resetFooter();
         }

      }
   }

   /**
    * Public, so the paging listener and outside callers share one cast point; a wrong presenter
    * type throws ClassCastException here.
    */
   public final RecyclerBlockPresenter getRecyclerPresenter() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc7b99b3ddbe04b9891f129afb75bb14", 4611686018427387904L)?(RecyclerBlockPresenter)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc7b99b3ddbe04b9891f129afb75bb14"):(RecyclerBlockPresenter)super.getPresenter();
   }

   /**
    * Clears both flags, so loadPage turns every page away until enableLoadMore and
    * setLoadingMore(true) have run again, then resets the listener; it requires the scroll
    * listener built under config.showFooter.
    */
   public final void stopLoading() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fba05223e58f316f382846103340d5d", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fba05223e58f316f382846103340d5d");
      } else {
         this.loadingMore = false;
         this.loadEnabled = false;
         this.scrollListener.resetState();
      }
   }

   /**
    * Passes currentPage straight to the scroll listener's setCurrentPage; like stopLoading, it
    * requires the listener built under config.showFooter.
    */
   public final void resetToPage(int currentPage) {
      Object[] objArr = new Object[]{Integer.valueOf(currentPage)};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01bc742019c33222f33d647fa1fdd103", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01bc742019c33222f33d647fa1fdd103");
      } else {
         this.scrollListener.setCurrentPage(currentPage);
      }
   }

   /**
    * With false, loadPage stops requesting and the footer shows config.loadingTitle as its main
    * text; with true, the footer gets config.loadingSubtitle as tip text. In both cases, in footer
    * mode with an empty view found, that empty view's wrapper leaves the adapter's footers.
    */
   public final void setLoadingMore(boolean loadingMore) {
      Object[] objArr = new Object[]{Byte.valueOf((byte)(loadingMore?1:0))};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3f168dacaa1ddbacd1aba8490bf6633", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3f168dacaa1ddbacd1aba8490bf6633");
      } else {
         this.loadingMore = loadingMore;
         if (!loadingMore) {
            this.footer.setText(this.config.loadingTitle);
         } else {
            this.footer.setTipText(this.config.loadingSubtitle);
         }

         if (this.isEmptyViewVisible() && this.emptyView != null) {
            // Removes the empty view's parent, not the EmptyView itself, from the adapter's footer
            // views.
            this.adapter.removeFooterView((ViewGroup)this.emptyView.getParent());
         }

      }
   }

   /**
    * Switches to the error state: paging turns off, the config's icon, titles and the retry
    * listener fill the empty view, adapter footerHeight becomes 2000, and the footer is hidden and
    * removed as a block before the items are cleared. Without an empty view, only paging turns off
    * and the rows stay.
    */
   public final void showEmptyWithRetry(View.OnClickListener retryListener) {
      Object[] objArr = new Object[]{retryListener};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8efe1252a9e225a263c0971d30ea1e1", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8efe1252a9e225a263c0971d30ea1e1");
      } else {
         this.loadEnabled = false;
         if (this.emptyView != null) {
            this.emptyView.setMode(1, 5);
            this.emptyView.showError(this.config.emptyIconRes, this.config.errorSubtitle, this.config.errorTitle, retryListener);
            this.adapter.footerHeight = 2000;
            this.footer.hideView();
            this.adapter.removeFooterBlock(this.footer);
            this.adapter.clearItems();
         }

      }
   }

   /**
    * Like showEmptyWithRetry but with a plain message and no retry button; a null or empty msg
    * falls back to config.errorSubtitle, while msg "No shops" is shown as is. Unlike the retry
    * variant, the footer is only hidden and stays among the adapter's footer blocks.
    */
   public final void showEmptyMessage(String msg) {
      Object[] objArr = new Object[]{msg};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b5f378d1009430f219fd3ab061271ee", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b5f378d1009430f219fd3ab061271ee");
      } else {
         this.loadEnabled = false;
         if (this.emptyView != null) {
            this.emptyView.setMode(1, 5);
            if (!TextUtils.isEmpty(msg)) {
               this.emptyView.showMessage(msg);
            } else {
               this.emptyView.showMessage(this.config.errorSubtitle);
            }

            this.adapter.footerHeight = 2000;
            this.footer.hideView();
            this.adapter.clearItems();
         }

      }
   }

   /**
    * Writes pageSize into the adapter's footerHeight, the same field both empty-state methods set
    * to 2000; the scroll listener is not touched.
    */
   public final void setPageSize(int pageSize) {
      Object[] objArr = new Object[]{Integer.valueOf(pageSize)};
      ChangeQuickRedirect changeQuickRedirect = RecyclerBlockView.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82e4f23397e701234b6085b1dd9f9885", 4611686018427387904L)) {
         PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82e4f23397e701234b6085b1dd9f9885");
      } else {
         this.adapter.footerHeight = pageSize;
      }
   }

   /**
    * Static accessor for the base class's context2; the scroll listener's loadNextPage uses it to
    * resolve its string resource.
    */
   public static Context getHostContext(RecyclerBlockView viewLayer) {
      return viewLayer.context2;
   }

   // Calls s() on the recycler view after a delay, holding it weakly and skipping finished activities.
   public static final class DelayedRefreshTask implements Runnable {
      public static ChangeQuickRedirect changeQuickRedirect;
      /**
       * Weak, so a task still waiting in the queue does not keep the recycler view, and through it
       * the Activity, reachable.
       */
      public WeakReference<WMRecyclerView> viewRef;

      public DelayedRefreshTask(WMRecyclerView recyclerView) {
         Object[] objArr = new Object[]{recyclerView};
         ChangeQuickRedirect changeQuickRedirect = DelayedRefreshTask.changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "178a6c256b94eeb5955a22ffcb0e3043", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "178a6c256b94eeb5955a22ffcb0e3043");
         } else {
            this.viewRef = new WeakReference<>(recyclerView);
         }
      }

      @Override
      public final void run() {
         Object[] objArr = new Object[0];
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "680134833b6478883d7477e3727f5dfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "680134833b6478883d7477e3727f5dfe");
         } else {
            WMRecyclerView recyclerView = this.viewRef.get();
            if (recyclerView != null) {
               Context context = recyclerView.getContext();
               if (context instanceof Activity) {
                  if (!((Activity)context).isFinishing()) {
                     try {
                        recyclerView.checkExposure();
                     } catch (Exception ignored) {
                        ;
                     }
                  }
               }
            }

         }
      }
   }
}
