package com.meituan.android.dynamiclayout.controller.presenter;

import java.util.List;

import org.json.JSONObject;

/**
 * One request to a TemplatePresenter: the template names to show, bound to jsonData.
 */
public final class TemplateData {
    public List<String> templates;
    public JSONObject jsonData;
}
