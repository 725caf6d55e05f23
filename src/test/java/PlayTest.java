/*
 * Plays shots in each mode with the keeper and targets pinned, then checks how Game.Result scores
 * them, spends balls, raises levels and adds time.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PlayTest extends Host {
	@Test
	public void straightKickPastTheKeeperScoresAndTheFifthGoalRaisesTheLevel() throws Exception {
		play(1);
		m.mGoal = 4;
		// A keeper held at .15 is outside the box for a straight shot.
		kick(40, .15f);
		assertEquals(1, m.mBall.in);
		assertEquals(10, m.mScore);
		assertEquals(2, m.mLevel);
		// In mode 1 a goal costs no ball.
		assertEquals(12, m.mBalls);
		settle();
		assertEquals(-.8f, m.mBall.y, 0);
	}

	@Test
	public void keeperSavesAndAShotThatIsNoGoalCostsABall() throws Exception {
		play(1);
		kick(40, 0);
		assertEquals(3, m.mBall.in);
		assertEquals(11, m.mBalls);
		settle();
		// LEFT held turns the arrow left, past the post.
		serially(() -> m.keyPressed(-3));
		until(() -> m.ArrowNo == m.mTex_Arrow.length - 1);
		key(-3);
		kick(40, .15f);
		assertTrue(m.mBall.x < -.6f);
		assertEquals(2, m.mBall.in);
		assertEquals(10, m.mBalls);
		assertEquals(0, m.mScore);
	}

	@Test
	public void swipeKicksWithinTheWindowOnlyAndNotWhileTheBallMoves() throws Exception {
		play(3);
		swipe(88, 198, 0, 150);
		Thread.sleep(100);
		assertEquals(0, m.mBall.reset);
		swipe(88, 198, 80, 60);
		assertTrue(m.mBall.vx < 0);
		until(() -> m.mBall.reset > 2);
		float vx = m.mBall.vx;
		key(-5);
		// FIRE during a flight changes nothing.
		assertEquals(vx, m.mBall.vx, 0);
		assertTrue(m.mBall.reset > 2);
		until(() -> m.mBall.in != 0);
		// In the tournament every shot uses a ball.
		assertEquals(11, m.mBalls);
	}

	@Test
	public void timeRunsOutAndTheTimeTargetAddsSeconds() throws Exception {
		play(0);
		serially(() -> {
			m.mTTime.x = 0;
			m.mTTime.y = .8f;
			m.mTTime.no = 2;
		});
		kick(40, .15f);
		assertEquals(5, m.mTTime.inc);
		assertEquals(12, m.mBalls);
		settle();
		int left = m.mGame.TimeLeft();
		// 60 plus the 5 won, less the seconds already gone.
		assertTrue(left > 60 && left <= 65);
		key(-7);
		Thread.sleep(1500);
		key(-5);
		assertEquals(M.GAMEPLAY, M.GameScreen);
		assertEquals(left, m.mGame.TimeLeft(), 1);
		// Moving the start 70 s back empties the clock.
		m.gametime -= 70000;
		until(() -> M.GameScreen == M.GAMEOVER);
	}

	@Test
	public void theWoodworkScoresInGoalPostAndATargetHitInTargetShoot() throws Exception {
		play(2);
		// Power 69 reaches the woodwork, which counts as the goal in mode 2.
		kick(69, 0);
		assertEquals(3, m.mBall.in);
		assertEquals(10, m.mScore);
		assertEquals(12, m.mBalls);
		play(5);
		serially(() -> {
			m.mTPoint[1].isMoving = false;
			m.mTPoint[1].x = 0;
			m.mTPoint[1].y = .8f;
		});
		kick(40, 0);
		// Target index 1 gives in 5+1.
		assertEquals(6, m.mBall.in);
		assertEquals(10, m.mScore);
		assertEquals(12, m.mBalls);
	}
}
