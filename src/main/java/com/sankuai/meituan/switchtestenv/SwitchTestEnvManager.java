/*
 * Lets a user pick a test environment and redirects the app's requests to it. The environment list
 * and each environment's module configs are fetched through DevOnekeySwitchTestEnvRetrofit, turned
 * into "prod=>test" forwarding rules, saved to CIP storage, and used by rewriteUrl to redirect
 * request URLs. loadEnvs or loadEnvsIfEmpty fetch the list, and RefreshCallback then builds the
 * envList tree, restores selectedEnv from the saved id and applies its rules. switchEnv sets
 * pendingEnv and fetches its modules through GroupSwitchCallback. applyForwardRules writes the
 * rule set and replaces the in-memory forwardRules that rewriteUrl reads. All state is static and
 * shared, and init must set appContext before any storage or toast call.
 */
package com.sankuai.meituan.switchtestenv;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.cipstorage.ChannelStore;
import com.meituan.android.cipstorage.StorageArea;
import com.meituan.android.cipstorage.PreferenceFiles;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * SwitchTestEnvManager — 测试环境一键切换管理类
 *
 * 通过 {@link DevOnekeySwitchTestEnvRetrofit} 拉取环境列表和各环境的模块配置，
 * 生成 “线上域名=>测试域名” 形式的转发规则并持久化到 CIP Storage，
 * 再由 {@link #rewriteUrl(Context, String)} 按规则重写请求 URL。
 */
public final class SwitchTestEnvManager {
    /**
     * Redirect handle passed to this class's PatchProxy checks; when PatchProxy reports a
     * registered replacement, the call is dispatched to it and the method body below the check is
     * skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    // ======================== 公共数据结构 ========================

    /**
     * 环境节点。顶层为核心环境和通用环境分组，分组展开后为其子环境。
     * modules 列表在拉取到该环境的模块配置后填充。
     */
    public static final class EnvGroup {
        public String envName;
        /**
         * For core environments and child environments this is the environment id; for
         * common-environment groups parseEnvList stores the groupId here, so group and environment
         * ids share one lookup space in findEnvById.
         */
        public int envId;
        /**
         * Read by getEnvByIndex and getEnvCount to decide whether children take flat positions;
         * findEnvById sets it to true on the parent of a matched child.
         */
        public boolean expanded;
        /**
         * Filled only for common-environment groups in parseEnvList; core environments stay
         * leaves.
         */
        public List<EnvGroup> children = new ArrayList();
        /**
         * Appended to by parseModules and cleared by switchEnv when forceRefresh is set; an empty
         * list makes buildRuleMap return null.
         */
        public List<ModuleInfo2> modules = new ArrayList();

        public EnvGroup(String envName, int envId) {
            this.envName = envName;
            this.envId = envId;
        }
    }

    /**
     * Environment whose rules are meant to be active; set from the saved id by refreshSelectedEnv
     * and reset to null by loadEnvs, loadEnvsIfEmpty (when the saved id is not found) and
     * clearForwardRules.
     */
    public static EnvGroup selectedEnv;
    /**
     * Environment last requested by switchEnv; GroupSwitchCallback and reapplyRules apply rules
     * only when this is the same object as selectedEnv.
     */
    public static EnvGroup pendingEnv;

    /**
     * 单个模块的环境配置详情。每个模块都有 线上原始域名 和 测试环境域名 两组 HTTP/HTTPS URL。
     * effectUrl 表示切换后实际生效的域名。
     */
    public static final class ModuleInfo2 {
        public int moduleId;
        public String moduleName;
        /**
         * buildRuleMap maps both prodHttpUrl and prodHttpsUrl to this value, so it is the target
         * of every rule built from this module.
         */
        public String effectUrl;
        public String envHttpUrl;
        public String envHttpsUrl;
        public String envName;
        /**
         * Used with prodHttpsUrl as a rule key in buildRuleMap; addRule compares these keys with
         * its built-in production hosts by exact string equality.
         */
        public String prodHttpUrl;
        public String prodHttpsUrl;
        public String prodName;
    }

    // ======================== 回调接口 ========================

    /**
     * 环境模块列表就绪回调。
     */
    public interface SwitchCompleteCallback {
        /** 待切换环境的模块列表就绪后触发。 */
        void onComplete();
    }

    /**
     * 环境列表加载完成回调。
     */
    public interface LoadCompleteCallback {
        /** 环境列表加载完毕后触发。 */
        void onLoaded();
    }

    /** 上下文对象，用于读取 CIP Storage 和判空 */
    public static volatile Context appContext;

    /** 环境分组列表（核心环境 + 通用环境，每个含子环境） */
    public static List<EnvGroup> envList = new ArrayList();

    /** 待切换环境的模块列表 */
    public static List<ModuleInfo2> moduleInfos = new ArrayList();

    // ======================== 回调单例 ========================
    /** 拉取待切换环境模块列表的回调 */
    public static GroupSwitchCallback groupCallback = new GroupSwitchCallback();
    /** 拉取已选环境模块列表并应用规则的回调 */
    public static SilentSwitchCallback silentCallback = new SilentSwitchCallback();
    /** 刷新环境列表时的回调 */
    public static RefreshCallback refreshCallback = new RefreshCallback();

    // ======================== 保存/恢复 ========================

    /** 监听器的弱引用集合 */
    private static Set<Object> weakRefs = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    /** 当前生效的转发规则列表（从存储恢复时填充） */
    private static List<String[]> forwardRules = new ArrayList();

    /**
     * 按环境 id 拉取模块配置后直接应用的回调。
     * 成功后：解析模块列表 → 构建 URL 替换规则 → 应用 → 保存选中环境。
     */
    public static EnvSwitchCallback switchCallback = new EnvSwitchCallback();

    /**
     * Unlike the other two module callbacks, this one parses the response into a fresh list and
     * stores it in no EnvGroup, so a later switchEnv or applySelectedEnv still has to fetch the
     * modules again.
     */
    public static final class EnvSwitchCallback implements DevOnekeySwitchTestEnvRetrofit.EnvModulesCallback {
        public static ChangeQuickRedirect changeRedirect;

        /** 接口返回成功 → 构建规则 → 应用 → 保存 */
        @Override
        public final void onEnvFetched(Map map, int envId) {
            if (PatchProxy.isSupport(new Object[]{map, new Integer(envId)}, this, changeRedirect, false, "1dd0dbcbfac15aa469b3a766c9b2ef50", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{map, new Integer(envId)}, this, changeRedirect, false, "1dd0dbcbfac15aa469b3a766c9b2ef50");
                return;
            }
            // parseModuleList returns an empty list when the map or its "data" entry is null, and
            // the rule map below then becomes null.
            List<ModuleInfo2> modules = parseModuleList(map);
            Map<String, String> ruleMap = SwitchTestEnvManager.toRuleMap(modules);
            // A null map means the environment returned no modules; this is reported as a failure
            // with the env id appended to the message, and nothing is saved.
            if (ruleMap == null) {
                showToast(R.string.dev_switch_test_env_fail, String.valueOf(envId));
                return;
            }
            // The name is looked up only for storage; if the id is not in envList the name is null
            // and saveSelectedEnv removes the stored name. The lookup also expands the matching
            // child's parent group.
            EnvGroup env = findEnvById(envId);
            applyForwardRules(ruleMap, envId, env != null ? env.envName : null);
            showToast(R.string.dev_switch_test_env_success, String.valueOf(envId));
        }

        @Override
        public final void onFetchFailed(int envId) {
            if (PatchProxy.isSupport(new Object[]{new Integer(envId)}, this, changeRedirect, false, "fe1f041861784edb05ed9a43dc9ca2b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(envId)}, this, changeRedirect, false, "fe1f041861784edb05ed9a43dc9ca2b2");
            } else {
                // Fetch failures only toast; stored rules and the selected environment stay as
                // they were.
                showToast(R.string.dev_switch_test_env_fail, String.valueOf(envId));
            }
        }
    }

    /**
     * Raw-typed entry used by the callbacks; the list is cast unchecked to ModuleInfo2 elements
     * and handed to buildRuleMap, which returns null for a null or empty list.
     */
    public static Map toRuleMap(List list) {
        return SwitchTestEnvManager.buildRuleMap((List<ModuleInfo2>) list);
    }

    /**
     * Builds the text on the calling thread from the resource string followed by the message,
     * using "null" when the message is empty; for example resId "switch ok " and envId 12 give
     * "switch ok 12". appContext must already be set by init.
     */
    public static void showToast(int resId, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId), message}, null, changeRedirect, true, "5ccae0919a17596922b0f5eea8fcab83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId), message}, null, changeRedirect, true, "5ccae0919a17596922b0f5eea8fcab83");
            return;
        }
        String suffix = TextUtils.isEmpty(message) ? "null" : message;
        final String text = appContext.getResources().getString(resId) + suffix;
        // Posting to the main looper lets callers on any thread, such as network callbacks, show a
        // Toast, which needs a looper thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b4e78ef3a5bed743d0abd5a879a6b289", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b4e78ef3a5bed743d0abd5a879a6b289");
                    return;
                }
                // Length of the extended display window: 3 s, with the timer ticking once per
                // second.
                final long millis = TimeUnit.SECONDS.toMillis(3L);
                final Toast makeText = Toast.makeText(appContext.getApplicationContext(), text, Toast.LENGTH_LONG);
                makeText.show();
                // 反复 show 以延长 Toast 的显示时间
                new CountDownTimer(millis, 1000L) {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onTick(long millisUntilFinished) {
                        if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeRedirect, false, "b609be47ae6fc984e817a00c82d06dcd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeRedirect, false, "b609be47ae6fc984e817a00c82d06dcd");
                        } else {
                            // Each tick re-shows the same Toast instance so it stays visible for
                            // the whole countdown.
                            makeText.show();
                        }
                    }

                    @Override
                    public final void onFinish() {
                        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "0c2df13e6a35aa3d95e6a2942ff12ea7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "0c2df13e6a35aa3d95e6a2942ff12ea7");
                        } else {
                            // Hides the Toast once the 3 s countdown ends.
                            makeText.cancel();
                        }
                    }
                }.start();
            }
        });
    }

    // ======================== 初始化/查询 ========================

    public static void init(Context context) {
        // Stores the application context rather than the given one, so the static field does not
        // hold an Activity. rewriteUrl calls this on every use; getTestEnvName calls it only while
        // appContext is still null.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "d451d922cd7bea080dfc42634153eb8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "d451d922cd7bea080dfc42634153eb8b");
        } else {
            appContext = context.getApplicationContext();
        }
    }

    // ======================== URL 替换规则构建 ========================

    private static void addRule(Set<String> matchedKeys, List<String> rules, String prodUrl, String defaultUrl, Map<String, String> map) {
        // Adds one rule for a built-in production host. If the map holds that host, its mapped
        // target is used and the host is recorded in matchedKeys, so addUnmatchedRules will not
        // emit it again; otherwise the built-in default target is used. A key that maps to null
        // also takes the default.
        if (PatchProxy.isSupport(new Object[]{matchedKeys, rules, prodUrl, defaultUrl, map}, null, changeRedirect, true, "1d5595cb49f351e8b5ad0d625e2dd7bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{matchedKeys, rules, prodUrl, defaultUrl, map}, null, changeRedirect, true, "1d5595cb49f351e8b5ad0d625e2dd7bb");
            return;
        }
        String mappedUrl = map.get(prodUrl);
        if (mappedUrl != null) {
            rules.add(prodUrl + "=>" + mappedUrl);
            matchedKeys.add(prodUrl);
            return;
        }
        rules.add(prodUrl + "=>" + defaultUrl);
    }

    private static void addUnmatchedRules(Set<String> matchedKeys, List<String> rules, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{matchedKeys, rules, map}, null, changeRedirect, true, "f20e9d5f996e3289cbf0b3a9ed3f9e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{matchedKeys, rules, map}, null, changeRedirect, true, "f20e9d5f996e3289cbf0b3a9ed3f9e83");
            return;
        }
        // Emits a rule for every remaining key from the module configs, so hosts outside the
        // built-in list are forwarded only when a module names them.
        for (String key : map.keySet()) {
            if (!matchedKeys.contains(key)) {
                rules.add(key + "=>" + map.get(key));
            }
        }
    }

    /**
     * 应用转发规则到 CIP Storage，并更新内存中的规则列表。
     */
    public static void applyForwardRules(Map<String, String> map, int envId, String envName) {
        if (PatchProxy.isSupport(new Object[]{map, new Integer(envId), envName}, null, changeRedirect, true, "9a00e696cab321975618f59f6a25fb34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, new Integer(envId), envName}, null, changeRedirect, true, "9a00e696cab321975618f59f6a25fb34");
            return;
        }
        HashSet<String> matchedKeys = new HashSet<>();
        ArrayList<String> rules = new ArrayList<>();
        // Fourteen built-in production hosts, each always getting a rule; the http and https
        // variants of the open host both default to the https test host.
        addRule(matchedKeys, rules, "https://passport.shop.example", "https://passport.wpt.test.corp.example", map);
        addRule(matchedKeys, rules, "https://verify.shop.example", "https://verify.inf.dev.corp.example", map);
        addRule(matchedKeys, rules, "http://apimobile.shop.example", "http://api.mobile.wpt.test.corp.example", map);
        addRule(matchedKeys, rules, "http://aop.shop.example", "http://aop.wpt.test.corp.example", map);
        addRule(matchedKeys, rules, "http://open.shop.example", "https://open.wpt.test.corp.example", map);
        addRule(matchedKeys, rules, "https://open.shop.example", "https://open.wpt.test.corp.example", map);
        addRule(matchedKeys, rules, "https://mpay.shop.example", "http://mpay.payment.paydev.corp.example", map);
        addRule(matchedKeys, rules, "https://pay.shop.example", "https://stable.pay.dev.corp.example", map);
        addRule(matchedKeys, rules, "http://rpc.shop.example", "http://rpc.meishi.test.shop.example", map);
        addRule(matchedKeys, rules, "https://rpc.shop.example", "https://rpc.meishi.test.shop.example", map);
        addRule(matchedKeys, rules, "http://apimeishi.shop.example", "http://api.meishi.test.shop.example", map);
        addRule(matchedKeys, rules, "http://www.shop.example", "http://www.test.corp.example", map);
        addRule(matchedKeys, rules, "http://ordercenter.shop.example", "http://ordercenter.wpt.test.corp.example", map);
        addRule(matchedKeys, rules, "http://api.cinema.example", "http://api.be.avatar.movie.test.corp.example/api", map);
        addUnmatchedRules(matchedKeys, rules, map);
        // Identical rule strings collapse in the set, and the set's iteration order, not this
        // insertion order, decides which {id} template rule rewriteUrl tries first.
        Set<String> ruleSet = new HashSet<>(rules);
        // The same "<package>_preferences" file name is used by every storage call in this class,
        // so the rules, the env id and the loaders all agree.
        String prefName = appContext.getPackageName() + "_preferences";
        PreferenceFiles storage = PreferenceFiles.getInstance(ChannelStore.getInstance(appContext));
        if (PatchProxy.isSupport(new Object[]{"forward_rules", ruleSet, prefName}, storage, PreferenceFiles.a, false, "36826fed645e1f4754d1d8beda26da40", 4611686018427387904L)) {
            ((Boolean) PatchProxy.accessDispatch(new Object[]{"forward_rules", ruleSet, prefName}, storage, PreferenceFiles.a, false, "36826fed645e1f4754d1d8beda26da40")).booleanValue();
        } else {
            // The whole set replaces the stored "forward_rules" value on each apply; rules from a
            // previous environment are not merged.
            storage.setStringSet("forward_rules", ruleSet, StorageArea.STORAGE, prefName);
        }
        // Refreshing the in-memory list here lets rewriteUrl see the new rules at once;
        // loadForwardRules reads storage only when this list is empty.
        parseRuleStrings(ruleSet);
        // getSavedEnvId returns -1 when nothing was saved, so the first apply always saves;
        // re-applying the same environment rewrites the rules but not the stored id or name.
        if (getSavedEnvId() != envId) {
            saveSelectedEnv(envId, envName);
            if (weakRefs != null) {
                Iterator<Object> it = weakRefs.iterator();
                while (it.hasNext()) {
                    it.next();
                }
            }
        }
    }

    /**
     * Returns the in-memory selectedEnv name when it is non-empty, otherwise the stored name, and
     * "" when no context is available.
     */
    public static String getTestEnvName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "b6b70af03b50445a5af71c7c7c5680a9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "b6b70af03b50445a5af71c7c7c5680a9");
        }
        // Lazily initializes from the caller's context so this can run before init was called
        // elsewhere.
        if (appContext == null && context != null) {
            init(context);
        }
        if (appContext == null) {
            return "";
        }
        return (selectedEnv == null || TextUtils.isEmpty(selectedEnv.envName)) ? ChannelStore.getInstance(appContext).getString("key_dev_one_key_switch_test_env_name", "") : selectedEnv.envName;
    }

    // ======================== 树形结构扁平化 ========================

    public static EnvGroup getEnvByIndex(int index) {
        // Maps a flat row position to a node: every top-level node takes one position, and an
        // expanded node with children is followed by its children. Example: envList [A collapsed
        // with 2 children, B expanded with b1 and b2, C] gives 0=A, 1=B, 2=b1, 3=b2, 4=C; index 5
        // or a negative index gives null.
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, null, changeRedirect, true, "3e7fccedfd9ac9e233cc41c1344398f5", 4611686018427387904L)) {
            return (EnvGroup) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, null, changeRedirect, true, "3e7fccedfd9ac9e233cc41c1344398f5");
        }
        if (index < 0) {
            return null;
        }
        int position = 0;
        for (EnvGroup envGroup : envList) {
            int nextPosition = position + 1;
            if (index == position) {
                return envGroup;
            }
            // The same expanded-with-children test as getEnvCount, so the count and the positions
            // agree.
            if (envGroup.children.size() != 0 && envGroup.expanded) {
                Iterator<EnvGroup> it = envGroup.children.iterator();
                position = nextPosition;
                while (it.hasNext()) {
                    EnvGroup child = it.next();
                    int nextChildPosition = position + 1;
                    if (index == position) {
                        return child;
                    }
                    position = nextChildPosition;
                }
                // position already points past the last child, so the shared increment below must
                // be skipped.
                continue;
            }
            position = nextPosition;
        }
        return null;
    }

    /**
     * Counts the rows getEnvByIndex can return; for the example there (A collapsed, B expanded
     * with 2 children, C) this is 1 + 3 + 1 = 5.
     */
    public static int getEnvCount() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "35d82805afbbbffbba80a792ccd2306e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "35d82805afbbbffbba80a792ccd2306e")).intValue();
        }
        int count = 0;
        for (EnvGroup envGroup : envList) {
            int nextCount = count + 1;
            if (envGroup.children.size() != 0 && envGroup.expanded) {
                nextCount += envGroup.children.size();
            }
            count = nextCount;
        }
        return count;
    }

    /**
     * Searches the top-level nodes and then their direct children, group by group; the first node
     * with the id wins, so a top-level id is found before any child of that group. Negative ids,
     * including the -1 "none saved" value, give null. Finding a child also expands its parent.
     */
    public static EnvGroup findEnvById(int envId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(envId)}, null, changeRedirect, true, "4985e5e2ad696589649dc792398316c1", 4611686018427387904L)) {
            return (EnvGroup) PatchProxy.accessDispatch(new Object[]{new Integer(envId)}, null, changeRedirect, true, "4985e5e2ad696589649dc792398316c1");
        }
        if (envId < 0) {
            return null;
        }
        for (EnvGroup envGroup : envList) {
            if (envGroup.envId == envId) {
                return envGroup;
            }
            for (EnvGroup child : envGroup.children) {
                if (child.envId == envId) {
                    envGroup.expanded = true;
                    return child;
                }
            }
        }
        return null;
    }

    public static void refreshSelectedEnv() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "872036a0da849e510769b30f056360f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "872036a0da849e510769b30f056360f6");
        } else {
            // Yields null when nothing was saved or envList has not been loaded yet.
            selectedEnv = findEnvById(getSavedEnvId());
        }
    }

    /**
     * The id goes into the package-named preferences file through PreferenceFiles, while the name
     * goes through ChannelStore; an empty or null name removes the stored name, so getTestEnvName
     * then falls back to "".
     */
    private static void saveSelectedEnv(int envId, String envName) {
        if (PatchProxy.isSupport(new Object[]{new Integer(envId), envName}, null, changeRedirect, true, "d7a4a663562afaffb6855c213fb882b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(envId), envName}, null, changeRedirect, true, "d7a4a663562afaffb6855c213fb882b7");
            return;
        }
        String prefName = appContext.getPackageName() + "_preferences";
        ChannelStore storage = ChannelStore.getInstance(appContext);
        PreferenceFiles.getInstance(storage).setInt("key_dev_one_key_switch_test_env_id", envId, prefName);
        if (TextUtils.isEmpty(envName)) {
            storage.remove("key_dev_one_key_switch_test_env_name");
            return;
        }
        storage.setString("key_dev_one_key_switch_test_env_name", envName);
    }

    private static int getSavedEnvId() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "f48cb172b5866dbb70bdbe06db4727f3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "f48cb172b5866dbb70bdbe06db4727f3")).intValue();
        }
        // -1 is returned when no id was saved; findEnvById treats it as "not found".
        return PreferenceFiles.getInstance(ChannelStore.getInstance(appContext)).getInt("key_dev_one_key_switch_test_env_id", -1, appContext.getPackageName() + "_preferences");
    }

    // ======================== 环境加载/重置 ========================

    public static void clearForwardRules() {
        // Returns to no forwarding: clears the selection, removes the stored rules, empties the
        // in-memory list and saves id -1 with no name. Because the list is then empty, the next
        // rewriteUrl reloads from storage, finds no rules and leaves URLs unchanged.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "6183fd703a996905d07fe77c398c722c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "6183fd703a996905d07fe77c398c722c");
            return;
        }
        selectedEnv = null;
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "930851cefdc0a47afb91d02506ff86c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "930851cefdc0a47afb91d02506ff86c0");
            return;
        }
        String prefName = appContext.getPackageName() + "_preferences";
        PreferenceFiles.getInstance(ChannelStore.getInstance(appContext)).remove("forward_rules", prefName);
        clearRuleCache();
        saveSelectedEnv(-1, null);
        if (weakRefs != null) {
            for (Object listener : weakRefs) {
            }
        }
    }

    /**
     * Always refetches: envList is cleared first because parseEnvList builds the list only when it
     * is empty. The listener goes into the shared refreshCallback, so a second call before the
     * first response replaces the earlier listener.
     */
    public static void loadEnvs(LoadCompleteCallback loadCompleteCallback) {
        if (PatchProxy.isSupport(new Object[]{loadCompleteCallback}, null, changeRedirect, true, "95b6d1afa74d8c2ef5f803322a676d6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loadCompleteCallback}, null, changeRedirect, true, "95b6d1afa74d8c2ef5f803322a676d6a");
            return;
        }
        envList.clear();
        selectedEnv = null;
        refreshCallback.doneCallback = loadCompleteCallback;
        DevOnekeySwitchTestEnvRetrofit.fetchEnvList(refreshCallback);
    }

    public static void loadEnvsIfEmpty(LoadCompleteCallback loadCompleteCallback) {
        if (PatchProxy.isSupport(new Object[]{loadCompleteCallback}, null, changeRedirect, true, "627edac06b9a4d080e7478aebc5c65c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loadCompleteCallback}, null, changeRedirect, true, "627edac06b9a4d080e7478aebc5c65c2");
            return;
        }
        // Keeps the loaded list only if it still contains the saved environment; an empty list
        // also fails this lookup, so an empty list is always refetched.
        if (findEnvById(getSavedEnvId()) == null) {
            envList.clear();
            selectedEnv = null;
        }
        if (envList.size() == 0) {
            refreshCallback.doneCallback = loadCompleteCallback;
            DevOnekeySwitchTestEnvRetrofit.fetchEnvList(refreshCallback);
        }
    }

    /**
     * Builds envList from the last list response held in
     * DevOnekeySwitchTestEnvRetrofit.envListResponse: "coreEnv" entries become top-level leaves,
     * and each "commonEnv" group becomes a top-level node whose "commonEnvList" entries are its
     * children. Ids arrive as Double and are truncated to int, for example 12.0 gives 12.
     */
    public static void parseEnvList() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "3af34d8d826f663cd99af916326230bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "3af34d8d826f663cd99af916326230bb");
            return;
        }
        // Parsing runs only into an empty list, so repeated calls never duplicate nodes; callers
        // clear the list first to force a rebuild.
        if (envList.size() <= 0 && DevOnekeySwitchTestEnvRetrofit.envListResponse != null) {
            Map map = (Map) DevOnekeySwitchTestEnvRetrofit.envListResponse.get("data");
            if (map == null) {
                return;
            }
            List coreEnvs = (List) map.get("coreEnv");
            List commonEnvGroups = (List) map.get("commonEnv");
            if (coreEnvs != null) {
                Iterator it = coreEnvs.iterator();
                while (it.hasNext()) {
                    Map coreEnv = (Map) it.next();
                    String envName = (String) coreEnv.get("envName");
                    // Entries with an empty or missing name are skipped.
                    if (!TextUtils.isEmpty(envName)) {
                        envList.add(new EnvGroup(envName, (int) ((Double) coreEnv.get("id")).doubleValue()));
                    }
                }
            }
            if (commonEnvGroups != null) {
                Iterator groupIt = commonEnvGroups.iterator();
                while (groupIt.hasNext()) {
                    Map group = (Map) groupIt.next();
                    String groupName = (String) group.get("groupName");
                    // A group without a name is skipped along with all of its children.
                    if (!TextUtils.isEmpty(groupName)) {
                        EnvGroup envGroup = new EnvGroup(groupName, (int) ((Double) group.get("groupId")).doubleValue());
                        envList.add(envGroup);
                        List commonEnvList = (List) group.get("commonEnvList");
                        if (commonEnvList != null) {
                            Iterator envIt = commonEnvList.iterator();
                            while (envIt.hasNext()) {
                                Map commonEnv = (Map) envIt.next();
                                String childName = (String) commonEnv.get("envName");
                                if (!TextUtils.isEmpty(childName)) {
                                    envGroup.children.add(new EnvGroup(childName, (int) ((Double) commonEnv.get("id")).doubleValue()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears moduleInfos, then re-applies the cached modules only when the environment being
     * switched to is the selected one; nothing is written when the modules are empty, because
     * buildRuleMap then returns null.
     */
    public static void reapplyRules() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "afd18743fdbac6c4bfaba056f1e80a6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "afd18743fdbac6c4bfaba056f1e80a6b");
            return;
        }
        moduleInfos = null;
        if (pendingEnv != selectedEnv || selectedEnv == null) {
            return;
        }
        Map<String, String> ruleMap = buildRuleMap(selectedEnv.modules);
        if (ruleMap == null) {
            return;
        }
        applyForwardRules(ruleMap, selectedEnv.envId, selectedEnv.envName);
    }

    // ======================== 环境切换 ========================

    public static void switchEnv(int envId, SwitchCompleteCallback switchCompleteCallback, boolean forceRefresh) {
        // Resolves the id and delivers its modules through moduleInfos. With cached modules the
        // callback runs synchronously; otherwise they are fetched and GroupSwitchCallback calls
        // back later. An unknown id returns without calling back, and forceRefresh discards the
        // cache so a fetch always happens.
        if (PatchProxy.isSupport(new Object[]{new Integer(envId), switchCompleteCallback, new Byte(forceRefresh ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, "a7696b23878112feddc4e9978cfe05e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(envId), switchCompleteCallback, new Byte(forceRefresh ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, "a7696b23878112feddc4e9978cfe05e9");
            return;
        }
        pendingEnv = findEnvById(envId);
        if (pendingEnv == null) {
            return;
        }
        if (forceRefresh) {
            pendingEnv.modules.clear();
        }
        if (pendingEnv.modules.size() > 0) {
            moduleInfos = pendingEnv.modules;
            switchCompleteCallback.onComplete();
            return;
        }
        // A single shared listener slot: a later switchEnv before the response overwrites this
        // listener, and only the newest one is notified.
        groupCallback.switchCallback = switchCompleteCallback;
        DevOnekeySwitchTestEnvRetrofit.fetchEnvModules(pendingEnv.envId, groupCallback);
    }

    public static void applySelectedEnv(boolean showToasts) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) 0)}, null, changeRedirect, true, "141de916777778889407d68bec035499", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) 0)}, null, changeRedirect, true, "141de916777778889407d68bec035499");
            return;
        }
        // Applies the selected environment's rules: from cached modules when present, otherwise by
        // fetching them with the shared silentCallback, whose toasts are turned off here.
        if (selectedEnv == null) {
            return;
        }
        if (selectedEnv.modules.size() > 0) {
            Map<String, String> ruleMap = buildRuleMap(selectedEnv.modules);
            if (ruleMap == null) {
                return;
            }
            applyForwardRules(ruleMap, selectedEnv.envId, selectedEnv.envName);
            return;
        }
        silentCallback.showToasts = false;
        DevOnekeySwitchTestEnvRetrofit.fetchEnvModules(selectedEnv.envId, silentCallback);
    }

    private static Map<String, String> buildRuleMap(List<ModuleInfo2> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeRedirect, true, "063fdb8b9cd16d598056433a7fc5ddfe", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{list}, null, changeRedirect, true, "063fdb8b9cd16d598056433a7fc5ddfe");
        }
        if (list == null || list.size() == 0) {
            return null;
        }
        Map<String, String> ruleMap = new HashMap();
        for (ModuleInfo2 module : list) {
            ruleMap.put(module.prodHttpUrl, module.effectUrl);
            ruleMap.put(module.prodHttpsUrl, module.effectUrl);
        }
        return ruleMap;
    }

    // ======================== 模块列表解析 ========================

    public static void parseModules(Map map, EnvGroup envGroup) {
        // Appends one ModuleInfo2 per item of the response's "data" list to envGroup.modules;
        // existing entries are kept, and clearing them is left to callers such as switchEnv with
        // forceRefresh. A null map, env or data list adds nothing.
        if (PatchProxy.isSupport(new Object[]{map, envGroup}, null, changeRedirect, true, "96660d5bb8801a637d22d5ca65572f8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, envGroup}, null, changeRedirect, true, "96660d5bb8801a637d22d5ca65572f8f");
            return;
        }
        if (map == null || envGroup == null) {
            return;
        }
        List list = (List) map.get("data");
        if (list == null) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Map item = (Map) it.next();
            ModuleInfo2 module = new ModuleInfo2();
            // moduleId arrives as a Double and is truncated to int.
            module.moduleId = (int) ((Double) item.get("moduleId")).doubleValue();
            module.moduleName = (String) item.get("moduleName");
            module.envName = (String) item.get("envName");
            module.envHttpUrl = (String) item.get("envHttpUrl");
            module.envHttpsUrl = (String) item.get("envHttpsUrl");
            module.prodName = (String) item.get("prodName");
            module.prodHttpUrl = (String) item.get("prodHttpUrl");
            module.prodHttpsUrl = (String) item.get("prodHttpsUrl");
            module.effectUrl = (String) item.get("effectUrl");
            envGroup.modules.add(module);
        }
    }

    // ======================== 规则持久化与 URL 重写 ========================

    private static synchronized void loadForwardRules(Context context) {
        // Lazily fills the in-memory rules from storage only when the list is empty; it shares the
        // class lock with the other rule methods. It reads through appContext, so init must run
        // first, as rewriteUrl does.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "4ea673f0edfbc3976948a2b32c4b135f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "4ea673f0edfbc3976948a2b32c4b135f");
            return;
        }
        if (forwardRules.size() != 0) {
            return;
        }
        String prefName = appContext.getPackageName() + "_preferences";
        PreferenceFiles storage = PreferenceFiles.getInstance(ChannelStore.getInstance(appContext));
        // An empty default means a missing key yields no rules instead of null.
        Set<String> emptySet = Collections.emptySet();
        Set<String> rules;
        if (PatchProxy.isSupport(new Object[]{"forward_rules", emptySet, prefName}, storage, PreferenceFiles.a, false, "ae6c017066ad84a48dcc2e9f43bfce54", 4611686018427387904L)) {
            rules = (Set) PatchProxy.accessDispatch(new Object[]{"forward_rules", emptySet, prefName}, storage, PreferenceFiles.a, false, "ae6c017066ad84a48dcc2e9f43bfce54");
        } else {
            rules = storage.getStringSet("forward_rules", emptySet, StorageArea.STORAGE, prefName);
        }
        parseRuleStrings(rules);
    }

    /**
     * 解析 “源=>目标” 格式的规则字符串集合，保存为转发规则列表。
     */
    private static synchronized void parseRuleStrings(Set<String> set) {
        if (PatchProxy.isSupport(new Object[]{set}, null, changeRedirect, true, "07fcd01221a4a6819359f922ab0cba0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{set}, null, changeRedirect, true, "07fcd01221a4a6819359f922ab0cba0f");
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (String rule : set) {
            String[] split = rule.split("=>");
            if (split.length == 2) {
                arrayList.add(split);
            }
        }
        forwardRules = arrayList;
    }

    private static synchronized void clearRuleCache() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "18640d7aa262d869d1a33c37cd2ed0b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "18640d7aa262d869d1a33c37cd2ed0b1");
        } else {
            // Empties the current list in place; loadForwardRules then treats it as not loaded.
            forwardRules.clear();
        }
    }

    /**
     * 根据当前规则重写 URL。含 {id} 占位符的规则命中即替换并返回，
     * 其余规则按最长前缀匹配替换。
     */
    public static synchronized String rewriteUrl(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeRedirect, true, "5a4d7096f8cbd275600e3e39a85160d2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeRedirect, true, "5a4d7096f8cbd275600e3e39a85160d2");
        }
        // Refreshes appContext on every call so storage reads below have a context.
        init(context);
        loadForwardRules(context);
        // Checked after loading, so rules are loaded even for an empty URL, which is returned
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Iterator<String[]> it = forwardRules.iterator();
        String fromPrefix = null;
        String toPrefix = null;
        int matchedLength = 0;
        while (it.hasNext()) {
            String[] rule = it.next();
            if (rule[0].contains("{id}") && rule[1].contains("{id}")) {
                int fromIdIndex = rule[0].indexOf("{id}");
                // The text before {id} is the fixed head; fromTail is taken from the text after
                // {id}, or null when fewer than two characters follow it.
                String fromHead = rule[0].substring(0, fromIdIndex);
                int fromTailStart = fromIdIndex + 4;
                String fromTail = fromTailStart < rule[0].length() - 1 ? rule[0].substring(fromTailStart, rule[0].length() - 1) : null;
                StringBuilder sb = new StringBuilder();
                sb.append(fromHead);
                // The id is matched as one or more ASCII letters or digits.
                sb.append("[A-Za-z0-9]+");
                sb.append(fromTail != null ? fromTail : "");
                String pattern = sb.toString();
                // find() allows the pattern anywhere in the URL, not only at its start.
                if (Pattern.compile(pattern).matcher(url).find()) {
                    int headIndex = url.indexOf(fromHead);
                    String id;
                    if (fromTail != null) {
                        int tailIndex = url.indexOf(fromTail);
                        id = url.substring(headIndex + fromHead.length(), tailIndex);
                    } else {
                        id = url.substring(headIndex + fromHead.length());
                        int slashIndex = id.indexOf("/");
                        if (slashIndex != -1) {
                            id = id.substring(0, slashIndex);
                        }
                    }
                    if (id != null) {
                        int toIdIndex = rule[1].indexOf("{id}");
                        String toHead = rule[1].substring(0, toIdIndex);
                        int toTailStart = toIdIndex + 4;
                        String toTail = null;
                        if (toTailStart < rule[1].length() - 1) {
                            toTail = rule[1].substring(toTailStart, rule[1].length() - 1);
                        }
                        StringBuilder replacement = new StringBuilder();
                        replacement.append(toHead);
                        replacement.append(id);
                        replacement.append(toTail == null ? "" : toTail);
                        // Only the first match of the pattern is replaced, by the target head, the
                        // same id and the target tail.
                        return url.replaceFirst(pattern, replacement.toString());
                    }
                }
                // A template rule never takes part in prefix matching, even when it does not
                // match.
                continue;
            }
            if (url.startsWith(rule[0])) {
                int length = rule[0].length();
                // Strictly greater keeps the first of equally long prefixes, so with two targets
                // for one source the set's iteration order decides.
                if (length > matchedLength) {
                    fromPrefix = rule[0];
                    toPrefix = rule[1];
                    matchedLength = length;
                }
            }
        }
        if (fromPrefix != null && toPrefix != null) {
            // Only the first occurrence of the chosen prefix is replaced; with no matching rule
            // the URL is returned unchanged.
            return url.replaceFirst(fromPrefix, toPrefix);
        }
        return url;
    }

    /**
     * Maps the fields the same way as parseModules but returns a new list and touches no EnvGroup;
     * a null map or null "data" gives an empty list.
     */
    public static List<ModuleInfo2> parseModuleList(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeRedirect, true, "6a09341c22209f2cbb77bd6b6cd31fb2", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{map}, null, changeRedirect, true, "6a09341c22209f2cbb77bd6b6cd31fb2");
        }
        ArrayList arrayList = new ArrayList();
        if (map != null) {
            List list = (List) map.get("data");
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Map item = (Map) it.next();
                    ModuleInfo2 module = new ModuleInfo2();
                    module.moduleId = (int) ((Double) item.get("moduleId")).doubleValue();
                    module.moduleName = (String) item.get("moduleName");
                    module.envName = (String) item.get("envName");
                    module.envHttpUrl = (String) item.get("envHttpUrl");
                    module.envHttpsUrl = (String) item.get("envHttpsUrl");
                    module.prodName = (String) item.get("prodName");
                    module.prodHttpUrl = (String) item.get("prodHttpUrl");
                    module.prodHttpsUrl = (String) item.get("prodHttpsUrl");
                    module.effectUrl = (String) item.get("effectUrl");
                    arrayList.add(module);
                }
            }
            return arrayList;
        }
        return arrayList;
    }

    // ======================== 刷新环境列表回调 ========================
    public static final class RefreshCallback implements DevOnekeySwitchTestEnvRetrofit.EnvListCallback {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * One-shot listener: cleared after it is notified, or earlier through clearCallback.
         */
        public LoadCompleteCallback doneCallback;

        /** 环境列表加载完成 → 解析 → 应用已选环境的模块规则（静默）→ 回调通知 */
        @Override
        public final void onGroupsFetched(Map map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeRedirect, false, "e8ca548bc4a47cdd746da39ed8b4bf16", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeRedirect, false, "e8ca548bc4a47cdd746da39ed8b4bf16");
                return;
            }
            // parseEnvList reads the stored list response, not the map argument. The order
            // matters: the selection needs envList built, and applying needs the selection.
            SwitchTestEnvManager.parseEnvList();
            SwitchTestEnvManager.refreshSelectedEnv();
            SwitchTestEnvManager.applySelectedEnv(false);
            if (this.doneCallback != null) {
                this.doneCallback.onLoaded();
            }
            // Clearing after notifying keeps a later refresh from re-notifying an old listener.
            this.doneCallback = null;
        }

        @Override
        public final void clearCallback() {
            // Drops the pending listener so it will not be notified.
            this.doneCallback = null;
        }
    }

    /**
     * Used by applySelectedEnv; the fetched modules are kept on the environment node, so the next
     * applySelectedEnv can use them without fetching.
     */
    public static final class SilentSwitchCallback implements DevOnekeySwitchTestEnvRetrofit.EnvModulesCallback {
        public static ChangeQuickRedirect changeRedirect;

        /** 是否在应用规则后显示成功/失败 Toast。 */
        boolean showToasts;

        /** 接口返回成功 → 解析模块 → 构建规则 → 应用 → 按需 Toast */
        @Override
        public final void onEnvFetched(Map map, int envId) {
            if (PatchProxy.isSupport(new Object[]{map, new Integer(envId)}, this, changeRedirect, false, "8822d6bbfeea6484aaea03ffad1609a2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{map, new Integer(envId)}, this, changeRedirect, false, "8822d6bbfeea6484aaea03ffad1609a2");
                return;
            }
            // A response for an id no longer in envList, for example after loadEnvs cleared it, is
            // dropped without applying anything.
            EnvGroup env = findEnvById(envId);
            if (env == null) {
                return;
            }
            parseModules(map, env);
            // Null here means the environment has no modules; no rules are written.
            Map<String, String> ruleMap = SwitchTestEnvManager.toRuleMap(env.modules);
            if (ruleMap == null) {
                if (this.showToasts) {
                    showToast(R.string.dev_switch_test_env_fail, String.valueOf(envId));
                    return;
                }
                return;
            }
            applyForwardRules(ruleMap, env.envId, env.envName);
            if (this.showToasts) {
                showToast(R.string.dev_switch_test_env_success, String.valueOf(envId));
            }
        }

        @Override
        public final void onFetchFailed(int envId) {
            if (PatchProxy.isSupport(new Object[]{new Integer(envId)}, this, changeRedirect, false, "94f65598cea7b490f3b54476278c1b2f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(envId)}, this, changeRedirect, false, "94f65598cea7b490f3b54476278c1b2f");
            } else if (this.showToasts) {
                showToast(R.string.dev_switch_test_env_fail, String.valueOf(envId));
            }
        }
    }

    /** 拉取待切换环境模块列表的回调。
     * 成功后：缓存模块列表 → 通知回调 → 若待切换环境即当前已选环境则构建并应用 URL 替换规则 */
    public static final class GroupSwitchCallback implements DevOnekeySwitchTestEnvRetrofit.EnvModulesCallback {
        /**
         * Used by switchEnv: it caches the fetched modules on the environment, hands them out
         * through moduleInfos, notifies the waiting listener, and changes forwarding only when the
         * pending environment is the selected one.
         */
        public static ChangeQuickRedirect changeRedirect;
        public SwitchCompleteCallback switchCallback;

        @Override
        public final void onEnvFetched(Map map, int envId) {
            if (PatchProxy.isSupport(new Object[]{map, new Integer(envId)}, this, changeRedirect, false, "29311dda1c4ad14e8ac98dd4f07966d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{map, new Integer(envId)}, this, changeRedirect, false, "29311dda1c4ad14e8ac98dd4f07966d5");
                return;
            }
            // An id missing from envList drops the response, and the listener stays set until the
            // next switch or failure.
            EnvGroup env = findEnvById(envId);
            if (env == null) {
                return;
            }
            parseModules(map, env);
            // Published before onComplete so the listener can read the new modules.
            moduleInfos = env.modules;
            if (this.switchCallback != null) {
                this.switchCallback.onComplete();
            }
            this.switchCallback = null;
            // Reference comparison: when they differ, the modules are only cached and the active
            // rules stay unchanged.
            if (selectedEnv == pendingEnv) {
                Map<String, String> ruleMap = SwitchTestEnvManager.toRuleMap(env.modules);
                if (ruleMap == null) {
                    return;
                }
                applyForwardRules(ruleMap, env.envId, env.envName);
            }
        }

        @Override
        public final void onFetchFailed(int envId) {
            // The listener is dropped without being notified, so a failed fetch produces no
            // onComplete.
            this.switchCallback = null;
        }
    }
}
