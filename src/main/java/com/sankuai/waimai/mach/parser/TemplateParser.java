package com.sankuai.waimai.mach.parser;

import com.sankuai.waimai.mach.ASTTemplate;
import com.sankuai.waimai.mach.node.VirtualNode;

import java.util.Map;

/**
 * Turns an AST template plus render and environment data into a virtual node tree.
 */
public interface TemplateParser {
    /**
     * parse virtual node tree using template and data
     *
     * @param template template data
     * @param value    render data
     * @param env      environment data
     * @return parsed virtual node
     */
    VirtualNode parse(ASTTemplate template, Map<String, Object> value, Map<String, Object> env);
}
