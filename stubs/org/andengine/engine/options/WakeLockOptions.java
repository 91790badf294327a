/* Stand-in for AndEngine (no renderer): wake lock choices (no wake lock is taken). */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
