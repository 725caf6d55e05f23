/*
 * Checks that startup passes through showAtStart, shows the logo before the menu and loads the
 * textures, and that every sound clip loads without an IOException on stderr.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StartTest extends Host {
	@Test
	public void startPassesTheAdStandInShowsTheLogoThenTheMenu() {
		assertTrue(VservManager.startMainApp);
		assertEquals(M.GAMELOGO, firstScreen);
		assertEquals(M.GAMEMENU, M.GameScreen);
		assertNotNull(m.mTex_Arrow[29]);
		assertNotNull(m.mTex_Font[9]);
		assertNotNull(m.mBall);
	}

	@Test
	public void everySoundClipIsReadFromTheBuild() throws Exception {
		// The host reports a clip it can't read (a missing resource) as an IOException.
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			m.loadSound();
		} finally {
			System.setErr(old);
		}
		// The captured stderr is the failure message, so a failing run names the clip.
		assertFalse(err.toString(), err.toString().contains("IOException"));
	}
}
