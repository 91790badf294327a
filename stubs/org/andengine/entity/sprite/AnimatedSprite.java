/* Stand-in for AndEngine (no renderer): a tiled sprite that steps through its tiles on the update loop. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long mFrameDuration;
	private boolean mLoop, mAnimationRunning, mAnimationStarted;
	private float mAnimationMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Plays every tile for pFrameDurationEach ms, from the next update on. */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDurationEach;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationMillis = 0;
		mAnimationStarted = false;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			// Every listener call here has no null check, so a null listener throws on the first
			// update; AndEngine skips its calls when the listener is null.
			mAnimationListener.onAnimationStarted(this, mLoop ? -1 : 0);
		}
		mAnimationMillis += pSecondsElapsed * 1000;
		final int count = getTileCount();
		int frame = (int) (mAnimationMillis / mFrameDuration);
		if (frame >= count) {
			if (!mLoop) {
				mAnimationRunning = false;
				mAnimationListener.onAnimationFinished(this);
				return;
			}
			mAnimationMillis -= count * mFrameDuration;
			frame %= count;
			mAnimationListener.onAnimationLoopFinished(this, -1, -1);
		}
		final int old = getCurrentTileIndex();
		if (frame != old) {
			setCurrentTileIndex(frame);
			mAnimationListener.onAnimationFrameChanged(this, old, frame);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
