/*
 * Stand-in for the Rajawali 3D engine's movable thing: it keeps a position and an orientation.
 */
package rajawali;

import rajawali.math.Number3D;
import rajawali.math.Quaternion;

public abstract class ATransformable3D
{
	protected final Number3D mPosition = new Number3D();
	protected final Quaternion mOrientation = new Quaternion();

	/** The live position: changing it moves the object. */
	public Number3D getPosition()
	{
		return mPosition;
	}

	public void setPosition(Number3D position)
	{
		setPosition(position.x, position.y, position.z);
	}

	public void setPosition(float x, float y, float z)
	{
		mPosition.setAll(x, y, z);
	}

	public Quaternion getOrientation()
	{
		return mOrientation;
	}

	public void setOrientation(Quaternion orientation)
	{
		mOrientation.setAll(orientation.w, orientation.x, orientation.y, orientation.z);
	}

	/** Turns the object by the given radians about the axis. */
	public void rotateAround(Number3D axis, float angle)
	{
		mOrientation.multiply(axis, angle);
	}

	/** Sets the orientation to a turn of the given degrees about the X axis. */
	public void setRotX(float degrees)
	{
		mOrientation.setAll(1, 0, 0, 0);
		rotateAround(new Number3D(1, 0, 0), (float) Math.toRadians(degrees));
	}
}
