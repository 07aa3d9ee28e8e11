/*
 * Writes the default 宝石.yml, 孔.yml and 保护符.yml into the plugin data folder, each holding one
 * example entry built as a string. The entries use the keys that Baoshi and Baohufu read. The
 * example gem's 要镶嵌的孔 value names the SuperKong entry of 孔.yml.
 */
package misalia.File;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import misalia.Main.Main;

/**
 * 保存默认配置文件
 */

public class DefaultFileClass {
	/**
	 * Writes only when the file does not exist, so an existing file is never replaced. The text is
	 * encoded with the platform default charset.
	 */
	private static void loadconfig(File configfile, String defaultconfig) {
		if (!configfile.exists()) {
			try {
				configfile.createNewFile();
				byte[] content = defaultconfig.getBytes();
				FileOutputStream fos = new FileOutputStream(configfile);
				fos.write(content, 0, content.length);
				fos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 宝石默认配置文件
	 */
	public static void getDefaultBaoshi(){
		StringBuilder stringBuilder = new StringBuilder();
		// Two-space and three-space indents nest each entry under its section and its fields under
		// the entry. Every line ends in CRLF.
		stringBuilder.append("#物品设置请根据以下物品添加宝石 \r\n");
		stringBuilder.append("item: \r\n");	
		stringBuilder.append("  baoshi:\r\n");	
	    stringBuilder.append("   id: 351\r\n");
	    stringBuilder.append("   fujia: 0\r\n");
	    stringBuilder.append("   宝石描述lore:\r\n");
	    stringBuilder.append("    - 'aaa'\r\n");
	    stringBuilder.append("    - 'bbb'\r\n");
	    stringBuilder.append("   要替换的属性:\r\n");
	    stringBuilder.append("    - '攻击+3'\r\n");
	    stringBuilder.append("    - '防御+5'\r\n");
	    stringBuilder.append("   要镶嵌的孔: 'SuperKong'\r\n");
		File baoshiFile = new File(Main.thisplugin.getDataFolder(), "宝石.yml");
		loadconfig(baoshiFile, stringBuilder.toString());
	}
  /**
   * 孔默认配置文件
   */
	public static void getDefaultKong(){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("#孔位设置请根据以下孔位添加孔位 \r\n");
		stringBuilder.append("kong: \r\n");	
		stringBuilder.append("  SuperKong:\r\n");	
	    stringBuilder.append("   孔位lore: '<超级无敌牛逼孔位>'\r\n");  
		File kongFile = new File(Main.thisplugin.getDataFolder(), "孔.yml");
		loadconfig(kongFile, stringBuilder.toString());
	}
	
	/**
	 * 默认保护符配置文件
	 */
	public static void getDefaultBaohufu(){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("#保护符设置，请根据以下保护符设置保护符\r\n");
		stringBuilder.append("item: \r\n");	
		stringBuilder.append("  baohu1:\r\n");	
	    stringBuilder.append("   id: 351\r\n");
	    stringBuilder.append("   fujia: 0\r\n");
	    stringBuilder.append("   lore:\r\n");
	    stringBuilder.append("    - 'aaa'\r\n");
	    stringBuilder.append("    - 'bbb'\r\n");
	    // getBaohufuJilv returns this value for an item whose display name is baohu1.
	    stringBuilder.append("   成功几率: 0.6\r\n");      
		File baohufuFile = new File(Main.thisplugin.getDataFolder(), "保护符.yml");
		loadconfig(baohufuFile, stringBuilder.toString());
	}

}
