package com.meituan.android.legwork.ui.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Tag handler for the map pins' HTML titles: Html styles the tags it knows; the text of any other
 * tag is kept as plain text.
 */
public class HtmlTagHandler implements Html.TagHandler {
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
