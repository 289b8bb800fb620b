/*
 * Stand-in for the Rajawali 3D engine's material: it keeps its textures and ambient light; there is
 * no shader.
 */
package rajawali.materials;

import java.util.ArrayList;

public abstract class AMaterial
{
	protected final ArrayList<TextureInfo> mTextures = new ArrayList<TextureInfo>();
	protected int mAmbientColor;
	protected float mAmbientIntensity;

	public void addTexture(TextureInfo textureInfo)
	{
		mTextures.add(textureInfo);
	}

	/** The colour is 0xRRGGBB. */
	public void setAmbientColor(int color)
	{
		mAmbientColor = color;
	}

	public void setAmbientIntensity(float intensity)
	{
		mAmbientIntensity = intensity;
	}
}
