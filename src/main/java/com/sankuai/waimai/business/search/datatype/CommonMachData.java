package com.sankuai.waimai.business.search.datatype;

import java.io.Serializable;

/**
 * A result row that a search module's Mach template rendered; the adapter's Mach delegate shows it.
 */
public class CommonMachData implements Serializable {
}
