/*
 * Unchecked exception built with no message and no cause at all.
 */
package com.sankuai.waimai.mach.exception;

public final class MachTypeException extends RuntimeException {

}
