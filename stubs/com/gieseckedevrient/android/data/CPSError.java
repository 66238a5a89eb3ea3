// Stand-in for the NFC card-emulation SDK's error codes (G+D HCE client; a device library that
// can't be had here). ERROR_NOT_SUPPORTED is what the stand-in client answers with.
package com.gieseckedevrient.android.data;

public enum CPSError {
    ERROR_NONE,
    ERROR_ALREADY_STARTED,
    ERROR_CPSLIBRARY_OTHER_USER,
    ERROR_NOT_SUPPORTED
}
