/*
 * Loads and saves YAML configurations under plugins/FriendlyMonsters, keeping one cached
 * configuration for a top-level file and one for a file in a subfolder. Each get call reads from
 * disk only when nothing is cached, and save writes the cached configuration back to its own file.
 * The LoadThe methods drop the cache, so the next load reads the named file afresh.
 */
package me.MelsaFen.FriendlyMonsters;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Files {
	
	//Creating files
	
	
	private static FileConfiguration fileConfig = null;
	private static File fileConfigFile = null;
	/**
	 * The name only picks the path when no file is cached, so every later reload rereads that same
	 * path whatever name is passed.
	 */
	public static void reloadfileConfig(String file) {
	    if (fileConfigFile == null) {
	    fileConfigFile = new File("plugins/FriendlyMonsters", file + ".yml");
	    }
	    fileConfig = YamlConfiguration.loadConfiguration(fileConfigFile);
	}
	public static FileConfiguration getfileConfig(String file) {
	    if (fileConfig == null) {
	    	reloadfileConfig(file);
	    }
	    return fileConfig;
	}
	public static void savefileConfig(String file) {
	    // Nothing has been loaded yet, so there is no configuration or path to write.
	    if (fileConfig == null || fileConfigFile == null) {
	    return;
	    }
	    try {
	    	getfileConfig(file).save(fileConfigFile);
	    } catch (IOException ex) {
	    ex.printStackTrace();
	    }
	}
	public static void LoadTheFile(String file){
        fileConfigFile = null;
        fileConfig = null;
        reloadfileConfig(file);
    }
	private static FileConfiguration dirConfig = null;
	private static File dirConfigFile = null;
	public static void reloaddirConfig(String file, String dir) {
	    if (dirConfigFile == null) {
	    dirConfigFile = new File("plugins/FriendlyMonsters/"+dir, file + ".yml");
	    }
	    dirConfig = YamlConfiguration.loadConfiguration(dirConfigFile);
	}
	public static FileConfiguration getdirConfig(String file, String dir) {
	    if (dirConfig == null) {
	    	reloaddirConfig(file, dir);
	    }
	    return dirConfig;
	}
	public static void savedirConfig(String file, String dir) {
	    if (dirConfig == null || dirConfigFile == null) {
	    return;
	    }
	    try {
	    	getdirConfig(file, dir).save(dirConfigFile);
	    } catch (IOException ex) {
	    ex.printStackTrace();
	    }
	}
	public static void LoadTheDir(String file, String dir){
        dirConfigFile = null;
        dirConfig = null;
        reloaddirConfig(file, dir);
    }
}
