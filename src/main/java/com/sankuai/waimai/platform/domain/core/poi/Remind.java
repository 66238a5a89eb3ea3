package com.sankuai.waimai.platform.domain.core.poi;

public class Remind {
}
