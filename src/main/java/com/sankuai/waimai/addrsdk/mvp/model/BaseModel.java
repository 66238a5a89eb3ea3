package com.sankuai.waimai.addrsdk.mvp.model;

public class BaseModel {
}
