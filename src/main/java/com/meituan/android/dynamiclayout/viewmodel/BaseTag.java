/*
 * Holds the attributes of one layout template node and indexes them two ways: by name in the raw
 * string map, and by integer code in a SparseArray of Placeholder values. setAttributes and
 * putAttribute pass each name through codeFor, which tries the subclass table from
 * getAttributeCodes, then the common table, then a masked hash, so readers can fetch values by a
 * fixed code instead of a string. The style attribute is parsed lazily into a name-to-Placeholder
 * map, which stays cached until setAttributes runs again. Apart from getAttributeCodes, each
 * method and the constructor first offer the call to PatchProxy and return early when the redirect
 * handles it.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * 布局描述模板，即为体条目所对应的具体属性约束。模板被数据源所填充后，即可绘制出条目样式。
 */
public class BaseTag implements Cloneable {
    /**
     * Name of the tag; within this class it is read only by toString.
     */
    public String tagName;
    /**
     * Raw attribute strings by name, held as the caller's own map. It is null until setAttributes
     * gives one, and getAttribute, the report getters and entryIterator read only this map.
     */
    private HashMap<String, String> attributes;
    /**
     * Same values keyed by the code from codeFor. Fixed codes are negative and hashed ones are
     * non-negative, so the two kinds never share a slot.
     */
    private SparseArray<Placeholder> valuesByCode;
    /**
     * Parsed style cache. It is null until getStyles finds a non-empty style value, and
     * setAttributes resets it to null so the next getStyles parses again.
     */
    private Map<String, Placeholder> styleMap;

    /**
     * When PatchProxy.isSupport accepts a call through this redirect, the method returns what
     * PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Codes shared by every tag type. Each has the top bit set, so as an int it is negative
     * (0x80000001 is -2147483647) and can never equal a hashKey result.
     */
    private static Map<String, Integer> attributeIds = new HashMap<String, Integer>();
    static {
        // common style attributes
        attributeIds.put("border-radius", 0x80000001);
        attributeIds.put("border-color", 0x80000002);
        attributeIds.put("style", 0x80000003);
        attributeIds.put("background", 0x80000004);
        attributeIds.put("background-pressed", 0x80000005);

        attributeIds.put("border-radius-left-top", 0x80000006);
        attributeIds.put("border-radius-left-bottom", 0x80000007);
        attributeIds.put("border-radius-right-top", 0x80000008);
        attributeIds.put("border-radius-right-bottom", 0x80000009);
        attributeIds.put("border-width", 0x8000000a);

        attributeIds.put("click-url", 0x8000000b);
        attributeIds.put("click-to-modify", 0x8000000c);
        attributeIds.put("click-to-modify-value", 0x8000000d);

        // common mge report
        attributeIds.put("click-mge-report", 0x8000000e);
        attributeIds.put("click-tag-report", 0x8000000f);
        attributeIds.put("click-ad-report", 0x80000010);
        attributeIds.put("click-g-report", 0x80000011);
        attributeIds.put("see-mge-report", 0x80000012);
        attributeIds.put("see-tag-report", 0x80000013);
        attributeIds.put("see-ad-report", 0x80000014);
        attributeIds.put("load-mge-report", 0x80000015);
        attributeIds.put("load-tag-report", 0x80000016);
        attributeIds.put("load-ad-report", 0x80000017);

        // common mge2 report
        attributeIds.put("load-mge2-report", 0x80000018);
        attributeIds.put("see-mge2-report", 0x80000019);
        attributeIds.put("click-mge2-report", 0x8000001a);

        // common mge4 report
        attributeIds.put("load-mge4-report", 0x8000001b);
        attributeIds.put("load-custom-trace", 0x8000001c);
        attributeIds.put("see-mge4-report", 0x8000001d);
        attributeIds.put("see-custom-trace", 0x8000001e);
        attributeIds.put("click-mge4-report", 0x8000001f);
        attributeIds.put("click-custom-trace", 0x80000020);

        attributeIds.put("padding-left", 0x80000021);
        attributeIds.put("padding-right", 0x80000022);
        attributeIds.put("padding-top", 0x80000023);
        attributeIds.put("padding-bottom", 0x80000024);

        attributeIds.put("validity-check", 0x80000025);
        attributeIds.put("validity-check-visibility", 0x80000026);
        attributeIds.put("visibility", 0x80000027);

        attributeIds.put("sdkversion", 0x80000028);

        attributeIds.put("background-image", 0x80000029);
        attributeIds.put("background-image-strech", 0x8000002a);
        attributeIds.put("background-gradient", 0x8000002b);
    }

    public BaseTag() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3a4b55e5b98a4f4f9dc82a5a509a3468", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3a4b55e5b98a4f4f9dc82a5a509a3468");
            return;
        }
        // Created here so storeEntry can always put into it, even before any attribute map exists.
        this.valuesByCode = new SparseArray<Placeholder>();
    }

    public final void setAttributes(HashMap<String, String> _attributes, boolean clearOldMap) {
        if (PatchProxy.isSupport(new Object[]{_attributes, (byte) (clearOldMap ? 1 : 0)}, this, redirect, false, "c260a7e92a880b06edb55f2a555b9617", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{_attributes, (byte) (clearOldMap ? 1 : 0)}, this, redirect, false, "c260a7e92a880b06edb55f2a555b9617");
            return;
        }
        // The map is kept by reference, so a later putAttribute also writes into the caller's map.
        this.attributes = _attributes;
        // Dropped so getStyles reparses the style value of the new attributes.
        this.styleMap = null;

        // With false, codes stored earlier stay and only those the new map also has are replaced;
        // with true, only the new map's entries remain.
        if (clearOldMap) {
            this.valuesByCode = new SparseArray<Placeholder>();
        }

        putAllAttributes(_attributes);
    }

    public final String getAttribute(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, redirect, false, "62a607c98d1a361b21f23437f14fac0e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, redirect, false, "62a607c98d1a361b21f23437f14fac0e");
        }
        return attributes != null ? attributes.get(key) : null;
    }

    public final void putAttribute(String attr, String value) {
        if (PatchProxy.isSupport(new Object[]{attr, value}, this, redirect, false, "15b6583f6d4037d5498a71d481d858a2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{attr, value}, this, redirect, false, "15b6583f6d4037d5498a71d481d858a2");
            return;
        }
        // Without an attribute map the value still reaches valuesByCode, so getValueByName finds
        // it while getAttribute returns null.
        if (attributes != null) {
            attributes.put(attr, value);
        }
        storeEntry(attr, value);
    }

    private void putAllAttributes(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, redirect, false, "721cd09a97e8bbbb61ddcfffc5cfffa8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, redirect, false, "721cd09a97e8bbbb61ddcfffc5cfffa8");
            return;
        }
        // A null map leaves valuesByCode as it was.
        if (map == null) {
            return;
        }

        for (Map.Entry<String, String> entry : map.entrySet()) {
            this.storeEntry(entry.getKey(), entry.getValue());
        }
    }

    private void storeEntry(String attrName, String value) {
        if (PatchProxy.isSupport(new Object[]{attrName, value}, this, redirect, false, "e32d936b9125eaa5fa9a6b87308249c8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{attrName, value}, this, redirect, false, "e32d936b9125eaa5fa9a6b87308249c8");
            return;
        }
        int key = codeFor(attrName);
        // A later value for the same code replaces the earlier Placeholder.
        valuesByCode.put(key, new Placeholder(value));
    }

    private int codeFor(final String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, redirect, false, "7645be775f6efef0c133065c0afb1e0d", 6917529027641081856L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{name}, this, redirect, false, "7645be775f6efef0c133065c0afb1e0d");
        }
        // Lookup order is the subclass table, then the common table, then hashKey, so a subclass
        // entry wins over a common one. In ImageTag, 'src' gives 0x800007d1, 'padding-left' gives
        // 0x80000021, and an unlisted 'foo' gives its hash 101574.
        Map<String, Integer> codes = getAttributeCodes();
        Integer pos = null;
        if (codes != null) {
            pos = codes.get(name);
        }

        if (pos == null) pos = attributeIds.get(name);
        return pos != null ? pos : hashKey(name);
    }

    private int hashKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, redirect, false, "2a24819cd5d2cf4b5a438483d1110228", 6917529027641081856L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{key}, this, redirect, false, "2a24819cd5d2cf4b5a438483d1110228");
        }
        // Masking clears the sign bit, so results lie in 0..2147483647. A hashCode of -5 becomes
        // 2147483643, and null maps to 0.
        return key == null ? 0 : (0x7FFFFFFF & key.hashCode());
    }

    public final Placeholder getValueByCode(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, redirect, false, "a3e31aee2114919613ef3b700ad1d878", 6917529027641081856L)) {
            return (Placeholder) PatchProxy.accessDispatch(new Object[]{code}, this, redirect, false, "a3e31aee2114919613ef3b700ad1d878");
        }
        // Returns null when nothing is stored under the code.
        return valuesByCode != null ? valuesByCode.get(code) : null;
    }

    public final Placeholder getValueByName(String attrName) {
        if (PatchProxy.isSupport(new Object[]{attrName}, this, redirect, false, "cad3e04497fb4860a462a76439864f8b", 6917529027641081856L)) {
            return (Placeholder) PatchProxy.accessDispatch(new Object[]{attrName}, this, redirect, false, "cad3e04497fb4860a462a76439864f8b");
        }
        // Uses the same codeFor as storing, so a name finds the code it was stored under.
        return getValueByCode(this.codeFor(attrName));
    }

    public final Map<String, Placeholder> getStyles() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b1d3d3c5cb32fc1baf920dda903b2d5e", 6917529027641081856L)) {
            return (Map<String, Placeholder>) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b1d3d3c5cb32fc1baf920dda903b2d5e");
        }
        // Parses only when no map is cached. If style is missing or empty, nothing is cached and
        // null is returned, so later calls try again.
        if (styleMap == null) {
            // 0x80000003 is the code the common table gives to 'style'.
            Placeholder placeholder = getValueByCode(0x80000003);
            if (placeholder != null && !TextUtils.isEmpty(placeholder.text)) {
                styleMap = parseStyleStatement(placeholder.text);
            }
        }
        return styleMap;
    }

    private Map<String, Placeholder> parseStyleStatement(String styleText) {
        if (PatchProxy.isSupport(new Object[]{styleText}, this, redirect, false, "58655f598e0478a3c16af4acee3bceb5", 6917529027641081856L)) {
            return (Map<String, Placeholder>) PatchProxy.accessDispatch(new Object[]{styleText}, this, redirect, false, "58655f598e0478a3c16af4acee3bceb5");
        }
        Map<String, Placeholder> styleMap = null;

        if (!TextUtils.isEmpty(styleText)) {
            // Declarations are separated by ';'. String.split drops trailing empty strings, so
            // ';;' yields no pieces and the method returns null.
            String[] splits = styleText.split(";");

            if (splits.length > 0) {
                styleMap = new HashMap<String, Placeholder>(splits.length);

                for (String split : splits) {
                    if (!TextUtils.isEmpty(split)) {
                        // The name is everything before the first ':' and the value everything
                        // after, both trimmed, so 'color: #fff' gives 'color' -> '#fff'.
                        int colorValueStartPos = split.indexOf(":");
                        int colorValueEndPos = split.length();

                        // Skips pieces with no ':' or ending in ':', such as 'bold' or 'size:'.
                        // ':x' is kept with an empty name, and a repeated name keeps its last
                        // value.
                        if (colorValueStartPos >= 0 && colorValueStartPos < colorValueEndPos - 1) {
                            String typeName = split.substring(0, colorValueStartPos).trim();
                            int pos = colorValueStartPos + 1;
                            String textColor = split.substring(pos, colorValueEndPos).trim();

                            styleMap.put(typeName, new Placeholder(textColor));
                        }
                    }
                }
            }
        }

        // Null for empty input or no pieces; otherwise a map, which is empty when every piece was
        // skipped.
        return styleMap;
    }

    public final String getSeeMgeReport() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "be2d7759a29d4ebe783172f576d838ac", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "be2d7759a29d4ebe783172f576d838ac");
        }
        // Reads the raw attribute map rather than valuesByCode, so this and the other report
        // getters return null while no map has been set.
        return getAttribute("see-mge-report");
    }

    public final String getSeeAdReport() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "463d2a8121649ec3a71843ee22312a53", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "463d2a8121649ec3a71843ee22312a53");
        }
        return getAttribute("see-ad-report");
    }

    public final String getSeeMge2Report() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9af1c18e922e55cc2239976f39f527f2", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9af1c18e922e55cc2239976f39f527f2");
        }
        return getAttribute("see-mge2-report");
    }

    public final String getSeeMge4Report() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3199b523466cde80c08c42b41ca40f3b", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3199b523466cde80c08c42b41ca40f3b");
        }
        return getAttribute("see-mge4-report");
    }

    public final String getSeeCustomTrace() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e9cbafa46374b28b538eae309f28bba4", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e9cbafa46374b28b538eae309f28bba4");
        }
        return getAttribute("see-custom-trace");
    }

    public final Iterator<Map.Entry<String, String>> entryIterator() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0e2417e7aafbe70c21ec252febdd3600", 6917529027641081856L)) {
            return (Iterator<Map.Entry<String, String>>) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0e2417e7aafbe70c21ec252febdd3600");
        }
        // Iterates the live attribute map rather than a snapshot; null when no map has been set.
        return (attributes != null) ? this.attributes.entrySet().iterator() : null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b053aa743e59cb52100ac89346519fa6", 6917529027641081856L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b053aa743e59cb52100ac89346519fa6");
        }
        // super.clone copies fields shallowly, so until the branches below run, the copy shares
        // every map with this tag.
        BaseTag copy = (BaseTag) super.clone();
        // With attributes present, the copy gets its own map, a new valuesByCode and a reset
        // styleMap. Without them it gets its own copy of valuesByCode and shares styleMap.
        if (attributes != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> attributeClone = (HashMap<String, String>) attributes.clone();
            // Rebuilds valuesByCode from the cloned map using the copy's own codes, with fresh
            // Placeholder objects.
            copy.setAttributes(attributeClone, true);
        } else if (valuesByCode != null) {
            copy.valuesByCode = valuesByCode.clone();
        }
        return copy;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ddef070856bae14a625a12d78f0715c7", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ddef070856bae14a625a12d78f0715c7");
        }
        StringBuilder builder = new StringBuilder();
        // Shows only tagName and the raw attribute map; valuesByCode and the style cache are left
        // out.
        builder.append("BaseTag").append("{").append("tagName=").append(tagName).append(", attributes=")
                .append(attributes).append("}");
        return builder.toString();
    }

    public String text;

    /**
     * Subclasses return their own name-to-code table, which codeFor checks before the common one;
     * null here means common codes and hashing only.
     */
    public Map<String, Integer> getAttributeCodes() {
        return null;
    }
}
