package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

/**
 * One part of a drug's instructions: its title (dosage, warnings, ...) and text.
 */
public class DrugInstructions implements Serializable {
    public String title;
    public String content;
}
