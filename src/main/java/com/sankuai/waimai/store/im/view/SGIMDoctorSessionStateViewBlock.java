package com.sankuai.waimai.store.im.view;

public class SGIMDoctorSessionStateViewBlock {
}
