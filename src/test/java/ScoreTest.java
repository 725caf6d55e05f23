/*
 * One-ball mode ends at the first save, and the best score reaches the store; Init only adds the
 * missing slots.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScoreTest extends Host {
	@Test
	public void oneBallEndsAtTheFirstMissAndKeepsTheBest() throws Exception {
		play(4);
		assertEquals(1, m.mBalls);
		m.mScore = 70;
		kick(40, 0);
		until(() -> M.GameScreen == M.GAMEOVER);
		assertEquals(1, m.mSel);
		m.mHScore[4] = 0;
		// Clearing memory first proves that the 70 was read back from the store.
		m.ReadDb();
		assertEquals(70, m.mHScore[4]);
	}

	@Test
	public void initKeepsTheSlotsAlreadyThere() {
		m.updateDb(30, 2);
		m.mRms.Init(6);
		assertEquals(30, m.mRms.ReadScore(2));
		assertEquals(0, m.mRms.ReadScore(3));
	}
}
