package com.meituan.android.common.sniffer.bean;

import java.util.List;
import java.util.Map;

/**
 * One report of the sniffer: whether something went wrong, where (business, page, module), what
 * (type, description, arguments), the call track and extras, and how many it stands for.
 */
public class Message {

    private boolean wrong;
    private String methodNumber;
    private long traceTime;
    private String business;
    private String pageName;
    private String module;
    private String type;
    private String describe;
    private Object[] currentArgs;
    private List<String> activeTrack;
    private List<String> fullTrack;
    private Map<String, String> exts;
    private long weight;

    public boolean isWrong() {
        return wrong;
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
    }

    public String getMethodNumber() {
        return methodNumber;
    }

    public void setMethodNumber(String methodNumber) {
        this.methodNumber = methodNumber;
    }

    public long getTraceTime() {
        return traceTime;
    }

    public void setTraceTime(long traceTime) {
        this.traceTime = traceTime;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Object[] getCurrentArgs() {
        return currentArgs;
    }

    public void setCurrentArgs(Object[] currentArgs) {
        this.currentArgs = currentArgs;
    }

    public List<String> getActiveTrack() {
        return activeTrack;
    }

    public void setActiveTrack(List<String> activeTrack) {
        this.activeTrack = activeTrack;
    }

    public List<String> getFullTrack() {
        return fullTrack;
    }

    public void setFullTrack(List<String> fullTrack) {
        this.fullTrack = fullTrack;
    }

    public Map<String, String> getExts() {
        return exts;
    }

    public void setExts(Map<String, String> exts) {
        this.exts = exts;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }
}
