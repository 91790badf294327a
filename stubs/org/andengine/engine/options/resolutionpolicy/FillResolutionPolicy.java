/* Stand-in for AndEngine (no renderer): stretches the camera's world over the whole view. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
