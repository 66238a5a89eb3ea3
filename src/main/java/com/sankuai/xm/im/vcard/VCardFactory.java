/*
 * Declares a single lookup that returns a VCard for an id and type.
 */
package com.sankuai.xm.im.vcard;

import com.sankuai.xm.im.vcard.entity.VCard;

public interface VCardFactory {
    VCard getVCard(long id, int type);
}
