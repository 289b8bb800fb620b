/*
 * Stand-in for the Rajawali 3D engine's camera: it keeps where it is, where it looks and how far it
 * sees; nothing is projected.
 */
package rajawali;

import rajawali.math.Number3D;

public class Camera extends ATransformable3D
{
	protected final Number3D mLookAt = new Number3D();
	protected float mFarPlane;

	public void setFarPlane(float farPlane)
	{
		mFarPlane = farPlane;
	}

	public void setLookAt(float x, float y, float z)
	{
		mLookAt.setAll(x, y, z);
	}
}
