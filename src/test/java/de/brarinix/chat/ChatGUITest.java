/*
 * Runs the plug-in end to end: each test feeds console lines to a separate StandInServer process
 * and then checks both what it printed and the YAML files it left under plugins/. The lines use
 * the forms StandInServer parses: "join NAME NODE...", "NAME: TEXT", "NAME: /LABEL" and "NAME
 * click SLOT". Every run ends with "stop", so the plug-ins are disabled and the output is complete
 * before it is read. Runs within one test share the temporary folder, which is how the tests check
 * that edited and toggled values survive a restart.
 */
package de.brarinix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each run starts the stand-in server in a fresh JVM (the plug-in keeps its state in static fields)
 * in a temporary folder, types the console lines and returns what it printed.
 */
public class ChatGUITest {
	
	/**
	 * Joins Alice with all four nodes the tests check: menu access, normal chat, team chat and
	 * colour codes.
	 */
	static final String ALL = "join Alice chat.chatgui chat.chat.use chat.use.teamchat chat.use.color";
	/**
	 * The default message prefix as it reaches the output, with each & colour code shown as § and
	 * followed by a space.
	 */
	static final String PREFIX = "§7[§eChatGUI§7] ";
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	/**
	 * Uses the test's own JVM and classpath, runs in the temporary root so that plugins/ paths
	 * resolve there, and merges stderr so that stack traces land in the returned text. All input
	 * is written and stdin is closed before anything is read. Reading with the "\A" delimiter
	 * returns everything up to end of stream, which is reached only when the process closes its
	 * output. Output that is entirely empty gives "".
	 */
	String run(String... lines) throws Exception {
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "org.bukkit.StandInServer")
				.directory(tmp.getRoot()).redirectErrorStream(true).start();
		try (Writer in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8)) {
			in.write(String.join("\n", lines) + "\nstop\n");
		}
		try (Scanner out = new Scanner(server.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return out.hasNext() ? out.next() : "";
		}
	}
	
	/**
	 * Matches where the stub JavaPlugin puts plugins/NAME/config.yml, relative to the server's
	 * working directory.
	 */
	File file(String path) {
		return new File(tmp.getRoot(), "plugins/" + path);
	}
	
	String read(String path) throws Exception {
		return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
	}
	
	/**
	 * Creates missing folders so that a file can be seeded before the first run.
	 */
	void write(String path, String text) throws Exception {
		file(path).getParentFile().mkdirs();
		Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	/**
	 * The limit -1 keeps trailing empty pieces, so pieces minus one equals the number of matches.
	 * Example: count("a§b§", "§") splits into "a", "b" and "", giving 2; without -1 the trailing
	 * "" would be dropped and the result would be 1. Empty text gives 0.
	 */
	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
	
	// The jobs
	
	@Test
	public void enableWritesEveryDefaultAndKeepsEditedValues() throws Exception {
		// No plugins/PermissionsEx folder exists yet, so the not-found notice is expected and
		// every default file must be written.
		String out = run();
		assertTrue(out.contains("§cDas Plugin §ePermissionsEX§c wurde nicht gefunden"));
		assertTrue(out.contains("§7Plugin §2aktiviert"));
		assertTrue(read("ChatGUI/config.yml").contains("Team_Chat_CMD: '@team'"));
		assertTrue(read("ChatGUI/Formats.yml").contains("Team_Chat_Format:"));
		assertTrue(read("ChatGUI/messages/Chat_Use_This.yml").contains("Do_Not_Repeat:"));
		assertTrue(read("ChatGUI/messages/en_US.yml").contains("Chat_Disable: '%pluginprefix% &cChat is not activated'"));
		
		// Edits the prefix between runs; the second run must use the edited value and must not
		// overwrite it with the default.
		write("ChatGUI/messages/Chat_Use_This.yml", read("ChatGUI/messages/Chat_Use_This.yml").replace("&eChatGUI", "&bChat"));
		out = run("join Bob", "Bob: /chat");
		assertTrue(out.contains("[Bob] §7[§bChat§7] §cDazu hast du keine Rechte: §7chat.chatgui"));
		assertTrue(read("ChatGUI/messages/Chat_Use_This.yml").contains("'&7[&bChat&7]'"));
	}
	
	@Test
	public void chatpluginShowsTheInfoToPlayersAndConsole() throws Exception {
		// Bob holds no nodes yet still gets the info, and the console line makes the total count
		// 2.
		String out = run("join Bob", "Bob: /chatplugin", "/chatplugin");
		assertTrue(out.contains("[Bob] §8» §7Komplettes Chat System by §bExampleDev"));
		assertEquals(2, count(out, "§8» §7Komplettes Chat System by §bExampleDev"));
	}
	
	@Test
	public void chatOpensTheSettingsMenu() throws Exception {
		// The Player stub prints the menu title and then one "  SLOT: NAME" line per slot, so nine
		// slots are expected.
		String out = run(ALL, "Alice: /chat");
		assertTrue(out.contains("[Alice] menu §bSettings\n[Alice]   0: §6\n[Alice]   1: §6\n[Alice]   2: §7Chat §aAN§8/§cAUS\n[Alice]   3: §6\n"
				+ "[Alice]   4: §7TeamChat §aAN§8/§cAUS\n[Alice]   5: §6\n[Alice]   6: §7ChatFormat §aAN§8/§cAUS\n[Alice]   7: §6\n[Alice]   8: §6\n"));
	}
	
	@Test
	public void settingsOpensEachSubMenuAndPanesDoNothing() throws Exception {
		// Clicking 0 must open nothing, so the Chat sub-menu appears exactly once; each sub-menu
		// needs a fresh /chat because it replaces the open menu, which makes three Settings menus.
		String out = run(ALL, "Alice: /chat", "Alice click 0", "Alice click 2", "Alice: /chat", "Alice click 4", "Alice: /chat", "Alice click 6");
		assertEquals(1, count(out, "menu §7Chat §aAN§8/§cAUS\n[Alice]   0: §6\n[Alice]   1: §6\n[Alice]   2: §6\n[Alice]   3: §7Chat §aAN\n[Alice]   4: §6\n[Alice]   5: §7Chat §cAUS\n"));
		assertTrue(out.contains("menu §7TeamChat §aAN§8/§cAUS\n[Alice]   0: §6\n[Alice]   1: §6\n[Alice]   2: §6\n[Alice]   3: §7TeamChat §aAN\n[Alice]   4: §6\n[Alice]   5: §7TeamChat §cAUS\n"));
		assertTrue(out.contains("menu §7CF §aAN§8/§cAUS\n[Alice]   0: §6\n[Alice]   1: §6\n[Alice]   2: §6\n[Alice]   3: §7ChatFormat §aAN\n[Alice]   4: §6\n[Alice]   5: §7ChatFormat §cAUS\n"));
		assertEquals(3, count(out, "menu §bSettings"));
	}
	
	@Test
	public void chatOffRefusesChatAndOffAgainSaysAlready() throws Exception {
		// Slot 5 switches off. The refused "hello" must never be echoed, and a second switch-off
		// must report that chat is already off.
		String out = run(ALL, "Alice: /chat", "Alice click 2", "Alice click 5", "Alice: hello", "Alice: /chat", "Alice click 2", "Alice click 5");
		assertTrue(out.contains("[Alice] hears LEVEL_UP\n[Alice] " + PREFIX + "§7Du hast den Chat §cdeaktiviert\n[Alice] " + PREFIX + "§cDer Chat ist nicht aktiviert\n"));
		assertTrue(out.contains("[Alice] " + PREFIX + "§cDer Chat ist bereits deaktiviert!"));
		assertFalse(out.contains("hello"));
		assertTrue(read("ChatGUI/config.yml").contains("Enable_Chat: 'false'"));
	}
	
	@Test
	public void teamChatOffRefusesTeamMessages() throws Exception {
		String out = run(ALL, "Alice: /chat", "Alice click 4", "Alice click 5", "Alice: @team hello");
		assertTrue(out.contains("[Alice] hears LEVEL_UP\n[Alice] " + PREFIX + "§7Du hast den Team Chat §cdeaktiviert\n[Alice] " + PREFIX + "§cDer TeamChat ist nicht aktiviert\n"));
		assertTrue(read("ChatGUI/config.yml").contains("Enable_TeamChat: 'false'"));
	}
	
	@Test
	public void chatFormatOffLeavesTheServersOwnLine() throws Exception {
		// With the format off, the plug-in leaves the event uncancelled, so StandInServer's own
		// "<NAME> TEXT" line reaches Alice and the console.
		String out = run(ALL, "Alice: /chat", "Alice click 6", "Alice click 5", "Alice: hello");
		assertTrue(out.contains("[Alice] hears LEVEL_UP\n[Alice] " + PREFIX + "§7Du hast das ChatFormat §cdeaktiviert\n[Alice] <Alice> hello\n<Alice> hello\n"));
		assertTrue(read("ChatGUI/config.yml").contains("Enable_Chat_Format: 'false'"));
	}
	
	@Test
	public void teamChatReachesHoldersAndConsoleOnly() throws Exception {
		// Carl lacks chat.use.teamchat and must see nothing. Only the leading "@team" is removed,
		// while a later "@team" and a literal %prefix% stay in the text. "NO PEX" shows that
		// PermissionsEx is absent.
		String out = run("join Alice chat.use.teamchat", "join Bob chat.use.teamchat", "join Carl chat.chat.use", "Alice: @team hello %prefix% at the @team board");
		String line = "§4§lTEAMCHAT§8: §cNO PEX §8| §7Alice §8» §a hello %prefix% at the @team board";
		assertTrue(out.contains("[Alice] " + line + "\n[Bob] " + line + "\n" + line + "\n"));
		assertFalse(out.contains("[Carl]"));
		assertFalse(out.contains("<Alice>"));
	}
	
	@Test
	public void formattedChatReachesEveryoneAndRefusesARepeat() throws Exception {
		// The repeat is refused to Alice only, so the formatted line is counted three times:
		// Alice, Bob and the console.
		String out = run(ALL, "join Bob", "Alice: hello", "Alice: hello");
		String line = "§cNO PEX §8| §7Alice §8» §ahello";
		assertTrue(out.contains("[Alice] " + line + "\n[Bob] " + line + "\n" + line + "\n[Alice] " + PREFIX + "§cDu wiederholst dich\n"));
		assertEquals(3, count(out, line));
	}
	
	@Test
	public void permissionsExPrefixStandsInTheChatLines() throws Exception {
		// Writing this file creates plugins/PermissionsEx, which makes StandInServer load the
		// PermissionsEx stub before the plug-in.
		write("PermissionsEx/config.yml", "Alice: '&c[Admin]'\n");
		String out = run(ALL, "join Bob chat.chat.use", "Alice: hello", "Alice: @team hi %prefix%", "Bob: hello");
		assertFalse(out.contains("nicht gefunden"));
		assertTrue(out.contains("[Bob] §c[Admin] §8| §7Alice §8» §ahello"));
		assertTrue(out.contains("[Alice] §4§lTEAMCHAT§8: §c[Admin] §8| §7Alice §8» §a hi %prefix%"));
		// Bob has no prefix line, so his prefix is expected to be empty, leaving two spaces after
		// "[Alice]".
		assertTrue(out.contains("[Alice]  §8| §7Bob §8» §ahello"));
		assertFalse(out.contains("NO PEX"));
	}
	
	@Test
	public void stopShowsTheDisableBanner() throws Exception {
		assertTrue(run().contains("§7Plugin §cdeaktiviert"));
	}
	
	// The rules the jobs rest on
	
	@Test
	public void noPermissionTextNamesTheNodeChecked() throws Exception {
		// Each refusal must name the node that was checked: chat.chatgui for /chat,
		// chat.use.teamchat for "@team" and chat.chat.use for plain text.
		String out = run("join Bob", "Bob: /chat", "Bob: @team hi", "Bob: hi");
		assertTrue(out.contains("[Bob] " + PREFIX + "§cDazu hast du keine Rechte: §7chat.chatgui\n"
				+ "[Bob] " + PREFIX + "§cDazu hast du keine Rechte: §7chat.use.teamchat\n"
				+ "[Bob] " + PREFIX + "§cDazu hast du keine Rechte: §7chat.chat.use\n"));
		assertFalse(out.contains("hi\n"));
	}
	
	@Test
	public void repeatIsComparedCaseInsensitivelyWithTheLastAcceptedLineOnly() throws Exception {
		// "hI" repeats "Hi" ignoring case and is refused. "x" becomes the last accepted line, so
		// the final "Hi" passes. Bob is the only player, so his own view shows the Hi line twice.
		String out = run("join Bob chat.chat.use", "Bob: Hi", "Bob: hI", "Bob: x", "Bob: Hi");
		assertEquals(1, count(out, "Du wiederholst dich"));
		assertEquals(2, count(out, "[Bob] §cNO PEX §8| §7Bob §8» §aHi"));
		assertFalse(out.contains("hI\n"));
	}
	
	@Test
	public void colourCodesOnlyWithTheColourPermission() throws Exception {
		// Only Alice holds chat.use.color, so her "&a" becomes "§a" while Bob's stays literal.
		String out = run(ALL, "join Bob chat.chat.use", "Alice: &ahi", "Bob: &ahi");
		assertTrue(out.contains("§7Alice §8» §a§ahi"));
		assertTrue(out.contains("§7Bob §8» §a&ahi"));
	}
	
	@Test
	public void toggleAlreadyInThatStateChangesNothing() throws Exception {
		// Slot 3 switches on. Since everything is already on, no sound may play and the config
		// must not gain any "false".
		String out = run(ALL, "Alice: /chat", "Alice click 2", "Alice click 3", "Alice: /chat", "Alice click 4", "Alice click 3", "Alice: /chat", "Alice click 6", "Alice click 3");
		assertTrue(out.contains("[Alice] " + PREFIX + "§cDer Chat ist bereits aktiviert!\n"));
		assertTrue(out.contains("[Alice] " + PREFIX + "§cDer Team Chat ist bereits aktiviert!\n"));
		assertTrue(out.contains("[Alice] " + PREFIX + "§cDas ChatFormat ist bereits aktiviert!\n"));
		assertFalse(out.contains("LEVEL_UP"));
		assertFalse(read("ChatGUI/config.yml").contains("false"));
	}
	
	@Test
	public void toggledValueStaysAfterRestart() throws Exception {
		// The second run reuses the same folder, so the chat setting saved as off must still
		// refuse "hello" before it is switched on again.
		run(ALL, "Alice: /chat", "Alice click 2", "Alice click 5");
		String out = run(ALL, "Alice: hello", "Alice: /chat", "Alice click 2", "Alice click 3");
		assertTrue(out.contains(PREFIX + "§cDer Chat ist nicht aktiviert\n"));
		assertTrue(out.contains(PREFIX + "§7Du hast den Chat §aaktiviert\n"));
	}
	
	@Test
	public void menusFollowTheLanguageSetting() throws Exception {
		// The seeded file holds only the language key, and the menus must switch to the en_US
		// texts.
		write("ChatGUI/messages/Chat_Use_This.yml", "language: en_US\n");
		String out = run(ALL, "Alice: /chat", "Alice click 2", "Alice: /chat", "Alice click 4", "Alice: /chat", "Alice click 6");
		assertTrue(out.contains("menu §7Chat §aON§8/§cOFF\n"));
		assertTrue(out.contains("menu §7TeamChat §aON§8/§cOFF\n"));
		assertTrue(out.contains("menu §7CF §aON§8/§cOFF\n[Alice]   0: §6\n[Alice]   1: §6\n[Alice]   2: §6\n[Alice]   3: §7ChatFormat §aON\n"));
		
		// Reads back the file as the first run left it, and swaps in a language that has no
		// message file.
		write("ChatGUI/messages/Chat_Use_This.yml", read("ChatGUI/messages/Chat_Use_This.yml").replace("en_US", "fr_FR"));
		out = run(ALL, "Alice: /chat", "Alice click 2", "Alice: /chat", "Alice click 4", "Alice: /chat", "Alice click 6");
		// One config error is expected for each of the three sub-menu clicks.
		assertEquals(3, count(out, "[Alice] §7[§eChatGUI§7] §cERROR IN CONFIG\n"));
	}
	
}
