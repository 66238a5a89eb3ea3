/*
 * Builds a UTF-8 form body from arguments that alternate name and value.
 */
package com.dianping.dataservice.mapi;

import com.dianping.util.FormInputStream;

import java.util.HashMap;

/**
 * @hide
 */
public final class MapiFormParams extends FormInputStream {

	public MapiFormParams(String... contents) {
		super(toMap(contents), "UTF-8");
	}

	private static HashMap<String, String> toMap(String... contents) {
		// Arguments are read in pairs, so an odd trailing one is dropped: ("a","1","b") gives only
		// a=1. A repeated name keeps its last value.
		final int length = contents.length / 2;
		final HashMap<String, String> map = new HashMap<String, String>(length);
		for (int i = 0; i < length; i++) {
			map.put(contents[i * 2], contents[i * 2 + 1]);
		}
		return map;
	}
}
