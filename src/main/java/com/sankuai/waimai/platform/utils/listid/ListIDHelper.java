package com.sankuai.waimai.platform.utils.listid;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 列表 id（rank_list_id）：每次列表请求生成一个，按页面与区块记下，打点时带上
 */
public final class ListIDHelper {

    public static final class Holder {
        public static final ListIDHelper INSTANCE = new ListIDHelper();
        public static final ListIDHelper listIds = INSTANCE;
    }

    public static final class ProviderHolder {
        public static final ListIDHelper provider = Holder.INSTANCE;
    }

    public static final class SingletonHolder {
        public static final ListIDHelper INSTANCE = Holder.INSTANCE;
    }

    private final Map<String, String> ids = new ConcurrentHashMap<>();

    private ListIDHelper() {
    }

    /**
     * 新的列表 id
     */
    public String generateListId() {
        return UUID.randomUUID().toString();
    }

    public String getListId() {
        return generateListId();
    }

    /**
     * 为该页面区块生成并记下新的列表 id
     */
    public String generatePageListId(String page, String block) {
        String listId = generateListId();
        putListId(page, block, listId);
        return listId;
    }

    /**
     * 该页面区块记下的列表 id，没有时为 ""
     */
    public String getListId(String page, String block) {
        String listId = ids.get(page + "/" + block);
        return listId == null ? "" : listId;
    }

    public void putListId(String page, String block, String listId) {
        if (listId != null) {
            ids.put(page + "/" + block, listId);
        }
    }

    public String get(String page, String block) {
        return getListId(page, block);
    }

    public void put(String page, String block, String listId) {
        putListId(page, block, listId);
    }

    public void saveListId(String page, String block, String listId) {
        putListId(page, block, listId);
    }
}
