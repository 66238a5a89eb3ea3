package com.sankuai.ehwebview.horn;

/**
 * The skeleton of one page in the Horn configuration ("skeletons"): the page's key (the hash of
 * its url) or url pattern, and the skeleton's code (SkeletonConfig2 reads it).
 */
public final class SkeletonConfig {

    private String key;
    private String pattern;
    private String content;

    public String getKey() {
        return key;
    }

    public String getPattern() {
        return pattern;
    }

    public String getContent() {
        return content;
    }
}
