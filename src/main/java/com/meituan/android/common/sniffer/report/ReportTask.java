/*
 * Packs one sniffer report into a Message when the task is built, and passes that Message to
 * Reporter.report when the task runs. This lets the caller gather the data on its own thread and
 * leave the reporting to whatever thread runs the Runnable.
 */
package com.meituan.android.common.sniffer.report;

import com.meituan.android.common.sniffer.Reporter;
import com.meituan.android.common.sniffer.bean.Message;

import java.util.List;
import java.util.Map;

public class ReportTask implements Runnable {

    /**
     * Created with the task and filled only by the constructors. run() reads it once and never
     * changes it.
     */
    private Message message = new Message();

    /**
     * Variant keyed by methodNumber: traceTime is not set, so it keeps whatever default Message
     * holds.
     */
    public ReportTask(boolean isWrong, String methodNumber, String business, String pageName
            , String module, String type, String describe, Object[] currentArgs
            , List<String> activeTrack, List<String> fullTrack, Map<String, String> exts, long weight) {
        message.setWrong(isWrong);
        message.setMethodNumber(methodNumber);
        message.setBusiness(business);
        message.setPageName(pageName);
        message.setModule(module);
        message.setType(type);
        message.setDescribe(describe);
        message.setCurrentArgs(currentArgs);
        message.setActiveTrack(activeTrack);
        message.setFullTrack(fullTrack);
        message.setExts(exts);
        message.setWeight(weight);
    }

    /**
     * Variant keyed by traceTime: methodNumber is not set here, which is the only difference from
     * the other constructor.
     */
    public ReportTask(boolean isWrong, long traceTime, String business, String pageName
            , String module, String type, String describe, Object[] currentArgs
            , List<String> activeTrack, List<String> fullTrack, Map<String, String> exts, long weight) {
        message.setWrong(isWrong);
        message.setTraceTime(traceTime);
        message.setBusiness(business);
        message.setPageName(pageName);
        message.setModule(module);
        message.setType(type);
        message.setDescribe(describe);
        message.setCurrentArgs(currentArgs);
        message.setActiveTrack(activeTrack);
        message.setFullTrack(fullTrack);
        message.setExts(exts);
        message.setWeight(weight);
    }

    @Override
    public void run() {
        // Sends the Message exactly as the constructor left it. Nothing in this class guards
        // against the task running more than once.
        Reporter.report(message);
    }
}
