/* Stand-in for AndEngine (no renderer): a tiled sprite that takes its touches, pressed (tile 1) while down. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite {
	public ButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Unlike AndEngine's ButtonSprite, this stub has no click listener and no disabled state:
		// a release only brings back tile 0.
		if (getTileCount() > 1) {
			setCurrentTileIndex(pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove() ? 1 : 0);
		}
		return true;
	}
}
