// Stand-in for the Bukkit API: chat colour codes.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GOLD('6'), AQUA('b');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char alt, String text){
		char[] c = text.toCharArray();
		for(int i = 0; i < c.length - 1; i++){
			if(c[i] == alt && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(c[i + 1]) >= 0){
				// Bukkit also lowercases the code letter; this stub doesn't.
				c[i] = '\u00a7';
			}
		}
		return new String(c);
	}
}
