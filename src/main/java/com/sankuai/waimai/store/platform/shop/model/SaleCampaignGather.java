package com.sankuai.waimai.store.platform.shop.model;

import java.io.Serializable;

/**
 * One sale campaign of a goods floor: its title and the link of its page.
 */
public class SaleCampaignGather implements Serializable {
    public String title;
    public String scheme;

}
