/*
 * Turns a duration in milliseconds into text using a small pattern language. The constructor
 * compiles the pattern once into an ordered list of PatternItem entries and records which unit
 * letters occur. Each entry is either literal text or a unit placeholder with optional padding.
 * format2 then splits the duration only into the units that occur. It walks the list in order,
 * appending literal text or each formatted unit value. Parse state lives only inside parsePattern,
 * so after construction format2 only reads the compiled list and unit set.
 */
package com.meituan.android.dynamiclayout.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 格式化时间段工具
 * pattern字符 {@code y M w d h m s} 表示时间段数值，无视顺序
 * 单引号等效于{@link java.text.SimpleDateFormat}中的意义，其中的值（包含pattern字符）会作为普通文本处理
 * 连续出现的数字被解析为数值的补位格式，数字后紧跟一个 {@code #} 表示补零，例如 {@code 2#m}
 */
public final class TimeSpanFormat {

    /**
     * Passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by parsePattern and addLiteral in pattern order; format2 writes items in exactly this
     * order.
     */
    private ArrayList<PatternItem> compiledPatterns;
    /**
     * Unit letters seen while parsing. format2 splits off a unit only if its letter is here, so
     * time for a missing unit rolls into the next smaller unit that is present.
     */
    private Set<Character> patternChars;
    private String pattern;

    public TimeSpanFormat(String pattern) {
        Object[] args = {pattern};
        // When PatchProxy reports support, the call is handed to accessDispatch and the normal
        // body is skipped; every method here starts with this same check.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1ef0819c89460c4ad73246788a3db44c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1ef0819c89460c4ad73246788a3db44c");
            return;
        }
        compiledPatterns = new ArrayList<>();
        patternChars = new HashSet<>();
        this.pattern = pattern;
        // Any exception thrown while parsing is swallowed. Items added before it stay in
        // compiledPatterns, and format2 renders only those.
        try {
            parsePattern(false);
        } catch (Throwable e) {
            // 解析失败时保留已解析的部分
        }
    }

    /**
     * 解析pattern
     */
    private void parsePattern(boolean flag) {
        Object[] args = {(byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "71f1e88ecd78e203221b0a1c964747d1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "71f1e88ecd78e203221b0a1c964747d1");
            return;
        }
        // A null or empty pattern leaves both collections empty, so format2 returns an empty
        // string.
        if (TextUtils.isEmpty(pattern)) {
            return;
        }

        int patternLength = pattern.length();
        // 存放缓冲数据的数组
        char[] tmpBuffer = new char[patternLength];
        // 缓冲区写入位置
        int bufferIndex = 0;
        // 记录是否打开单引号
        boolean inQuote = false;
        // 记录是否在数字模式
        boolean inDigit = false;
        // 数字模式开始位置
        int digitStartIndex = -1;
        // 记录数字模式中是否已经记录过正式的数字
        boolean digitNumberStart = false;

        // Scans once, buffering characters in tmpBuffer until a unit letter, a quote or the
        // pattern end flushes them. For ab2#m the buffer holds ab2# with the digit run starting at
        // index 2. At m, ab becomes a literal item and 2# becomes a zero-filled pad of 2.
        for (int i = 0; i < patternLength; i++) {
            char tmpChar = pattern.charAt(i);
            if (!inQuote) {
                switch (tmpChar) {
                    case 'y':
                    case 'M':
                    case 'w':
                    case 'd':
                    case 'h':
                    case 'm':
                    case 's':
                        // 解析为特殊字符
                        // 创建新的PatternItem
                        PatternItem patternItem = new PatternItem();
                        patternItem.needFormat = true;
                        patternItem.patternChar = tmpChar;
                        // The buffer ends in a digit run that attaches to this unit; any text
                        // before the run in the buffer is emitted first as a separate literal.
                        if (inDigit) {
                            if (digitStartIndex > 0) {
                                // 数字模式开始前有其他字符，补齐
                                addLiteral(tmpBuffer, 0, digitStartIndex);
                            }
                            // 缓存后的数字模式
                            patternItem.pattern = new String(tmpBuffer, digitStartIndex, bufferIndex - digitStartIndex);
                            // True means the run ends in a digit, so the whole run is the pad
                            // count without zero fill, e.g. 3 in 3d. False means it ends in '#',
                            // so the digits before that '#' give the count with zero fill, e.g. 2#
                            // gives 2.
                            if (digitNumberStart) {
                                // 数字模式包含正式的个数数字，那就用此数字决定补位
                                patternItem.padCount = Integer.valueOf(patternItem.pattern);
                            } else {
                                // 数字模式只包含补零数字，那就用此数字决定补位数量
                                patternItem.padCount = Integer.valueOf(new String(tmpBuffer, digitStartIndex, bufferIndex - digitStartIndex - 1));
                                // 并且是补零
                                patternItem.isFillZero = true;
                            }
                        } else {
                            // 已经没有在缓存的数字了，那写入缓存的是前面无意义的字符文本
                            addLiteral(tmpBuffer, 0, bufferIndex);
                            // 特殊字符前没有写入任何数字模式
                            patternItem.pattern = "";
                        }
                        compiledPatterns.add(patternItem);
                        patternChars.add(tmpChar);

                        // Reset so the next text or digit run starts again at the beginning of the
                        // buffer.
                        bufferIndex = 0;
                        inDigit = false;
                        digitNumberStart = false;
                        break;
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9':
                        // Digits are buffered like text. They become a pad count only if a unit
                        // letter follows directly; otherwise a later flush emits them as literal
                        // text.
                        tmpBuffer[bufferIndex] = tmpChar;
                        if (!inDigit) {
                            // 第一次遇到数字，标记数字模式的起点
                            digitStartIndex = bufferIndex;
                            // 打开数字模式
                            inDigit = true;
                        }
                        // 遇到一个数字，标记已经出现过数字
                        digitNumberStart = true;
                        // 缓存数组下标右移
                        bufferIndex++;
                        break;
                    case '#':
                        tmpBuffer[bufferIndex] = tmpChar;
                        // A '#' with no digit before it ends any digit run and stays as plain
                        // text, e.g. #m renders # then an unpadded minute count. After digits, it
                        // closes the count and keeps the run open for the unit letter.
                        if (!digitNumberStart) {
                            // 还没有正式写入数字，那么也不用在数字模式中了
                            inDigit = false;
                        } else {
                            // 在写入数字的过程中，缓存模式继续开启
                            inDigit = true;
                            // 再次重置标志位的缓存
                            digitNumberStart = false;
                        }
                        // 缓存下标右移
                        bufferIndex++;
                        break;
                    case '\'':
                        // 遇到单引号前，如果有缓存，先写入
                        addLiteral(tmpBuffer, 0, bufferIndex);
                        bufferIndex = 0;
                        // 遇到单引号，开启单引号模式
                        inQuote = true;
                        // 单引号前的数字模式取得结果已经写入
                        inDigit = false;
                        digitNumberStart = false;
                        break;
                    default:
                        // Other characters are literal text and end any digit run. In 2-m, the 2
                        // is text and the minutes are unpadded.
                        tmpBuffer[bufferIndex] = tmpChar;
                        bufferIndex++;
                        // 且考虑到这里面的东西可能影响到下一段文本，所以关闭数字开始的标志位
                        inDigit = false;
                        digitNumberStart = false;
                        break;
                }
            } else {
                // Inside quotes every character, unit letters and digits included, is plain text
                // until the next quote.
                if (tmpChar != '\'') {
                    // 在单引号模式中，没有遇到单引号作为缓存
                    tmpBuffer[bufferIndex] = tmpChar;
                    bufferIndex++;
                } else {
                    // An empty buffer at the closing quote means two quotes in a row, as in '', so
                    // a single quote character is emitted.
                    if (bufferIndex == 0) {
                        // 连续出现2个单引号时，按照定义，表示单引号转义为普通单引号
                        // 向着里面加一个单引号进入缓存
                        tmpBuffer[bufferIndex] = '\'';
                        bufferIndex++;
                    }
                    // 出现单引号，关闭单引号模式，写入缓存
                    addLiteral(tmpBuffer, 0, bufferIndex);
                    inQuote = false;
                    bufferIndex = 0;
                }
            }
            // Flushes whatever is left at the end, such as trailing text, a digit run with no unit
            // after it, or the text of an unclosed quote.
            if (i == patternLength - 1 && bufferIndex != 0) {
                addLiteral(tmpBuffer, 0, bufferIndex);
                bufferIndex = 0;
            }
        }
    }

    private void addLiteral(char[] buffer, int start, int end) {
        Object[] args = {buffer, start, end};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3ee46edd79482e92674c2d356e53f8f8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3ee46edd79482e92674c2d356e53f8f8");
            return;
        }
        // Empty ranges add nothing, so callers may flush an empty buffer without creating an empty
        // item.
        if (end - start > 0) {
            PatternItem patternItem = new PatternItem();
            patternItem.needFormat = false;
            String patternString = new String(buffer, start, end - start);
            // 普通文本，直接写入缓存
            patternItem.pattern = patternString;
            compiledPatterns.add(patternItem);
        }
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "570c4c2836f319c4202089c7868ff1ba", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "570c4c2836f319c4202089c7868ff1ba");
        }
        return "TimeSpanFormat{" +
                "pattern='" + pattern + '\'' +
                ", compiledPatterns=" + compiledPatterns +
                ", patternChars=" + patternChars +
                '}';
    }

    public String format2(long millis) {
        Object[] args = {Long.valueOf(millis)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f11340d7a4d543561eeaea249970d522", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f11340d7a4d543561eeaea249970d522");
        }
        // Splits from the largest unit down, with a year fixed at 365 days and a month at 30 days.
        // Each unit is taken only if its letter is in the pattern and the remainder reaches one
        // unit. With pattern h:m and 90061000 ms, there is no d, so hours get 25 and minutes 1,
        // and the leftover second is dropped. Zero or negative input leaves every value at 0.
        int years = 0;
        if (patternChars.contains('y') && millis >= 365 * 24 * 3600 * 1000L) {
            years = (int) (millis / (365 * 24 * 3600 * 1000L));
            millis %= (365 * 24 * 3600 * 1000L);
        }
        int months = 0;
        if (patternChars.contains('M') && millis >= 30L * 24 * 3600 * 1000) {
            months = (int) (millis / (30L * 24 * 3600 * 1000));
            millis %= (30L * 24 * 3600 * 1000);
        }
        int weeks = 0;
        if (patternChars.contains('w') && millis >= 7 * 24 * 3600 * 1000L) {
            weeks = (int) (millis / (7 * 24 * 3600 * 1000L));
            millis %= (7 * 24 * 3600 * 1000L);
        }
        int days = 0;
        if (patternChars.contains('d') && millis >= 24 * 3600 * 1000L) {
            days = (int) (millis / (24 * 3600 * 1000L));
            millis %= (24 * 3600 * 1000L);
        }
        int hours = 0;
        if (patternChars.contains('h') && millis >= 3600 * 1000L) {
            hours = (int) (millis / (3600 * 1000L));
            millis %= (3600 * 1000L);
        }
        int minutes = 0;
        if (patternChars.contains('m') && millis >= 60 * 1000L) {
            minutes = (int) (millis / (60 * 1000L));
            millis %= (60 * 1000L);
        }
        int seconds = 0;
        // Seconds take what is left after minutes; milliseconds under a second are discarded.
        if (patternChars.contains('s') && millis >= 1000L) {
            seconds = (int) (millis / 1000L);
        }
        StringBuilder buffer = new StringBuilder();
        // Items are written in pattern order; a unit letter used twice prints the same value
        // twice.
        for (PatternItem item : compiledPatterns) {
            if (item.needFormat) {
                int value = 0;
                switch (item.patternChar) {
                    case 'y':
                        value = years;
                        break;
                    case 'M':
                        value = months;
                        break;
                    case 'w':
                        value = weeks;
                        break;
                    case 'd':
                        value = days;
                        break;
                    case 'h':
                        value = hours;
                        break;
                    case 'm':
                        value = minutes;
                        break;
                    case 's':
                        value = seconds;
                        break;
                }
                // With zero fill, padCount builds a DecimalFormat pattern of that many '0', which
                // pads to that width, e.g. 00 formats 5 as 05. Otherwise it uses '#', which
                // DecimalFormat treats as optional digits.
                if (item.padCount > 0) {
                    StringBuilder patternBuilder = new StringBuilder();
                    int arg = item.isFillZero ? '0' : '#';
                    for (int i = 0; i < item.padCount; i++) {
                        patternBuilder.append((char) arg);
                    }
                    DecimalFormat decimalFormat = new DecimalFormat(patternBuilder.toString());
                    buffer.append(decimalFormat.format(value));
                } else {
                    // No digits preceded the unit letter, so the plain value is written.
                    buffer.append(value);
                }
            } else {
                // Literal items carry their text in pattern.
                buffer.append(item.pattern);
            }
        }
        return buffer.toString();
    }

    /**
     * One compiled piece of the pattern: literal text when needFormat is false, otherwise a unit
     * placeholder. For a placeholder, patternChar picks the value and padCount and isFillZero
     * control padding. Its pattern field holds the raw digit run and is not printed.
     */
    public final class PatternItem {

        public static ChangeQuickRedirect changeQuickRedirect;
        // 需要填补的数量
        public int padCount;
        // 填补的是否补零
        public boolean isFillZero;
        // 分析到的字符文本，不代表非特殊字符
        public String pattern;
        // 对应的特殊字符
        public char patternChar;
        // 决定是否需要格式化
        public boolean needFormat;

        @Override
        public String toString() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cf7e9a72e090203b76a688b17e384737", 6917529027641081856L)) {
                return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cf7e9a72e090203b76a688b17e384737");
            }
            return "PatternItem{" +
                    "pattern='" + pattern + '\'' +
                    ", padCount=" + padCount +
                    ", isFillZero=" + isFillZero +
                    ", patternChar=" + patternChar +
                    ", needFormat=" + needFormat +
                    '}';
        }
    }


}
