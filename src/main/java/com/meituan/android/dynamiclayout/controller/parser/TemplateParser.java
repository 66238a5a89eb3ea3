/*
 * Declares the contract for turning a template input stream into a TagNode tree, with a failure
 * message available afterwards.
 */
package com.meituan.android.dynamiclayout.controller.parser;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;

import java.io.InputStream;

public interface TemplateParser {

    TagNode parse(InputStream is, DynamicLayoutManager dynamicLayoutManager);

    String getErrorMessage();
}
