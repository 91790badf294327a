/* Stand-in for AndEngine (no renderer): an empty holder, as no vertex buffers are made. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
