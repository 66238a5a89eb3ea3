/*
 * Holds one channel's settings parsed from the "babel" remote config: the direct-send switch, the
 * sampling mode and values, and the processes it excludes.
 */
package com.meituan.android.common.babel;

import java.util.ArrayList;
import java.util.List;

public class BabelConfigEntity {
    /**
     * Stays null unless set by the parser.
     */
    public DirectConfig direct;

    public static class DirectConfig {
        //"toggle"
        public boolean toggle;
        //"user_samplerate"
        public boolean user;
        //"count_samplerate"
        public int count;
        //"samplerate_type":0 用户维度抽样 1：计次抽样
        public int samplerateType;
        //黑名单进程
        public List<String> processBlacklist= new ArrayList<>();
    }
}
