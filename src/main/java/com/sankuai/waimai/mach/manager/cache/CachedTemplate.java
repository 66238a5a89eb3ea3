package com.sankuai.waimai.mach.manager.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A loaded template: its bundle entry and the content of its template.json (null when unreadable).
 */
public final class CachedTemplate {
    public final String machId;
    public final BundleEntry entry;
    public String templateContent;
    /** The template's script (the bundle's app.js); null when it has none. */
    public String source;

    public CachedTemplate(BundleEntry entry, String machId) {
        this.entry = entry;
        this.machId = machId;
        try {
            this.templateContent = new String(Files.readAllBytes(new File(entry.templatePath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            this.templateContent = null;
        }
        try {
            this.source = entry.appJsPath == null ? null
                    : new String(Files.readAllBytes(new File(entry.appJsPath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            this.source = null;
        }
    }

    /** Whether its template.json was read (a template without one can't be shown). */
    public boolean isValid() {
        return templateContent != null;
    }

    public String getTemplateId() {
        return machId;
    }
}
