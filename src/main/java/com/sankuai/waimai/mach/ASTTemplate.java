/*
 * Holds a TemplateNode tree and a string-keyed script map as public fields, with no behavior of
 * its own.
 */
package com.sankuai.waimai.mach;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@Keep
public class ASTTemplate {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TemplateNode template;

    public Map<String, Object> script;

}
