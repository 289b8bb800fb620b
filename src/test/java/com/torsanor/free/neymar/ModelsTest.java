/*
 * Checks, under Robolectric, that Models reads the raw "models" resource into meshes looked up by
 * name, and that BinHelper reads numbers and strings in little-endian order. The mesh arrays are
 * read straight from the library's fields by reflection, so the test depends on those field names.
 * After dispose, a mesh that was handed out has lost its geometry, and the name lookup gives null.
 */
package com.torsanor.free.neymar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.content.res.Resources;

import rajawali.BaseObject3D;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest
{
	@Test
	public void readsTheRawModelsAsTheRendererOpensThem()
	{
		Context context = RuntimeEnvironment.getApplication();
		Resources resources = context.getResources();
		Models models = new Models(resources.openRawResource(
				resources.getIdentifier("models", "raw", context.getPackageName())));

		// Each of these meshes must hold whole triangles, three indices apiece.
		for (String name : new String[] { "sky", "grass", "pitch" })
		{
			int[] indices = ReflectionHelpers.getField(models.getMesh(name), "mIndices");
			assertEquals(0, indices.length % 3);
		}
		BaseObject3D ball = models.getMesh("ball");
		float[] vertices = ReflectionHelpers.getField(ball, "mVertices");
		float[] normals = ReflectionHelpers.getField(ball, "mNormals");
		float[] uvs = ReflectionHelpers.getField(ball, "mTextureCoords");
		int[] indices = ReflectionHelpers.getField(ball, "mIndices");
		// 18 floats are six vertices of three coordinates each.
		assertEquals(18, vertices.length);
		assertArrayEquals(new float[] { 10, 0, 0 }, new float[] { vertices[0], vertices[1], vertices[2] }, 0);
		assertArrayEquals(new float[] { 1, 0, 0 }, new float[] { normals[0], normals[1], normals[2] }, 0);
		assertArrayEquals(new float[] { 1, 0.5f }, new float[] { uvs[0], uvs[1] }, 0);
		assertArrayEquals(new int[] { 2, 4, 0 }, new int[] { indices[0], indices[1], indices[2] });
		// A name not in the resource gives null rather than throwing.
		assertNull(models.getMesh("goal"));

		models.dispose();
		assertNull(ReflectionHelpers.getField(ball, "mVertices"));
		assertNull(models.getMesh("ball"));
	}

	@Test
	public void readsLittleEndianValues() throws IOException
	{
		// Low bytes come first, so 2, 1 gives 1 × 256 + 2 = 258, and 0xfe, 0xff gives -2 as a
		// signed short. Each string ends at a zero byte, which is consumed, so "c" is read next.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(new byte[] {
				1, 0, 0, 0, (byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff,
				2, 1, (byte) 0xfe, (byte) 0xff,
				0, 0, (byte) 0x80, (byte) 0xbf,
				'a', 'b', 0, 'c', 0 }));
		assertEquals(1, BinHelper.readInt(in));
		assertEquals(-2, BinHelper.readInt(in));
		assertEquals(258, BinHelper.readShort(in));
		assertEquals(-2, BinHelper.readShort(in));
		assertEquals(-1.0f, BinHelper.readFloat(in), 0);
		assertEquals("ab", BinHelper.readString(in));
		assertEquals("c", BinHelper.readString(in));
	}
}
