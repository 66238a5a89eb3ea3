package com.sankuai.waimai.mach;

/**
 * One Mach template instance. Only its identity is used so far (ConsoleRegistry keys its consoles
 * by it); the render engine's members are still out (see README).
 */
public class Mach {
}
