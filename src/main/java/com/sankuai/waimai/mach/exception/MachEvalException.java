/*
 * Unchecked exception with only a default constructor, so no message.
 */
package com.sankuai.waimai.mach.exception;

public final class MachEvalException extends RuntimeException {

}
