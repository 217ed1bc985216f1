/*
 * Checks that PlayAudio plays a word's audio file, or one file per letter when the whole word has
 * none. It does so by reading the commands logged to the file named by the STUB_LOG environment
 * variable.
 */
package zalroVo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;

class PlayAudioTest {

	/**
	 * Path.of throws when STUB_LOG is unset, so the class cannot load without it.
	 */
	static final Path STUB_LOG = Path.of(System.getenv("STUB_LOG"));

	/** The lines the stand-ins in stubs/ recorded since the last call. */
	static List<String> stubCalls() throws Exception {
		// Reading and then deleting means each call returns only the lines logged since the
		// previous call; no file means nothing was logged.
		List<String> calls = Files.exists(STUB_LOG) ? Files.readAllLines(STUB_LOG) : List.of();
		Files.deleteIfExists(STUB_LOG);
		return calls;
	}

	@BeforeEach
	void createAudioFiles() throws Exception {
		Files.createDirectories(Path.of("audio"));
		for (String name : List.of("haus", "a", "b")) {
			// Empty files are enough, because only their presence in the relative audio directory
			// matters to these assertions.
			Files.write(Path.of("audio", name + ".flac"), new byte[0]);
		}
		// Drops any lines left over from earlier runs, so each test starts with an empty log.
		stubCalls();
	}

	@Test
	void playsAWordsAudio() throws Exception {
		PlayAudio playAudio = ContextInjectionFactory.make(PlayAudio.class, E4Runtime.context());
		assertTrue(playAudio.play("haus"));
		assertEquals(List.of("afplay " + new File("audio/haus.flac").getAbsolutePath()), stubCalls());

		// With no ab.flac present, a.flac and then b.flac are expected to be played.
		assertTrue(playAudio.play("ab"));
		assertEquals(List.of("afplay " + new File("audio/a.flac").getAbsolutePath(), "afplay " + new File("audio/b.flac").getAbsolutePath()), stubCalls());

		// c.flac is missing, so nothing is played at all, not even a.flac.
		assertFalse(playAudio.play("ac"));
		assertEquals(List.of(), stubCalls());
		assertTrue(playAudio.checkAudio("haus"));
		assertFalse(playAudio.checkAudio("c"));
	}
}
