/*
 * Plugin entry point and handler for the sas command. On enable it prepares the data folder and
 * default config, and publishes the instance in the static thisplugin field that Kong and Send
 * read for config and logging. It then registers the two listeners and writes the default files.
 * onCommand walks args by position to give gems, locked gems or protection charms, open the inlay
 * GUI, reload config or change sockets on the held item, with permission checks on the give and
 * socket branches.
 */
package misalia.Main;

import misalia.Baoshi.Baohufu;
import misalia.Baoshi.Baoshi;
import misalia.File.DefaultFileClass;
import misalia.Kong.Kong;
import misalia.Xiangqian.XiangqianGui;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Assigned in init and null until onEnable runs; other classes reach config and logger through
	 * it.
	 */
	public static Plugin thisplugin;

	@Override
	public void onEnable() {
		this.init();
		this.getLogger().info("自定义镶嵌已经启动！");
		this.getLogger().info("如果有插件定制需求可以询问作者");
		this.getLogger().info("起步价十元！");
		this.getLogger().info("QQ:10000000");
	}

	@Override
	public void onDisable() {
		this.getLogger().info("插件已经卸载!");
	}

	public void init() {
		if (!this.getDataFolder().exists()) {
			this.getDataFolder().mkdirs();
		}
		// Writes the bundled config.yml only when none exists yet, so later getConfig reads start
		// from the bundled defaults.
		this.saveDefaultConfig();
		thisplugin = this;
		// The GUI listener is registered with a null player; per-player GUIs are built in the
		// xiangqian branch.
		Bukkit.getServer().getPluginManager().registerEvents(new XiangqianGui(null), this);
		Bukkit.getServer().getPluginManager().registerEvents(new RightClickEvent(), this);
		DefaultFileClass.getDefaultBaoshi();
		DefaultFileClass.getDefaultKong();
		DefaultFileClass.getDefaultBaohufu();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders are refused; every path in this method returns false.
		if (!(sender instanceof Player)) {
			this.getLogger().info("控制台禁止使用指令！");
			return false;
		}

		Player player = (Player) sender;
		Send send = new Send(player);
		// Only the sas label is handled; any other label, and sas with no arguments, prints the
		// pluginHelp lines.
		if (label.equalsIgnoreCase("sas")) {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("baoshi")) {
					if (args.length > 1 && args[1].equalsIgnoreCase("give")) {
						if (player.isOp() || player.hasPermission("sas.baoshi.give")) {
							if (args.length > 2 && !args[2].isEmpty()) {
								// Gem names accept '&' colour codes, converted to '§' before
								// lookup.
								Baoshi baoshi = new Baoshi(args[2].replaceAll("&", "§"));
								ItemStack baoshiItemStack = null;
								if (args.length > 3) {
									int amount = 0;
									try {
										// Only unparsable text is rejected here; the parsed count
										// goes straight to getBaoshiItemStack, whose null result
										// is reported as an unknown name.
										amount = Integer.valueOf(args[3]);
									} catch (Exception e) {
										send.Message("§a请输入正确的宝石数量！");
										return false;
									}
									baoshiItemStack = baoshi.getBaoshiItemStack(amount);
									if (baoshiItemStack != null) {
										// target player is optional; without it the sender receives the gem
										Player targetPlayer = args.length > 4 ? getServer().getPlayer(args[4]) : player;
										if (targetPlayer == null) {
											// Reading args[4] is safe: targetPlayer can only be
											// null when a fifth argument was given, since the
											// sender itself is never null.
											send.Message("§a玩家[" + args[4] + "]不在线！");
											return false;
										}
										targetPlayer.getInventory().addItem(baoshiItemStack);

										send.Message("§a成功给予宝石§c[" + args[2] + "§a],数量为: " + amount + " 颗");
									} else {
										send.Message("§a该宝石名字不存在！请检查配置文件宝石名字！");
									}
									return false;
								} else {
									// Without a count, one gem goes to the sender; this form takes
									// no target player.
									baoshiItemStack = baoshi.getBaoshiItemStack(1);
									if (baoshiItemStack != null) {
										player.getInventory().addItem(baoshiItemStack);

										send.Message("§a成功给予宝石§c[" + args[2] + "§a],数量为: " + 1 + " 颗");
									} else {
										send.Message("§a该宝石名字不存在！请检查配置文件宝石名字！");
									}
								}

							} else {
								send.Message("§a请输入宝石名字来获取宝石！");
							}
						} else {
							send.Message("§a你没有权限§csas.baoshi.give§a或者不是§cop§a来执行该指令！");
						}
					} else {
						send.Message("§a请输入baoshi give 类型  来获取宝石");
					}
				} else if (args[0].equalsIgnoreCase("rbaoshi")) {
					if (args.length > 1 && args[1].equalsIgnoreCase("give")) {
						if (player.isOp() || player.hasPermission("sas.rbaoshi.give")) {
							if (args.length > 2 && !args[2].isEmpty()) {
								Baoshi baoshi = new Baoshi(args[2].replaceAll("&", "§"));
								ItemStack baoshiItemStack = null;
								if (args.length > 3) {
									int amount = 0;
									try {
										amount = Integer.valueOf(args[3]);
									} catch (Exception e) {
										send.Message("§a请输入正确的宝石数量！");
										return false;
									}
									// Same shape as baoshi give, but builds the locked variant and
									// always gives it to the sender.
									baoshiItemStack = baoshi.getUnlockBaoshiItemStack(amount);
									if (baoshiItemStack != null) {
										player.getInventory().addItem(baoshiItemStack);
										send.Message("§a成功给予待解锁宝石§c[" + args[2] + "§a],数量为: " + amount + " 个");
									} else {
										send.Message("§a该宝石名字不存在！请检查配置文件宝石名字！");
									}
									return false;
								} else {
									baoshiItemStack = baoshi.getUnlockBaoshiItemStack(1);
									if (baoshiItemStack != null) {
										player.getInventory().addItem(baoshiItemStack);
										send.Message("§a成功给予宝石§c[" + args[2] + "§a],数量为: " + 1 + " 个");
									} else {
										send.Message("§a该宝石名字不存在！请检查配置文件宝石名字！");
									}
								}

							} else {
								send.Message("§a请输入宝石名字来获取待解锁宝石！");
								return false;
							}
						} else {
							send.Message("§a你没有权限§csas.rbaoshi.give§a或者不是§cop§a来执行该指令！");
						}
					} else {
						send.Message("§a请输入rbaoshi give 类型  来获取待解锁宝石");
					}
				} else if (args[0].equalsIgnoreCase("xiangqian")) {
					XiangqianGui xiangqianGui = new XiangqianGui(player);
					xiangqianGui.SendXiangqianGui();
				} else if (args[0].equalsIgnoreCase("reload")) {
					// Re-reads config.yml; Kong and Send fetch values from getConfig on each call,
					// so new settings take effect at once.
					this.reloadConfig();
					send.Message("§a重载config成功！");
				} else if (args[0].equalsIgnoreCase("baohufu")) {
					if (player.isOp() || player.hasPermission("sas.baohufu")) {
						if (args.length > 1 && !args[1].isEmpty()) {
							// This first call only tests that the charm name resolves; a second
							// stack is built for the inventory.
							ItemStack baohuItemStack = Baohufu.getBaohufuItemStack(args[1].replaceAll("&", "§"));
							if (baohuItemStack != null) {
								player.getInventory()
										.addItem(Baohufu.getBaohufuItemStack(args[1].replaceAll("&", "§")));
								send.Message("§a成功给予保护符！");
							} else {
								send.Message("§a保护符不存在！请检查配置文件！");
							}
							return false;
						} else {
							send.Message("§a/sas baohufu [保护符名称] 来获取对应保护符！");
							return false;
						}
					} else {
						send.Message("§a你没有权限§csas.baohufu§a或者不是§cop§a来执行该指令！");
					}
				} else if (args[0].equalsIgnoreCase("kong")) {
					if (args.length > 1 && args[1].equalsIgnoreCase("set")) {
						if (player.isOp() || player.hasPermission("sas.kong.set")) {
							// Needs both kind name and count, e.g. /sas kong set empty 3 adds
							// three blank sockets.
							if (args.length > 3) {
								int amount = 0;
								try {
									amount = Integer.valueOf(args[3]);
								} catch (Exception e) {
									send.Message("§a请输入正确的孔数量！");
									return false;
								}
								ItemStack inHandItemStack = player.getItemInHand();
								if (inHandItemStack != null && inHandItemStack.getAmount() > 0) {
									Kong kong = new Kong(inHandItemStack);
									// setKong rewrites the meta on this same stack; the error
									// codes break out of the switch to the final return.
									String kongState = kong.setKong(args[2], amount);
									switch (kongState) {
									case "kongError":
										send.Message("§a设置孔位失败！空孔位数量不够！");
										
										break;
									case "emptyError":
										send.Message("§a设置空孔位错误！数量过多了！");
										break;
									case "false":
										send.Message("§a找不到对应孔位！孔位:[" + args[2] + "]不存在" + "  数量:" + amount);
										return false;
									case "true":
										send.Message("§a已经成功为手上武器设置孔位[" + args[2] + "]" + "  数量:" + amount);
										return false;
									default:
										break;
									}

								} else {
									send.Message("§a手上的物品不能为空！");
									return false;
								}
							} else {
								// Reached when the count is missing; args[2] is printed only if
								// the kind name was given.
								send.Message("§a未找到孔位【" + (args.length > 2 ? args[2] : "") + "】或该武器并没有空孔位！");
								return false;
							}
						} else {
							// Reached when the sender has neither op nor sas.kong.set.
							send.Message("§a请输入孔类型设孔,你需要拥有空位才可以镶嵌！");
						}
					} else {
						send.Message("§a/sas kong set 嵌套类型    来镶嵌孔位！   注意要是要镶嵌孔位得有空孔位可镶嵌");
					}
				} else {
					// Any unknown first argument falls back to the kong usage line.
					send.Message("§a/sas kong set 嵌套类型    来镶嵌孔位！   注意要是要镶嵌孔位得有空孔位可镶嵌");
				}
			} else {
				// Each pluginHelp entry is cast to String, so the list must hold only strings.
				for (Object object : this.getConfig().getList("pluginHelp")) {
					send.Message((String) object);
				}
			}
		} else {
			for (Object object : this.getConfig().getList("pluginHelp")) {
				send.Message((String) object);
			}
		}
		return false;
	}
}
