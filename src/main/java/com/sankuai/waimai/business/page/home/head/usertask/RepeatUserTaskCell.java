/*
 * Renders the repeat-task card on the home head: a background, an icon, an action button and, for
 * task type 3 with exactly three strategies, a row of three beans joined by two bar segments.
 * createView inflates and caches the views and marks the cell attached. bindData then either shows
 * the card through updateThisTask or hides it and clears attached, which shouldLoadHead reports.
 * updateThisTask derives highlightLevel, installs the click and pre-draw listeners and sends an
 * exposure log; the listeners read private state back through the static accessors at the end.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * 重复任务卡片
 */
@DynamicBinder
public class RepeatUserTaskCell extends GrowthUserTaskPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View taskView;
    private ImageView bgImage;
    private ImageView iconImage;
    private TextView doTaskButton;

    private View repeatTaskContent;
    private TextView leftText; // 左侧文字
    private View progressLeft;
    private View progressRight;
    private TextView firstBean; // 豆
    private TextView secondBean;
    private TextView thirdBean;

    /**
     * Index (1 to 3) of the last strategy whose status is not 10, or 0 when none is; both the
     * exposure log and the click logs include it.
     */
    private int highlightLevel = 0;
    private View.OnClickListener clickListener;

    /**
     * True from createView until a bind that has no usable repeat task.
     */
    private boolean attached = false;

    /**
     * The fragment taken from params is cast to PageFragment, so it must be one; construction
     * continues in the private constructor. This patch check runs only after chaining, so it
     * cannot replace the construction.
     */
    public RepeatUserTaskCell(PageParams params) {
        this((PageFragment) params.getFragment());
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    private RepeatUserTaskCell(PageFragment pageFragment) {
        super(pageFragment);
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public final View createView(ViewGroup parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Inflated with attachToRoot false, so the returned view is not yet added to parent; all
        // children are kept in fields because updateThisTask and the listeners use them directly.
        this.taskView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_home_general_user_growth_period_task_layout, parent, false);
        this.bgImage = (ImageView) this.taskView.findViewById(R.id.img_user_task_bg);
        this.iconImage = (ImageView) this.taskView.findViewById(R.id.icon_img);
        this.doTaskButton = (TextView) this.taskView.findViewById(R.id.btn_do_task);
        this.repeatTaskContent = this.taskView.findViewById(R.id.repeat_task_content);
        this.leftText = (TextView) this.taskView.findViewById(R.id.left_text_of_repeat_task);
        this.progressLeft = this.taskView.findViewById(R.id.progress_left);
        this.progressRight = this.taskView.findViewById(R.id.progress_right);
        this.firstBean = (TextView) this.taskView.findViewById(R.id.first_bean);
        this.secondBean = (TextView) this.taskView.findViewById(R.id.second_bean);
        this.thirdBean = (TextView) this.taskView.findViewById(R.id.third_bean);
        this.taskView.setVisibility(View.VISIBLE);

        this.attached = true;
        return this.taskView;
    }

    @Override
    public final boolean shouldLoadHead() {
        return this.attached;
    }

    @Override
    public final void bindData(Object obj) {
        GrowthUserTask growthUserTask = (GrowthUserTask) obj;
        Object[] objArr = {growthUserTask};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }

        // The card is kept only for a non-null task that is both available and a repeat task;
        // anything else, null included, falls through to hiding.
        if (growthUserTask != null && growthUserTask.isAvailableTask() && growthUserTask.isRepeatTask()) {
            updateThisTask(growthUserTask);
            return;
        }

        // taskView is still null if bindData comes before createView, so hiding is guarded, while
        // attached is cleared in either case and only createView sets it again.
        if (this.taskView != null) {
            this.taskView.setVisibility(View.GONE);
        }
        this.attached = false;
    }

    // ======== 更新Cell ========
    private void updateThisTask(GrowthUserTask task) {
        Object[] objArr = {task};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }

        // set view properties
        if (task == null || !task.isRepeatTask()) {
            // Unlike bindData, this uses taskView without a null check, so createView must have
            // run first.
            this.taskView.setVisibility(View.GONE);
            return;
        }

        // clickListener
        this.clickListener = new RepeatTaskClickListener(this, task);
        this.taskView.setVisibility(View.VISIBLE);
        this.taskView.setOnClickListener(this.clickListener);

        // 设置高度
        final int cellHeight = DisplayUtils.dipToPx(context, 76f);
        final int iconWidth = DisplayUtils.dipToPx(context, 40f);
        final int iconHeight = DisplayUtils.dipToPx(context, 50f);
        this.taskView.getLayoutParams().height = cellHeight;
        this.bgImage.getLayoutParams().height = cellHeight;
        this.iconImage.getLayoutParams().width = iconWidth;
        this.iconImage.getLayoutParams().height = iconHeight;

        // iconImage
        ImageConfig.Builder iconRequest = ImageLoaderFactory.request();
        iconRequest.context = context;
        iconRequest.url = task.iconUrl;
        // Placeholder and error image are the same drawable, so a missing or failing iconUrl still
        // shows a default icon; the background below follows the same pattern.
        iconRequest.placeholder = R.drawable.wm_page_home_img_user_task_repeat;
        iconRequest.errorImage = R.drawable.wm_page_home_img_user_task_repeat;
        iconRequest.into(this.iconImage);

        // doTaskButton
        this.doTaskButton.setText(task.buttonText);
        this.doTaskButton.setOnClickListener(clickListener);

        // bg
        ImageConfig.Builder bgRequest = ImageLoaderFactory.request();
        bgRequest.context = context;
        bgRequest.url = task.bgUrl;
        bgRequest.placeholder = R.drawable.wm_page_home_head_user_task_bg_repeat;
        bgRequest.errorImage = R.drawable.wm_page_home_head_user_task_bg_repeat;
        bgRequest.into(this.bgImage);

        // 任务进度
        Object[] objArr2 = {task};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // The progress row has its own patch check on the same redirect. A dispatch replaces only
        // this block, and the exposure log below still runs.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        } else {
            // Only task type 3 has a progress row; any other type hides it.
            if (task.taskType != 3) {
                this.repeatTaskContent.setVisibility(View.GONE);
            } else if (task.strategyList == null || task.strategyList.size() != 3) {
                if (AppDebug.isDebug()) {
                    ToastUtils.show(context, "Wrong Data! Not 3 Tasks");
                }
                this.repeatTaskContent.setVisibility(View.GONE);
            } else {
                GrowthUserTask.StrategyItem item1 = task.strategyList.get(0);
                GrowthUserTask.StrategyItem item2 = task.strategyList.get(1);
                GrowthUserTask.StrategyItem item3 = task.strategyList.get(2);
                if (item1 == null || item2 == null || item3 == null) {
                    if (AppDebug.isDebug()) {
                        ToastUtils.show(context, "Wrong Data! strategy is null!!!");
                    }
                    this.repeatTaskContent.setVisibility(View.GONE);
                } else {
                    this.repeatTaskContent.setVisibility(View.VISIBLE);
                    this.leftText.setText(Html.fromHtml(formatText(task.leftText, task.leftHighlight)));
                    // 根据进度状态划出颜色
                    this.firstBean.setText(Html.fromHtml(item1.strategyName + "<font color=\"#FF7204\">+" + item1.actionName + "</font>"));
                    Drawable firstImg = context.getResources().getDrawable(item1.strategyStatus == 10 ? R.drawable.wm_page_home_img_user_task_bean_gray : R.drawable.wm_page_home_img_user_task_bean_golden);
                    this.firstBean.setCompoundDrawablesWithIntrinsicBounds(null, firstImg, null, null);
                    this.secondBean.setText(Html.fromHtml(item2.strategyName + "<font color=\"#FF7204\">+" + item2.actionName + "</font>"));
                    Drawable secondImg = context.getResources().getDrawable(item2.strategyStatus == 10 ? R.drawable.wm_page_home_img_user_task_bean_gray : R.drawable.wm_page_home_img_user_task_bean_golden);
                    this.secondBean.setCompoundDrawablesWithIntrinsicBounds(null, secondImg, null, null);
                    this.thirdBean.setText(Html.fromHtml(item3.strategyName + "<font color=\"#FF7204\">+" + item3.actionName + "</font>"));
                    Drawable thirdImg = context.getResources().getDrawable(item3.strategyStatus == 10 ? R.drawable.wm_page_home_img_user_task_bean_gray : R.drawable.wm_page_home_img_user_task_bean_golden);
                    this.thirdBean.setCompoundDrawablesWithIntrinsicBounds(null, thirdImg, null, null);
                    // Each segment takes the state of the bean it leads to: the left one follows
                    // item2 and the right one item3, gray for status 10 and light yellow
                    // otherwise.
                    this.progressLeft.setBackgroundColor(item2.strategyStatus == 10 ? 0xFFE9E6DF : 0xFFFDEEB1);
                    this.progressRight.setBackgroundColor(item3.strategyStatus == 10 ? 0xFFE9E6DF : 0xFFFDEEB1);
                    // 收敛进度条
                    this.thirdBean.getViewTreeObserver().addOnPreDrawListener(new RepeatTaskPreDrawListener(this));

                    // 根据任务完成进度，确定高亮Level
                    if (item3.strategyStatus != 10) { // 任务全部完成
                        highlightLevel = 3;
                    } else if (item2.strategyStatus != 10) { // 完成第二个
                        highlightLevel = 2;
                    } else if (item1.strategyStatus != 10) { // 完成第一个
                        highlightLevel = 1;
                    } else {
                        highlightLevel = 0;
                    }
                }
            }
        }

        // 曝光埋点
        GrowthUserTaskViewModel viewModel = this.taskViewModel;
        int level = highlightLevel;
        Object[] objArr3 = {task, level};
        ChangeQuickRedirect changeQuickRedirect4 = GrowthUserTaskViewModel.patchRedirect;
        // A dispatch through the view model's redirect replaces the exposure log and ends the
        // method.
        if (PatchProxy.isSupport(objArr3, viewModel, changeQuickRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, viewModel, changeQuickRedirect4, false, "");
            return;
        }
        JudasLogger.Builder builder = JudasLogger.view("").setCid("");
        viewModel.logTaskParams(task, level, builder);
        builder.send();
    }

    // accessors for the listeners
    public static Context getContext(RepeatUserTaskCell cell) {
        return cell.context;
    }

    public static int getHighlightLevel(RepeatUserTaskCell cell) {
        return cell.highlightLevel;
    }

    public static TextView getThirdBean(RepeatUserTaskCell cell) {
        return cell.thirdBean;
    }

    public static View getProgressLeft(RepeatUserTaskCell cell) {
        return cell.progressLeft;
    }

    public static TextView getFirstBean(RepeatUserTaskCell cell) {
        return cell.firstBean;
    }

    public static View getProgressRight(RepeatUserTaskCell cell) {
        return cell.progressRight;
    }
}
