package com.sankuai.waimai.store.platform.shop.model;

import java.io.Serializable;

public class SaleCampaignGather implements Serializable {

}
