package com.sankuai.waimai.store.base.vessel.impl;

public abstract class AbstractVessel {
}
