/*
 * Runs the BuyXP plugin on the test Server, which also acts as Vault's economy, checking purchases
 * under a saved cap, refused purchases, the config written back, and that the plugin disables
 * itself without Vault.
 */
package me.ralderix.buyxp;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    static {
        // Set in a static block, before any plugin is enabled, because Metrics reads this property
        // when it is constructed; it points the report at local port 1.
        System.setProperty("metrics.url", "http://127.0.0.1:1/");
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Server server = new Server();

    private void buy(JavaPlugin plugin, CommandSender sender, String level) {
        plugin.onCommand(sender, new Command("buyxp"), "buyxp", new String[]{level});
    }

    @Test
    public void buysLevelsUnderTheSavedCap() throws Exception {
        Path config = folder.newFolder("BuyXP").toPath().resolve("config.yml");
        Files.writeString(config, "levelcap: 29\n");
        server.plugins.put("Vault", new JavaPlugin());
        server.balances.put("Steve", 600.0);
        JavaPlugin plugin = server.enable(folder.getRoot());
        Player steve = new Player("Steve", 25, "buyxp.buy");
        buy(plugin, steve, "4");
        buy(plugin, steve, "1");
        buy(plugin, steve, "-1");
        buy(plugin, steve, "x");
        // From level 25, only the purchase of 4 reaches the cap of 29, and 600 minus 400 leaves
        // 200; buying 1 more over the cap, -1 and x must change nothing.
        assertEquals(29, steve.getLevel());
        assertEquals(200, server.balances.get("Steve"), 0);
        steve.setLevel(0);
        buy(plugin, steve, "3");
        assertEquals(0, steve.getLevel());
        StringBuilder said = new StringBuilder();
        // The method reference acts as a CommandSender that is not a Player and collects the reply
        // in said.
        buy(plugin, said::append, "1");
        assertEquals(ChatColor.RED + "The console can't buy XP!", said.toString());
        assertEquals(Set.of("levelcap: 29", "priceperlevel: 100", "levelcapenabled: true"),
                Set.copyOf(Files.readAllLines(config)));
    }

    @Test
    public void disablesItselfWithoutVault() throws Exception {
        server.enable(folder.getRoot());
        assertNull(server.getPlugin("BuyXP"));
    }
}
