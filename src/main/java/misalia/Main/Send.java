/*
 * Sends chat lines to one player, prefixed by the configured pluginTitle, with '&' turned into
 * '§'.
 */
package misalia.Main;

import org.bukkit.entity.Player;

public class Send {
	Player player;
	public Send(Player player) {
		this.player = player;
	}
	public void Message(String messageString) {
		String pluginTitle = Main.thisplugin.getConfig().getString("pluginTitle");
		player.sendMessage(pluginTitle+" "+messageString.replaceAll("&", "§"));
	}
}
