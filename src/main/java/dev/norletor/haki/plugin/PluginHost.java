package dev.norletor.haki.plugin;

import java.util.ArrayList;

/**
 * A module that holds modules of its own and passes every event on to them.
 */
public interface PluginHost extends PluginModule {

    ArrayList<PluginModule> getModules();
}
