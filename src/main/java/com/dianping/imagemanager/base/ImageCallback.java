/*
 * Empty marker interface for image loading callbacks; it declares no methods.
 */
package com.dianping.imagemanager.base;

public interface ImageCallback
{
}
