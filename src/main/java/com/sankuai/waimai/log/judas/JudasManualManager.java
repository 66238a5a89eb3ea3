package com.sankuai.waimai.log.judas;

/**
 * Tracking events sent by hand, built as JudasLogger builds them.
 */
public final class JudasManualManager {

    private JudasManualManager() {
    }

    public static JudasLogger.JudasEventBuilder click(String bid) {
        return JudasLogger.click(bid);
    }

    public static JudasLogger.JudasEventBuilder view(String bid) {
        return JudasLogger.view(bid);
    }

    public static JudasLogger.JudasEventBuilder exposure(String bid) {
        return JudasLogger.exposure(bid);
    }

    public static JudasLogger.JudasEventBuilder build(String bid) {
        return JudasLogger.build(bid);
    }
}
