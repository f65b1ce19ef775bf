package com.zentelin.launcherios.launcher;

/**
 * Declares no members; ActivityContextListener casts the launcher activity's generatedComponent() to it.
 */
public interface LauncherEntryPoint {
}
