// Stand-in for the maker's chat SDK (not served): the queue of file uploads and downloads. Chat files go through
// MediaOperationHandler and DownloadManager, so this holds nothing.
package com.sankuai.xm.file.transfer;

public final class TransferManager {
}
