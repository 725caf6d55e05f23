//包含了对象坐标和方向。以及对象是否在移动，
public class Target
{                    

  float x ;
  float y ;
  int m ;
  boolean isMoving = false;
  //移动方向 -0.001 or 0.001
  float vx ;      
  float vy ;                              
  void set( float ax, float ay, int am )
  {
    x = ax;
    y = ay;
    m = am;
    // Each target gets a random isMoving flag, but update moves it whatever that flag holds.
    isMoving = M.randomBoolean();
    vx = 0.001f ;
    vy = 0.001f ;
  }
  /**
   * Bounces inside x -0.3..0.3 and y 0.6..0.8, flipping each velocity sign at a limit, then steps
   * 0.001.
   */
  void update()
  {
    if( x > 0.3 )vx = -0.001f ;
    if( x < -0.3)vx = 0.001f ;
    if( y > 0.8 )vy = -0.001f ;
    if( y < 0.6 )vy = 0.001f ;
    x += vx ;
    y += vy ;
  }
}
