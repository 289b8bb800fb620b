/*
 * Stand-in for the Rajawali 3D engine's lit diffuse material.
 */
package rajawali.materials;

public class DiffuseMaterial extends AMaterial
{
}
