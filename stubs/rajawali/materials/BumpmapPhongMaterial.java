/*
 * Stand-in for the Rajawali 3D engine's normal-mapped Phong material: it also keeps a specular
 * colour.
 */
package rajawali.materials;

public class BumpmapPhongMaterial extends AMaterial
{
	protected int mSpecularColor;

	/** The colour is 0xRRGGBB. */
	public void setSpecularColor(int color)
	{
		mSpecularColor = color;
	}
}
