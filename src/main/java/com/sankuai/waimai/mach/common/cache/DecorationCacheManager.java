/*
 * Static entry points build decoration resources for a given width and height: plain bitmaps,
 * shadows, borders and rounded masks. Each call packs its arguments into a key object of the
 * matching kind and passes it to the get method of one of four helpers. All four helpers belong to
 * one lazily created shared instance. Callers reach that instance only through the static create
 * methods, since getInstance is private. Shadow and border requests with a null style or source
 * return null before any key is built.
 */
package com.sankuai.waimai.mach.common.cache;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.common.cache.bitmap.BitmapCache;
import com.sankuai.waimai.mach.common.cache.bitmap.BitmapKey;
import com.sankuai.waimai.mach.common.cache.border.BorderDecorator;
import com.sankuai.waimai.mach.common.cache.border.BorderKey;
import com.sankuai.waimai.mach.common.cache.round.RoundKey;
import com.sankuai.waimai.mach.common.cache.round.RoundMaskFactory;
import com.sankuai.waimai.mach.common.cache.shadow.ShadowDecorator;
import com.sankuai.waimai.mach.common.cache.shadow.ShadowKey;
import com.sankuai.waimai.mach.model.value.BorderSource;
import com.sankuai.waimai.mach.widget.decorations.BitmapDecoration;
import com.sankuai.waimai.mach.widget.decorations.DecorationStyle;
import com.sankuai.waimai.mach.widget.decorations.PathDecoration;
import com.sankuai.waimai.mach.widget.decorations.PositionedBitmapDecoration;

public class DecorationCacheManager {
    /**
     * Checked by PatchProxy at the top of every method; when it reports a redirect, accessDispatch
     * runs in place of the method body and its result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a thread seeing the non-null reference in getInstance's unlocked check also
     * sees the constructor's field writes.
     */
    private static volatile DecorationCacheManager instance;
    private BitmapCache bitmapCache;
    private BorderDecorator borderCache;
    private RoundMaskFactory roundCache;
    private ShadowDecorator shadowCache;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test under the class lock stops two racing threads from each building one.
     */
    private static DecorationCacheManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "473aca357409381349817d7dfc042de5", 4611686018427387904L)) {
            return (DecorationCacheManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "473aca357409381349817d7dfc042de5");
        }
        if (instance == null) {
            synchronized (DecorationCacheManager.class) {
                if (instance == null) {
                    instance = new DecorationCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds all four helpers eagerly; an instance created here directly is separate from the
     * shared one the static methods use.
     */
    public DecorationCacheManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75cac5fb33a23128a0d948cda0e1c7aa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75cac5fb33a23128a0d948cda0e1c7aa");
            return;
        }
        this.bitmapCache = new BitmapCache();
        this.shadowCache = new ShadowDecorator();
        this.borderCache = new BorderDecorator();
        this.roundCache = new RoundMaskFactory();
    }

    /**
     * Returns whatever the bitmap helper yields for this size and config; no null or range check
     * is made on the arguments here.
     */
    public static Bitmap createBitmap(int i, int i2, Bitmap.Config config) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), config}, null, changeQuickRedirect, true, "9a218c6192657a5c0c94638cd94dc88b", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), config}, null, changeQuickRedirect, true, "9a218c6192657a5c0c94638cd94dc88b");
        }
        BitmapKey bitmapKey = new BitmapKey(i, i2, config);
        DecorationCacheManager instance2 = getInstance();
        return instance2.bitmapCache.get(bitmapKey);
    }

    /**
     * A null style short-circuits to null; otherwise style, width, height and the float array form
     * a ShadowKey resolved by the shadow helper.
     */
    public static PositionedBitmapDecoration createShadow(DecorationStyle decorationStyle, int i, int i2, float[] fArr) {
        if (PatchProxy.isSupport(new Object[]{decorationStyle, new Integer(i), new Integer(i2), fArr}, null, changeQuickRedirect, true, "4fc3c239fe88120726028b0746977598", 4611686018427387904L)) {
            return (PositionedBitmapDecoration) PatchProxy.accessDispatch(new Object[]{decorationStyle, new Integer(i), new Integer(i2), fArr}, null, changeQuickRedirect, true, "4fc3c239fe88120726028b0746977598");
        } else if (decorationStyle == null) {
            return null;
        } else {
            ShadowKey shadowKey = new ShadowKey(decorationStyle, i, i2, fArr);
            DecorationCacheManager instance2 = getInstance();
            return instance2.shadowCache.get(shadowKey);
        }
    }

    /**
     * Mirrors createShadow for borders: a null BorderSource yields null, and any other input goes
     * through a BorderKey to the border helper.
     */
    public static PathDecoration createBorder(BorderSource borderSource, int i, int i2, float[] fArr) {
        if (PatchProxy.isSupport(new Object[]{borderSource, new Integer(i), new Integer(i2), fArr}, null, changeQuickRedirect, true, "c25a5799a14483e437ddcd4caf0ee164", 4611686018427387904L)) {
            return (PathDecoration) PatchProxy.accessDispatch(new Object[]{borderSource, new Integer(i), new Integer(i2), fArr}, null, changeQuickRedirect, true, "c25a5799a14483e437ddcd4caf0ee164");
        } else if (borderSource == null) {
            return null;
        } else {
            BorderKey borderKey = new BorderKey(borderSource, i, i2, fArr);
            DecorationCacheManager instance2 = getInstance();
            return instance2.borderCache.get(borderKey);
        }
    }

    /**
     * Unlike createShadow and createBorder, no argument is null-checked here, so a null float
     * array reaches RoundKey as is.
     */
    public static BitmapDecoration createRound(int i, int i2, float[] fArr) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), fArr}, null, changeQuickRedirect, true, "cee7ae748c5750bbdafc2a2ab5a6c4e7", 4611686018427387904L)) {
            return (BitmapDecoration) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), fArr}, null, changeQuickRedirect, true, "cee7ae748c5750bbdafc2a2ab5a6c4e7");
        }
        RoundKey roundKey = new RoundKey(i, i2, fArr);
        DecorationCacheManager instance2 = getInstance();
        return instance2.roundCache.get(roundKey);
    }
}
