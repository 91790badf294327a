/* Stand-in for AndEngine (no renderer): a texture region split into equal tiles; its size is a tile's. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
