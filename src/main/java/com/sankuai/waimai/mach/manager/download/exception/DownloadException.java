package com.sankuai.waimai.mach.manager.download.exception;

/**
 * A failed bundle download: errorCode says which step failed, underlyingErrorCode is the HTTP
 * status where there is one.
 */
public final class DownloadException extends Exception {
    public final int errorCode;
    public int underlyingErrorCode;

    public DownloadException(int errorCode) {
        super("mach download error " + errorCode);
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, int underlyingErrorCode) {
        this(errorCode);
        this.underlyingErrorCode = underlyingErrorCode;
    }

    public DownloadException(Throwable cause, int errorCode) {
        super("mach download error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public static String getErrorType(DownloadException e) {
        return e == null ? "" : String.valueOf(e.errorCode);
    }
}
