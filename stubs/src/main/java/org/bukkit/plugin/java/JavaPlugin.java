// Stand-in for Bukkit's JavaPlugin: its server, its plugin.yml and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Properties;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
    public Server server;
    public Yaml description;
    public File configFile;
    private Yaml config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public Yaml getDescription() {
        return description;
    }

    public Yaml getConfig() {
        if (config == null) {
            try {
                config = new Yaml(new Yaml(null, getClass().getResourceAsStream("/config.yml")),
                        configFile.exists() ? new FileInputStream(configFile) : InputStream.nullInputStream());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(configFile)) {
            // Properties keeps no key order, so lines are written in hash order, unlike Bukkit's
            // YAML, which keeps the file's order.
            getConfig().forEach((key, value) -> out.println(key + ": " + value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Bukkit's YAML configuration, this Properties subclass reads only flat key and value
     * lines, with no nested sections or lists.
     */
    public static class Yaml extends Properties {
        public Yaml(Properties defaults, InputStream in) throws IOException {
            super(defaults);
            try (in) {
                load(in);
            }
        }

        public String getName() {
            return getProperty("name");
        }

        public String getVersion() {
            return getProperty("version");
        }

        public boolean getBoolean(String path) {
            return Boolean.parseBoolean(getProperty(path));
        }

        public int getInt(String path) {
            return Integer.parseInt(getProperty(path));
        }

        public Yaml options() {
            return this;
        }

        public void copyDefaults(boolean copy) {
            if (copy) {
                defaults.forEach(this::putIfAbsent);
            }
        }
    }
}
