/*
 * Stand-in for the Rajawali 3D engine's point light: it keeps its place, power and attenuation.
 */
package rajawali.lights;

import rajawali.ATransformable3D;

public class PointLight extends ATransformable3D
{
	protected float mPower;
	protected final float[] mAttenuation = new float[4];

	public void setPower(float power)
	{
		mPower = power;
	}

	public void setAttenuation(float range, float constant, float linear, float quadratic)
	{
		mAttenuation[0] = range;
		mAttenuation[1] = constant;
		mAttenuation[2] = linear;
		mAttenuation[3] = quadratic;
	}
}
