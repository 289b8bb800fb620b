/*
 * Stand-in for the Rajawali 3D engine's texture record: the bitmap and how it is to be sampled.
 */
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureInfo
{
	protected final Bitmap mTexture;
	protected final TextureManager.TextureType mTextureType;
	protected TextureManager.WrapType mWrapType;
	protected final TextureManager.FilterType mFilterType;

	TextureInfo(Bitmap texture, TextureManager.TextureType textureType,
			TextureManager.WrapType wrapType, TextureManager.FilterType filterType)
	{
		mTexture = texture;
		mTextureType = textureType;
		mWrapType = wrapType;
		mFilterType = filterType;
	}

	public void setWrapType(TextureManager.WrapType wrapType)
	{
		mWrapType = wrapType;
	}
}
