/*
 * Reads a binary bundle of meshes from a stream through BinHelper: a count, then for each mesh a
 * name string followed by its mesh data. Meshes are kept in read order and in a name map for
 * lookup, and dispose destroys each one. On an IOException the stack trace is printed and
 * construction ends with whatever was read.
 */
package com.torsanor.free.neymar;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import rajawali.BaseObject3D;

public class Models
{
	private ArrayList<BaseObject3D> meshes;
	private HashMap<String, BaseObject3D> meshNames;
	
	public Models(InputStream stream)
	{
		try
		{
			DataInputStream dis = new DataInputStream(stream);
			int numMeshes = BinHelper.readInt(dis);
			meshes = new ArrayList<BaseObject3D>(numMeshes);
			meshNames = new HashMap<String, BaseObject3D>(numMeshes);
			for (int fileCounter = 0; fileCounter < numMeshes; fileCounter++)
			{
				String meshName = BinHelper.readString(dis);
				BaseObject3D object = BinHelper.readMesh(dis);
				meshes.add(object);
				// With a duplicate name, the later mesh replaces the earlier one in the map, but
				// both stay in the list, so dispose still destroys both.
				meshNames.put(meshName, object);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	public void dispose()
	{
		for (BaseObject3D mesh : meshes)
		{
			mesh.destroy();
		}
		meshNames.clear();
	}
	
	public BaseObject3D getMesh(String name)
	{		
		// Gives null for a name that was never read or after dispose has cleared the map.
		return meshNames.get(name);
	}
}
