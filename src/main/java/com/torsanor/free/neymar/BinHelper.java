/*
 * Reads little-endian values from a DataInputStream, which itself reads big-endian, by reversing
 * the byte order of each int, short and float it reads. readMesh combines these readers to parse
 * one mesh record: a face count and its triangle indices, then a vertex count and the interleaved
 * position, normal and texture coordinates of each vertex, all packed into a BaseObject3D.
 */
package com.torsanor.free.neymar;

import java.io.DataInputStream;
import java.io.IOException;

import rajawali.BaseObject3D;

/** This class is a helper class for reading RAJAWALI binary files */
public class BinHelper
{

	/** Reads an int from the file */
	public static int readInt(final DataInputStream reader) throws IOException
	{
		// readInt yields the bytes in big-endian order, and the next line reverses them, so bytes
		// 01 00 00 00 become 0x01000000 and then 1.
		int val = reader.readInt();
		val = val << 24 | ((val << 8) & 0x00FF0000) | ((val >> 8) & 0x0000FF00)
				| (val >>> 24);

		return val;
	}

	/** Reads a short from the file */
	public static short readShort(final DataInputStream reader)
			throws IOException
	{
		int val = reader.readShort();
		// Swaps the two low bytes, so bytes 02 01 read as 0x0201 (513) become 0x0102 (258); the
		// short cast keeps the low 16 bits.
		val = ((val << 8) & 0xFF00) | ((val >> 8) & 0xFF);

		return (short) val;
	}

	/** Reads a float from the file */
	public static float readFloat(final DataInputStream reader)
			throws IOException
	{
		int val = reader.readInt();
		// Uses the same four-byte reversal as readInt before the bits are reinterpreted as an IEEE
		// float.
		val = val << 24 | ((val << 8) & 0x00FF0000) | ((val >> 8) & 0x0000FF00)
				| (val >>> 24);

		return Float.intBitsToFloat(val);
	}

	/** Reads a string from the file */
	public static String readString(final DataInputStream reader)
			throws IOException
	{
		final byte[] buff = new byte[256];
		byte b;
		int i = 0;

		do
		{
			b = reader.readByte();
			// The zero terminator is stored too, so i ends one past the string's last byte.
			buff[i++] = b;
		} while (b != 0);

		// Decodes the whole buffer with the platform charset and cuts before the terminator, so
		// "ab\0" gives i = 3 and returns "ab"; for single-byte text the character and byte counts
		// agree.
		return new String(buff).substring(0, i - 1);
	}

	/** reads a mesh from the file and returns it as an object */
	public static BaseObject3D readMesh(final DataInputStream reader)
			throws IOException
	{
		// Faces are triangles, so 2 faces mean 6 index slots, each read as a short.
		final int numFaces = BinHelper.readInt(reader);
		int n = 0;
		final int[] indices = new int[numFaces * 3];
		for (int i = 0; i < numFaces; i++)
		{
			indices[n++] = BinHelper.readShort(reader); // p1
			indices[n++] = BinHelper.readShort(reader); // p2
			indices[n++] = BinHelper.readShort(reader); // p3
		}

		final int numVerts = BinHelper.readInt(reader);
		n = 0;
		int u = 0;
		final float[] verts = new float[numVerts * 3];
		final float[] norms = new float[numVerts * 3];
		final float[] uvs = new float[numVerts * 2];
		for (int i = 0; i < numVerts; i++)
		{
			// Each vertex record holds 8 floats in this order: position, normal, then texture
			// coordinates; 4 vertices fill 12 position, 12 normal and 8 uv slots.
			verts[n++] = BinHelper.readFloat(reader); // x
			verts[n++] = BinHelper.readFloat(reader); // y
			verts[n++] = BinHelper.readFloat(reader); // z

			// n has already advanced past the position, so n - 3 to n - 1 address the same
			// vertex's slots in norms.
			norms[n - 3] = BinHelper.readFloat(reader); // x
			norms[n - 2] = BinHelper.readFloat(reader); // y
			norms[n - 1] = BinHelper.readFloat(reader); // z

			uvs[u++] = BinHelper.readFloat(reader); // u
			uvs[u++] = BinHelper.readFloat(reader); // v
		}

		final BaseObject3D mesh = new BaseObject3D();
		// The fourth argument is passed as null; the other four arrays are handed over as filled.
		mesh.setData(verts, norms, uvs, null, indices);
		return mesh;
	}

}
