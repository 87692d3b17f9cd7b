// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private int level;
    private final List<String> permissions;

    public Player(String name, int level, String... permissions) {
        this.name = name;
        this.level = level;
        this.permissions = List.of(permissions);
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Unlike Bukkit, only the names given to the constructor count, with no default permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
