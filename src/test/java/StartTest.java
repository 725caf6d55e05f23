import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends Host {
	@Test
	public void startPassesTheAdStandInShowsTheLogoThenTheMenu() {
		assertTrue(VservManager.startMainApp);
		assertEquals(0, firstScreen);
		assertEquals(2, M.GameScreen);
		assertNotNull(m.mTex_Kata[29]);
		assertNotNull(m.mTex_Font[9]);
		assertNotNull(m.mBall);
	}
}
