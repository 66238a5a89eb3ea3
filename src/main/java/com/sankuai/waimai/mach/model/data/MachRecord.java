package com.sankuai.waimai.mach.model.data;

import java.util.HashMap;
import java.util.Map;

/**
 * One record of a Mach render, handed to Reporter2.
 */
public final class MachRecord {
    public Map<String, Object> data = new HashMap<>();

    public MachRecord() {
    }

    public MachRecord(Map<String, Object> data) {
        this.data = data;
    }
}
