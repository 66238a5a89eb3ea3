/*
 * Builds the header tile area of a dynamic layout and handles its tracking and navigation.
 * getTemplateName reads the template URL from ConfigCenter2, and configureLayout installs a
 * drawable provider and a variable resolver on the builder. The resolver answers template
 * variables from categoryType, pageName, title and the two offsets, so setParams should run before
 * the layout resolves them. Otherwise categoryType reads 0, the offsets stay -1, and openScheme
 * uses the raw URL. The caller fills the public schemeUrls table, keyed by subject id. openScheme
 * reads it after reportViewLab has sent its view event and posted the call on the container.
 */
package com.sankuai.waimai.store.dynamiclayout.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.config.LayoutConfig;
import com.sankuai.waimai.store.dynamiclayout.BaseDynamicLayoutLoader;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.repository.model.VerticalityHeaderResponse;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.supermarket.TokenBuilder;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.util.StoreErrorReporter;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class HeaderTileLoader extends BaseDynamicLayoutLoader<VerticalityHeaderResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both for resource lookups and as the context passed to Router.open; openScheme checks
     * it with ColorUtils2.isContextInvalid before navigating.
     */
    private Context context;
    /**
     * Stays 0 until setParams runs; the resolver exposes it to the template as the decimal string
     * of this value.
     */
    private long categoryType;
    /**
     * May be null, in which case openScheme opens the stored scheme URL unchanged instead of
     * passing it through build.
     */
    private TokenBuilder urlResolver;
    /**
     * Maps a tile's subject_id to its scheme URL; a subject with no entry, or with an empty one,
     * is never navigated to.
     */
    public LongSparseArray<String> schemeUrls;
    /**
     * When non-empty, replaces the page id given by the layout in every click and view event.
     */
    public String pageName;
    /**
     * The source of the page the tiles show on.
     */
    public int pageSource;
    public String title;
    /**
     * -1 marks an unset offset; any negative value makes the resolver return null for "top", and
     * the same holds for bottomOffset and "bottom".
     */
    private int topOffset;
    private int bottomOffset;

    public HeaderTileLoader(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports that it supports this call, it handles the call and the normal
        // body is skipped; the same guard opens every method below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The offsets start at -1 so that the top and bottom variables resolve to null until
        // setParams supplies values of 0 or more.
        this.schemeUrls = new LongSparseArray<>();
        this.topOffset = -1;
        this.bottomOffset = -1;
        this.context = context;
    }

    /**
     * Overwrites all four settings at once without checks; passing a negative offset switches that
     * variable back to null.
     */
    public final void setParams(long categoryType, TokenBuilder urlResolver, int topOffset, int bottomOffset) {
        Object[] objArr = {new Long(categoryType), urlResolver, Integer.valueOf(topOffset), Integer.valueOf(bottomOffset)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.categoryType = categoryType;
        this.urlResolver = urlResolver;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override // com.sankuai.waimai.store.dynamiclayout.BaseDynamicLayoutLoader
    public final String getTemplateName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // The body sits behind three stacked patch checks, and each one can return its own value
        // before the config lookup runs.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "");
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        String url;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "", 4611686018427387904L)) {
            url = (String) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "");
        } else {
            url = ConfigCenter2.getInstance().getString("d_layout/dl_category_tile_url", "");
        }
        // A missing template URL is reported and replaced by an empty one
        if (TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty is also true for null, so a null config value likewise comes back
            // as "" rather than null, and is reported.
            url = "";
            StoreErrorReporter.reportFlexboxFailed("sc_flexbox_home_tiles", 17908, "");
        }
        return url;
    }

    @Override // com.sankuai.waimai.store.dynamiclayout.BaseDynamicLayoutLoader
    public final com.meituan.android.dynamiclayout.controller.DynamicLayoutManager.Builder configureLayout(com.meituan.android.dynamiclayout.controller.DynamicLayoutManager.Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (com.meituan.android.dynamiclayout.controller.DynamicLayoutManager.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        builder.drawableProvider = new DrawableProvider() { // from class: com.sankuai.waimai.store.dynamiclayout.loader.HeaderTileLoader.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Drawable getDrawable(String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    return (Drawable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                }
                try {
                    if (TextUtils.isEmpty(str)) {
                        return null;
                    }
                    if ("".equals(str)) {
                        return HeaderTileLoader.this.context.getResources().getDrawable(R.drawable.wm_sc_pic_supermarket_home_bg_1);
                    } else if ("".equals(str)) {
                        return HeaderTileLoader.this.context.getResources().getDrawable(R.drawable.wm_sc_pic_supermarket_home_bg_2);
                    } else if ("pic_arrow".equals(str)) {
                        // Both arrow names share the same two size resources and the
                        // right-pointing direction, and differ only in their colour resource.
                        return ArrowDrawableFactory.create(HeaderTileLoader.this.context, R.dimen.wm_sc_common_dimen_4, R.dimen.wm_sc_common_dimen_7, R.color.wm_sg_color_33312d, ArrowDrawableFactory.ArrowDirection.RIGHT);
                    } else if ("pic_arrow_white".equals(str)) {
                        return ArrowDrawableFactory.create(HeaderTileLoader.this.context, R.dimen.wm_sc_common_dimen_4, R.dimen.wm_sc_common_dimen_7, R.color.wm_st_common_white, ArrowDrawableFactory.ArrowDirection.RIGHT);
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    // Any exception from the lookup is logged and the template gets null instead
                    // of the exception reaching the layout code.
                    com.sankuai.shangou.stone.util.log.LogUtil2.logException(e);
                    return null;
                }
            }
        };
        builder.variableResolver = new VariableResolver<String>() { // from class: com.sankuai.waimai.store.dynamiclayout.loader.HeaderTileLoader.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String resolve(String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                } else if (TextUtils.isEmpty(str)) {
                    return null;
                } else {
                    if ("categoryType".equals(str)) {
                        return String.valueOf(HeaderTileLoader.this.categoryType);
                    } else if ("".equals(str)) {
                        return "";
                    } else {
                        if ("".equals(str)) {
                            return "";
                        }
                        if ("templateId".equals(str)) {
                            return "0";
                        }
                        if ("".equals(str)) {
                            return HeaderTileLoader.this.pageName;
                        }
                        if ("title".equals(str)) {
                            return HeaderTileLoader.this.title;
                        }
                        if ("top".equals(str)) {
                            // An offset of 0 or more is passed through String.format; the default
                            // of -1 leaves the variable unresolved.
                            if (HeaderTileLoader.this.topOffset >= 0) {
                                return String.format("", Integer.valueOf(HeaderTileLoader.this.topOffset));
                            }
                            return null;
                        } else if ("bottom".equals(str)) {
                            if (HeaderTileLoader.this.bottomOffset >= 0) {
                                return String.format("", Integer.valueOf(HeaderTileLoader.this.bottomOffset));
                            }
                            return null;
                        } else {
                            return null;
                        }
                    }
                }
            }
        };
        return super.configureLayout(builder);
    }

    /**
     * Copies only top-level keys, storing each value as its optString text, so {"index":3} becomes
     * {"index":"3"}.
     */
    private Map<String, Object> toMap(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        HashMap hashMap = new HashMap();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            hashMap.put(next, jSONObject.optString(next));
        }
        return hashMap;
    }

    @Override // com.sankuai.waimai.store.dynamiclayout.BaseDynamicLayoutLoader
    public final void reportClickLab(String str, String str2, JSONObject jSONObject) {
        Object[] objArr = {str, str2, jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            JudasTracker.click(!TextUtils.isEmpty(this.pageName) ? this.pageName : str, str2).putAll(toMap(jSONObject)).send();
        }
    }

    @Override // com.sankuai.waimai.store.dynamiclayout.BaseDynamicLayoutLoader
    public final void reportViewLab(String str, final String str2, final JSONObject jSONObject) {
        Object[] objArr = {str, str2, jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        JudasTracker.view(!TextUtils.isEmpty(this.pageName) ? this.pageName : str, str2).putAll(toMap(jSONObject)).send();
        if (this.container != null) {
            this.container.post(new Runnable() { // from class: com.sankuai.waimai.store.dynamiclayout.loader.HeaderTileLoader.3
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    } else {
                        HeaderTileLoader.openScheme(HeaderTileLoader.this, str2, jSONObject);
                    }
                }
            });
        }
    }

    /**
     * Static, so the loader comes in as the first argument while the other two go to the patch
     * check.
     */
    public static void openScheme(HeaderTileLoader headerTileLoader, String str, JSONObject jSONObject) {
        Map map;
        Object[] objArr = {str, jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, headerTileLoader, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, headerTileLoader, changeQuickRedirect2, false, "");
            return;
        }
        // Missing keys read as 0 through optLong and optInt, so a tile without subject_id looks up
        // key 0 in schemeUrls.
        long activityId = jSONObject.optLong("activity_id");
        int targetType = jSONObject.optInt("target_type");
        long subjectId = jSONObject.optLong("subject_id");
        // For example, subject_id 42 with an entry under 42 yields that URL; with no entry the
        // lookup gives null and the method returns below.
        String schemeUrl = headerTileLoader.schemeUrls.get(subjectId);
        if (TextUtils.isEmpty(schemeUrl) || ColorUtils2.isContextInvalid(headerTileLoader.context)) {
            return;
        }
        String build = headerTileLoader.urlResolver != null ? headerTileLoader.urlResolver.build(activityId, schemeUrl, targetType) : schemeUrl;
        // URLs that Router says to open directly skip the statistics map entirely.
        if (Router.shouldOpenDirectly(build)) {
            Router.open(headerTileLoader.context, build);
            return;
        }
        // Only target type 0 gets an entry map, built from the page argument, subject_id as text,
        // index and the activity id; any other type opens with a null map.
        if (targetType == 0) {
            map = StatUtils.buildEntryMap(str, jSONObject.optString("subject_id"), jSONObject.optInt("index"), activityId);
        } else {
            map = null;
        }
        Router.open(headerTileLoader.context, build, map);
    }
}
