/*
 * Turns a server "styleData" JSON object into skeleton-screen geometry and colors. parse starts a
 * ParseTask on the AsyncTask thread pool with the Base64-VLQ string stored under "data". In the
 * background, decodeVlq splits that string into comma-separated groups of signed integers, each
 * five-number group is scaled by screen width into pixels, and the colors in the "style" map are
 * turned from rrggbbaa into ARGB ints. The data list and style map then reach the ParseCallback on
 * the main thread. The constructor records the context weakly and the screen width for the task,
 * and the getters read "type" and "conf" directly.
 */
package com.sankuai.ehcore.skeleton.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.paybase.utils.GsonUtils;
import com.sankuai.ehcore.skeleton.bean.StyleContentInfo;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.util.DensityUtil;
import com.sankuai.ehcore.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 解析业务骨架屏数据
 *
 *
 */
public final class SkeletonParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fallback selectors for parseColor; their values match that method's switch cases 1 and 2.
     */
    private static final int TYPE_DATA = 1;
    private static final int TYPE_COLOR = 2;

    /**
     * 根据VLQ编码解析出数据
     *
     * @param asciiVLQ 需要解析的字符串
     * @return 解析后的数据
     */
    private List<ArrayList<Integer>> decodeVlq(String asciiVLQ) {
        if (asciiVLQ != null && !asciiVLQ.isEmpty()) {
            //待返回的datas
            List<ArrayList<Integer>> datas = new ArrayList<>();
            //1.以","分割字符串得到需要解析的字符串列表
            String[] vlqArray = asciiVLQ.split(",");

            // tempNum accumulates the current number and index is its bit shift; both are reset
            // after each finished number but not between comma groups.
            int tempNum = 0;
            int index = 0;
            //2.遍历字符串列表
            for(String vlq:vlqArray) {
                //3.生成一个临时列表保存每一组VLQ
                List<Integer> tempList = new ArrayList<>();
                //4.遍历每一组VLQ字符串
                for(int j = 0; j < vlq.length(); j++) {
                    //5.将当前的字符转换为对应的索引
                    int i = getBase64ByIndex(vlq.charAt(j));
                    // Any character outside the Base64 alphabet discards the whole input, not just
                    // the current group.
                    if(i == -1) {
                        return new ArrayList<>();
                    }else {
                        //6.按照Base64-VLQ的规则，取出C1中的低5位与之前的累加
                        tempNum += (i&0x1f) << index;
                        //7.判断C1的连续标识位是否为继续
                        if((i&0x20) > 0) {
                            // Each following digit supplies the next five higher bits, e.g. "gB":
                            // 'g'=32 sets the continuation bit and adds 0, then 'B'=1 adds 1<<5,
                            // giving 32.
                            index += 5;
                        }else {
                            //8.按照规则解析整个数字得到其真实的值是奇数还是偶数
                            boolean isOddNum = (tempNum&0x01) != 0;
                            // The lowest bit holds the sign, so 32 becomes 16, 'C'=2 becomes 1 and
                            // 'D'=3 becomes -1.
                            tempNum = tempNum >> 1;
                            if (isOddNum) {
                                tempNum = -tempNum;
                            }
                            tempList.add(tempNum);
                            //9.回复临时值以处理下一个数字
                            index = 0;
                            tempNum = 0;
                        }
                    }
                }
                // Groups keep their input order, so an empty group between two commas yields an
                // empty list at its position.
                datas.add((ArrayList<Integer>) tempList);
            }
            return datas;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Maps the standard Base64 alphabet to digit values: 'A'-'Z' 0–25, 'a'-'z' 26–51, '0'-'9'
     * 52–61, '+' 62 and '/' 63; e.g. '5' gives 57, and any other character gives -1.
     */
    private static int getBase64ByIndex(char c) {
        if(c == '+') {
            return 62;
        } else if(c == '/') {
            return 63;
        } else {
            if (c >= '0' && c <= '9') {
                return c + 52 - '0';
            } else if (c >= 'A' && c <= 'Z') {
                return c + 0 - 'A';
            } else if (c >= 'a' && c <= 'z') {
                return c + 26 - 'a';
            } else {
                return -1;
            }
        }
    }

    public interface ParseCallback {
        /**
         * 解析完成回调
         * @param datas 解析后的位置及宽高信息
         * @param style 解析后的颜色信息
         */
        void onParsed(List<ArrayList<Integer>> datas, HashMap<Integer, StyleContentInfo> style);
    }

    /**
     * An inner, non-static class, so the task reads the enclosing parser's contextRef, screenWidth
     * and styleData.
     */
    @SuppressLint("StaticFieldLeak")
    public final class ParseTask extends AsyncTask<String, Void, List<ArrayList<Integer>>> {

        private ParseCallback callback;
        /**
         * Filled in the background by parseData and handed to the callback; stays null when
         * "style" is absent, is not an object, or fails to deserialize.
         */
        private HashMap<Integer, StyleContentInfo> styles;

        public ParseTask(ParseCallback callback) {
            this.callback = callback;
        }

        @Override
        public final List<ArrayList<Integer>> doInBackground(String... strings) {
            return parseData(strings);
        }

        private List<ArrayList<Integer>> parseData(String... strings) {
            EhLogger.info("vlq解析中......");
            //获取待解析的原数据
            if (strings == null) {
                return new ArrayList<>();
            }

            // Only the first argument is used; parse passes the "data" string or "" when it is
            // missing, and "" decodes to an empty list.
            String vlq = strings[0];
            //根据VLQ解析出原数据
            List<ArrayList<Integer>> dataList = decodeVlq(vlq);
            //根据屏幕的宽度，计算实际数据
            for (int i = 0; dataList != null && i < dataList.size(); i++) {
                List<Integer> list = dataList.get(i);
                // Only five-number groups are scaled in place; groups of any other size keep their
                // raw decoded values.
                if (list == null || list.size() != 5) {
                    continue;
                }
                for (int j = 0; j < 5; j++) {
                    Context context = contextRef.get();
                    // Each value is scaled against a width capped at 768; e.g. width 720 and value
                    // 500: 720/7.5=96, 96*500/1000=48, then dpToPx. If the context has been
                    // collected, the value becomes 0.
                    list.set(j, context != null
                            ? DensityUtil.dpToPx(context, Math.round(Math.min(screenWidth, 768) / 7.5 * list.get(j) / 1000.0))
                            : 0);
                }
            }

            // 颜色的解析，rgba转argb
            JsonElement style = JsonUtils.getElement(styleData, "style");
            if (null != style && style.isJsonObject()) {
                try {
                    styles = GsonUtils.getGson().fromJson(style, new TypeToken<HashMap<Integer,StyleContentInfo>>() {}.getType());
                    // parse color.
                    if (null != styles) {
                        for (int n : styles.keySet()) {
                            StyleContentInfo infoValue = styles.get(n);
                            // Stores the converted ARGB int beside the original string, using the
                            // skeleton color when the string is missing or malformed.
                            int deColor = parseColor(infoValue.getColor(), TYPE_COLOR);
                            infoValue.setDeColor(deColor);
                        }
                    }
                } catch (Exception e) {
                    EhLogger.error(e.getMessage());
                }
            }

            return dataList;
        }

        /**
         * 解析结束回调接口
         *
         * @param datas 解析后的位置及宽高信息
         */
        @Override
        public final void onPostExecute(List<ArrayList<Integer>> datas) {
            EhLogger.info("vlq解析完成");
            // Runs on the main thread after doInBackground; the callback receives styles even when
            // it is null.
            callback.onParsed(datas, styles);
        }
    }

    /**
     * Held weakly so a pending task does not keep the context alive; it is read again for every
     * value in parseData.
     */
    WeakReference<Context> contextRef;
    public JsonElement styleData;
    int screenWidth;

    /**
     * 构造函数
     *  @param context 上下文
     * @param styleData server返回的styleData字段
     *
     */
    public SkeletonParser(Context context, JsonElement styleData) {
        EhLogger.info("业务骨架屏数据：" + GsonUtils.getGson().toJson(styleData));
        this.styleData = styleData;

        this.contextRef = new WeakReference<>(context);
        // Measured once at construction, so all later scaling uses the width at that moment.
        this.screenWidth = DensityUtil.getScreenWidth(context);
    }

    /**
     * 解析VLQ数据
     */
    public final void parse(ParseCallback callback) {
        //启动异步任务解析数据
        new ParseTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, JsonUtils.getString(JsonUtils.getElement(styleData, "data"), ""));
    }

    /**
     * Reads "type", defaulting to 1 when it is missing.
     */
    public final int getType2() {
        return JsonUtils.getInt(JsonUtils.getElement(styleData, "type"), 1);
    }

    public final int getBackgroundColor() {
        // Reads conf.bg; a missing or unparseable value yields white.
        return this.parseColor(JsonUtils.getString(JsonUtils.getElement(JsonUtils.getElement(styleData, "conf"), "bg"), ""), TYPE_DATA);
    }

    public final int getCorner() {
        return this.parseColor(JsonUtils.getString(JsonUtils.getElement(JsonUtils.getElement(styleData, "conf"), "c"), ""), TYPE_COLOR);
    }

    // 颜色解析
    public final int parseColor(final String color, int type) {
        if (!TextUtils.isEmpty(color)) {
            try {
                StringBuilder sb = new StringBuilder("#");
                // Six characters are taken as rrggbb and used unchanged.
                if (color.length() == 6) {
                    sb.append(color);
                }

                // Eight characters are read as rrggbbaa and reordered to the aarrggbb form
                // Color.parseColor expects; e.g. "FF000080" becomes "#80FF0000".
                if (color.length() == 8) {
                    sb.append(color.substring(color.length() - 2));
                    sb.append(color.substring(0, color.length() - 2));
                }

                // sb always holds at least "#", so any other length reaches Color.parseColor as
                // "#" alone, which throws and is caught, leading to the fallback below.
                if (sb.length() > 0) {
                    return Color.parseColor(sb.toString());
                }
            } catch (Exception e) {
                EhLogger.error(e.getMessage());
            }
        }

        // TYPE_DATA falls back to white and TYPE_COLOR to the skeleton color.
        switch (type) {
            case 1:
                return Color.WHITE;
            case 2:
                return com.sankuai.ehwebview.skeleton.SkeletonConstants.skeletonColor;
        }
        return Color.WHITE;
    }
}
