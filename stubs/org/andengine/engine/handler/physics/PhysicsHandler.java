/* Stand-in for AndEngine (no renderer): moves its entity by its velocity on the update loop. */
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityY;

	public PhysicsHandler(final Entity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocityY(final float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mEntity.setPosition(mEntity.getX(), mEntity.getY() + mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		mVelocityY = 0;
	}
}
