// Stand-in for the network library's client type (its client package is not in the first
// commit): ShortUuidGenerator keeps one in a static field and calls nothing on it.
package com.dianping.nvnetwork.client;

public class NetworkClient {
}
