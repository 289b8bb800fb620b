/*
 * Stand-in for the Rajawali 3D engine's animation: once started it runs on the main looper, about
 * every 16 ms, for its duration, applying the interpolated time to its object, and tells its
 * listener when it starts and ends.
 */
package rajawali.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import rajawali.ATransformable3D;

public abstract class Animation3D
{
	protected ATransformable3D mTransformable3D;
	protected Animation3DListener mAnimationListener;
	protected Interpolator mInterpolator;
	protected long mDuration;
	private long mStartTime;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mStep = new Runnable()
	{
		public void run()
		{
			step();
		}
	};

	public void setTransformable3D(ATransformable3D transformable3D)
	{
		mTransformable3D = transformable3D;
	}

	public void setAnimationListener(Animation3DListener animationListener)
	{
		mAnimationListener = animationListener;
	}

	public void setInterpolator(Interpolator interpolator)
	{
		mInterpolator = interpolator;
	}

	public void setDuration(long duration)
	{
		mDuration = duration;
	}

	public void start()
	{
		mStartTime = SystemClock.uptimeMillis();
		if (mAnimationListener != null) mAnimationListener.onAnimationStart(this);
		step();
	}

	private void step()
	{
		long end = mStartTime + mDuration;
		long now = SystemClock.uptimeMillis();
		float time = Math.min(1.0f, (now - mStartTime) / (float) mDuration);
		applyTransformation(mInterpolator == null ? time : mInterpolator.getInterpolation(time));
		// The last step falls on the end itself, so a following animation starts on time.
		if (now < end) mHandler.postAtTime(mStep, Math.min(now + 16, end));
		else if (mAnimationListener != null) mAnimationListener.onAnimationEnd(this);
	}

	protected abstract void applyTransformation(float interpolatedTime);
}
