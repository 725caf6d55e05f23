import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK that the MIDlet was written against: it shows no ad and loads nothing.
 * showAtStart hands straight over to the game, and showAtEnd ends the MIDlet.
 */
public class VservManager {
	static boolean startMainApp;
	MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		((penaltyshootout) midlet).startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
