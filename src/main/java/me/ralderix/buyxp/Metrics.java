package me.ralderix.buyxp;

import java.io.IOException;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reports which plugin and version a server runs to the stats server at the system property
 * metrics.url.
 */
public class Metrics {
    private final URL url;

    public Metrics(JavaPlugin plugin) throws IOException {
        url = new URL(System.getProperty("metrics.url", "http://report.mcstats.org/plugin/")
                + plugin.getDescription().getName() + "/" + plugin.getDescription().getVersion());
    }

    /** Sends one request: no answer or an error status throws an IOException. */
    public void start() throws IOException {
        url.openStream().close();
    }
}
