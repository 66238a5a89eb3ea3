/*
 * Defines an apply hook whose empty body leaves both given matrices unchanged.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.opengl.spirits;

public class SpiritTransform {

    public void apply(float[] mdlMatrix, float[] spiritMatrix) {
    }
}
