/*
 * Each frame draw bumps Counter, switches on M.GameScreen, draws that screen and, in play, first
 * advances the world through UpdatePlay. Corner and Buttons hold each screen's touch layout, and
 * both drawing and TouchEvent use them, so a tap is tested against the same rectangles that were
 * painted. In play, UpdatePlay sweeps the power bar and sways the keeper while the ball rests,
 * then flies the ball and calls Result once when it reaches the goal plane. Result scores the
 * shot, and GameOver runs when balls or time run out. Field coordinates run from -1 to 1 with y
 * upward, and XPos and YPos turn them into pixels.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the current screen (M.GameScreen) once a frame and moves it on; in play it also moves the
 * ball, the keeper and the targets and decides each shot. Taps are handed to Main's key handlers.
 */
public class Game {
	/**
	 * The Main instance whose fields hold the game state; every method here reads and writes them
	 * directly.
	 */
	Main mGR;
	/**
	 * Frames drawn so far, raised only at the top of draw; it times the logo, the keeper's stand
	 * animation, the ball spin and the net ripple.
	 */
	int Counter;
	/**
	 * RectDy is the kick power and the fill width of the power bar, 0 to 110 pixels; the bar is
	 * drawn at RectY with height RectH.
	 */
	int RectDy, RectY, RectH;
	/**
	 * Signed step added to RectDy each resting frame; it flips at 0 and 110 so the bar sweeps back
	 * and forth.
	 */
	int RectInc = 2;
	/**
	 * Where the last press landed, kept so that the release can measure the swipe length.
	 */
	int TouchX, TouchY;

	public Game(Main _mGR) {
		mGR = _mGR;
	}

	void draw(Graphics g) {
		Counter++;
		switch (M.GameScreen) {
			case M.GAMELOGO:
				// The logo, then the loading bar, then the menu by itself.
				Draw(g, Counter < 40 ? mGR.mTex_Logo : mGR.mTex_Loading, M.mMaxX / 2, M.mMaxY / 2);
				// The logo shows for 40 frames, the loading image until frame 80, and then the
				// menu takes over.
				if (Counter > 80) M.GameScreen = M.GAMEMENU;
				break;
			case M.GAMENEWGAME:
				g.drawImage(mGR.mTex_Splash, 0, 0, 0);
				Draw(g, mGR.mTex_RPanel, M.mMaxX / 2, M.mMaxY / 2 - 10);
				DrawButtons(g, mGR.mTex_MenuRight);
				break;
			case M.GAMEMENU:
				g.drawImage(mGR.mTex_Splash, 0, 0, 0);
				DrawButtons(g, mGR.mTex_Menu);
				int b[] = Buttons();
				// The sound icon sits at the right edge, level with the fourth menu item (index
				// 3).
				g.drawImage(mGR.mTex_Sound[M.soundOn ? 0 : 1], M.mMaxX - 2, b[1] + 3 * b[3], Graphics.RIGHT | Graphics.VCENTER);
				break;
			case M.GAMEPLAY:
				// Updating before drawing makes each frame show the positions just computed.
				UpdatePlay();
				DrawPlay(g);
				break;
			case M.GAMEOVER:
				// UpdatePlay is not called here, so the field stays frozen under the results.
				DrawPlay(g);
				Draw(g, mGR.mTex_GOver, M.mMaxX / 2, 16);
				Draw(g, mGR.mTex_SBack, M.mMaxX / 2, 80);
				Draw(g, mGR.mTex_CScore, M.mMaxX / 2 - 30, 60);
				DrawNumber(g, mGR.mScore, M.mMaxX / 2 + 10, 60);
				Draw(g, mGR.mTex_HS, M.mMaxX / 2 - 30, 96);
				DrawNumber(g, mGR.mHScore[mGR.type], M.mMaxX / 2 + 10, 96);
				DrawButtons(g, new Image[] {mGR.mTex_Retry, mGR.mTex_Main, mGR.mTex_Menu[2]});
				break;
			case M.GAMEABOUT:
				g.drawImage(mGR.mTex_Aboutscr, 0, 0, 0);
				break;
			case M.GAMEPAUSE:
				DrawPlay(g);
				Draw(g, mGR.mTex_GPbg, M.mMaxX / 2, M.mMaxY / 2);
				Draw(g, mGR.mTex_GPaused, M.mMaxX / 2, M.mMaxY / 2 - 28);
				// Four labels, matching the count of 4 that Buttons gives for the pause screen.
				DrawButtons(g, new Image[] {mGR.mTex_Cont, mGR.mTex_Retry, mGR.mTex_Main, mGR.mTex_Sound[M.soundOn ? 0 : 1]});
				break;
			case M.GAMEHIGH:
				g.drawImage(mGR.mTex_HSbg, 0, 0, 0);
				Draw(g, mGR.mTex_HS, M.mMaxX / 2, 14);
				// One row per mode, 26 pixels apart from y 36, with the mode's name image taken
				// from mTex_MenuRight.
				for (int i = 0; i < mGR.mHScore.length; i++) {
					Draw(g, mGR.mTex_ScorePrint, M.mMaxX / 2, 36 + i * 26);
					Draw(g, mGR.mTex_MenuRight[i], M.mMaxX / 2 - 25, 36 + i * 26);
					DrawNumber(g, mGR.mHScore[i], M.mMaxX / 2 + 25, 36 + i * 26);
				}
				break;
		}
		// Painted last so the corner button lies over everything on the screen.
		Image c = Corner();
		if (c != null) g.drawImage(c, M.mMaxX, M.mMaxY, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/** The button in the bottom right corner: exit on the menu, back, or pause in play. */
	Image Corner() {
		switch (M.GameScreen) {
			case M.GAMEMENU:
				return mGR.mTex_Exit;
			case M.GAMENEWGAME:
			case M.GAMEABOUT:
			case M.GAMEHIGH:
				return mGR.mTex_BackBtn;
			case M.GAMEPLAY:
				return mGR.mTex_Pause;
		}
		// Logo, game-over and pause screens have no corner button, so TouchEvent skips the corner
		// test there.
		return null;
	}

	/** A screen's list of items: the first one's centre, the step to the next one, and the count. */
	int[] Buttons() {
		// The array is {x0, y0, dx, dy, count}, and item i is centred at (x0 + i*dx, y0 + i*dy);
		// for example, menu item i=2 is at y 44 + 2*30 = 104.
		switch (M.GameScreen) {
			case M.GAMENEWGAME:
				return new int[] {M.mMaxX / 2, 18, 0, 30, 6};
			case M.GAMEMENU:
				return new int[] {M.mMaxX / 2, 44, 0, 30, 5};
			case M.GAMEOVER:
				return new int[] {M.mMaxX / 2, 138, 0, 28, 3};
			case M.GAMEPAUSE:
				// Pause is a horizontal row, 42 pixels apart, starting 63 pixels left of centre.
				return new int[] {M.mMaxX / 2 - 63, M.mMaxY / 2 + 10, 42, 0, 4};
		}
		// Any other screen gets count 0, so nothing is drawn or hit-tested there.
		return new int[5];
	}

	Image Button(int i, int b[]) {
		// A vertical list (dx 0) uses the big button images and a row uses the small ones; mSel
		// counts from 1, hence i+1.
		if (b[2] == 0) return mGR.mSel == i + 1 ? mGR.mTex_BigSel : mGR.mTex_RedbigBtn;
		return mGR.mSel == i + 1 ? mGR.mTex_SmallSel : mGR.mTex_RedSmall;
	}

	/**
	 * label needs at least b[4] entries; each label is drawn over its button at the same centre.
	 */
	void DrawButtons(Graphics g, Image label[]) {
		int b[] = Buttons();
		for (int i = 0; i < b[4]; i++) {
			Draw(g, Button(i, b), b[0] + i * b[2], b[1] + i * b[3]);
			Draw(g, label[i], b[0] + i * b[2], b[1] + i * b[3]);
		}
	}

	/**
	 * type 0 is a press, which only records the point, and type 2 is a release; any other type
	 * returns at once.
	 */
	void TouchEvent(int type, int x, int y) {
		if (type == 0) {
			TouchX = x;
			TouchY = y;
		}
		if (type != 2) return;
		Image c = Corner();
		// The corner area is the image's size measured in from the bottom-right; a release there
		// sends the same code -7 as the soft key.
		if (c != null && x > M.mMaxX - c.getWidth() && y > M.mMaxY - c.getHeight()) {
			mGR.keyPressed(-7);
			return;
		}
		int b[] = Buttons();
		for (int i = 0; i < b[4]; i++) {
			Image btn = Button(i, b);
			// A hit lies within half the button's width and height of its centre; the item is
			// selected and then FIRE runs the key handler's action for it.
			if (Math.abs(x - b[0] - i * b[2]) * 2 < btn.getWidth() && Math.abs(y - b[1] - i * b[3]) * 2 < btn.getHeight()) {
				mGR.mSel = i + 1;
				mGR.keyPressed(mGR.getKeyCode(Canvas.FIRE));
				return;
			}
		}
		// A swipe in play aims at where it ends, its length sets the power, and it kicks.
		if (M.GameScreen == M.GAMEPLAY && mGR.mBall.reset == 0) {
			mGR.mArrowX = x;
			mGR.mArrowY = y;
			// Power is the swipe's horizontal plus vertical length, scaled so that half the screen
			// height gives 110, and capped at 110.
			RectDy = Math.min(110, (Math.abs(x - TouchX) + Math.abs(y - TouchY)) * 220 / M.mMaxY);
			mGR.keyPressed(mGR.getKeyCode(Canvas.FIRE));
		}
	}

	int XPos(float x) {
		// -1 maps to the left edge, 0 to the centre and 1 to the right edge.
		return (int) (M.mMaxX / 2 + x * M.mMaxX / 2);
	}

	int YPos(float y) {
		// y grows upward: 1 is the top, -1 the bottom, and .5 a quarter of the height down.
		return (int) (M.mMaxY / 2 - y * M.mMaxY / 2);
	}

	/** The angle of (b, a) from straight down: π straight up, more than π leaning left. */
	double GetAngle(float a, float b) {
		double ang = Math.atan2(b, a);
		// atan2 returns values in -π..π; adding 2π to the negative ones puts the result in 0..2π.
		return ang < 0 ? ang + 2 * Math.PI : ang;
	}

	/**
	 * A 60-second round plus the seconds won from time targets, minus the elapsed seconds; for
	 * example, inc 5 after 12 s leaves 53.
	 */
	int TimeLeft() {
		// While paused, gametime holds the elapsed time rather than the start.
		return 60 + mGR.mTTime.inc - (int) ((M.GameScreen == M.GAMEPAUSE ? mGR.gametime : System.currentTimeMillis() - mGR.gametime) / 1000);
	}

	boolean Near(float x, float y, float tx, float ty) {
		// A square test, within .1 field units on each axis.
		return Math.abs(x - tx) < .1f && Math.abs(y - ty) < .1f;
	}

	/** The keeper's dive frames for the ball's dir: block, cover, or a fall to one side. */
	Image[] Dive() {
		int dir = mGR.mBall.dir;
		// dir 0 blocks and dir 1 covers; dir 2 and above falls, with dir%2 choosing the side,
		// matching the sign used for k.ex in UpdatePlay.
		return dir == 0 ? mGR.mTex_Block : dir == 1 ? mGR.mTex_Cover : mGR.mTex_Fall[dir % 2];
	}

	boolean HasKeeper() {
		// Modes 2 and 5 are played at an empty goal: no keeper is drawn and none can stop a shot.
		return mGR.type != 2 && mGR.type != 5;
	}

	void UpdatePlay() {
		Ball b = mGR.mBall;
		Keeper k = mGR.mKeeper;
		mGR.BGPlay(M.snd_Bg);
		// Held keys step ArrowNo by mArrowInc, clamped to the arrow frames; mArrowX is then
		// recomputed from it every frame.
		mGR.ArrowNo = Math.max(0, Math.min(mGR.mTex_Arrow.length - 1, mGR.ArrowNo + mGR.mArrowInc));
		mGR.mArrowX = M.mMaxX / 2 - (mGR.ArrowNo - mGR.mTex_Arrow.length / 2) * M.mMaxX / 88;
		if (b.reset == 0) {
			RectDy += RectInc;
			if (RectDy <= 0) RectInc = 2;
			if (RectDy >= 110) RectInc = -2;
			k.x += k.vx;
			// The keeper reverses only after crossing ±.15, so he can overshoot by one vx.
			if (k.x > .15f || k.x < -.15f) k.vx = -k.vx;
			if (Counter % 3 == 0) {
				k.sc += k.inc;
				if (k.sc <= 0 || k.sc >= mGR.mTex_Stand.length - 1) k.inc = -k.inc;
			}
			// && binds tighter than ||: play ends with no balls left, or in mode 0 when the clock
			// reaches zero.
			if (mGR.mBalls <= 0 || mGR.type == 0 && TimeLeft() <= 0) GameOver();
		}
		else {
			b.update();
			b.reset++;
			// The keeper dives once the ball is near enough; he reacts earlier at higher levels.
			if (b.z < .35f + .05f * mGR.mLevel && b.ani < Dive().length - 1) {
				b.ani++;
				if (b.dir > 1) {
					// Only side falls move the keeper, .02 per frame for dir 2–3 and .03 from dir
					// 4, so by frame 5 a dir-2 dive is .10 to the right, sinking .006 a frame.
					k.ex = (b.dir % 2 == 0 ? 1 : -1) * b.ani * (b.dir < 4 ? .02f : .03f);
					k.ey = -b.ani * .006f;
				}
			}
			// Result sets b.sound, so each flight is judged once, on the first frame at or past
			// the goal plane.
			if (b.z <= M.SC && !b.sound) Result();
			// Eighty frames after the kick the ball goes back to the spot at (0, -.8) and the dive
			// offsets are cleared.
			if (b.reset > 80) {
				b.set(0, -.8f, 1, 0, 0, 0);
				k.ex = k.ey = 0;
			}
		}
		for (int i = 0; i < mGR.mTPoint.length; i++)
			if (mGR.mTPoint[i].isMoving) mGR.mTPoint[i].update();
		mGR.mTTime.update();
		if (mGR.mTTime.y > 1.2f) mGR.mTTime.set();
		mGR.mPoint.update();
		for (int i = 0; i < mGR.ani.length; i++)
			mGR.ani[i].update();
		// The level banner slides right .03 a frame from -1.5, about 100 frames, and is then
		// parked at -100, where it stays idle.
		if (mGR.mNlvl.x > -50) mGR.mNlvl.x += .03f;
		if (mGR.mNlvl.x > 1.5f) mGR.mNlvl.x = -100;
	}

	/** The ball has reached the goal plane: sets Ball.in and applies the mode's rules. */
	void Result() {
		Ball b = mGR.mBall;
		Keeper k = mGR.mKeeper;
		b.sound = true;
		// Within .04 of a post (|x| .55) between y .45 and .94, or within .04 of the crossbar (y
		// .9) across |x| < .59.
		boolean wood = Math.abs(Math.abs(b.x) - .55f) < .04f && b.y > .45f && b.y < .94f || Math.abs(b.y - .9f) < .04f && Math.abs(b.x) < .59f;
		b.in = Math.abs(b.x) < .55f && b.y > .45f && b.y < .9f ? 1 : 2;
		// Woodwork, or a ball inside the keeper's box (±.12 by ±.2 around him plus his dive
		// offset), overrides in as 3.
		if (wood || HasKeeper() && Math.abs(b.x - k.x - k.ex) < .12f && Math.abs(b.y - k.y - k.ey) < .2f) b.in = 3;
		// The loop runs only in mode 5; a hit target gives in 5+i and jumps to a new random spot,
		// and a later target hit in the same shot wins.
		for (int i = 0; i < mGR.mTPoint.length && mGR.type == 5; i++) {
			if (Near(b.x, b.y, mGR.mTPoint[i].x, mGR.mTPoint[i].y)) {
				b.in = 5 + i;
				mGR.mTPoint[i].set(M.randomRange(-.3f, .3f), M.randomRange(.6f, .8f), mGR.mTPoint[i].m);
			}
		}
		TimeTarget t = mGR.mTTime;
		if (mGR.type == 0 && !t.isCollide && Near(b.x, b.y, t.x, t.y)) {
			t.isCollide = true;
			// Adds 2, 3 or 5 seconds by target kind; isCollide lets each target pay only once.
			t.inc += t.no == 0 ? 2 : t.no == 1 ? 3 : 5;
		}
		// The goal rule per mode: a target hit in 5, the woodwork in 2, and otherwise a clean ball
		// inside the frame (a save gives 3).
		boolean goal = mGR.type == 5 ? b.in > 4 : mGR.type == 2 ? wood : b.in == 1;
		mGR.SoundPlay(goal ? M.snd_Goal : M.snd_Miss);
		if (goal) {
			mGR.mGoal++;
			// Uses the level before any raise: the fifth goal at level 1 scores 10, then the level
			// becomes 2.
			mGR.mScore += 10 * mGR.mLevel;
			mGR.mPoint.set(0, .2f);
			// Needs at least 30 particles in mGR.ani.
			for (int i = 0; i < 30; i++)
				mGR.ani[i].set(b.x + M.randomRange(-.2f, .2f), b.y + M.randomRange(-.2f, .2f));
			if (mGR.mGoal % 5 == 0) {
				mGR.mLevel++;
				mGR.mNlvl.set(-1.5f, .2f, mGR.mLevel);
				k.vx *= 1.2f;
			}
		}
		// Mode 3 spends a ball on every shot, and other modes only on a miss; mode 0 never spends
		// one, since the clock is its limit.
		if (mGR.type == 3 || !goal && mGR.type != 0) mGR.mBalls--;
	}

	void GameOver() {
		M.GameScreen = M.GAMEOVER;
		// The first button is highlighted; the best score is saved, in memory and in the store,
		// only when beaten.
		mGR.mSel = 1;
		mGR.SoundStop();
		mGR.SoundPlay(M.snd_Over);
		if (mGR.mScore > mGR.mHScore[mGR.type]) {
			mGR.mHScore[mGR.type] = mGR.mScore;
			mGR.updateDb(mGR.mScore, mGR.type);
		}
	}

	/**
	 * The painter's order sets the layering: ground, goal, targets, keeper, ball, arrow, bar,
	 * particles, popups, then the score panel on top.
	 */
	void DrawPlay(Graphics g) {
		Ball b = mGR.mBall;
		Keeper k = mGR.mKeeper;
		g.drawImage(mGR.mTex_Ground[0], 0, 0, 0);
		// The net ripples and glows while a goal plays out.
		Draw(g, mGR.mTex_Ground[b.in == 1 ? 2 + Counter / 3 % 3 : 1], XPos(0), YPos(.675f));
		if (mGR.type == 5)
			for (int i = 0; i < mGR.mTPoint.length; i++)
				Draw(g, mGR.mTex_Disk[mGR.mTPoint[i].m], XPos(mGR.mTPoint[i].x), YPos(mGR.mTPoint[i].y));
		if (mGR.type == 0)
			Draw(g, mGR.mTex_Time[mGR.mTTime.no][mGR.mTTime.isCollide ? 1 : 0], XPos(mGR.mTTime.x), YPos(mGR.mTTime.y));
		if (HasKeeper()) {
			Draw(g, mGR.mTex_KeeperShadow, XPos(k.x + k.ex), YPos(k.y - .2f));
			Draw(g, b.ani > 0 ? Dive()[b.ani] : mGR.mTex_Stand[k.sc], XPos(k.x + k.ex), YPos(k.y + k.ey));
		}
		// Frame 0 spins through four images while the ball flies; otherwise b.frame picks a fixed
		// image.
		Image ball = b.frame == 0 ? mGR.mTex_BallRot[b.reset > 0 ? Counter % 4 : 0] : mGR.mTex_Ball[b.frame];
		// The shadow sits at the ball's ground height b.s, half an image below it.
		Draw(g, mGR.mTex_Shadow, XPos(b.x), YPos(b.s) + ball.getHeight() / 2);
		Draw(g, ball, XPos(b.x), YPos(b.y));
		if (b.reset == 0) Draw(g, mGR.mTex_Arrow[mGR.ArrowNo], mGR.mArrowX, mGR.mArrowY);
		g.setColor(0xffffff);
		g.drawRect((M.mMaxX - 110) / 2, RectY, 110, RectH);
		g.setColor(0xff0000);
		// The red fill is RectDy wide inside the 110-pixel white outline, so 110 fills it.
		g.fillRect((M.mMaxX - 110) / 2, RectY, RectDy, RectH);
		for (int i = 0; i < mGR.ani.length; i++) {
			Animation a = mGR.ani[i];
			// Parked particles sit at x -50 or below and are skipped.
			if (a.x > -50) {
				g.setColor((int) (a.r * 255), (int) (a.g * 255), (int) (a.b * 255));
				g.fillArc(XPos(a.x), YPos(a.y), (int) (a.scal * 3), (int) (a.scal * 3), 0, 360);
			}
		}
		Draw(g, mGR.mTex_Goal[mGR.mPoint.i], XPos(mGR.mPoint.x), YPos(mGR.mPoint.y));
		Draw(g, mGR.mTex_NewLvl, XPos(mGR.mNlvl.x), YPos(mGR.mNlvl.y));
		g.drawImage(mGR.mTex_Score_back, 0, 0, 0);
		g.drawImage(mGR.mTex_Score, 2, 2, 0);
		DrawNumber(g, mGR.mScore, 2, 20);
		g.drawImage(mGR.mTex_Level, 2, 26, 0);
		DrawNumber(g, mGR.mLevel, 34, 32);
		// Mode 0 shows the seconds left, floored at 0; the other modes show the balls left.
		if (mGR.type == 0) DrawNumber(g, Math.max(0, TimeLeft()), M.mMaxX - 30, 8);
		else {
			g.drawImage(mGR.mTex_BText, M.mMaxX - 44, 2, 0);
			DrawNumber(g, mGR.mBalls, M.mMaxX - 30, 8);
		}
	}

	void Draw(Graphics g, Image img, int x, int y) {
		g.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Expects n ≥ 0: each character indexes mTex_Font by its digit value, spaced by the width of
	 * digit 0.
	 */
	void DrawNumber(Graphics g, int n, int x, int y) {
		String s = String.valueOf(n);
		for (int i = 0; i < s.length(); i++)
			g.drawImage(mGR.mTex_Font[s.charAt(i) - '0'], x + i * mGR.mTex_Font[0].getWidth(), y, Graphics.LEFT | Graphics.VCENTER);
	}
}
