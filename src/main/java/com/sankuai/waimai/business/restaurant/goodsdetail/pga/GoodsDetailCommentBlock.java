/*
 * Builds the comment section of a goods detail page as a block. It creates a GoodsDetailViewModel
 * and a GoodsDetailPraiseView. bindData then copies the SPU id and the response's two comment
 * sources into the view, publishes on the shared GoodsManager instance whether comments exist and
 * which sources they came from, binds label tags and chooses which comment sections to show.
 * bindData casts view and viewModel to the types made by createView and createViewModel, so it
 * relies on those factories. Every method first asks PatchProxy whether a hot patch replaces it
 * and, if so, returns the patched result instead of running its own body.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import com.meituan.android.cube.pga.block.BaseBlock;
import com.meituan.android.cube.pga.view.BaseView;
import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.comment.model.TagGroup;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.CountProvider;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;

import org.json.JSONArray;

public class GoodsDetailCommentBlock
    extends BaseBlock
    implements CountProvider {
  /**
   * Static hook that each method hands to PatchProxy along with its own method key; when
   * PatchProxy reports a patch for that key, the method dispatches to it instead of running its
   * own body.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public final BaseViewModel createViewModel() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        GoodsDetailCommentBlock.patchRedirect,
        false,
        "ccf6065a80ab3d5dd7ddf5d59dd0e74a",
        4611686018427387904L)) {
      return (GoodsDetailViewModel)
          PatchProxy.accessDispatch(
              new Object[0],
              this,
              GoodsDetailCommentBlock.patchRedirect,
              false,
              "ccf6065a80ab3d5dd7ddf5d59dd0e74a");
    }
    // The type made here is what bindData casts viewModel to, so both must change together.
    return new GoodsDetailViewModel();
  }

  @Override
  public final BaseView createView() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        GoodsDetailCommentBlock.patchRedirect,
        false,
        "f0c67a7f3f365f5f296d4ca877bcfa82",
        4611686018427387904L)) {
      return (GoodsDetailPraiseView)
          PatchProxy.accessDispatch(
              new Object[0],
              this,
              GoodsDetailCommentBlock.patchRedirect,
              false,
              "f0c67a7f3f365f5f296d4ca877bcfa82");
    }
    // The view is built with the latest value of the core's order signal, so that signal must
    // already hold a value when the view is created; the cast assumes the core given to the
    // constructor.
    return new GoodsDetailPraiseView(
        getContext(), ((GoodsDetailCore) core).orderSignal.getLatest().value);
  }

  public GoodsDetailCommentBlock(GoodsDetailCore goodsDetailCore) {
    // Java requires super to run first, so the core is handed to BaseBlock before any patch check;
    // the unpatched body adds nothing more.
    super(goodsDetailCore);
    if (PatchProxy.isSupport(
        new Object[] {goodsDetailCore},
        this,
        GoodsDetailCommentBlock.patchRedirect,
        false,
        "39c7ffb6e6cc20d638db850b5087be75",
        6917529027641081856L)) {
      PatchProxy.accessDispatch(
          new Object[] {goodsDetailCore},
          this,
          GoodsDetailCommentBlock.patchRedirect,
          false,
          "39c7ffb6e6cc20d638db850b5087be75");
      return;
    }
  }

  @Override
  public final void initView() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        GoodsDetailCommentBlock.patchRedirect,
        false,
        "c05dc7a6da696053de8ebabe8d8a26e1",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[0],
          this,
          GoodsDetailCommentBlock.patchRedirect,
          false,
          "c05dc7a6da696053de8ebabe8d8a26e1");
      return;
    }
    // Base set-up runs before the background is overridden.
    super.initView();
    // -1 is the ARGB int 0xFFFFFFFF, opaque white.
    getRootView().setBackgroundColor(-1);
  }

  @Override
  public final void bindData() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        GoodsDetailCommentBlock.patchRedirect,
        false,
        "f58f3174607d28bce88d6d6c0134712d",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[0],
          this,
          GoodsDetailCommentBlock.patchRedirect,
          false,
          "f58f3174607d28bce88d6d6c0134712d");
      return;
    }
    super.bindData();
    // Without an SPU value the view keeps whatever spuId it already had.
    GoodsSpu spu = ((GoodsDetailCore) core).goodsSpuSignal.getLatest().value;
    if (spu != null) {
      GoodsDetailPraiseView praiseView = (GoodsDetailPraiseView) view;
      long spuId = spu.id;
      Object[] idArgs = {spuId};
      // The view's own patch hooks are checked here on praiseView, so a patch of the view's id
      // setter also applies when the block sets the field directly.
      if (PatchProxy.isSupport(
          idArgs,
          praiseView,
          GoodsDetailPraiseView.patchRedirect,
          false,
          "845ecd6aa77934acae0fed22f09629b2",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(
            idArgs,
            praiseView,
            GoodsDetailPraiseView.patchRedirect,
            false,
            "845ecd6aa77934acae0fed22f09629b2");
      } else {
        praiseView.spuId = spuId;
      }
    }
    GoodsDetailPraiseView praiseView = (GoodsDetailPraiseView) view;
    GoodDetailResponse response = ((GoodsDetailViewModel) viewModel).getData();
    Object[] responseArgs = {response};
    // If a patch handles the response setter, bindData returns at once, so none of the comment,
    // GoodsManager or visibility work below runs.
    if (PatchProxy.isSupport(
        responseArgs,
        praiseView,
        GoodsDetailPraiseView.patchRedirect,
        false,
        "96386767a00eb945987bac3e6c6f8050",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(
          responseArgs,
          praiseView,
          GoodsDetailPraiseView.patchRedirect,
          false,
          "96386767a00eb945987bac3e6c6f8050");
      return;
    }
    // A response with neither comment source leaves the view's comment fields and the GoodsManager
    // values as they were.
    if (response != null && (response.mWmComment != null || response.mDpComment != null)) {
      praiseView.wmComment = response.mWmComment;
      praiseView.dpComment = response.mDpComment;
      // GoodsManager is a shared instance, so hasComment and commentSource written here are
      // visible to any other code that reads it.
      GoodsManager.getInstance().hasComment = praiseView.hasComments();
      GoodsManager goodsManager = GoodsManager.getInstance();
      String commentSource;
      if (PatchProxy.isSupport(
          new Object[0],
          praiseView,
          GoodsDetailPraiseView.patchRedirect,
          false,
          "57e89a7e53cf3073721e0039ddd06f76",
          4611686018427387904L)) {
        commentSource =
            (String)
                PatchProxy.accessDispatch(
                    new Object[0],
                    praiseView,
                    GoodsDetailPraiseView.patchRedirect,
                    false,
                    "57e89a7e53cf3073721e0039ddd06f76");
      } else {
        // 0 when there are no comments, else 1 for mWmComment and 2 for mDpComment
        JSONArray array = new JSONArray();
        if (!praiseView.hasComments()) {
          array.put(0);
        } else {
          if (praiseView.wmComment != null && praiseView.wmComment.commentCount > 0) {
            array.put(1);
          }
          if (praiseView.dpComment != null && praiseView.dpComment.commentCount > 0) {
            array.put(2);
          }
        }
        // For example, a wm count of 5 and a dp count of 3 with hasComments true give "[1,2]";
        // only a dp count of 3 gives "[2]"; if hasComments is true but neither count is above 0,
        // the result is "[]".
        commentSource = array.toString();
      }
      goodsManager.commentSource = commentSource;
      // ratioInfo becomes null when the response has no product base.
      praiseView.ratioInfo =
          response.mProductBase == null ? null : response.mProductBase.questionnaireSummary;
      // Tags come only from the wm comment source; with no wm comment, null is bound.
      TagGroup labelSummary =
          response.mWmComment != null ? response.mWmComment.mProductCommentLabelSummary : null;
      Object[] labelArgs = {labelSummary};
      if (PatchProxy.isSupport(
          labelArgs,
          praiseView,
          GoodsDetailPraiseView.patchRedirect,
          false,
          "5c4351db575fb226cd5c19cd0b1f234e",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(
            labelArgs,
            praiseView,
            GoodsDetailPraiseView.patchRedirect,
            false,
            "5c4351db575fb226cd5c19cd0b1f234e");
      } else {
        // A missing source counts as 0 in the bundle passed along with the tags.
        int wmCount = praiseView.wmComment == null ? 0 : praiseView.wmComment.commentCount;
        int dpCount = praiseView.dpComment == null ? 0 : praiseView.dpComment.commentCount;
        praiseView.commentController.bindTags(labelSummary, praiseView.createCommentBundle(1, wmCount, dpCount));
      }
      // Show or hide each comment section depending on which source has comments
      if (praiseView.wmComment != null && praiseView.wmComment.commentCount > 0
          && praiseView.dpComment != null && praiseView.dpComment.commentCount > 0) {
        if (PatchProxy.isSupport(
            new Object[0],
            praiseView,
            GoodsDetailPraiseView.patchRedirect,
            false,
            "9235f7061e7a2b6da4d5eb83c5192c18",
            4611686018427387904L)) {
          PatchProxy.accessDispatch(
              new Object[0],
              praiseView,
              GoodsDetailPraiseView.patchRedirect,
              false,
              "9235f7061e7a2b6da4d5eb83c5192c18");
        } else {
          // Both sources have comments: wm comments are shown and dp comments are shown with
          // false, whereas the last branch passes true when wm has none.
          praiseView.showWmComments();
          praiseView.showDpComments(false);
        }
      } else if (praiseView.wmComment != null && praiseView.wmComment.commentCount > 0
          && (praiseView.dpComment == null || praiseView.dpComment.commentCount <= 0)) {
        if (PatchProxy.isSupport(
            new Object[0],
            praiseView,
            GoodsDetailPraiseView.patchRedirect,
            false,
            "d527aa531c6d72214f2937afc216846b",
            4611686018427387904L)) {
          PatchProxy.accessDispatch(
              new Object[0],
              praiseView,
              GoodsDetailPraiseView.patchRedirect,
              false,
              "d527aa531c6d72214f2937afc216846b");
        } else {
          // Only wm has comments, so the dp tab is hidden.
          praiseView.showWmComments();
          praiseView.hideDpTab();
        }
      } else if ((praiseView.wmComment != null && praiseView.wmComment.commentCount > 0)
          || praiseView.dpComment == null
          || praiseView.dpComment.commentCount <= 0) {
        if (PatchProxy.isSupport(
            new Object[0],
            praiseView,
            GoodsDetailPraiseView.patchRedirect,
            false,
            "4875535c07b7d91473724dd767b3158c",
            4611686018427387904L)) {
          PatchProxy.accessDispatch(
              new Object[0],
              praiseView,
              GoodsDetailPraiseView.patchRedirect,
              false,
              "4875535c07b7d91473724dd767b3158c");
        } else {
          praiseView.showEmptyWmComments();
          praiseView.hideDpTab();
        }
      } else {
        // Only dp has comments: the wm section shows its empty state and dp comments are shown
        // with true.
        if (PatchProxy.isSupport(
            new Object[0],
            praiseView,
            GoodsDetailPraiseView.patchRedirect,
            false,
            "0ea9d9e89f30c2b07db1d3e0b5234549",
            4611686018427387904L)) {
          PatchProxy.accessDispatch(
              new Object[0],
              praiseView,
              GoodsDetailPraiseView.patchRedirect,
              false,
              "0ea9d9e89f30c2b07db1d3e0b5234549");
        } else {
          praiseView.showEmptyWmComments();
          praiseView.showDpComments(true);
        }
      }
    }
  }

  /**
   * Reports the view's on-screen vertical position in pixels through CountProvider rather than a
   * number of items; for a view whose top sits 480 pixels below the screen top, it returns 480.
   */
  @Override
  public final int getItemCount() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        GoodsDetailCommentBlock.patchRedirect,
        false,
        "559f7fc4cf663ffff4ec3e907206509b",
        4611686018427387904L)) {
      return (Integer)
          PatchProxy.accessDispatch(
              new Object[0],
              this,
              GoodsDetailCommentBlock.patchRedirect,
              false,
              "559f7fc4cf663ffff4ec3e907206509b");
    }
    // Vertical position of the view on screen
    int[] location = new int[2];
    ((GoodsDetailPraiseView) view).getView().getLocationOnScreen(location);
    // Index 1 holds y; the x coordinate at index 0 is discarded.
    return location[1];
  }
}
