package com.sankuai.waimai.business.page.home.head.livetiles.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One card of the home head's special-price area: its title bar and its tiles, the brand tiles
 * (shown two to a row) and the text tiles (one row of two to four).
 */
public class CardModel implements Serializable {
    @SerializedName("bar_name")
    public String barName;

    @SerializedName("bar_pic")
    public String barPic;

    @SerializedName("bar_color")
    public String barColor;

    @SerializedName("block_brand_list")
    public List<ShareLiveTile> blockBrandList;

    @SerializedName("block_list")
    public List<TextLiveTile> blockList;
}
