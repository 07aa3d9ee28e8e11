/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.command;

public class Command {
}
