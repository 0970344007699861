/*
 * Runs the plugin through StandInServer: each test starts a server from target/classes with the
 * messages file removed and two players joined. It then types command lines as a player or as the
 * console and checks the replies each sender got or the on/off state held in Manager.mode. Tests
 * that clear Manager.mode check how commands behave for a player with no stored entry.
 */
package me.MelsaFen.FriendlyMonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import standin.StandInServer.Sender;
import standin.StandInServer.User;

public class FriendlyMonstersTest {
	/**
	 * Section-sign codes equal to the stub's ChatColor DARK_RED, GOLD and AQUA, so replies compare
	 * as plain strings.
	 */
	private static final String PREFIX = "\u00a74[\u00a76FriendlyMonsters\u00a74]\u00a7b ";
	private static final File MESSAGES = new File("plugins/FriendlyMonsters/messages.yml");
	private StandInServer server;
	private User alex;
	private User admin;

	@Before
	public void start() throws Exception{
		// Removed before each start so no test sees texts edited by an earlier one.
		MESSAGES.delete();
		server = new StandInServer(new File("target/classes"));
		// Admin also holds the others permission that the fm <player> tests need.
		alex = server.join("Alex", "friendlymonsters.self");
		admin = server.join("Admin", "friendlymonsters.self", "friendlymonsters.others");
	}

	@After
	public void stop(){
		server.stop();
	}

	private static String text(String key, String player){
		return PREFIX + Language.getMessage(key).replace("<player>", player);
	}

	/**
	 * Compares the whole ordered list, then clears it so later checks see only new replies; called
	 * with no messages it asserts that none arrived.
	 */
	private static void assertGot(Sender sender, String... messages){
		assertEquals(Arrays.asList(messages), sender.messages);
		sender.messages.clear();
	}

	@Test
	public void enableWritesDefaultsAndKeepsEditedTexts() throws Exception{
		FileConfiguration file = YamlConfiguration.loadConfiguration(MESSAGES);
		for(String key : new String[]{"no_permission", "only_players", "turn_off_target", "turn_on_target", "turn_off_modifier", "turn_on_modifier", "no_online"}){
			assertNotNull(key, file.getString(key));
		}
		assertEquals("&bPlayer &6<player> &bisn't online!", file.getString("no_online"));
		file.set("no_online", "&6<player>?");
		file.save(MESSAGES);
		// Restarting runs enable again, which must keep the edited value rather than write the
		// default back.
		server.stop();
		server = new StandInServer(new File("target/classes"));
		assertEquals("&6<player>?", YamlConfiguration.loadConfiguration(MESSAGES).getString("no_online"));
	}

	@Test
	public void joinStartsWithModeOff() throws Exception{
		// assertEquals with false fails on null, so a join must store an explicit false, not leave
		// the player absent.
		assertEquals(false, Manager.mode.get(alex));
		assertFalse(server.target("Monster", "Alex"));
	}

	@Test
	public void onlyHostileMobsAreCancelledWhenModeIsOn() throws Exception{
		server.type("Alex: fm on");
		for(String mob : new String[]{"Monster", "Flying", "ComplexLivingEntity", "Slime"}){
			assertTrue(mob, server.target(mob, "Alex"));
		}
		// Only the four subtypes above are cancelled; a plain LivingEntity target still goes
		// through.
		assertFalse(server.target("LivingEntity", "Alex"));
		// With no stored entry the player counts as off.
		Manager.mode.clear();
		assertFalse(server.target("Monster", "Alex"));
	}

	@Test
	public void fmTogglesSelf() throws Exception{
		server.type("Alex: fm");
		assertTrue(Manager.mode.get(alex));
		server.type("Alex: fm");
		assertFalse(Manager.mode.get(alex));
		assertGot(alex, text("turn_on_target", ""), text("turn_off_target", ""));
		server.type("fm");
		assertGot(server.console, text("only_players", ""));
		User bob = server.join("Bob");
		server.type("Bob: fm");
		assertGot(bob, text("no_permission", ""));
		Manager.mode.clear();
		server.type("Alex: fm");
		assertTrue(Manager.mode.get(alex));
	}

	@Test
	public void helpListsTheFormsThatPermissionsAllow() throws Exception{
		server.type("Alex: fm help");
		// Alex, with only the self permission, gets two help lines, Admin four, and Bob, with
		// neither, none.
		assertEquals(2, alex.messages.size());
		server.type("Admin: fm help");
		assertEquals(4, admin.messages.size());
		User bob = server.join("Bob");
		server.type("Bob: fm help");
		assertGot(bob);
	}

	@Test
	public void onAndOffSetOwnMode() throws Exception{
		server.type("Alex: fm on");
		// on sets rather than toggles and is matched ignoring case, so the second call keeps it
		// on.
		server.type("Alex: fm ON");
		assertTrue(Manager.mode.get(alex));
		server.type("Alex: fm off");
		assertFalse(Manager.mode.get(alex));
		assertEquals(text("turn_off_target", ""), alex.messages.get(2));
	}

	@Test
	public void fmPlayerTogglesThatPlayer() throws Exception{
		server.type("Admin: fm ALEX");
		assertTrue(Manager.mode.get(alex));
		server.type("Admin: fm alex");
		assertFalse(Manager.mode.get(alex));
		server.type("Admin: fm Nobody");
		assertGot(admin, text("turn_on_modifier", "Alex"), text("turn_off_modifier", "Alex"), text("no_online", "Nobody"));
		server.type("Alex: fm Admin");
		assertGot(alex, text("turn_on_target", ""), text("turn_off_target", ""), text("no_permission", ""));
		Manager.mode.clear();
		server.type("Admin: fm alex");
		assertTrue(Manager.mode.get(alex));
	}

	@Test
	public void fmPlayerOnOffSetsThatPlayer() throws Exception{
		server.type("Admin: fm alex on");
		server.type("Admin: fm alex on");
		assertTrue(Manager.mode.get(alex));
		server.type("Admin: fm alex off");
		assertFalse(Manager.mode.get(alex));
		admin.messages.clear();
		alex.messages.clear();
		server.type("Admin: fm alex maybe");
		assertGot(admin, PREFIX + "Turn on/off friendly monsters for player: /<fm/friendlymonsters> <player> <on/off>");
		// For Alex the online check comes first: an absent name gives no_online, a present one
		// no_permission.
		server.type("Alex: fm Nobody on");
		server.type("Alex: fm Admin on");
		assertGot(alex, text("no_online", "Nobody"), text("no_permission", ""));
	}

	@Test
	public void editedTextShowsAtNextCommand() throws Exception{
		FileConfiguration file = YamlConfiguration.loadConfiguration(MESSAGES);
		// &z is no colour code, so it stays literal while &a and &l become section signs.
		file.set("turn_on_target", "&aFriendly &lnow &z");
		file.save(MESSAGES);
		server.type("Alex: friendlymonsters");
		assertGot(alex, PREFIX + "\u00a7aFriendly \u00a7lnow &z");
	}

	@Test
	public void dirSlotWritesAndReadsBack(){
		File data = new File("plugins/FriendlyMonsters/DIR/data.yml");
		data.delete();
		// Saving creates the data.yml deleted above, and a second load reads the value back.
		Files.LoadTheDir("data", "DIR");
		Files.getdirConfig("data", "DIR").set("key", "value");
		Files.savedirConfig("data", "DIR");
		assertTrue(data.isFile());
		Files.LoadTheDir("data", "DIR");
		assertEquals("value", Files.getdirConfig("data", "DIR").getString("key"));
	}
}
