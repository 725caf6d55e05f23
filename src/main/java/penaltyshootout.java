/*
 * Entry point that starts the game, either directly or after an ad shown through VservManager.
 * When VservManager.startMainApp is set, startApp goes straight to startMainApp. Otherwise it
 * builds the ad settings once and calls showAtStart. startMainApp shows a Main screen and runs it
 * on its own thread. pauseApp forwards to pauseMainApp only after the main app has been allowed to
 * start.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class penaltyshootout extends  MIDlet 
{
   Main mGR ;
   public boolean isStart ;
   
   

   public penaltyshootout () {	}
   
  
   public void startMainApp()
   {
	   try
	   {
		   // isStart makes sure that repeated startApp calls never create a second Main or a
		   // second game thread.
		   if( !isStart )
		   { 
			   mGR = new Main( this ) ;
			   Display.getDisplay( this).setCurrent( mGR ) ;
			   Display.getDisplay( this ).flashBacklight( 1000 );
			   new Thread( mGR ).start() ;
			   
			   isStart = true ;
		   }
	   }
	   catch( Exception ex )
	   {
	   }
   }
    
   protected void pauseMainApp(){
	   try
	   {
		   // Only live gameplay is paused; pausing from any other screen leaves the state
		   // unchanged.
		   if( M.GameScreen ==  M.GAMEPLAY )
		   { 
			   M.GameScreen = M.GAMEPAUSE ;  
			   mGR.SoundStop() ;
			   // Turns the stored value into elapsed milliseconds: if gametime holds 1000 and the
			   // clock reads 4000, it becomes 3000.
			   mGR.gametime = System.currentTimeMillis() - mGR.gametime ;
			   mGR.mSel = 1 ;
		   }
	   }
	   catch( Exception ex)
	   {
	   }  
   }
    
    
    protected void destroyApp(boolean unconditional){
    }
    protected void pauseApp() {
    // Before the main app has been started, a pause has no game state to save.
    if (!VservManager.startMainApp)
            return;
        pauseMainApp();  
    }

    
    
    
	public void constructorMainApp() {
        
	}
	
	protected void startApp() 
	{
		if (VservManager.startMainApp) {
            startMainApp();
            return;
		}
		// The static flag keeps a repeated startApp from building the settings and showing the
		// start ad twice.
		if (isStartInstanceRunning)
		    return;
		 isStartInstanceRunning = true;
		 
		 configHashTable = new Hashtable();
	     configHashTable.put("cache", "YOUR_ZONE_ID");
	     configHashTable.put("staticAdOnlyOnFailure", "false");
	     configHashTable.put("zoneId", "YOUR_ZONE_ID");
	     configHashTable.put("viewMandatory", "false");
	     configHashTable.put("staticAdPosition", "0");
	     configHashTable.put("showAt", "both");
	     configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
	     configHashTable.put("showAds", "true");

		//for Vserv
		new VservManager(this,configHashTable).showAtStart();
		
	}

	static Hashtable configHashTable;
	static MIDlet vservMidlet ;
	static boolean isStartInstanceRunning ;
	
}
