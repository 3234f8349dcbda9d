// Stand-in for Bukkit's PluginCommand: runs its executor and sends the usage when it returns false.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		try {
			// Bukkit checks the command's permission first; this stub does not.
			if (!executor.onCommand(sender, this, label, args)) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		} catch (RuntimeException e) {
			System.out.println("Unhandled exception executing command '" + label + "': " + e);
		}
	}
}
