/*
 * Gives planets small orbiting moons whose count, distances, sizes, speeds and textures all come
 * from one Random seeded by the planet's orbital radius and sector origin, so a planet gets the
 * same moons each time. update advances each moon's orbit angle, and draw places its texture on
 * that circle.
 */
package game.planet;

import game.GraphicsLoader;
import game.objects.Planet;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class Moon
{
	Texture tex;
	double rotation;
	double scale;
	double orbitDistance;
	double orbitRotationSpeed;
	double orbitRotationOffset;

	public Moon( Random r, int orbitLevel )
	{
		// Level 1 orbits at 58, level 2 at 82, each further level 24 farther out.
		orbitDistance = 34 + orbitLevel * 24;
		orbitRotationOffset = r.nextDouble() * 360;
		// scale from 0.3 to 0.6
		scale = 0.3 + (r.nextDouble()) * 0.3;
		// at orbitLevel 1:
		// orbit speed from 0.0625 to 0.125
		// at orbitLevel 2:
		// orbit speed from about 0.042 to about 0.083
		orbitRotationSpeed = 0.125 + (r.nextDouble() * 0.125);
		// One value in five reverses the orbit direction.
		orbitRotationSpeed *= r.nextInt( 5 ) == 0 ? -1 : 1;
		orbitRotationSpeed /= orbitLevel + 1;
		
		tex = TextureManager.get(
				GraphicsLoader.MOON
				, r.nextInt( TextureManager.getNumberOfSubIndexed( GraphicsLoader.MOON ) )
			);
	}

	public static List<Moon> generateMoons( Planet p )
	{
		List<Moon> moons = new List<Moon>();
		// Example: radius 300 at sector origin (2, 3) seeds 300 + 200 + 30000 = 30500; changing
		// the order of r calls changes every moon.
		int seed = p.getOrbitalRadius() + (100 * p.sectorOriginX) + (10000 * p.sectorOriginY);
		Random r = new Random( seed );

		// 0 to 3 moons, forced to 0 half the time; gas giants add 0 to 3 more, so at most 6.
		int numberOfMoons = r.nextInt( 4 );
		if( r.nextBoolean() )
			numberOfMoons = 0;
		if ( p.isGasGiant() )
			numberOfMoons += r.nextInt( 4 );

		for ( int i = 0; i < numberOfMoons; i++ )
		{
			moons.add( new Moon ( r, i + 1 ) );
		}

		return moons;
	}

	public void update()
	{
		rotation += orbitRotationSpeed;
	}

	public void draw( double x , double y , int orbitDistanceMinRadius , int angle )
	{
		// Position uses the orbit angle; angle only rotates the texture.
		tex.drawScaledRotated(
				Utils.lengthDegreesX( x, orbitDistance, rotation + orbitRotationOffset )
				, Utils.lengthDegreesY( y, orbitDistance, rotation + orbitRotationOffset )
				, scale
				, scale
				, angle
			);
	}
}
