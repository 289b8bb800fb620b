/*
 * Stand-in for the Rajawali 3D engine's move: it takes its object from one position to another.
 */
package rajawali.animation;

import rajawali.math.Number3D;

public class TranslateAnimation3D extends Animation3D
{
	protected final Number3D mFromPosition, mToPosition;

	public TranslateAnimation3D(Number3D fromPosition, Number3D toPosition)
	{
		mFromPosition = fromPosition;
		mToPosition = toPosition;
	}

	public void setFromPosition(float x, float y, float z)
	{
		mFromPosition.setAll(x, y, z);
	}

	public void setToPosition(float x, float y, float z)
	{
		mToPosition.setAll(x, y, z);
	}

	protected void applyTransformation(float interpolatedTime)
	{
		mTransformable3D.setPosition(
				mFromPosition.x + (mToPosition.x - mFromPosition.x) * interpolatedTime,
				mFromPosition.y + (mToPosition.y - mFromPosition.y) * interpolatedTime,
				mFromPosition.z + (mToPosition.z - mFromPosition.z) * interpolatedTime);
	}
}
