/*
 * Stand-in for the Rajawali 3D engine's texture manager: it keeps the textures added since the last
 * reset; none is sent to a GPU.
 */
package rajawali.materials;

import java.util.ArrayList;

import android.graphics.Bitmap;

public class TextureManager
{
	public enum TextureType
	{
		DIFFUSE, BUMP
	}

	public enum WrapType
	{
		CLAMP, REPEAT
	}

	public enum FilterType
	{
		LINEAR
	}

	protected final ArrayList<TextureInfo> mTextureInfoList = new ArrayList<TextureInfo>();

	public TextureInfo addTexture(Bitmap texture, TextureType textureType)
	{
		return addTexture(texture, textureType, WrapType.REPEAT, FilterType.LINEAR);
	}

	public TextureInfo addTexture(Bitmap texture, TextureType textureType, WrapType wrapType,
			FilterType filterType)
	{
		TextureInfo textureInfo = new TextureInfo(texture, textureType, wrapType, filterType);
		mTextureInfoList.add(textureInfo);
		return textureInfo;
	}

	public void reset()
	{
		mTextureInfoList.clear();
	}
}
