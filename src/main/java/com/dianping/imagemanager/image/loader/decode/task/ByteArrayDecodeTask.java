/*
 * Decodes an image held in an in-memory byte array, implementing the DecodeTask contract over the
 * single data array given at construction. isAvailable reports a null array as error 10004. The
 * bounds pass and the full decode both hand the whole array to ImageUtils.decodeBytes, so they
 * need a non-null array. getRotation parses the orientation itself: it walks the JPEG marker
 * segments to the Exif block and then its first IFD, reading every multi-byte field with
 * readBytesAsInt.
 */
package com.dianping.imagemanager.image.loader.decode.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;

import com.dianping.imagemanager.utils.ImageInfoUtils;
import com.dianping.imagemanager.utils.ImageInfoUtils.ImageType;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

/**
 * 读取一组byte数据作为source的解码任务，可使用的数据在构造函数中给出
 */
public final class ByteArrayDecodeTask extends DecodeTask {
    /**
     * 编码后的图片数据
     */
    public byte[] data;

    /**
     * Source type 1 marks a byte-array source; FileDecodeTask uses 0.
     */
    public ByteArrayDecodeTask(byte[] data) {
        this.data = data;
        sourceType = 1;
    }

    @Override
    public final boolean isAvailable() {
        if (data == null) {
            errorCode = 10004;
            return false;
        }
        return true;
    }

    @Override
    public final ImageType getImageInfo() {
        return ImageInfoUtils.getImageType(data);
    }

    @Override
    public final byte[] getBytes(boolean isKeepData) {
        // The flag is ignored and the held array itself is returned, so the caller shares it with
        // this task.
        return data;
    }

    @Override
    public final Options getBounds() {
        Options options = new Options();
        // The bounds-only flag is set so the caller reads the image size from the returned Options
        // instead of getting a bitmap.
        options.inJustDecodeBounds = true;
        ImageUtils.decodeBytes(data, 0, data.length, options);
        return options;
    }

    @Override
    public final Bitmap decodeBitmap(Options options) {
        return ImageUtils.decodeBytes(data, 0, data.length, options);
    }

    @Override
    public final int getRotation() {
        if (data == null) {
            return 0;
        }

        int exifDataOffset = 0;
        int exifDateLength = 0;
        // 查找JPEG中的APP1(Exif)段
        for (int offset = 0; offset + 3 < data.length; ) {
            // Each segment must start with a 0xff byte; anything else ends the scan with no Exif
            // block found, so rotation is 0.
            if (((data[offset++] & 0x00ff) != 0x00ff)) {
                break;
            }

            int type = data[offset++] & 0x00ff;
            // A repeated 0xff is treated as fill: stepping back one byte lets the next pass read
            // it as a marker's lead byte.
            if (type == 0xff) {
                offset--;
                continue;
            } else if (type == 0xd8 || type == 0x01) {
                // These markers carry no length field, so scanning resumes at the very next byte.
                continue;
            } else if (type == 0xd9 || type == 0xda) {
                // These two markers end the search without an Exif block.
                break;
            }

            // Offset now points at the two-byte big-endian length, which counts itself; a value
            // under 2 or one that runs past the array stops the scan.
            int len = readBytesAsInt(data, offset, 2, false);
            if (len < 2 || offset + len > data.length) {
                break;
            }

            // Only an APP1 (0xe1) segment at least 8 bytes long, with the expected four-byte
            // signature after the length and two zero bytes after that, is taken; any other
            // segment is skipped whole by adding its length.
            if (type != 0xe1 || len < 8 || readBytesAsInt(data, offset + 2, 4, false) != 0x45786966 || readBytesAsInt(data, offset + 6, 2, false) != 0) {
                offset += len;
                continue;
            }
            // Skipping 2 length bytes, 4 signature bytes and 2 zero bytes puts exifDataOffset at
            // the byte-order header; for example, len 100 leaves 92 bytes of Exif data.
            exifDataOffset = offset + 8;
            exifDateLength = len - 8;
            break;
        }

        // Eight bytes or fewer leave no room past the byte-order header and IFD offset; this also
        // covers the case where no segment was found, since the length stays 0.
        if (exifDateLength <= 8) {
            return 0;
        }

        // These four bytes fix the byte order for every later field; an unrecognised value gives
        // rotation 0.
        int byteOrder = readBytesAsInt(data, exifDataOffset, 4, false);
        boolean littleEndian;
        if (byteOrder == 0x49492A00) {
            littleEndian = true;
        } else if (byteOrder == 0x4D4D002A) {
            littleEndian = false;
        } else {
            return 0;
        }
        // The IFD offset is relative to the Exif data start, and adding 2 skips the entry count so
        // offset lands on the first entry; a result under 10 would overlap the 8-byte header and
        // count, and one past the length is out of range.
        int offset = readBytesAsInt(data, exifDataOffset + 4, 4, littleEndian);
        offset += 2;
        if (offset < 10 || offset > exifDateLength) {
            return 0;
        }

        exifDataOffset += offset;
        exifDateLength -= offset;
        // 遍历IFD条目，查找方向标签
        for (int num = readBytesAsInt(data, exifDataOffset - 2, 2, littleEndian); num > 0 && exifDateLength >= 12;) {
            // Entries are 12 bytes each, and the entry count sits in the two bytes just before the
            // first entry; a non-matching tag advances one entry until the count or the remaining
            // length runs out.
            int tag = readBytesAsInt(data, exifDataOffset, 2, littleEndian);
            if (tag != 0x0112) {
                exifDataOffset += 12;
                exifDateLength -= 12;
                num--;
                continue;
            }

            // The orientation code is the first two bytes of the value field at entry offset 8;
            // codes 3, 6 and 8 map to 180, 90 and 270, and any other code to 0.
            int value = readBytesAsInt(data, exifDataOffset + 8, 2, littleEndian);
            switch (value) {
                case 1:
                    return 0;
                case 3:
                    return 180;
                case 6:
                    return 90;
                case 8:
                    return 270;
                default:
                    return 0;
            }
        }

        return 0;
    }

    /**
     * 根据偏移量和长度连续读取byte并转换为一个整形数值
     *
     * @param bytes        数据
     * @param start        起始偏移量
     * @param length       读取的长度
     * @param littleEndian 是否是小端
     * @return 转换后的int值
     */
    private static int readBytesAsInt(byte[] bytes, int start, int length, boolean littleEndian){
        int value = 0;
        // Big-endian reads forward from start and little-endian reads backward from the last byte,
        // shifting each byte in from the right; for example, bytes 0x12 0x34 give 0x1234
        // big-endian and 0x3412 little-endian.
        for (int i = littleEndian ? start + length - 1 : start, step = littleEndian ? -1 : 1; length > 0; i += step, length--) {
            value = value << 8 | bytes[i] & 0xff;
        }
        return value;
    }
}
