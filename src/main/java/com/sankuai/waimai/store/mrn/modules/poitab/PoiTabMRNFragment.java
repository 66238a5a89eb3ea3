package com.sankuai.waimai.store.mrn.modules.poitab;

public class PoiTabMRNFragment {
}
