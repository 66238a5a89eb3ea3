package com.sankuai.waimai.store.im.doctor;

public class SGIMDoctorCallback {
}
