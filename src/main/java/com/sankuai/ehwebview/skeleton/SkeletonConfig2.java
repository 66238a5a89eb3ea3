/*
 * Holds the process-wide skeleton settings and parses them from a pipe-separated protocol string.
 * getInstance lazily creates one shared object with double-checked locking. parse splits the
 * string and decodes colour and placeholder blocks through decodeVlqSegments and decodeBase64Char.
 * toColor turns four-number colour lists into ARGB ints, and parse finishes with isValid. isValid
 * also replaces colours that toColor marked with Integer.MIN_VALUE, so after a successful parse
 * the colours no longer carry that marker. SkeletonView reads type and imageUrl from the shared
 * instance when it builds its content.
 */
package com.sankuai.ehwebview.skeleton;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class SkeletonConfig2 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared instance; volatile so the double-checked read in getInstance sees a fully constructed
     * object from another thread.
     */
    private static volatile SkeletonConfig2 instance;

    /**
     * After a parse this is "1" (colour pair plus placeholder blocks) or "2" (colour plus image
     * address); SkeletonView chooses its content by this value.
     */
    public String type;
    /**
     * ARGB colour; Integer.MIN_VALUE here means toColor rejected the input, until isValid
     * substitutes a default.
     */
    public int primaryColor;
    int secondaryColor;
    /**
     * Placeholder data from the third type-1 block: one inner list per comma-separated segment,
     * holding that segment's decoded signed integers; null if a character was outside the Base64
     * alphabet.
     */
    public List<ArrayList<Integer>> layoutInfo;
    /**
     * Third block of a type-2 string, kept verbatim; may be empty, which isValid rejects.
     */
    String imageUrl;

    public SkeletonConfig2() {

        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a replacement is registered for this method, PatchProxy runs it instead and the
        // body below is skipped; every method in this class opens with the same guard.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "e71bea92207be7b74bfdb693645c1414", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects,this, changeQuickRedirect, false, "e71bea92207be7b74bfdb693645c1414");
            return;
        }

        type = "1";//默认就是1
        primaryColor = Color.WHITE;
        secondaryColor = Color.WHITE;
    }

    public static SkeletonConfig2 getInstance() {

        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "188f34dc8b7d928e2e8cb24eb75ef4d1", 4611686018427387904L)) {
            return (SkeletonConfig2) PatchProxy.accessDispatch(objects,null, changeQuickRedirect, true, "188f34dc8b7d928e2e8cb24eb75ef4d1");
        }

        // The unsynchronized check keeps the common path lock-free; the second check inside the
        // lock stops two threads that both saw null from creating two objects.
        if (instance == null) {
            synchronized (SkeletonConfig2.class) {
                if (instance == null) {
                    instance = new SkeletonConfig2();
                }
            }
        }
        return instance;
    }

    /**
     * 解析骨架配置字符串
     *
     * @param codeList code list
     * @return true：数据解析成功；false：数据解析失败
     */
    public final boolean parse(String codeList) {

        Object[] objects = {codeList};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "e6550ee11522c623e517727395a14205", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objects,this, changeQuickRedirect, false, "e6550ee11522c623e517727395a14205");
        }

        // Null and empty input fail before any field is touched, so the previous configuration
        // survives.
        if (TextUtils.isEmpty(codeList)) {
            return false;
        }

        // Any exception from a missing block or a null decode result becomes false; fields
        // assigned before the failure keep their new values.
        try {
            // 数据格式（以"|"分隔，颜色与占位点均为VLQ Base64编码，以","分隔）
            //   类型1：1|主要颜色,次要颜色|占位点
            //   类型2：2|主要颜色|图片地址
            //   解析失败返回false
            String[] protocolBlocks = codeList.split("\\|", -1);
            // The limit -1 in the split keeps trailing empty blocks, so "2|colour|" still yields
            // three blocks and fails later in isValid on the empty address. A first block other
            // than "1" or "2" changes no field, and the result is isValid on the current state.
            switch (protocolBlocks[0]) {
                case "1":
                    type = "1";
                    // The colour block needs at least two comma segments, or get(1) throws; a null
                    // list from a bad character throws on get(0).
                    List<ArrayList<Integer>> colors = decodeVlqSegments(protocolBlocks[1]);
                    primaryColor = toColor(colors.get(0));
                    secondaryColor = toColor(colors.get(1));
                    // A bad character makes this null rather than throwing; isValid then rejects
                    // it.
                    layoutInfo = decodeVlqSegments(protocolBlocks[2]);
                    break;
                case "2":
                    type = "2";
                    // Only the first segment is used; any further segments in the colour block are
                    // ignored.
                    ArrayList<Integer> colorList = decodeVlqSegments(protocolBlocks[1]).get(0);
                    primaryColor = toColor(colorList);
                    imageUrl = protocolBlocks[2];
                    break;
            }
        } catch (Exception e) {
            return false;
        }
        return isValid();
    }

    /**
     * Converts [red, green, blue, alpha], each 0 to 255, into an ARGB int; for example [255, 0, 0,
     * 255] gives opaque red 0xFFFF0000. Any other length, a null list or an out-of-range component
     * gives Integer.MIN_VALUE.
     */
    private int toColor(ArrayList<Integer> codeList) {

        Object[] objects = {codeList};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b65a583d8422e8454e5e7e33a6e0472c", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects,this, changeQuickRedirect, false, "b65a583d8422e8454e5e7e33a6e0472c");
        }

        if (codeList == null || codeList.size() != 4) {
            return Integer.MIN_VALUE;
        }
        for (int cod : codeList) {
            if ((cod < 0) || (cod > 255)) {
                return Integer.MIN_VALUE;
            }
        }
        // Alpha is the fourth number in the list but the first argument of Color.argb.
        return Color.argb(codeList.get(3), codeList.get(0), codeList.get(1), codeList.get(2));
    }

    /**
     * 验证数据有效性
     *
     * @return true：数据有效；false：数据无效
     */
    public final boolean isValid() {

        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "6c0ad5ef9c34e904cdad618faeafb1d8", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objects,this, changeQuickRedirect, false, "6c0ad5ef9c34e904cdad618faeafb1d8");
        }

        // Mutates as well as checks: rejected colours become defaults even when the method goes on
        // to return false.
        if (type.equals("1")) {
            if (secondaryColor == Integer.MIN_VALUE) {
                secondaryColor = SkeletonConstants.skeletonColor;
            }
            if (primaryColor == Integer.MIN_VALUE) {
                primaryColor = Color.WHITE;
            }
            // An empty third block decodes to one empty segment, so size is 1 and it passes.
            if (layoutInfo == null || layoutInfo.size() <= 0) {
                return false;
            }
        } else if (type.equals("2")) {
            if (primaryColor == Integer.MIN_VALUE) {
                primaryColor = Color.WHITE;
            }
            if (TextUtils.isEmpty(imageUrl)) {
                return false;
            }
        }
        // A type other than "1" or "2" reaches here with nothing checked.
        return true;
    }


    /**
     * Each Base64 digit carries 6 bits: the low 5 are data (mask 31) and bit 5, value 32, says
     * another digit follows.
     */
    private static final int VLQ_BASE_SHIFT = 5;
    private static final int VLQ_BASE = 1 << VLQ_BASE_SHIFT;
    private static final int VLQ_BASE_MASK = VLQ_BASE - 1;
    private static final int VLQ_CONTINUATION_BIT = VLQ_BASE;


    /**
     * Decodes comma-separated Base64 VLQ segments into one list of signed ints per segment. Digits
     * add 5 bits each, lowest group first, and the lowest bit of the finished value is the sign.
     * Example "+P": '+' is 62, data 30 with the continuation bit, then 'P' is 15, adding 15 << 5 =
     * 480, total 510, even, so 510 >> 1 = 255.
     */
    private List<ArrayList<Integer>> decodeVlqSegments(String segments) {

        Object[] objects = {segments};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "8979ca739afe1ba2d05c74fa48dd3de7", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objects,this, changeQuickRedirect, false, "8979ca739afe1ba2d05c74fa48dd3de7");
        }

        ArrayList<ArrayList<Integer>> result = new ArrayList<>();
        // String.split drops trailing empty segments, but an empty input still gives one empty
        // string and so one empty list.
        String[] segmentArray = segments.split(",");
        // 移位量与累加值跨段保留
        int curShift = 0;
        int curResult = 0;
        for (String segment : segmentArray) {
            ArrayList<Integer> curSegList = new ArrayList<>();
            for (int i = 0; i < segment.length(); ++i) {
                int integer = decodeBase64Char(segment.charAt(i));
                // A character outside the alphabet discards the whole result, not only this
                // segment.
                if (integer == -1) return null;
                curResult += (integer & VLQ_BASE_MASK) << curShift;
                // Continuation bit set: keep accumulating at the next 5-bit position.
                if ((integer & VLQ_CONTINUATION_BIT) > 0) {
                    curShift += VLQ_BASE_SHIFT;
                    continue;
                }
                // Example "D": 3, no continuation, low bit 1 so negative, 3 >> 1 = 1, giving -1;
                // "C" gives +1.
                int shouldNegate = curResult & 1;
                curResult >>= 1;
                curResult = (shouldNegate != 0) ? (-curResult) : curResult;
                curSegList.add(curResult);
                // A segment ending on a continuation digit adds no value to its own list; the
                // pending bits complete in the next segment's list.
                curResult = 0;
                curShift = 0;
            }
            result.add(curSegList);
        }
        return result;
    }

    /**
     * Maps the standard Base64 alphabet to 0..63: A-Z to 0-25, a-z to 26-51, digits to 52-61, '+'
     * to 62, '/' to 63; 'g' is 32, a digit with only the continuation bit set. Padding '=' and
     * every other character give -1.
     */
    private int decodeBase64Char(int ch) {

        Object[] objects = {ch};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "9f7a876f67df740e80149c7916eb5b44", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects,this, changeQuickRedirect, false, "9f7a876f67df740e80149c7916eb5b44");
        }

        if (ch == '+') return 62;
        if (ch == '/') return 63;
        if (ch >= '0' && ch <= '9') return ch + 52 - '0';
        if (ch >= 'A' && ch <= 'Z') return ch + 0 - 'A';
        if (ch >= 'a' && ch <= 'z') return ch + 26 - 'a';
        return -1;
    }
}
