package com.meituan.android.cipstorage;

/**
 * A misuse of the storage; code 1 is a missing argument.
 */
public class StorageException extends RuntimeException {

    public final short code;

    public StorageException(short code, String message) {
        super(message);
        this.code = code;
    }
}
