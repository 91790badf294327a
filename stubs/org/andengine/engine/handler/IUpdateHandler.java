/* Stand-in for AndEngine (no renderer): something stepped by the update loop. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
