package com.sankuai.waimai.log.judas;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking events ("judas" logs): a click, view (exposure) or page-view event with its event id
 * (bid), page id (cid), category tag and value labels, written to the statistics channel on send().
 * Callers name each of these settings in several ways; every name sets the same thing.
 */
public final class JudasLogger {

    public static final String CHANNEL = "waimai";
    public static final int CLICK = 0;
    public static final int VIEW = 1;
    public static final int PAGE_VIEW = 2;

    private JudasLogger() {
    }

    public static JudasEventBuilder click(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    public static JudasEventBuilder clickEvent(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    public static JudasEventBuilder newClickEvent(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    public static JudasEventBuilder moduleClick(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    public static JudasEventBuilder reportClick(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    public static JudasEventBuilder view(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder viewEvent(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder newViewEvent(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder moduleView(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder reportView(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder expose(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder exposeEvent(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder exposure(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder exposureEvent(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder newExposeEvent(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    public static JudasEventBuilder show(String bid) {
        return new JudasEventBuilder(VIEW, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder build(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder create(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder newBasicEvent(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder newEvent(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder obtainEvent(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder of(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder with(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder slide(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    /** A click event; set another kind with view()... or as the category. */
    public static JudasEventBuilder slideEvent(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    public static JudasEventBuilder event(String bid) {
        return new JudasEventBuilder(CLICK, bid);
    }

    public static JudasEventBuilder cid(String cid) {
        return new JudasEventBuilder(CLICK, null).setCid(cid);
    }

    /** A page view of the page object (an activity, fragment, ...); send() writes it. */
    public static JudasEventBuilder pageView(String cid, Object page) {
        JudasEventBuilder builder = new JudasEventBuilder(PAGE_VIEW, null).setCid(cid);
        builder.pageObject = page;
        return builder;
    }

    public static JudasEventBuilder pageEvent(String cid, Object page) {
        return pageView(cid, page);
    }

    /** Names the page of the object for its later events. */
    public static void bindPage(String cid, Object page) {
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(page), cid);
    }

    /** The event settings; the names below are one builder under the names callers use. */
    public static class JudasEventBuilderV1 {

        public final Map<String, Object> valLab = new HashMap<>();
        /** The page the event belongs to, where the caller knows its key rather than the page. */
        public String pageInfoKey;
        /** Set where the caller gives pageInfoKey for the event to carry its page's info. */
        public boolean attachPageInfo;
        /** Set for events that are sent even where the page's reports are off. */
        public boolean forceReport;
        /** Set where the event is an item's exposure: it is written as a view event. */
        public boolean isExposure;
        public int type;
        public String bid;
        public String cid;
        public String category;
        public Object pageObject;

        JudasEventBuilderV1(int type, String bid) {
            this.type = type;
            this.bid = bid;
        }

        private JudasEventBuilder self() {
            return (JudasEventBuilder) this;
        }

        public JudasEventBuilder put(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder param(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder addValue(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder addParam(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder withValue(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder putValue(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder lab(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder putLab(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder addLab(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder label(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder withLab(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder withLabel(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder addValLab(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder append(String key, Object value) {
            valLab.put(key, value);
            return self();
        }

        public JudasEventBuilder putAll(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder params(String key, Object value) {
            return put(key, value);
        }

        public JudasEventBuilder params(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder withParams(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder addParams(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder withValues(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder setLab(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder setValLab(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder setLabels(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder putParams(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder setExtras(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder putExtras(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder extras(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder setExt(Map<String, ?> values) {
            if (values != null) {
                valLab.putAll(values);
            }
            return self();
        }

        public JudasEventBuilder putLong(String key, long value) {
            return put(key, value);
        }

        public JudasEventBuilder putInt(String key, int value) {
            return put(key, value);
        }

        public JudasEventBuilder setCid(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder cid(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder withCid(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder setPage(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder page(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder setPageId(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder withPage(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder pageType(String cid) {
            this.cid = cid;
            return self();
        }

        public JudasEventBuilder bid(String bid) {
            this.bid = bid;
            return self();
        }

        public JudasEventBuilder setEventId(String bid) {
            this.bid = bid;
            return self();
        }

        public JudasEventBuilder withEventId(String bid) {
            this.bid = bid;
            return self();
        }

        public JudasEventBuilder setId(String bid) {
            this.bid = bid;
            return self();
        }

        public JudasEventBuilder event(String bid) {
            this.bid = bid;
            return self();
        }

        public JudasEventBuilder name(String bid) {
            this.bid = bid;
            return self();
        }

        public JudasEventBuilder tag(String category) {
            this.category = category;
            return self();
        }

        public JudasEventBuilder setTag(String category) {
            this.category = category;
            return self();
        }

        /** The event's label, kept as its category as tag() does. */
        public JudasEventBuilder label(String category) {
            return tag(category);
        }

        public JudasEventBuilder withTag(String category) {
            this.category = category;
            return self();
        }

        public JudasEventBuilder category(String category) {
            this.category = category;
            return self();
        }

        public JudasEventBuilder setCategory(String category) {
            this.category = category;
            return self();
        }

        public JudasEventBuilder setLabel(String category) {
            this.category = category;
            return self();
        }

        public JudasEventBuilder action(String category) {
            this.category = category;
            return self();
        }

        public JudasEventBuilder setValue(String category) {
            this.category = category;
            return self();
        }

        public JudasEventBuilder setKey(String bid) {
            return bid(bid);
        }

        public JudasEventBuilder with(String cid) {
            return setCid(cid);
        }

        public JudasEventBuilder addLabs(Map<String, ?> values) {
            return putAll(values);
        }

        public JudasEventBuilder putLabs(Map<String, ?> values) {
            return putAll(values);
        }

        public JudasEventBuilder setParams(Map<String, ?> values) {
            return putAll(values);
        }

        /** Writes the event to the statistics channel; false when it has no event id or page. */
        public boolean send() {
            String pageInfoKey = this.pageInfoKey != null ? this.pageInfoKey : AppUtil.generatePageInfoKey(pageObject);
            if (type == PAGE_VIEW) {
                return Statistics.getChannel(CHANNEL).writePageView(pageInfoKey, cid, valLab);
            }
            if (bid == null) {
                return false;
            }
            return type == VIEW || isExposure ? Statistics.getChannel(CHANNEL).writeModelView(pageInfoKey, bid, valLab, cid)
                    : Statistics.getChannel(CHANNEL).writeModelClick(pageInfoKey, bid, valLab, cid);
        }

        public boolean report() {
            return send();
        }

        public boolean sendPageView() {
            String pageInfoKey = this.pageInfoKey != null ? this.pageInfoKey : AppUtil.generatePageInfoKey(pageObject);
            return Statistics.getChannel(CHANNEL).writePageView(pageInfoKey, cid, valLab);
        }

    }

    public static class EventRequest extends JudasEventBuilderV1 {
        EventRequest(int type, String bid) {
            super(type, bid);
        }
    }

    public static class Event extends EventRequest {
        Event(int type, String bid) {
            super(type, bid);
        }
    }

    public static class Builder extends Event {
        Builder(int type, String bid) {
            super(type, bid);
        }
    }

    public static class EventBuilder extends Builder {
        EventBuilder(int type, String bid) {
            super(type, bid);
        }
    }

    public static class JudasEventBuilder extends EventBuilder {
        JudasEventBuilder(int type, String bid) {
            super(type, bid);
        }
    }
}
