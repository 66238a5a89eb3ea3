package com.sankuai.waimai.addrsdk.constants;

/**
 * LBS_TYPE: a delivery address picked on the map. POST_TYPE: a postal address, which also needs
 * its administrative parts and street detail.
 */
public enum AddressType {
    LBS_TYPE,
    POST_TYPE
}
