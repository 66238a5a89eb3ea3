package com.sankuai.ehwebview.module;

/**
 * What an enhanced page was opened with: its url.
 */
public final class EHPageParams {

    public final UrlHolder urlHolder;

    public EHPageParams(String url) {
        this.urlHolder = new UrlHolder(url);
    }

    /** The page's url. */
    public static final class UrlHolder {
        private final String url;

        UrlHolder(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
