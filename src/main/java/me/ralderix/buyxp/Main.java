/*
 * Sells experience levels for in-game money through Vault's economy service. On enable the plugin
 * looks up an Economy provider and disables itself without one, then writes its config. The buyxp
 * command parses a level count and checks it against int overflow and an optional configured cap.
 * It then withdraws priceperlevel times the count from the player's balance and raises the
 * player's level only if that withdrawal succeeds. The static econ field filled during setup is
 * what onCommand charges through.
 */
package me.ralderix.buyxp;

import java.io.IOException;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Set by setupEconomy; stays null when no provider is registered.
     */
    public static Economy econ = null;

    @Override
    public void onDisable() {
    }

    @Override
    public void onEnable() {
        // Returning right after disablePlugin skips metrics and config writing for a plugin that
        // cannot charge players.
        if (!setupEconomy()) {
            this.logger.severe(String.format("[%s] - Disabled due to no Vault dependency found!",
                    getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            this.logger.warning("Error Submitting stats!");
        }
        // Copying defaults and then saving writes any default keys into the config file.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Returns true only when the Vault plugin is loaded and a non-null Economy provider is
     * registered.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager()
                .getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        if (econ != null) {
            return true;
        }
        return false;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Non-players are refused here, before the cast to Player below.
        if (!(sender instanceof Player)) {
            sender.sendMessage(org.bukkit.ChatColor.RED + "The console can't buy XP!");
            return true;
        }
        Player player = (Player) sender;
        // A sender lacking the permission, or a different command name, gets no message, and the
        // method still returns true.
        if ((cmd.getName().equalsIgnoreCase("buyxp")) && (player
                .hasPermission("buyxp.buy"))) {
            // With no arguments only the usage is shown; more than one argument matches neither
            // branch and does nothing.
            if (args.length == 0) {
                player.sendMessage(org.bukkit.ChatColor.RED + "Please specify the amount of level(s) you want to buy!");
                player.sendMessage(org.bukkit.ChatColor.GREEN + "/buyxp <level>");
            }
            if (args.length == 1) {
                int level;
                try {
                    level = Integer.parseInt(args[0]);
                } catch (NumberFormatException e) {
                    // Non-numeric input becomes 0 so the same check that rejects negatives rejects
                    // it.
                    level = 0;
                }
                // The second clause keeps getLevel() + level from overflowing: at level 10, level
                // may be at most Integer.MAX_VALUE - 10.
                if (level <= 0 || level > Integer.MAX_VALUE - player.getLevel()) {
                    player.sendMessage(org.bukkit.ChatColor.RED + "Please specify a valid, positive amount of level(s)!");
                    return true;
                }
                if (getConfig().getBoolean("levelcapenabled")) {
                    // The cap is inclusive: at level 25 with a cap of 30, up to 5 levels can be
                    // bought.
                    if (player.getLevel() + level > getConfig().getInt("levelcap")) {
                        player.sendMessage(org.bukkit.ChatColor.RED + "If you bought " + level +
                                " level(s), you would go above the level cap of " +
                                getConfig().getInt("levelcap") + " level(s). Spend your XP and buy more, or earn XP!");
                    } else {
                        EconomyResponse r = econ.withdrawPlayer(player.getName(),
                                (long) getConfig().getInt("priceperlevel") * level);
                        // The level is granted only after a successful withdrawal, so a failed
                        // charge leaves the player unchanged.
                        if (r.transactionSuccess()) {
                            player.setLevel(player.getLevel() + level);
                            player.sendMessage(org.bukkit.ChatColor.GREEN + String
                                    .format("You bought " + level + " level(s) and spent $" + (long) getConfig().getInt("priceperlevel") * level) +
                                    ".");
                        } else {
                            sender.sendMessage(org.bukkit.ChatColor.RED + String.format("An error occured: %s"
                                    , r.errorMessage));
                        }
                    }
                } else if (!getConfig().getBoolean("levelcapenabled")) {
                    EconomyResponse r = econ.withdrawPlayer(player.getName(),
                            (long) getConfig().getInt("priceperlevel") * level);
                    if (r.transactionSuccess()) {
                        player.setLevel(player.getLevel() + level);
                        player.sendMessage(org.bukkit.ChatColor.GREEN + String
                                .format("You bought " + level + " level(s) and spent $" + (long) getConfig().getInt("priceperlevel") * level) +
                                ".");
                    } else {
                        sender.sendMessage(org.bukkit.ChatColor.RED + String.format("An error occured: %s"
                                , r.errorMessage));
                    }
                }
            }
        }
        return true;
    }
}
