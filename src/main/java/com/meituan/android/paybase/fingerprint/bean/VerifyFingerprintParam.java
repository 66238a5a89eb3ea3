/*
 * Serializable bean, marked with JsonBean, that carries the texts and scene for a fingerprint
 * verification prompt. The constructor sets process to 1 and stores the four strings as given,
 * with no null or empty checks. Title, tip and subTip can be replaced later through setters, while
 * scene and process have only getters.
 */
package com.meituan.android.paybase.fingerprint.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VerifyFingerprintParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept fixed so that data serialized earlier stays readable while the field layout matches;
     * changing it makes that data fail to deserialize.
     */
    private static final long serialVersionUID = -2223103507764901588L;
    private int process;
    private String title;
    private String tip;
    private String subTip;
    private String scene;

    public VerifyFingerprintParam(String title, String tip, String subTip, String scene) {
        Object[] objArr = {title, tip, subTip, scene};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch claims the constructor, it returns before any field is assigned, leaving
        // process at 0 and every string null unless the patch sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b241cc3c0874901f9c110c072d66996", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b241cc3c0874901f9c110c072d66996");
            return;
        }
        // Always 1 after normal construction; with no setter, only a patch or deserialization can
        // give another value.
        this.process = 1;
        this.title = title;
        this.tip = tip;
        this.subTip = subTip;
        this.scene = scene;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return this.tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getSubTip() {
        return this.subTip;
    }

    public void setSubTip(String subTip) {
        this.subTip = subTip;
    }

    public String getScene() {
        return this.scene;
    }

    public int getProcess() {
        return this.process;
    }

    /**
     * Reads the class constant, so it needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
