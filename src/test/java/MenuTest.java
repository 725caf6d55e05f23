/*
 * Walks the menu, high-score, about, pause and new-game screens with keys, then does the same with
 * taps placed on the layouts Game.Buttons defines.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest extends Host {
	@Test
	public void keysWalkTheScreens() throws Exception {
		m.mSel = 1;
		// From item 1, -2 moves down one item and -5 opens it.
		key(-2);
		key(-5);
		assertEquals(M.GAMEHIGH, M.GameScreen);
		key(-7);
		key(-2);
		key(-2);
		key(-2);
		key(-5);
		assertEquals(M.GAMEABOUT, M.GameScreen);
		key(-7);
		key(-1);
		boolean sound = M.soundOn;
		key(-5);
		assertEquals(!sound, M.soundOn);
		assertEquals(M.GAMEMENU, M.GameScreen);
		play(1);
		assertEquals(1, m.type);
		key(-7);
		assertEquals(M.GAMEPAUSE, M.GameScreen);
		key(-4);
		key(-4);
		key(-5);
		assertEquals(M.GAMENEWGAME, M.GameScreen);
		key(-7);
		assertEquals(M.GAMEMENU, M.GameScreen);
	}

	@Test
	public void tapsRunWhatTheKeysDo() throws Exception {
		m.mSel = 2;
		// The top-left tap hits no button, so neither the screen nor the selection changes.
		tap(5, 5);
		assertEquals(M.GAMEMENU, M.GameScreen);
		assertEquals(2, m.mSel);
		tap(88, 44);
		assertEquals(M.GAMENEWGAME, M.GameScreen);
		tap(88, 78);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(2, m.type);
		tap(170, 214);
		assertEquals(M.GAMEPAUSE, M.GameScreen);
		// The third pause button, two 42-pixel steps right of the first.
		tap(88 - 63 + 2 * 42, 120);
		assertEquals(M.GAMENEWGAME, M.GameScreen);
		tap(170, 214);
		assertEquals(M.GAMEMENU, M.GameScreen);
	}
}
