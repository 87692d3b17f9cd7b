// Stand-in for the Bukkit server, its plugin and services managers, and the economy behind Vault.
package org.bukkit;

import java.io.File;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements Economy {
    public final Map<String, JavaPlugin> plugins = new HashMap<>();
    public final Map<String, Double> balances = new HashMap<>();

    public Server getPluginManager() {
        return this;
    }

    public Server getServicesManager() {
        return this;
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Unlike Bukkit, any service class resolves to this server itself whenever a plugin named
     * Vault is present, and to null otherwise.
     */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return plugins.containsKey("Vault") ? new RegisteredServiceProvider<>(service.cast(this)) : null;
    }

    /**
     * Bukkit calls onDisable and getPlugin still finds the plugin afterwards; here onDisable is
     * skipped and the plugin leaves the map.
     */
    public void disablePlugin(JavaPlugin plugin) {
        plugins.values().remove(plugin);
    }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        double balance = balances.getOrDefault(playerName, 0.0);
        if (amount > balance) {
            return new EconomyResponse("Insufficient funds");
        }
        balances.put(playerName, balance - amount);
        return new EconomyResponse(null);
    }

    public JavaPlugin enable(File pluginsFolder) throws Exception {
        JavaPlugin.Yaml description = new JavaPlugin.Yaml(null, Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main"))
                .getConstructor().newInstance();
        plugin.server = this;
        plugin.description = description;
        plugin.configFile = new File(pluginsFolder, description.getName() + "/config.yml");
        plugins.put(description.getName(), plugin);
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] permissions) throws Exception {
        Server server = new Server();
        server.plugins.put("Vault", new JavaPlugin());
        server.balances.put("Steve", 1000.0);
        JavaPlugin plugin = server.enable(new File("plugins"));
        Player steve = new Player("Steve", 0, permissions);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" +");
            plugin.onCommand(steve, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
