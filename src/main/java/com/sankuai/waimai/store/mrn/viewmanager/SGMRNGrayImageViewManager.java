package com.sankuai.waimai.store.mrn.viewmanager;

public class SGMRNGrayImageViewManager {
}
