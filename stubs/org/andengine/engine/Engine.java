/* Stand-in for AndEngine (no renderer): steps the update loop on the main looper while running. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	/** One step every FRAME_MS of the main looper's clock. */
	public static final int FRAME_MS = 20;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			mHandler.postDelayed(this, FRAME_MS);
			onUpdate(FRAME_MS / 1000f);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mStep, FRAME_MS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mStep);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/** One step: the queued runnables, the engine's update handlers, then the scene. */
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
		mUpdateThreadRunnables.clear();
		for (Runnable r : runnables) {
			r.run();
		}
		for (IUpdateHandler h : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			h.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Touches reach the scene only while the engine runs, as on the device. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		return mRunning && mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}
}
