/*
 * Builds the user task row of the cart list as an anonymous BaseCartItemView around a
 * DeliveryInfo2.UserTask. createView inflates the task layout; bindView finds the UserTaskView
 * inside it, hides it when there is no task, and otherwise fills its icon, title and button text,
 * logs an exposure once per task and installs a click listener that shares the exposure's tracking
 * parameters. Each step defers to a PatchProxy redirect when one is installed, including one keyed
 * on UserTaskView itself.
 */
package com.sankuai.waimai.globalcart.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.response.DeliveryInfo2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车多种类型商品列表的工厂类--用户任务
 */
public final class UserTaskItemFactory extends BaseViewTypeItem<DeliveryInfo2.UserTask, Integer, Integer> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BaseCartItemView createItem(DeliveryInfo2.UserTask userTaskInfo, Integer position, Integer size) {
        if (PatchProxy.isSupport(new Object[]{userTaskInfo, position, size}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(new Object[]{userTaskInfo, position, size}, this, changeQuickRedirect, false, "");
        }
        return new BaseCartItemView(userTaskInfo, getViewType(), position, size) {

            // Instance field, unlike the static redirects in the other factories, so it stays null
            // unless set on this object.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater inflater) {
                View retView = null;

                if (PatchProxy.isSupport(new Object[]{inflater}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{inflater}, this, changeQuickRedirect, false, "");
                }

                retView = inflater.inflate(R.layout.wm_globalcart_view_surprise_task_layout, null);
                return retView;
            }

            @Override
            public final void bindView(View view, Object extra) {
                if (PatchProxy.isSupport(new Object[]{view, extra}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view, extra}, this, changeQuickRedirect, false, "");
                    return;
                }

                // If the layout lacks the task view, nothing is bound and no listener is set.
                UserTaskView userTaskView = (UserTaskView) view.findViewById(R.id.user_task_view);
                if (userTaskView != null) {
                    DeliveryInfo2.UserTask userTask = (DeliveryInfo2.UserTask) data;
                    if (PatchProxy.isSupport(new Object[]{userTask}, userTaskView, UserTaskView.changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{userTask}, userTaskView, UserTaskView.changeQuickRedirect, false, "");
                        return;
                    }
                    // A null task hides the view and returns before any logging or listener setup.
                    if (userTask == null) {
                        userTaskView.setVisibility(View.GONE);
                        return;
                    }
                    userTaskView.setVisibility(View.VISIBLE);
                    // 埋点参数，曝光与点击共用
                    Map<String, Object> map = new HashMap<>();
                    // Task id, type and status go under the custom key; the same map object is
                    // handed to the click listener below, so both events report the same values.
                    Map<String, Object> custom = new HashMap<>();
                    custom.put("task_id", userTask.taskId);
                    custom.put("taskType", userTask.taskType);
                    custom.put("taskStatus", userTask.taskStatus);
                    map.put("custom", custom);
                    // 每个任务只上报一次曝光
                    if (!userTask.exposed) {
                        JudasLogger.view("").putAll(map).send();
                        userTask.exposed = true;
                    }
                    // The bundled task icon serves both as placeholder while loading and as
                    // fallback on error, so a failed load still shows an icon.
                    ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                    builder.context = userTaskView.getContext();
                    builder.url = userTask.iconUrl;
                    builder.placeholderResId = R.drawable.wm_globalcart_surprise_task_icon;
                    builder.quality = ImageQualityUtil.getQuality(0);
                    builder.errorResId = R.drawable.wm_globalcart_surprise_task_icon;
                    builder.into(userTaskView.iconView);
                    // Title placeholders are filled from titleHighlight and the result is parsed
                    // as HTML; an empty title clears the text instead.
                    userTaskView.contentView.setText(TextUtils.isEmpty(userTask.title) ? ""
                            : Html.fromHtml(userTaskView.fillPlaceholders(userTask.title, userTask.titleHighlight)));
                    // The subtitle is shortened by UserTaskView.abbreviate; an empty one clears
                    // the button text.
                    userTaskView.buttonView.setText(TextUtils.isEmpty(userTask.subTitle) ? ""
                            : UserTaskView.abbreviate(userTask.subTitle));
                    userTaskView.setOnClickListener(new UserTaskClickListener(userTaskView, map, userTask));
                }
            }
        };
    }
}
