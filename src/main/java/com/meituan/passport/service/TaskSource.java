/*
 * Supplies a ServiceTaskContract to whoever needs a task to run.
 */
package com.meituan.passport.service;

public interface TaskSource {
    ServiceTaskContract provide();
}
