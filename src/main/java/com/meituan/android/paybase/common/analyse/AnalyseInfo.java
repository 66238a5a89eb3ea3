package com.meituan.android.paybase.common.analyse;

/** The pay session that statistics carry. */
public final class AnalyseInfo {

	/** The id of the pay transaction in progress, or null. */
	public static String transId;

	private AnalyseInfo() {
	}
}
