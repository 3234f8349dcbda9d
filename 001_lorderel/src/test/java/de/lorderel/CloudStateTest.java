/*
 * Runs the CloudState plugin in a separate stub server process and checks the console output it
 * prints. The parameterised test runs once with the CloudNet v2 API stub and once without it. The
 * other test shows that the server is not set ingame by a creative player leaving the first world,
 * or by a player moving into it.
 */
package de.lorderel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class CloudStateTest {

	@TempDir
	File dir;

	private String run(boolean cloudNetV2, String console) throws Exception {
		// Only the true case loads ../stubs/cloudnetapi as an extra plugin, and then the expected
		// line is the CloudNet v2 one; otherwise the CloudNet v3 line is expected.
		return cloudNetV2 ? Bukkit.run(dir, console, "../stubs/cloudnetapi", "target/classes") : Bukkit.run(dir, console, "target/classes");
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void leavingTheWorldSetsTheServerIngame(boolean cloudNetV2) throws Exception {
		String out = run(cloudNetV2, "join Alex lobby\nworld Alex game");
		assertTrue(out.contains("\u00a78[\u00a7bCloudState\u00a78]\u00a77 This Plugin was successful enabled!"));
		assertTrue(out.contains(cloudNetV2 ? "CloudNet v2: server is ingame" : "CloudNet v3: service is ingame"));
		assertTrue(out.contains("\u00a78[\u00a7bCloudState\u00a78]\u00a77 This Plugin was successful deactivated"));
		// Bukkit.run starts the server with dir as its working folder, so the relative
		// plugins/CloudState path of FileManager lands inside the temporary folder.
		assertTrue(new File(dir, "plugins/CloudState/config.yml").exists());
	}

	@Test
	void creativePlayersAndOtherWorldsDoNotSetTheServerIngame() throws Exception {
		String out = run(false, "join Alex lobby\ngamemode Alex creative\nworld Alex game\njoin Bob game\nworld Bob lobby");
		assertFalse(out.contains("ingame"));
	}
}
