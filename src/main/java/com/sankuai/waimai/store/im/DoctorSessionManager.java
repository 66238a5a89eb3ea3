package com.sankuai.waimai.store.im;

import com.sankuai.waimai.store.im.model.IMDoctorSessionPageParams;

/**
 * Holds the page parameters of the doctor chat (inquiry, doctor, shop, source page) for the
 * chat page and its message views.
 */
public final class DoctorSessionManager {
    private static final DoctorSessionManager INSTANCE = new DoctorSessionManager();
    public IMDoctorSessionPageParams pageParams = new IMDoctorSessionPageParams();

    public static DoctorSessionManager getInstance() {
        return INSTANCE;
    }
}
