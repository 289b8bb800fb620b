/*
 * Stand-in for the Rajawali 3D engine's vector: the plain math that the wallpaper calls.
 */
package rajawali.math;

public class Number3D
{
	public float x, y, z;

	public Number3D()
	{
	}

	public Number3D(float x, float y, float z)
	{
		setAll(x, y, z);
	}

	public void setAll(double x, double y, double z)
	{
		this.x = (float) x;
		this.y = (float) y;
		this.z = (float) z;
	}

	/** Scales the vector to length 1 and returns the length it had before. */
	public float normalize()
	{
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		if (length != 0)
		{
			setAll(x / length, y / length, z / length);
		}
		return length;
	}

	/** Turns the vector about the Y axis by the given radians. */
	public void rotateY(float angle)
	{
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		setAll(x * cos + z * sin, y, z * cos - x * sin);
	}
}
