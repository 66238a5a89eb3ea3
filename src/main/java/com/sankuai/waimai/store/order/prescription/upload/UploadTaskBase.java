/*
 * Abstract base that adds nothing to ImageSource; subclasses supply all behavior.
 */
package com.sankuai.waimai.store.order.prescription.upload;

public abstract class UploadTaskBase implements ImageSource {
}
