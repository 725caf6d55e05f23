import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest extends Host {
	@Test
	public void keysWalkTheScreens() throws Exception {
		m.mSel = 1;
		key(-2);
		key(-5);
		assertEquals(10, M.GameScreen);
		key(-7);
		key(-2);
		key(-2);
		key(-2);
		key(-5);
		assertEquals(7, M.GameScreen);
		key(-7);
		key(-1);
		boolean sound = M.setValue;
		key(-5);
		assertEquals(!sound, M.setValue);
		assertEquals(2, M.GameScreen);
		play(1);
		assertEquals(1, m.type);
		key(-7);
		assertEquals(9, M.GameScreen);
		key(-4);
		key(-4);
		key(-5);
		assertEquals(1, M.GameScreen);
		key(-7);
		assertEquals(2, M.GameScreen);
	}

	@Test
	public void tapsRunWhatTheKeysDo() throws Exception {
		m.mSel = 2;
		tap(5, 5);
		assertEquals(2, M.GameScreen);
		assertEquals(2, m.mSel);
		tap(88, 44);
		assertEquals(1, M.GameScreen);
		tap(88, 78);
		assertEquals(4, M.GameScreen);
		assertEquals(2, m.type);
		tap(170, 214);
		assertEquals(9, M.GameScreen);
		tap(88 - 63 + 2 * 42, 120);
		assertEquals(1, M.GameScreen);
		tap(170, 214);
		assertEquals(2, M.GameScreen);
	}
}
