/*
 * Callbacks a PrescriptionRequester listener receives. StartSessionCallback calls onSessionStarted
 * and onError. PrescriptionSaveCallback calls onPrescriptionList with the drawable, URL and index
 * it was built with.
 */
package com.sankuai.waimai.store.im.doctor;

import android.graphics.drawable.Drawable;

import com.sankuai.waimai.store.im.model.IMPrescriptionData;
import com.sankuai.waimai.store.im.model.IMPrescriptionInfo;
import com.sankuai.waimai.store.im.model.IMStartNewSessionResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.List;

public interface PrescriptionCallback {
    void onDismiss();

    void onError(SCApiException exception);

    void onPrescriptionData(IMPrescriptionData prescriptionData, Drawable drawable, int index);

    void onPrescriptionList(List<IMPrescriptionInfo> list, Drawable drawable, String url, int index);

    void onSessionStarted(IMStartNewSessionResponse response);
}
