/* Stand-in for AndEngine (no renderer): how the camera's world maps onto the view. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
