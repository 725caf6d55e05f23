/**
 * Places a short effect at a point with a random colour and scale 2; each update shrinks it by
 * 0.1, then parks it offscreen.
 */
public class Animation {
	float x= -100;
	float y= -100; 
	float vx = 0,vy=0;
	
	float scal;
	float r,g,b;
	
	void set(float _x ,float _y){
		x=_x; y=_y;
		vx =vy=0;
		
		r = M.mRand.nextFloat();
		g = M.mRand.nextFloat();
		b = M.mRand.nextFloat();
		
		scal = 2f;
		
		
		}
	void update(){
		if(scal>.1f){
			scal-=.1f;
		}else{
			
			y=-100;
			x=-100;
		}
	}

}
