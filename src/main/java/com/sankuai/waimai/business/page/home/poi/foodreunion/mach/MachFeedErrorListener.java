/*
 * Reports rendering problems in the Mach feed. failed maps the numeric stage to a name and sends
 * it through LogReporter under type mach_render_mach_feed, with the throwable's text as the
 * message. Expression and JS errors go instead to a MachMonitor created for "mach_feed", tagged
 * with the bizName passed to the constructor. The node-tree, attach and success callbacks do
 * nothing.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.mach;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.mach.RenderListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.statistics.MachStatisticsBuilder;

/**
 * Mach Feed 渲染异常监听
 */
public final class MachFeedErrorListener implements RenderListener {

    public static ChangeQuickRedirect patchRedirect;

    private MachMonitor monitor;
    private String bizName;

    public static String nativeFeedScrollEvent = "homepage_native_feed_scroll";
    public static String machFeedScrollEvent = "homepage_mach_feed_scroll";

    public MachFeedErrorListener(String bizName) {
        this.bizName = bizName;
        monitor = new MachMonitor("mach_feed");
    }

    @Override
    public final void onRenderNodeTreeCreated(Node rootNode) {

    }

    @Override
    public final void onViewAttached() {

    }

    @Override
    public final void success() {

    }

    @Override
    public final void failed(int stage, Throwable e) {
        // The message is the throwable's toString, which is the class name plus its message.
        String message = e.toString();
        try {
            String stageName;
            // Stages 1 to 6 map to fixed subtypes, and anything else reports as "unknown". For
            // example, stage 3 becomes calculate_layout.
            switch (stage) {
                case 1:
                    stageName = "parse_template";
                    break;
                case 2:
                    stageName = "expression";
                    break;
                case 3:
                    stageName = "calculate_layout";
                    break;
                case 4:
                    stageName = "create_view";
                    break;
                case 5:
                    stageName = "data_empty";
                    break;
                case 6:
                    stageName = "thread_pool_full";
                    break;
                default:
                    stageName = "unknown";
                    break;
            }
            // Report failures are swallowed, so an error while logging does not escape the render
            // callback.
            LogReporter.report(new MachStatisticsBuilder().setType("mach_render_mach_feed").setSubType(stageName).setMessage(message).build());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onExprError(String expression, String message) {
        // The first argument is always passed as an empty string. Only bizName, the expression and
        // the message identify the error.
        monitor.reportExprError("", bizName, expression, message);
    }

    @Override
    public final void onJsError(Throwable e) {
        monitor.reportJsError("", bizName, e);
    }

}
