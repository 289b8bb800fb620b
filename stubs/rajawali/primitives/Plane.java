/*
 * Stand-in for the Rajawali 3D engine's plane: one quad of the given size in the XY plane, facing +Z.
 */
package rajawali.primitives;

import rajawali.BaseObject3D;

public class Plane extends BaseObject3D
{
	public Plane(float width, float height, int segmentsW, int segmentsH, int numTextureTiles)
	{
		float w = width / 2, h = height / 2, t = numTextureTiles;
		setData(new float[] { -w, -h, 0, w, -h, 0, w, h, 0, -w, h, 0 },
				new float[] { 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1 },
				new float[] { 0, t, t, t, t, 0, 0, 0 }, null,
				new int[] { 0, 1, 2, 0, 2, 3 });
	}
}
