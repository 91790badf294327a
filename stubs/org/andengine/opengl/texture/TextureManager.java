/* Stand-in for AndEngine (no renderer): an empty holder, as no textures are uploaded. */
package org.andengine.opengl.texture;

public class TextureManager {
}
