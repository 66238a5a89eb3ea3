/*
 * Wraps each loaded model part in a ModelSpirit and keeps them in the package-visible spirits
 * list, which ObjMapRenderer walks in order when drawing a frame.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.opengl.obj;

import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.controller.opengl.spirits.ModelSpirit;
import com.sankuai.waimai.bussiness.order.detail.controller.opengl.spirits.SpiritTransform;

import java.util.ArrayList;

public final class SpiritGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same order as the parts given to the constructor, and empty when null was passed.
     */
    ArrayList<SpiritTransform> spirits;

    public SpiritGroup(ArrayList<ObjLoader.ObjPart> arrayList, Resources resources) {
        Object[] objArr = {arrayList, resources};
        ChangeQuickRedirect changeQuickRedirect = SpiritGroup.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d267b73332858d846ac59187be10a15", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d267b73332858d846ac59187be10a15");
            return;
        }
        this.spirits = new ArrayList<>();
        // A null list, as left by a failed load, gives an empty group instead of an error.
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                ObjLoader.ObjPart objPart = arrayList.get(i);
                // A part with no material is given texture id -1 and alpha 1.0.
                this.spirits.add(new ModelSpirit(resources, objPart.vertices, objPart.normals, objPart.material != null ? objPart.material.textureId : -1, objPart.material != null ? objPart.material.alpha : 1.0f));
            }
        }
    }
}
