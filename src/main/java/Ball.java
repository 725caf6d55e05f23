/**
 * Models a kicked ball: set stores position, velocity and a direction taken from ang, and update
 * moves it under gravity until a depth limit, then by its in state, trailing s behind y and
 * picking a sprite frame from depth.
 */
public class Ball {
	boolean sound=false;
	boolean tappa;
	int in;
	int ani;
	int dir;
	int reset;
	int frame;
	float x,y,z;
	float vx,vy,vz;
	float ang;
	float s,sy;
	
	Main mGR;
	public Ball( Main _mGR){
		mGR=_mGR;
		
	}
	void set(float _x, float _y, float _z, float _vx, float _vy, float _vz) {

		x = _x;
		y = _y;
		z = _z;
		vx = _vx;
		vy = _vy;
		vz = _vz;

		tappa = false;
		in = 0;
		ani = 0;
		
		// The ranges overlap at their bounds and earlier tests win, so an ang of 3.0 gets a random
		// dir of 0 or 1.
		if(ang>=3&&ang<=3.2){
		dir = M.mRand.nextInt(2);
		}else	if(ang>=2.9&&ang<=3.0)dir=2;
		else	if(ang>=3.2&&ang<=3.3)dir=3;
		else	if(ang<2.9)dir=4;
		else	if(ang>3.3)dir=5;
		
		s=y;
		sy=vy/2;
		reset=0;
		sound=false;
		
		frame=0;
		
	}
	void update() {
		
		if(z>M.SC&&in==0){
		vy -= 0.003f;
		
		x += vx;
		y += vy;
		if (z > .2f)z += vz;
		}
		else{
		if(in==1||in==5||in==6)				if (y >.52f){y-=0.01f;}

			
				if(in==2){
				if(!tappa) {vy=-(float)Math.cos(ang)*0.03f;sy=vy/2;}
				vy -= 0.003f;
				x += vx;
				y += vy;
				if (z > .2f)z += vz;
				}
			
			if(in==3)			if (y >.4f){
				if(!tappa) {vy=(float)Math.cos(ang)*0.03f;sy=vy/2;}
				vy -= 0.003f;
				
				x += vx; y += vy;
				if (z > .2f)z -= vz/2;
				}
			
		}
		
		
		if(s<y)s+=sy;
		else s=y;
		
		int k=mGR.mTex_Ball.length-1;
		
				// choose the ball sprite frame from its depth
				frame=(int)(k*1.7f)-(int)Math.abs(z*(k*1.7f));
				
				if(frame>k){frame=k;}
		
	}

}
