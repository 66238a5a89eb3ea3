package com.sankuai.waimai.store.im;

public class DoctorSessionManager {
}
