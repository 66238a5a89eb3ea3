package com.dianping.picassocontroller.debug;

/**
 * 调试服务器推来的一次布局更新：布局文件名和布局内容
 */
public final class ButtonAdapter {

    public String layoutFileName;

    public String content;
}
