/*
 * Shows a centred splash bitmap on a black background, choosing one of three bundled sizes from
 * the view's shorter side. The bitmap is decoded only when needed and then cached. onSizeChanged
 * works out the centring offset, and onDraw checks the cache again before drawing.
 */
package ru.selranex.dgismobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SplashView extends View
{
    private Bitmap mSplashImage;
    private final Paint mPaint = new Paint();
    
	public SplashView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initSplashView();
	}

	public SplashView(Context context, AttributeSet attrs, int defStyle)
	{
	   super(context, attrs, defStyle);
	   initSplashView();
	}

	private void initSplashView()
	{
		setFocusable(false);
		invalidate();
	}

	/**
	 * Buckets the shorter side: under 320 gives 240, under 480 gives 320, and anything else gives
	 * 480. For example, 800x480 gives 480, and 300x400 gives 240. Returns false if decoding fails
	 * or throws.
	 */
	private boolean checkBitmap(int width, int height)
	{
		try
		{
			// Pick the bitmap size by the smaller side of the view
			if(width > height)
			{
				// XOR swap, so width holds the shorter side.
				width = width ^ height;
				height = width ^ height;
				width = width ^ height;
			}
			if(width < 320)
			{
				width = 240;
			}
			else if(width < 480)
			{
				width = 320;
			}
			else
			{
				width = 480;
			}

			if (mSplashImage == null || mSplashImage.getWidth() != width)
			{
				final BitmapFactory.Options opts = new BitmapFactory.Options();
				// Scaling is turned off and every density is zeroed, so the image keeps its pixel
				// size instead of being scaled to the screen density.
				opts.inScaled = false;

				opts.inDensity = 0;
				opts.inTargetDensity = 0;
				opts.inScreenDensity = 0;

				if(width == 320)
					mSplashImage = BitmapFactory.decodeResource(getResources(), R.drawable.splash320, opts);
				else if(width == 480)
					mSplashImage = BitmapFactory.decodeResource(getResources(), R.drawable.splash480, opts);
				else 
					mSplashImage = BitmapFactory.decodeResource(getResources(), R.drawable.splash240, opts);

				if (mSplashImage == null)
				{
					Log.e("GrymMobile JAVA", "SplashView: ERROR: THE BITMAP IS NULL! REQUESTED SIZE: " + width);
					return false;
				}

				mSplashImage.setDensity(0);
            }
		}
		catch(Exception e)
		{
			Log.e("GrymMobile JAVA", "SplashView: Exception: " + e);
			return false;
		}

		return true;
	}
	
	/**
	 * Top-left corner of the centred bitmap, set in onSizeChanged. It is negative when the bitmap
	 * is larger than the view.
	 */
	int x = 0, y = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    	if(checkBitmap(w, h))
    	{
        	x = (w - mSplashImage.getWidth()) / 2;
            y = (h - mSplashImage.getHeight()) / 2;
            
            invalidate();
    	}
    }
    
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawRGB(0, 0, 0);
	
		// If the bitmap cannot be loaded, only the black fill is drawn.
		if(checkBitmap(getWidth(), getHeight()) && mSplashImage != null)
		{
			canvas.setDensity(0);
			canvas.drawBitmap(mSplashImage, x, y, mPaint);
		}
	}
}
