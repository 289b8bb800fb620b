/*
 * Stand-in for the Rajawali 3D engine's animation queue: it plays its animations one after the other
 * and tells its own listener when the first starts and the last ends.
 */
package rajawali.animation;

import java.util.ArrayList;

public class Animation3DQueue
{
	protected final ArrayList<Animation3D> mAnimations = new ArrayList<Animation3D>();
	protected Animation3DListener mAnimationListener;
	private int mCurrent;
	private final Animation3DListener mNext = new Animation3DListener()
	{
		public void onAnimationStart(Animation3D animation)
		{
		}

		public void onAnimationRepeat(Animation3D animation)
		{
		}

		public void onAnimationEnd(Animation3D animation)
		{
			if (++mCurrent < mAnimations.size()) mAnimations.get(mCurrent).start();
			else if (mAnimationListener != null) mAnimationListener.onAnimationEnd(animation);
		}
	};

	public void addAnimation(Animation3D animation)
	{
		animation.setAnimationListener(mNext);
		mAnimations.add(animation);
	}

	public void setAnimationListener(Animation3DListener animationListener)
	{
		mAnimationListener = animationListener;
	}

	public void start()
	{
		mCurrent = 0;
		if (mAnimationListener != null) mAnimationListener.onAnimationStart(mAnimations.get(0));
		mAnimations.get(0).start();
	}
}
