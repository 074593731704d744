package com.netease.ntunisdk.base;

/** Only its name is read. */
public class PatchPlaceholder {
}
