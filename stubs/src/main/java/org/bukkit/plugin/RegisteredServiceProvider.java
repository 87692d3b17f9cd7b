// Stand-in for Bukkit's RegisteredServiceProvider: the plugin that provides a service.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {
}
