/*
 * Shared static game state: screen and ad state codes, sound ids, depth and speed constants, and
 * one Random that other classes draw from.
 */
import java.util.Random;

public class M {

	public static final float MAXSPEED = 0.01f;
	public static float SPEED = 0.01f;
	public static boolean soundOn = true;
	static int mMaxX;
	static int mMaxY;
	static float TX, TY;
	
	public static Random mRand = new Random();

	
	
	//current and previous game screen
	public static int GameScreen, PrevScreen;

	//game states declare
	public static final int GAMELOGO = 0;
	public static final int GAMENEWGAME = 1;
	public static final int GAMEMENU = 2;
	public static final int GAMEPLAY = 4;
	public static final int GAMEHELP = 5;
	public static final int GAMEOVER = 6;
	public static final int GAMEABOUT = 7;
	public static final int GAMELEVEL = 8;
	public static final int GAMEPAUSE = 9;
	public static final int GAMEHIGH = 10;
	
	
	

	//ads app id
	public static final String APPID = "YOUR_APP_ID";

	//ads state declare
	public static final int IDLE = 0;
	public static final int BANNER = 1;
	public static final int FULLAD = 2;

	//social links
	public static final String MOREGAMES = "http://moregames.example/";
	public static final String LIKEUS = "http://likeus.example/";
	public static final String GOOGLE = "http://yandex.ru";

	//sound effect ids

	public static final int snd_Bg=0;
	public static final int snd_Goal=1;
	public static final int snd_Miss=2;
	public static final int snd_Over=3;




	
	
	
	public static final float RAD = 10.0f;
	/**
	 * Depth at which Ball stops free flight and moves on to its in-state handling.
	 */
	public static final float SC = .25f;
	
	public static float randomRange(float min, float max) {
		// Uniform in [min, max): with min 2, max 5 and a draw of 0.5, this gives 3.5.
		return mRand.nextFloat() * (max - min) + min;
	}
	

	public static boolean randomBoolean() {
		Random rand = new Random();

		// The remainder can be -1, 0 or 1, so abs leaves 0 for false and 1 for true; a fresh
		// Random is made on each call.
		int r = Math.abs(rand.nextInt() % 2);

		if (r < 1) {
			return false;
		} else {
			return true;
		}

	}
	

}
