/*
 * Stand-in for the Rajawali 3D engine's unlit textured material.
 */
package rajawali.materials;

public class SimpleMaterial extends AMaterial
{
}
