/*
 * Holds a shared pair of ErrorReporter instances, one for encryption failures and one for
 * decryption failures, each with its own log tag and its own stored time and count keys.
 */
package com.meituan.qcs.carrier.monitor;

public final class CryptoMonitor {

    private static final CryptoMonitor instance = new CryptoMonitor();
    public static CryptoMonitor getInstance() {
        return instance;
    }

    public ErrorReporter encryptReporter;
    public ErrorReporter decryptReporter;


    public CryptoMonitor(){
        encryptReporter = new ErrorReporter("carrier_encryptThrowable", "encryptReportTime", "encryptErrorCount");
        decryptReporter = new ErrorReporter("carrier_decryptThrowable", "decryptReportTime", "decryptErrorCount");
    }
}
