/*
 * Callback with a single no-argument method, which PermissionRequester keeps per request code.
 */
package com.sankuai.shangou.stone.util.permission;

public interface PermissionCancelListener {
  void onCancel();
}
