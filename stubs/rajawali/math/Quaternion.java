/*
 * Stand-in for the Rajawali 3D engine's quaternion: an orientation as w + xi + yj + zk.
 */
package rajawali.math;

public class Quaternion
{
	public float w = 1, x, y, z;

	public void setAll(double w, double x, double y, double z)
	{
		this.w = (float) w;
		this.x = (float) x;
		this.y = (float) y;
		this.z = (float) z;
	}

	/** Applies a turn of the given radians about the axis after this orientation. */
	public void multiply(Number3D axis, float angle)
	{
		double length = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
		if (length == 0) return;
		double s = Math.sin(angle / 2.0) / length;
		double qw = Math.cos(angle / 2.0), qx = axis.x * s, qy = axis.y * s, qz = axis.z * s;
		setAll(w * qw - x * qx - y * qy - z * qz,
				w * qx + x * qw + y * qz - z * qy,
				w * qy - x * qz + y * qw + z * qx,
				w * qz + x * qy - y * qx + z * qw);
	}

	public void normalize()
	{
		double length = Math.sqrt(w * w + x * x + y * y + z * z);
		if (length != 0) setAll(w / length, x / length, y / length, z / length);
	}
}
