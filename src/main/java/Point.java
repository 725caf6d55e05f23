/**
 * A falling point: set picks a random index 0–6, and each update adds a growing speed to y.
 */
public class Point {
	float x, y, vy;
	int i;

	void set(float _x , float _y ){
		x = _x;
		y = _y;
		vy = 0.001f;
		i=M.mRand.nextInt(7);
	}
	void update() {
		y += vy;
		vy += 0.001f;
	}

}
