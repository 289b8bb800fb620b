/*
 * Stand-in for the Rajawali 3D engine's mesh: it keeps its geometry, material and lights; the GL
 * switches are taken and ignored, since nothing is drawn.
 */
package rajawali;

import java.util.ArrayList;

import rajawali.lights.PointLight;
import rajawali.materials.AMaterial;
import rajawali.materials.TextureInfo;

public class BaseObject3D extends ATransformable3D
{
	protected float[] mVertices, mNormals, mTextureCoords, mColors;
	protected int[] mIndices;
	protected AMaterial mMaterial;
	protected final ArrayList<PointLight> mLights = new ArrayList<PointLight>();

	public void setData(float[] vertices, float[] normals, float[] textureCoords, float[] colors,
			int[] indices)
	{
		mVertices = vertices;
		mNormals = normals;
		mTextureCoords = textureCoords;
		mColors = colors;
		mIndices = indices;
	}

	/** Lets go of the geometry. */
	public void destroy()
	{
		setData(null, null, null, null, null);
	}

	public void setMaterial(AMaterial material)
	{
		mMaterial = material;
	}

	/** Hands the texture to the material, which must be set first. */
	public void addTexture(TextureInfo textureInfo)
	{
		mMaterial.addTexture(textureInfo);
	}

	public void addLight(PointLight light)
	{
		mLights.add(light);
	}

	public void setDepthMaskEnabled(boolean enabled)
	{
	}

	public void setBlendingEnabled(boolean enabled)
	{
	}

	public void setBlendFunc(int sourceFactor, int destinationFactor)
	{
	}
}
