package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

/**
 * The entrance to the chat with a pharmacist: its icon and the link of the chat.
 */
public class DrugImEntranceEntity implements Serializable {
    public String iconUrl;
    public String scheme;
}
