// Stand-in for the maker's chat SDK (not served): one file upload or download. Chat files go through
// MediaOperationHandler and DownloadManager, so this holds nothing.
package com.sankuai.xm.file.transfer;

public final class TransferTask {
}
