/*
 * Plain serializable holder for a link URL, main text, sub-text and picture URL, with no parsing
 * logic.
 */
package com.sankuai.waimai.store.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public final class LabelInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
    public String text;
    public String subText;
    /** A banner's picture. */
    public String picUrl;
}
