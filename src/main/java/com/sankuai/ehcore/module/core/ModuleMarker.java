/*
 * Declares an empty interface with no methods; implementing it adds no behavior.
 */
package com.sankuai.ehcore.module.core;

public interface ModuleMarker {
}
