/*
 * LiveTile subclass adding a note string that the inherited bindFromJson never sets.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.model;

import java.io.Serializable;

public final class TextLiveTile extends LiveTile implements Serializable {
    public String note;
}
