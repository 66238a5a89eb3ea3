package com.sankuai.waimai.store.manager.judas;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.waimai.store.callback.ReportBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Store statistics events. Each factory starts an event of a kind (click, view, expose, other) on
 * a page (its cid, or the activity whose page it is) with an event id (bid); the returned builder
 * collects the values and send() hands the event on.
 */
public final class JudasTracker {
    public static final String TAG = "Judas";

    public static final int CLICK = 1;
    public static final int VIEW = 2;
    public static final int EXPOSE = 3;
    public static final int EVENT = 4;

    /**
     * Page cids set by the pages, by activity.
     */
    private static final Map<Object, String> pageCids = new WeakHashMap<>();

    public static void setPageCid(Object page, String cid) {
        if (page != null) {
            pageCids.put(page, cid);
        }
    }

    /**
     * The page shows (its cid is kept for its later events), or goes.
     */
    public static void pageView(Object page, String cid) {
        setPageCid(page, cid);
        start(VIEW, page, "").send();
    }

    public static void pageDisappear(Object page) {
        start(EVENT, page, "").withSource("disappear").send();
    }

    /**
     * The page's information for its page-view event, sent by commit().
     */
    public static Builder pageInfo(Object page, String cid) {
        return new Builder(VIEW, cid, "").withContext(page);
    }

    public static String getCid(Object page) {
        if (page == null) {
            return "";
        }
        String cid = pageCids.get(page);
        return cid != null ? cid : page.getClass().getSimpleName();
    }

    public static String getPageCid(Object page) {
        return getCid(page);
    }

    public static String getPageInfoKey(Object page) {
        return page == null ? "" : page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    public static Builder of(Object page) {
        return new Builder(EVENT, getCid(page), "").withContext(page);
    }

    private static Builder start(int kind, Object page, String bid) {
        return new Builder(kind, page instanceof String ? (String) page : getCid(page), bid).withContext(page);
    }

    public static Builder click(Object page, String bid) {
        return start(CLICK, page, bid);
    }

    public static Builder clickEvent(Object page, String bid) {
        return start(CLICK, page, bid);
    }

    public static Builder createClick(Object page, String bid) {
        return start(CLICK, page, bid);
    }

    public static Builder newClickEvent(Object page, String bid) {
        return start(CLICK, page, bid);
    }

    public static Builder view(Object page, String bid) {
        return start(VIEW, page, bid);
    }

    public static Builder viewEvent(Object page, String bid) {
        return start(VIEW, page, bid);
    }

    public static Builder createView(Object page, String bid) {
        return start(VIEW, page, bid);
    }

    public static Builder moduleView(Object page, String bid) {
        return start(VIEW, page, bid);
    }

    public static Builder newPageEvent(Object page, String bid) {
        return start(VIEW, page, bid);
    }

    public static Builder expose(Object page, String bid) {
        return start(EXPOSE, page, bid);
    }

    public static Builder exposeEvent(Object page, String bid) {
        return start(EXPOSE, page, bid);
    }

    public static Builder exposure(Object page, String bid) {
        return start(EXPOSE, page, bid);
    }

    public static Builder createExpose(Object page, String bid) {
        return start(EXPOSE, page, bid);
    }

    public static Builder create(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder createEvent(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder createReport(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder event(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder newEvent(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder newSlideEvent(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder obtain(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder scroll(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    public static Builder track(Object page, String bid) {
        return start(EVENT, page, bid);
    }

    /**
     * One event being built. Every setter returns the builder; send() writes the event once.
     */
    public static final class Builder implements ReportBuilder {
        public final int kind;
        public String cid;
        public String bid;
        public String pageInfoKey;
        public String source;
        public Context context;
        public final Map<String, Object> values = new HashMap<>();

        Builder(int kind, String cid, String bid) {
            this.kind = kind;
            this.cid = cid;
            this.bid = bid;
        }

        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder putAll(Map<String, ?> map) {
            if (map != null) {
                values.putAll(map);
            }
            return this;
        }

        public Builder addParam(String key, Object value) {
            return put(key, value);
        }

        public Builder addValue(String key, Object value) {
            return put(key, value);
        }

        public Builder withParam(String key, Object value) {
            return put(key, value);
        }

        public Builder setValue(String key, Object value) {
            return put(key, value);
        }

        public Builder param(String key, Object value) {
            return put(key, value);
        }

        @Override
        public Builder putParam(String key, Object value) {
            return put(key, value);
        }

        public Builder addValues(Map<String, ?> map) {
            return putAll(map);
        }

        public Builder setValues(Map<String, ?> map) {
            return putAll(map);
        }

        public Builder withParams(Map<String, ?> map) {
            return putAll(map);
        }

        public Builder params(Map<String, ?> map) {
            return putAll(map);
        }

        public Builder addParams(Map<String, ?> map) {
            return putAll(map);
        }

        public Builder setParams(Map<String, ?> map) {
            return putAll(map);
        }

        @Override
        public Builder putParams(Map<String, Object> map) {
            return putAll(map);
        }

        @Override
        public Builder setExtras(Map<String, Object> map) {
            return putAll(map);
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public Builder setPageName(String pageName) {
            return setCid(pageName);
        }

        @Override
        public Builder setEventName(String name) {
            this.bid = name;
            return this;
        }

        public Builder setPageInfoKey(String key) {
            this.pageInfoKey = key;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder pageInfoKey(String key) {
            return setPageInfoKey(key);
        }

        public Builder withPageInfoKey(String key) {
            return setPageInfoKey(key);
        }

        /**
         * Takes the page info key as given, or makes it from the page object.
         */
        public Builder setPageInfo(Object page) {
            return setPageInfoKey(page instanceof String ? (String) page : getPageInfoKey(page));
        }

        public Builder setPage(Object page) {
            return withContext(page);
        }

        public Builder withSource(String source) {
            this.source = source;
            return this;
        }

        public Builder withContext(Object page) {
            if (page instanceof Context) {
                this.context = (Context) page;
                if (TextUtils.isEmpty(pageInfoKey)) {
                    pageInfoKey = getPageInfoKey(page);
                }
            }
            return this;
        }

        @Override
        public Builder withContext(Context context) {
            return withContext((Object) context);
        }

        @Override
        public Builder withFragment(Fragment fragment) {
            return withContext((Object) (fragment == null ? null : fragment.getActivity()));
        }

        public Builder bindActivity(Activity activity) {
            return withContext((Object) activity);
        }

        public Builder withActivity(Activity activity) {
            return withContext((Object) activity);
        }

        @Override
        public void send() {
            Log.i(TAG, "kind=" + kind + " cid=" + cid + " bid=" + bid + " source=" + source + " values=" + values);
        }

        public void report() {
            send();
        }

        public Builder withTag(String tag) {
            return withSource(tag);
        }

        public void commit() {
            send();
        }
    }
}
