//计时对象

public class TimeTarget
{	
	float x;
	float y;
	float vx ;
	float vy ;
	int no ;
	boolean isCollide;
	int inc;
	void set() 
	{
		// nextFloat is in [0,1), so the % 0.2f leaves [0,0.2). A random sign gives x in
		// (-0.2,0.2), and y falls in [0.6,0.8).
		x = ( M.randomBoolean() ? -1 : 1 )  * ( M.mRand.nextFloat() % 0.2f );
		y = M.mRand.nextFloat() % 0.2f + 0.6f ;
		no = M.mRand.nextInt( 3 );
		vx = 0.001f;
		vy = -0.001f ;
		isCollide = false ;
	}
	void update() 
	{	
		// A collided target falls with growing speed: from vy -0.001 the steps run -0.001, 0,
		// 0.001, 0.002 and so on.
		if( isCollide )
		{
			y += vy ;
			vy += 0.001f ;
		}
		else
		{
			if( x > 0.3 )vx = -0.001f ;
			if( x < -0.3)vx = 0.001f ;
			if( y > 0.8 )vy = -0.001f ;
			if( y < 0.6 )vy = 0.001f ;
			x += vx ;
			y += vy ;
		}
	}	
}
