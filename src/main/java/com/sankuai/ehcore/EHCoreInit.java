package com.sankuai.ehcore;

import com.sankuai.ehcore.horn.HornConfigCache;
import com.sankuai.ehcore.tools.EhLogger;

/**
 * EH 初始化，在 Application 中调用一次：注入环境变量（应用的 key 与名称），并开始拉取骨架屏与 EH 配置。
 * 未调用时 EHContentWrapper.wrapContent 原样返回页面内容。
 */
public final class EHCoreInit {

    private EHCoreInit() {
    }

    public static void init(EHEnvironment.EnvConfig config) {
        EHEnvironment.init(config);
        HornConfigCache.getInstance().init();
        EhLogger.info("核心路径: EH 初始化完成", "");
    }
}
