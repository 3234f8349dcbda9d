/*
 * Runs the CloudState plugin in a separate stub server process, either with the CloudNet v2 API
 * stub as an extra plugin or without it, in which case the CloudNet v3 line is expected. It covers
 * three triggers: going ingame by leaving the first world, the cloudstate command, which needs its
 * permission, and worldchange: false in config.yml, which turns the world trigger off.
 */
package de.lorderel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class CloudStateTest {

	/**
	 * Both the v2 line "server is ingame" and the v3 line "service is ingame" end with this text,
	 * so one check fits either version.
	 */
	private static final String INGAME = " is ingame";

	@TempDir
	File dir;

	private String run(boolean cloudNetV2, String console) throws Exception {
		return cloudNetV2 ? Bukkit.run(dir, console, "../stubs/cloudnetapi", "target/classes") : Bukkit.run(dir, console, "target/classes");
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void leavingTheWorldSetsTheServerIngame(boolean cloudNetV2) throws Exception {
		String out = run(cloudNetV2, "join Alex lobby\nworld Alex game\nworld Alex lobby\nworld Alex game");
		assertTrue(out.contains("\u00a78[\u00a7bCloudState\u00a78]\u00a77 This Plugin was successful enabled!"));
		assertTrue(out.contains(cloudNetV2 ? "CloudNet v2: server is ingame" : "CloudNet v3: service is ingame"));
		// indexOf equals lastIndexOf only when the text occurs at most once, and the contains
		// check above makes it exactly once.
		assertEquals(out.indexOf(INGAME), out.lastIndexOf(INGAME), "nothing is resent when ingame already");
		assertTrue(out.contains("\u00a78[\u00a7bCloudState\u00a78]\u00a77 This Plugin was successful deactivated"));
		assertTrue(new File(dir, "plugins/CloudState/config.yml").exists());
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void commandSetsTheServerIngameOnlyWithThePermission(boolean cloudNetV2) throws Exception {
		// Bob holds no permissions, so his command must print nothing ingame; Alex first gets
		// cloudstate.command through the perm console line.
		assertFalse(run(cloudNetV2, "join Bob\ncmd Bob cloudstate").contains(INGAME));
		assertTrue(run(cloudNetV2, "join Alex\nperm Alex cloudstate.command\ncmd Alex cloudstate").contains(INGAME));
	}

	@Test
	void creativePlayersAndOtherWorldsDoNotSetTheServerIngame() throws Exception {
		String out = run(false, "join Alex lobby\ngamemode Alex creative\nworld Alex game\njoin Bob game\nworld Bob lobby");
		assertFalse(out.contains(INGAME));
	}

	@Test
	void worldchangeFalseKeepsTheServerOutOfGame() throws Exception {
		// The config is written into the data folder before the run, so the plugin starts with
		// worldchange switched off.
		String config = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
		new File(dir, "plugins/CloudState").mkdirs();
		// If the bundled file does not contain exactly "worldchange: true", replace changes
		// nothing.
		Files.write(new File(dir, "plugins/CloudState/config.yml").toPath(), config.replace("worldchange: true", "worldchange: false").getBytes(StandardCharsets.UTF_8));
		// The same world move that sets the server ingame with the default config must print
		// nothing here.
		assertFalse(run(true, "join Alex lobby\nworld Alex game").contains(INGAME));
	}
}
