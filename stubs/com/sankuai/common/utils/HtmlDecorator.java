// Stand-in for the maker's common utilities (not served): HTML to styled text through Android's
// Html, with the size attribute of <font> tags turned into absolute sizes by the builder's getter.
package com.sankuai.common.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlDecorator {
    private static final Pattern FONT = Pattern.compile("<font\\b([^>]*)>|</font>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SIZE = Pattern.compile("\\s+size\\s*=\\s*[\"']?([^\"'\\s>]+)[\"']?", Pattern.CASE_INSENSITIVE);

    private HtmlDecorator() {
    }

    public static Spanned fromHtml(String source, ConverterBuilder builder) {
        return fromHtml(source, 0, builder);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source, int flags, ConverterBuilder builder) {
        // Each sized font tag gets an inner <fsN> tag, N indexing its size, which the tag handler
        // turns into a size span; other font attributes stay with Html.
        final List<String> sizes = new ArrayList<>();
        final List<Integer> sized = new ArrayList<>();
        StringBuffer marked = new StringBuffer();
        Matcher matcher = FONT.matcher(source);
        // Plain font tags are pushed as -1 so that each closing tag meets its own opening.
        while (matcher.find()) {
            String replacement;
            Matcher size = matcher.group(1) != null ? SIZE.matcher(matcher.group(1)) : null;
            if (size != null && size.find()) {
                String value = size.group(1);
                replacement = "<font" + size.replaceFirst("") + "><fs" + sizes.size() + ">";
                sized.add(sizes.size());
                sizes.add(value);
            } else if (size != null) {
                replacement = matcher.group(0);
                sized.add(-1);
            } else {
                int index = sized.isEmpty() ? -1 : sized.remove(sized.size() - 1);
                replacement = index >= 0 ? "</fs" + index + "></font>" : "</font>";
            }
            matcher.appendReplacement(marked, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(marked);
        final FontSizeGetter getter = builder != null ? builder.fontSizeGetter : null;
        Html.TagHandler handler = new Html.TagHandler() {
            private final List<Object[]> open = new ArrayList<>();

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (opening && tag.toLowerCase().startsWith("fs") && tag.length() > 2) {
                    open.add(new Object[]{output.length(), sizes.get(Integer.parseInt(tag.substring(2)))});
                } else if (!opening && tag.toLowerCase().startsWith("fs") && !open.isEmpty()) {
                    Object[] start = open.remove(open.size() - 1);
                    int size = getter != null ? getter.getFontSize((String) start[1]) : -1;
                    if (size > 0 && output.length() > (Integer) start[0]) {
                        output.setSpan(new AbsoluteSizeSpan(size), (Integer) start[0], output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        };
        return Html.fromHtml(marked.toString(), flags, null, handler);
    }

    public interface FontSizeGetter {
        int getFontSize(String size);
    }

    public static final class ConverterBuilder {
        FontSizeGetter fontSizeGetter;

        public ConverterBuilder setFontSizeGetter(FontSizeGetter getter) {
            this.fontSizeGetter = getter;
            return this;
        }
    }
}
