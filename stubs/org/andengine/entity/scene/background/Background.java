/* Stand-in for AndEngine (no renderer): a scene's background colour (nothing is drawn). */
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
