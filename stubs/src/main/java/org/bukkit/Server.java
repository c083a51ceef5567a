// Stands in for the server that hosts a Bukkit plug-in: it loads the plug-in named by plugin.yml
// and runs console lines as commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;

    /** Starts in the folder given (default target/server), then runs console lines until stop. */
    public static void main(String[] args) throws IOException {
        var server = start(new File(args.length > 0 ? args[0] : "target/server"));
        var in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (var line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                server.dispatchCommand(server.getConsoleSender(), line.trim());
            }
        }
        server.stop();
    }

    /** Creates the world "world" and enables the plug-in with plugins/NAME in the folder as its data folder. */
    @SuppressWarnings("unchecked")
    public static Server start(File folder) throws IOException {
        var server = new Server();
        Bukkit.setServer(server);
        server.worlds.put("world", new World("world"));
        Map<String, Object> description;
        try (var in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        var name = (String) description.get("name");
        try {
            server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load " + name, e);
        }
        server.plugin.init(name, new File(folder, "plugins/" + name), server);
        // Only usage is read from plugin.yml; aliases, permission and description are ignored,
        // unlike Bukkit, which also registers aliases.
        var declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((command, info) -> server.commands.put(command,
                new Command(info == null ? null : (String) info.get("usage"), server.plugin)));
        server.plugin.onEnable();
        return server;
    }

    public void stop() {
        plugin.onDisable();
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line without its slash; false when no such command is known. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        var words = commandLine.split("\\s+");
        var label = words[0].toLowerCase(Locale.ROOT);
        var command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return false;
        }
        // No command permission is checked before running, unlike Bukkit.
        return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
    }
}
