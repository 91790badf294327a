/* Stand-in for AndEngine (no renderer): a texture (nothing is uploaded). */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
