package com.sankuai.waimai.business.page.home.head.usertask.kangarooscore;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageContext;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * 首页头部袋鼠积分: the user's score task, its text and button; a tap opens the task's page.
 */
@DynamicBinder
public class KangarooScoreBlock extends PageComponent<GrowthUserTask> {
    private ImageView iconView;
    private TextView contentView;
    private TextView buttonView;

    public KangarooScoreBlock(PageContext pageContext) {
        super((PageFragment) pageContext.getFragment());
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_home_new_user_growth_task_layout, parent, false);
        iconView = (ImageView) view.findViewById(R.id.icon_img);
        contentView = (TextView) view.findViewById(R.id.left_text);
        buttonView = (TextView) view.findViewById(R.id.right_text);
        return view;
    }

    @Override
    public final void bindData(final GrowthUserTask task) {
        if (task == null || !task.isKangarooScore()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        ImageConfig.ImageLoadRequest iconRequest = ImageLoaderFactory.newRequest();
        iconRequest.context = context;
        iconRequest.url = task.iconUrl;
        iconRequest.placeholderResId = R.drawable.wm_page_home_ic_user_growth;
        iconRequest.into(iconView);
        contentView.setText(Html.fromHtml(CommonTextUtil.format(task.leftText, task.leftHighlight)));
        buttonView.setText(TextUtils.isEmpty(task.buttonText) ? context.getString(R.string.wm_page_home_head_kangaroo_score_button) : task.buttonText);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JudasLogger.clickEvent("").put("taskType", task.taskType).put("task_id", task.taskId).send();
                Router.open(v.getContext(), task.clickUrl);
            }
        });
        rootView.setVisibility(View.VISIBLE);
        JudasLogger.viewEvent("").put("taskType", task.taskType).put("task_id", task.taskId).send();
    }
}
