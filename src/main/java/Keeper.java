/**
 * Keeper position; set centres it at x 0, y 0.65 with speed 0.01.
 */
public class Keeper {
	int sc=0;
	int inc=1;
	float x,y,ex,ey;
	float vx;
	public void set() {
		x=0; y=.65f;
		
		vx=.01f;
		
		ex=0;
		ey=0;
		
	}
}
