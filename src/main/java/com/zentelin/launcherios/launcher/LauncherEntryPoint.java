package com.zentelin.launcherios.launcher;

/**
 * Declares no members; ActivityContextListener casts the launcher activity's a() result to it.
 */
public interface LauncherEntryPoint {
}
