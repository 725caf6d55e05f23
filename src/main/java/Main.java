/*
 * Main is the game's full-screen canvas, the keeper of its assets and the router for its input.
 * The constructor records the screen size in M, builds Game and rms, loads every image and sound,
 * and only then moves M.GameScreen to the logo. The run loop calls repaint about every 25 ms, and
 * paint has Game draw into an off-screen buffer. Key presses go to a handler picked by
 * M.GameScreen; each handler moves the cursor mSel or changes screen. Touch goes straight to
 * Game.TouchEvent. The static mGR lets other classes reach the live instance.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Main extends Canvas implements Runnable {
	MIDlet mid;
	protected Player[]	mSound;
	Game          mGame = null;
	rms           mRms;
	Display       dis;
	static Main   mGR;
	private Image buffer;
	/**
	 * One-based cursor for the current menu. Each screen wraps it in its own range: 1–5 on the
	 * main menu, 1–6 on new game, 1–4 on pause and 1–3 on game over.
	 */
	int         mSel     = 1;
	boolean     more     = false;
	boolean     isKey    = false;
	String      MSG      = " ";
	Image[]     mTex_Ball, mTex_BallRot, mTex_Ground, mTex_Block, mTex_Cover, mTex_Stand, mTex_Menu, mTex_MenuRight, mTex_Font, mTex_Disk, mTex_Goal;
	Image[][]   mTex_Fall, mTex_Time;
	Image       mTex_Logo, mTex_Splash, mTex_Score, mTex_Level, mTex_BText, mTex_CScore, mTex_GOver, mTex_GPbg, mTex_Shadow, mTex_Retry, mTex_GPaused, mTex_KeeperShadow, mTex_Main, mTex_RedbigBtn, mTex_RedSmall, mTex_SmallSel, mTex_RPanel, mTex_BigSel, mTex_Score_back, mTex_ScorePrint, mTex_Cont, mTex_Aboutscr, mTex_HS, mTex_HSbg, mTex_Loading, mTex_SBack, mTex_NewLvl, mTex_Exit, mTex_Pause,mTex_BackBtn;
	Image[]     mTex_Sound, mTex_Arrow;
	Point       mPoint = new Point();
	Ball        mBall;
	Keeper      mKeeper;
	Animation[] ani;
	Target[]    mTPoint;
	Target      mNlvl;
	TimeTarget  mTTime;
	/**
	 * Holds the start timestamp while playing; on pause it is swapped for the elapsed
	 * milliseconds, and on resume it becomes now minus elapsed. For example, start at 1000 and
	 * pause at 5000, which stores 4000; resume at 9000, which stores 5000, so elapsed time is
	 * still 4000 and the paused span is not counted.
	 */
	long				gametime			= 0;
	int         mScore;
	int         mHScore[]= new int[6];
	/**
	 * Game mode 0–5, set by KeyNewGame from menu rows 1–6.
	 */
	int         type;
	int         mLevel;
	int         mGoal;
	int         mBalls;
	int 				ArrowNo =0;
	int         mArrowX;
	int         mArrowY;
	/**
	 * +1 while LEFT is held, -1 while RIGHT is held, 0 after any key release.
	 */
	int         mArrowInc;
	float       dist = 0.0f;
	static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;
	
	public Main(MIDlet midlet) {
		mid = midlet;
		mGR = this;
		// Full-screen mode is set first so the following getWidth and getHeight cover the whole
		// display.
		setFullScreenMode(true);
		M.mMaxX = getWidth();
		M.mMaxY = getHeight();
		M.TX = M.mMaxX;
		M.TY = M.mMaxY;
		// Any exception in setup is swallowed, so a failure leaves later fields null and the
		// screen is never moved to the logo.
		try {
			mGame = new Game(this);
			mRms = new rms();
			loadImages();
			loadSound();
			M.GameScreen=M.GAMELOGO;
		}
		catch (Exception e) {}
	}

	void loadImages() {
		try {
			mTex_Time = new Image[3][2];
			mTex_Time[0][0] = add("2x.png");
			mTex_Time[0][1] = add("2x0.png");
			mTex_Time[1][0] = add("3x.png");
			mTex_Time[1][1] = add("3x0.png");
			mTex_Time[2][0] = add("5x.png");
			mTex_Time[2][1] = add("5x0.png");
			mTex_NewLvl = add("newlevel_font.png");
			mTex_Aboutscr = add("about2.png");
			mTex_Loading = add("loading2.png");
			mTex_Level = add("level.png");
			mTex_Score = add("score.png");
			mTex_Splash = add("splash.png");
			mTex_MenuRight = new Image[6];
			mTex_MenuRight[0] = add("time.png");
			mTex_MenuRight[1] = add("arcade.png");
			mTex_MenuRight[2] = add("goal_post.png");
			mTex_MenuRight[3] = add("tournament.png");
			mTex_MenuRight[4] = add("1ballshoot.png");
			mTex_MenuRight[5] = add("targetshoot.png");
			mTex_Menu = new Image[5];
			mTex_Menu[0] = add("newgame.png");
			mTex_Menu[1] = add("highscore2.png");
			mTex_Menu[2] = add("more.png");
			mTex_Menu[3] = add("sound.png");
			mTex_Menu[4] = add("about.png");
			mTex_Sound = new Image[2];
			mTex_Sound[0] = add("soundon.png");
			// Both sound icons are shrunk to 70% of their size.
			mTex_Sound[0] = rescaleImage(mTex_Sound[0], 0.7f, 0.7f);
			mTex_Sound[1] = add("soundoff.png");
			mTex_Sound[1] = rescaleImage(mTex_Sound[1], 0.7f, 0.7f);
			mTex_BText = add("ball.png");
			mTex_CScore = add("current_score.png");
			mTex_GOver = add("game_over.png");
			mTex_GPaused = add("game_paused.png");
			mTex_GPbg = add("game_paused_bg.png");
			mTex_Shadow = add("shadow.png");
			// Every pixel keeps its alpha but gets the colour (1,1,1), giving a near-black shadow
			// that is then shrunk to 40%.
			mTex_Shadow = TransColor(mTex_Shadow, 1, 1, 1);
			mTex_Shadow = rescaleImage(mTex_Shadow, 0.4f, 0.4f);
			mTex_HS = add("high_score.png");
			mTex_HSbg = add("high_score_bg.png");
			mTex_KeeperShadow = add("fall_right15_sadow.png");
			mTex_BackBtn = add("back_btn.png");
			mTex_RedSmall = add("red_smallbtn.png");
			mTex_SmallSel = add("smallsel.png");
			mTex_RedbigBtn = add("red_bigbtn.png");
			mTex_BigSel = add("bigsel.png");
			mTex_RPanel = add("right_panel.png");
			mTex_Score_back = add("score_back.png");
			mTex_SBack = add("score_back_go.png");
			mTex_ScorePrint = add("score_print.png");
			mTex_Cont = add("continue.png");
			mTex_Main = add("mainmenu.png");
			mTex_Retry = add("retry.png");
			mTex_Logo = add("logo1.png");
			mTex_Ground = new Image[5];
			mTex_Ground[0] = add("ground.png");
			mTex_Ground[1] = add("net.png");
			mTex_Ground[2] = add("net1.png");
			mTex_Ground[3] = add("net2.png");
			mTex_Ground[4] = add("netglow.png");
			mTex_Disk = new Image[2];
			mTex_Disk[0] = add("disk.png");
			mTex_Disk[1] = add("disk2.png");
			mTex_Ball = new Image[18];
			mTex_BallRot = new Image[4];
			int i;
			for (i = 0; i < mTex_Ball.length; i++) {
				mTex_Ball[i] = add("ball" + i + ".png");
			}
			// Transform codes from the MIDP Sprite constants: none, rotate 90, rotate 180, rotate
			// 270. This yields four quarter-turn copies of frame 0.
			int ang[] = {
				0,
				5,
				3,
				6
			};
			for (i = 0; i < mTex_BallRot.length; i++) {
				mTex_BallRot[i] = addRotate(mTex_Ball[0], ang[i]);
			}

			mTex_Goal = new Image[7];
			for (i = 0; i < mTex_Goal.length; i++) {
				mTex_Goal[i] = add(i + ".png");
			}
			mTex_Block = new Image[7];
			for (i = 0; i < mTex_Block.length; i++) {
				mTex_Block[i] = add("block" + i + ".png");
			}
			mTex_Cover = new Image[13];
			for (i = 0; i < mTex_Cover.length; i++) {
				mTex_Cover[i] = add("cover" + i + ".png");
			}
			mTex_Fall = new Image[2][15];
			for (i = 0; i < mTex_Fall[0].length; i++) {
				mTex_Fall[0][i] = add("fall_right" + i + ".png");
				// Transform 2 is the Sprite mirror, so row 1 holds horizontally flipped copies of
				// the loaded fall frames.
				mTex_Fall[1][i] = addRotate(mTex_Fall[0][i], 2);
			}
			mTex_Stand = new Image[10];
			for (i = 0; i < mTex_Stand.length; i++) {
				mTex_Stand[i] = add("stand" + i + ".png");
			}
			mTex_Exit = add("exit.png");
			mTex_Pause = add("pause.png");
			LoadFont();
			mTex_Arrow = new Image[30];
			for (i = 0; i < mTex_Arrow.length; i++) {
				mTex_Arrow[i] = add("arrow" + i + ".png");
			}
			mNlvl = new Target();
			mTPoint = new Target[2];
			mTPoint[0] = new Target();
			mTPoint[1] = new Target();
			mKeeper = new Keeper();
			mBall = new Ball(this);
			// Preallocated pool of 200 Animation objects.
			ani = new Animation[200];
			for (i = 0; i < ani.length; i++) {
				ani[i] = new Animation();
			}
			mTTime = new TimeTarget();
			// gameReset needs mBall, mKeeper, mTPoint, mNlvl, mTTime, mTex_Arrow and mGame, so it
			// must stay after all of them are created.
			gameReset();
			ReadDb();
			// A zero in the first slot is taken as no saved scores, and the store is set up with
			// one entry per slot.
			if(mHScore[0]==0)mRms.Init(mHScore.length);
		}
		catch (Exception e) {}
	}

	void LoadFont() {
		mTex_Font = new Image[10];
		Image b = add("fontstrip.png");
		for (int i = 0; i < mTex_Font.length; i++) {
			// The strip is cut into ten equal-width slices, with slice i starting at i*width/10. A
			// 200-pixel strip gives 20-pixel glyphs, and glyph 3 starts at x=60; with integer
			// division, a width that is not a multiple of ten leaves the rightmost pixels unused.
			mTex_Font[i] = Image.createImage(b, i * b.getWidth() /mTex_Font.length, 0, b.getWidth() /mTex_Font.length, b.getHeight(), 0);
		}
	}

	void gameReset() {
		// Same argument order as the shot in KeyGamePlay: position first, then three velocities,
		// which are all zero here.
		mBall.set(0, -0.8f, 1, 0, 0, 0);
		mKeeper.set();
		mScore = 0;
		mLevel = 1;
		gametime = System.currentTimeMillis();
		mGoal = 0;
		// Mode 4 gets one ball where every other mode gets 12.
		if(type==4) mBalls = 1;       
		else mBalls = 12;
		// nextFloat is in [0,1), so % 0.2f gives [0,0.2). This places x in [0.08,0.28) and y in
		// [0.6,0.8), and the third value is 0 or 1 at random.
		mTPoint[0].set(M.mRand.nextFloat() % 0.2f + 0.08f, M.mRand.nextFloat() % 0.2f + 0.6f, M.mRand.nextInt(2));
		// The second target mirrors the first to negative x and always gets the opposite third
		// value, so the two targets never share it.
		mTPoint[1].set(-(M.mRand.nextFloat() % 0.2f) - 0.08f, M.mRand.nextFloat() % 0.2f + 0.6f, mTPoint[0].m == 0 ? 1 : 0);
		mPoint.set(0, 100);
		mNlvl.set(-100, 0, 0);
		mTTime.set();
		mTTime.inc = 0;
		mArrowX=(int)M.TX / 2;
		mArrowY=(int)(M.TY*.5f);
		// Index 15 of the 30 arrow frames, the middle one.
		ArrowNo = mTex_Arrow.length / 2;
		mGame.RectDy=0;
		// Three quarters of the height minus 20; a 320-pixel screen gives 160-20+80=220.
		mGame.RectY=M.mMaxY/2-20+M.mMaxY/4;
		mGame.RectH=5;
	}

	public void loadSound() throws java.io.IOException , MediaException{
		try {
			mSound= new Player[4];
			// Players read from /snd in the jar. Index 0 is the background track, and 1–3 are
			// played one at a time by SoundPlay.
			mSound[0]=Manager.createPlayer(getClass().getResourceAsStream("/snd/bg.mp3"), "audio/mpeg");
			mSound[1]=Manager.createPlayer(getClass().getResourceAsStream("/snd/goal.mp3"), "audio/mpeg");
			mSound[2]=Manager.createPlayer(getClass().getResourceAsStream("/snd/miss.mp3"), "audio/mpeg");
			mSound[3]=Manager.createPlayer(getClass().getResourceAsStream("/snd/over.mp3"), "audio/mpeg");

			// A MediaException on one player ends this loop silently, leaving the later players
			// unprepared.
			for (int i=0;i<mSound.length;i++){
				mSound[i].prefetch();
				mSound[i].realize();
			}
		}catch (MediaException e) {
		}
	}

	public void SoundPlay(int _SndNo){
		Runtime.getRuntime().gc();
		try {
			// M.soundOn acts as the sound switch, and nothing plays while it is false.
			if(M.soundOn)
				mSound[_SndNo].start();
		}catch (MediaException e) {
		}
	}
	public void BGPlay(int _SndNo){
		Runtime.getRuntime().gc();
		try {
			// Starts only when not already playing, so calling this every frame does not restart
			// the track; SoundPlay has no such check.
			if (M.soundOn&&mSound[_SndNo].getState() != Player.STARTED) mSound[_SndNo].start();
			
		}catch (MediaException e) {
		}
	}
	public void SoundStop(){
		try {
			// A MediaException on one player stops the loop, so the remaining players keep going.
			for (int i=0;i<mSound.length;i++){
				mSound[i].stop();
			}
		}catch (MediaException e) {
		}
	}
	public void pointerPressed(int x, int y) {
		// isKey records whether the last input came from keys (true) or touch (false).
		isKey = false;
		// TouchEvent codes: 0 for press, 1 for drag, 2 for release.
		mGame.TouchEvent(0, x, y);
	}

	protected void pointerDragged(int x, int y) {
		mGame.TouchEvent(1, x, y);
	}

	public void pointerReleased(int x, int y) {
		mGame.TouchEvent(2, x, y);
	}

	public void paint(Graphics gl) {
		if (buffer == null)
			buffer = Image.createImage(M.mMaxX, M.mMaxY);
		Graphics BufferGraphics = buffer.getGraphics();
		// The buffer is cleared to black each frame so nothing from the last frame remains under
		// Game's drawing.
		BufferGraphics.setColor(0,0,0);
    BufferGraphics.fillRect(0,0,getWidth(),getHeight());
		mGame.draw(BufferGraphics);
		gl.drawImage(buffer, 0, 0, 0);
		Runtime.getRuntime().gc();
	}

	public void keyPressed(int _keyCode) {
		isKey = true;
		int gameAction = getGameAction(_keyCode);
		// The raw key code is checked before the per-screen dispatch. Because the screen can
		// change here first, the dispatch below then runs the new screen's handler with the same
		// key.
		switch (_keyCode) {
			case -7: { // soft key
					switch (M.GameScreen) {
						case M.GAMENEWGAME:
						case M.GAMEABOUT:
						case M.GAMEHIGH:
							M.GameScreen = M.GAMEMENU;
							break;
						case M.GAMEMENU:
							closeApp();
							 break;
						case M.GAMEPLAY:
							M.GameScreen = M.GAMEPAUSE;
							mGR.SoundStop();
							// Turns the stored start time into elapsed time; see gametime.
							gametime = System.currentTimeMillis() - gametime;
							mSel = 1;
							break;
						}
				}
		}
		switch (M.GameScreen) {
			case M.GAMENEWGAME:
				KeyNewGame(gameAction);
				break;
			case M.GAMEMENU:
				KeyMenu(gameAction);
				break;
			case M.GAMEPLAY:
				KeyGamePlay(gameAction);
				break;
			case M.GAMEOVER:
				KeyOver(gameAction);
				break;
			case M.GAMEPAUSE:
				KeyPause(gameAction);
				break;
		}
	}

	void KeyMenu(int c) {
		switch (c) {
			case Canvas.UP:
				mSel--;
				if (mSel < 1) mSel = 5;
				break;
			case Canvas.DOWN:
				mSel++;
				if (mSel > 5)
					mSel = 1;
				break;
			case Canvas.FIRE:
				switch (mSel) {
					case 1:
						M.GameScreen = M.GAMENEWGAME;
						break;
					case 2:
						M.GameScreen = M.GAMEHIGH;
						break;
					case 3:
						MoreGames("http://games.example");
						break;
					case 4:
						// Only flips the flag; SoundPlay and BGPlay check it before starting a
						// player.
						M.soundOn = !M.soundOn;
						break;
					case 5:
						M.GameScreen = M.GAMEABOUT;
						break;
				}
				break;
		}
	}

	void KeyNewGame(int c) {
		switch (c) {
			case Canvas.UP:
				mSel--;
				if (mSel < 1) mSel = 6;
				break;
			case Canvas.DOWN:
				mSel++;
				if (mSel > 6)
					mSel = 1;
				break;
			case Canvas.FIRE:
				// Rows 1–6 set type 0–5 and reset Game.Counter.
				switch (mSel) {
					case 1:
						mGR.type = 0;
						mGame.Counter = 0;
						break;
					case 2:
						mGR.type = 1;
						mGame.Counter = 0;
						break;
					case 3:
						mGR.type = 2;
						mGame.Counter = 0;
						break;
					case 4:
						mGR.type = 3;
						mGame.Counter = 0;
						break;
					case 5:
						mGR.type = 4;
						mGame.Counter = 0;
						break;
					case 6:
						mGR.type = 5;
						mGame.Counter = 0;
						break;
				}
				// The reset comes after type is set, so the ball count and targets fit the chosen
				// mode.
				mGR.gameReset();
				M.GameScreen = M.GAMEPLAY;
				break;
		}
	}

	void KeyPause(int c) {
		switch (c) {
			case Canvas.LEFT:
				mSel--;
				if (mSel < 1) mSel = 4;
				break;
			case Canvas.RIGHT:
				mSel++;
				if (mSel > 4)
					mSel = 1;
				break;
			case Canvas.FIRE:
				switch (mGR.mSel) {
					case 1:
						M.GameScreen = M.GAMEPLAY;
						// Resume: turns the stored elapsed time back into a shifted start time.
						mGR.gametime = System.currentTimeMillis() - mGR.gametime;
						break;
					case 2:
						// Restart keeps the current type and starts a fresh round.
						mGR.gameReset();
						M.GameScreen = M.GAMEPLAY;
						break;
					case 3:
						M.GameScreen = M.GAMENEWGAME;
						mSel = 1;
						break;
					case 4:
						M.soundOn = !M.soundOn;
						break;
				}
				break;
		}
	}

	void KeyOver(int c) {
		switch (c) {
			case Canvas.UP:
				mSel--;
				if (mSel < 1) mSel = 3;
				break;
			case Canvas.DOWN:
				mSel++;
				if (mSel > 3)
					mSel = 1;
				break;
			case Canvas.FIRE:
				switch (mGR.mSel) {
					case 1:
						mGR.gameReset();
						M.GameScreen = M.GAMEPLAY;
						break;
					case 2:
						M.GameScreen = M.GAMENEWGAME;
						mSel = 1;
						break;
						case 3:
						mGR.MoreGames("http://games.example");
						break;
				}
				break;
		}
	}

	void KeyGamePlay(int c) {
		switch (c) {
			case Canvas.LEFT:
				mArrowInc = +1;
				break;
			case Canvas.RIGHT:
				mArrowInc = -1;
				break;
			case Canvas.FIRE: {
					float dx, dy, x, y;
					// The aim angle runs from the ball's screen position to the arrow's point.
					dx = mGame.XPos(mBall.x);
					dy = mGame.YPos(mBall.y);
					x = mArrowX;
					y = mArrowY;
					// reset==0 means the ball is ready; while it is non-zero, FIRE does nothing.
					if (mGR.mBall.reset == 0) {
						// Power grows with Game.RectDy: RectDy 55 gives 55/110*0.012+0.099 =
						// 0.105, and RectDy 0 gives 0.099, which still passes the 0.09 limit.
						dist = mGame.RectDy / 110.0f * 0.012f;
						dist += 0.099f;
						mGR.mBall.ang = (float) mGame.GetAngle(-(dy - y), -(dx - x));
						// A shot is taken only when the angle lies between 2.2 and 3.9 radians, a
						// band around pi. Other aims are dropped.
						if (mGR.mBall.ang > 2.2f && mGR.mBall.ang< 3.9f && dist > 0.09f) {
							// Sideways speed is scaled by 0.7 and the last velocity is fixed at
							// -0.025. reset is then raised so further FIRE presses are ignored.
							mGR.mBall.set(0, -0.9f, 1, (float) Math.sin(mGR.mBall.ang) * dist * 0.7f, -(float) Math.cos(mGR.mBall.ang) * dist, -0.025f);
							mGR.mBall.reset++;
						}
						// The arrow is recentred after any FIRE with the ball ready, whether or
						// not a shot was taken.
						mArrowX=(int)M.TX / 2;
						mArrowY=(int)(M.TY*.5f);
						ArrowNo=mTex_Arrow.length / 2;
					}
				}
		}
	}

	public void keyReleased(int _keyCode) {
		// Any key release stops the arrow, whichever key it was.
		mArrowInc = 0;
	}

	public void  run() {
	
		// Endless render loop: a 25 ms sleep, then a repaint request, then a gc call.
		for (;;) {
			try {
				Thread.sleep(25);
				repaint();
				Runtime.getRuntime().gc();
			} catch (InterruptedException e) {
			}
		}
	}


	Image add(String ID) {
		try {
			// Paths are under /img/. A load failure returns null, so the arrays can hold null
			// entries.
			return Image.createImage("/img/" + ID);
		}
		catch (Exception e) {}
	    return null;
	}

	Image addRotate(Image img, int Rotate) {
		try {
			// Rotate is a Sprite transform code applied to the full image. A failure returns null.
			return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Rotate);
		}
		catch (Exception e) {}
		return null;
	}

	public void MoreGames(String url) {
		try {
			// platformRequest returns true when the MIDlet must exit before the request is
			// handled, and more stores that result.
			more = mid.platformRequest(url);
		}
		catch (Exception exception) {}
	}

	public void LIKEUS() 
	{
		try
		{
			more = mid.platformRequest("https://www.facebook.com/ExampleStudio");
		}
		catch (Exception e) {}
	}
   
	void Google(){
		try
		{
			more = mid.platformRequest("https://plus.google.com/000000000000000000000");
		}catch (Exception e) {}
	}

/**
 * Nearest-neighbour scaling with integer error terms. Each output pixel moves XD source pixels,
 * plus one more whenever the remainder sum XE reaches newWidth, so one output row advances exactly
 * originalWidth source pixels. YD then skips the rest of the integer row step, and YE adds an
 * extra row in the same way. For example, a 100-pixel row shrunk to 70 gives XD=1 and XR=30, so 30
 * of the 70 steps move two pixels. Alpha is kept.
 */
public static Image rescaleImage(
        final Image original,
        final double XRatio,
        final double YRatio) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        int newWidth = (int) (XRatio * originalWidth);
        int newHeight = (int) (YRatio * originalHeight);
        int[] rawInput = new int[originalHeight * originalWidth];
        original.getRGB(
            rawInput,
            0,
            originalWidth,
            0,
            0,
            originalWidth,
            originalHeight);
        int[] rawOutput = new int[newWidth * newHeight];
        int YD = (originalHeight / newHeight) * originalWidth -
            originalWidth;
        int YR = originalHeight % newHeight;
        int XD = originalWidth / newWidth;
        int XR = originalWidth % newWidth;
        int outOffset = 0;
        int inOffset = 0;
        int YE = 0;
        for (int y = newHeight; y > 0; y--) {
            int XE = 0;
            for (int x = newWidth; x > 0; x--) {
                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                XE += XR;
                if (XE >= newWidth) {
                    XE -= newWidth;
                    inOffset++;
                }
            }
            inOffset += YD;
            YE += YR;
            if (YE >= newHeight) {
                YE -= newHeight;
                inOffset += originalWidth;
            }
        }
        return Image.createRGBImage(
            rawOutput,
            newWidth,
            newHeight,
            true);
    }
/**
 * Rotates by angle degrees about the centre into a same-size image. It uses 8.8 fixed point, with
 * sin and cos scaled by 256, and maps each output pixel back to a source pixel. Out-of-range
 * source coordinates are clamped, so the corners repeat edge pixels.
 */
public Image rotateImage(final Image src, final float angle) {
    int sw = src.getWidth();
    int sh = src.getHeight();
    int[] srcData = new int[sw*sh];
    src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
    int[] dstData = new int[sw*sh];
    double rads = (angle*Math.PI)/180;
    float sa = (float)Math.sin(rads);
    float ca = (float)Math.cos(rads);
    int isa = (int)(256.0f * sa);
    int ica = (int)(256.0f * ca);
    int my = -(sh>>1);
    for ( int i = 0 ; i < sh ; i++, my++ ) {
        int wpos = i*sw;
        int xacc = my*isa - (sw>>1)*ica + ((sw>>1)<<8);
        int yacc = my*ica + (sw>>1)*isa + ((sh>>1)<<8);
        for (int j = 0 ; j < sw ; j++) {
            int srcx = xacc >> 8;
            int srcy = yacc >> 8;
            if (srcx < 0) {
                srcx = 0;
            }
            if (srcy < 0) {
                srcy = 0;
            }
            if (srcx > sw - 1) {
                srcx = sw - 1;
            }
            if (srcy > sh - 1) {
                srcy = sh - 1;
            }
            dstData[wpos++] = srcData[srcx+srcy*sw];
            xacc += ica;
            yacc -= isa;
        }
    }
    return Image.createRGBImage(
        dstData,
        sw,
        sh,
        true);
}
public Image TransColor(Image image, int r, int g, int b) {
    int[] rgbData = new int[image.getWidth() * image.getHeight()];
    image.getRGB(rgbData, 0, image.getWidth(), 0, 0, image.getWidth(),
            image.getHeight());
    for (int i = 0; i < rgbData.length; i++) {
        final int pixel = rgbData[i];
        // The shift right extends the sign for alpha of 128 and above, but the shift left by 24
        // below drops those bits, so the original alpha byte comes back.
        int alpha = (pixel & 0xFF000000) >> 24;
        rgbData[i] = ((alpha << 24) + (r << 16) + (g << 8) + b);
    }
    return Image.createRGBImage(rgbData, image.getWidth(),
            image.getHeight(), true);
}
protected void hideNotify() {
	// Losing visibility during play pauses the game with the same steps as the soft key: time is
	// frozen, sound stops and the cursor is reset.
	if(M.GameScreen==M.GAMEPLAY){M.GameScreen = M.GAMEPAUSE; gametime = System.currentTimeMillis() - gametime;SoundStop();mSel = 1;}
 }
/**
 * Becoming visible again does not resume play; the player must choose continue on the pause
 * screen.
 */
protected void showNotify() {
  }
	void closeApp() 
    {
        vservMidlet = mid;
        // The static flag makes this run once per process, so repeated exit requests build no
        // second instance.
        if (isEndInstanceRunning) {
            return;
        }
        isEndInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("cache", "YOUR_ZONE_ID");
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "false");
        configHashTable.put("showAt", "both");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("showAds", "true");
        new VservManager(vservMidlet, configHashTable).showAtEnd();
    }
    
    void ReadDb( ) {
     	for (int i = 0; i < mHScore.length; i++){
     		mHScore[i] = mRms.ReadScore(i);
     	}
    }
    /**
     * Writes one slot to the store only; mHScore is not updated here.
     */
    void updateDb( int Score , int index ) {  
     	mRms.UpdateScore(Score ,index); 
    }
}
