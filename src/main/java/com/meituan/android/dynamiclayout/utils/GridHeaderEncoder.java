/*
 * Encodes optional row and column divider pairs into a native-order byte block. The block has a
 * 32-byte header of counts and offsets, then the row dividers, then the column dividers, then one
 * int of value 1 per region. An axis counts only when its start is non-negative and its end is
 * greater than its start. With neither axis valid, null is returned.
 */
package com.meituan.android.dynamiclayout.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class GridHeaderEncoder {

    public static ChangeQuickRedirect redirect;

    /**
     * 按行、列分割区间构造 grid header，两者都无效时返回 null
     */
    public static byte[] encodeGridHeader(int top, int bottom, int left, int right, int rows, int columns) {
        Object[] objArr = {Integer.valueOf(top), Integer.valueOf(bottom), Integer.valueOf(left), Integer.valueOf(right), Integer.valueOf(rows), Integer.valueOf(columns)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fb626aeff7d8e01e0ccc16a588836d68", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fb626aeff7d8e01e0ccc16a588836d68");
        }
        int columnDivCount = 0;
        int length = 32;
        byte rowRegions;
        byte columnRegions = 1;
        byte rowDivCount;
        // Regions on an axis start at 2, drop by 1 when the range starts at 0, and gain 1 when it
        // ends before the last index. Example: top 2, bottom 5, rows 10 gives 3; top 0, bottom 9,
        // rows 10 gives 1.
        if (top >= 0 && bottom > top) {
            int length2 = 32 + 8;
            byte regions = 2;
            if (top <= 0) {
                regions = 1;
            }
            if (bottom < rows - 1) {
                regions = (byte) (regions + 1);
            }
            rowDivCount = (byte) 2;
            rowRegions = regions;
            length = length2;
        } else {
            rowDivCount = 0;
            rowRegions = 1;
        }
        if (left >= 0 && right > left) {
            length += 8;
            byte regions = 2;
            if (left <= 0) {
                regions = 1;
            }
            if (right < columns - 1) {
                regions = (byte) (regions + 1);
            }
            columnDivCount = 2;
            columnRegions = regions;
        }
        // length is still 32 only when both axes were skipped.
        if (length <= 32) {
            return null;
        }
        byte regionCount = (byte) (rowRegions * columnRegions);
        // Example: a row range with 3 regions and no columns gives regionCount 3 and 40 + 12 = 52
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(((regionCount * 4) + length)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 0).put(rowDivCount).put((byte) columnDivCount).put(regionCount);
        buffer.putInt(32);
        // Row dividers start right after the header at offset 32, and column dividers follow 8
        // bytes later when rows are present.
        int columnDivsOffset = 32 + (rowDivCount > 0 ? rowDivCount * 4 : 0);
        // The four zero ints pad the header so that, with the four count bytes and three offsets,
        // it is exactly 32 bytes.
        buffer.putInt(columnDivsOffset).putInt(0).putInt(0).putInt(0).putInt(0);
        // Regions begin after whichever divider pairs were written; in the row-only example both
        // offsets are 40.
        int regionsOffset = columnDivsOffset;
        if (columnDivCount > 0) {
            regionsOffset = columnDivsOffset + (columnDivCount * 4);
        }
        buffer.putInt(regionsOffset);
        if (rowDivCount > 0) {
            buffer.putInt(top).putInt(bottom);
        }
        if (columnDivCount > 0) {
            buffer.putInt(left).putInt(right);
        }
        for (int index = 0; index < regionCount; index++) {
            buffer.putInt(1);
        }
        return buffer.array();
    }
}
