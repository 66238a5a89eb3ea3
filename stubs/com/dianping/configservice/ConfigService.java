// Stand-in for the maker's config service (not served): the configuration the mobile API provider
// may give; no caller asks it anything.
package com.dianping.configservice;

public interface ConfigService {
}
