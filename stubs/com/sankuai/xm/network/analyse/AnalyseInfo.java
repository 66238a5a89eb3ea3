// Stand-in for the maker's chat SDK (not served): what one HTTP attempt ran into.
package com.sankuai.xm.network.analyse;

public final class AnalyseInfo {
    public String exceptionName;
    public String exceptionMessage;
    public int networkType;
    public String networkOperator;
}
