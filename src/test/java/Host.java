import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in the headless host, once a test class (surefire gives each class its own
 * JVM), and drives it as the host's event thread would: keys and taps go in between two frames.
 */
public abstract class Host {
	static Main m;
	static int firstScreen = -1;

	@BeforeClass
	public static void start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "penaltyshootout"});
		m = Main.mGR;
		// Caught before waiting, while the logo still shows.
		firstScreen = M.GameScreen;
		until(() -> M.GameScreen == M.GAMEMENU);
	}

	/** Waits for c, then for the frame that made it true to end. */
	static void until(BooleanSupplier c) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!c.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		// One empty call through the event queue lets the frame that made c true end.
		serially(() -> {});
	}

	static void serially(Runnable r) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(m.mid).callSerially(() -> {
			r.run();
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	static void key(int code) throws Exception {
		serially(() -> {
			m.keyPressed(code);
			m.keyReleased(code);
		});
	}

	static void tap(int x, int y) throws Exception {
		swipe(x, y, x, y);
	}

	static void swipe(int x0, int y0, int x1, int y1) throws Exception {
		serially(() -> {
			m.pointerPressed(x0, y0);
			m.pointerDragged(x1, y1);
			m.pointerReleased(x1, y1);
		});
	}

	/** Chooses mode `type` from the menu with the keys and waits for play. */
	static void play(int type) throws Exception {
		serially(() -> {
			// Set on the event thread so no frame runs halfway through the change.
			M.GameScreen = M.GAMEMENU;
			m.mSel = 1;
		});
		// -5 opens the new-game list; each -2 moves one mode down.
		key(-5);
		for (int i = 0; i < type; i++)
			key(-2);
		key(-5);
		until(() -> M.GameScreen == M.GAMEPLAY);
	}

	/** Kicks straight at the given power, with the keeper held at x; waits for the shot's result. */
	static void kick(int power, float keeperX) throws Exception {
		serially(() -> {
			m.mKeeper.x = keeperX;
			// With vx 0 the keeper stays where the test puts him.
			m.mKeeper.vx = 0;
			// Fixes the power the kick takes, overriding the moving bar.
			m.mGame.RectDy = power;
			m.keyPressed(-5);
		});
		until(() -> m.mBall.in != 0);
	}

	/** Waits for the ball to come back to the spot. */
	static void settle() throws Exception {
		until(() -> m.mBall.reset == 0);
	}
}
