/*
 * Renders the game onto a SurfaceView and is kept as a single shared instance. MainClass draws
 * each frame through m_graphics into an off-screen bitmap sized to the game's own width and
 * height, and onDraw stretches that bitmap onto the surface. A GameSurfaceViewThread calls onDraw
 * in a loop between surfaceCreated and surfaceDestroyed. Each onDraw call also advances the
 * engine, picks a layout from MainClass's main state (loading image, black screen, game picture or
 * logo), and then sleeps for the time FrameRate returns. resetSurfaceView holds all the
 * size-dependent rectangles and the bitmap, so it must be called again whenever the display or the
 * game size changes.
 */
package ch.android.tca.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ch.android.api.cal.FrameRate;
import ch.android.api.cal.GameScreen;
import ch.android.tca.world.Const;
import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.GameState;
import ch.drarora.tca.MainClass;
import ch.drarora.tca.wraper.Graphics;

import java.util.Random;

public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Set only by the first getInstance(Context, MainClass) call and never cleared here.
	 */
	private static GameSurfaceView gameSurfaceView = null;
	
	// My nested thread instance
	private GameSurfaceViewThread m_gameSurfaceViewThread;
	// Public access to my MainClass instance
	public final MainClass m_mainClass;

	private final Graphics m_graphics;
	private final FrameRate f_frameRate;
	/**
	 * Shared by every branch of onDraw; the branches change its style and color, restore only the
	 * style, and leave the color as they last set it.
	 */
	private Paint m_paint;

	/**
	 * Chooses which of the three loading images onDraw shows; it is 0 until setLoadingNum runs.
	 */
	private int m_loadingNum;
	private final Random f_random;
	private final Bitmap f_loading1, f_loading2, f_loading3, f_gp316, f_logo;
	
	private Rect m_fullScreenRect;
	private Rect m_dstRect;
	private Rect m_loadRect;
	private Rect m_gp316Rect;

	/**
	 * Off-screen frame at the game's logical size; onDraw scales it onto the surface, so game code
	 * never needs the real screen size.
	 */
	private Bitmap m_bmp;
	private Canvas m_bmpCanvas;
	
	

	/**
	 * Later calls ignore their arguments and return the view built by the first call.
	 */
	public static synchronized GameSurfaceView getInstance(Context _context, MainClass _mainClass) {
		if ( gameSurfaceView == null ) {
			gameSurfaceView = new GameSurfaceView(_context, _mainClass);
		}
		return gameSurfaceView;
	}
	/**
	 * Logs an error and returns null if the two-argument form has not run yet.
	 */
	public static synchronized GameSurfaceView getInstance(){
		
		if ( gameSurfaceView == null ) {
			Log.e(Const.LOG_TAG, "GameSurfaceView is not initialized!!!");
		}
		
		return gameSurfaceView;
	}
	
	private GameSurfaceView(Context context, MainClass mainClass_) {
		super(context);
		
        // Set current instance as a callback interface for rendering
        getHolder().addCallback(this);

        // Create thread instance
        m_gameSurfaceViewThread = new GameSurfaceViewThread(getHolder(), this);
        
        m_mainClass = mainClass_;
		m_graphics = new Graphics();
		f_frameRate = new FrameRate(10);

		// paintを生成する
        
		m_paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        m_paint.setColor(0xFFFF0000);
        m_paint.setTextSize(30);
        m_paint.setAntiAlias(true);
        
        f_random = new Random();
		f_loading1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg_01);
		f_loading2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg_02);
		f_loading3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg_03);
        f_gp316 = BitmapFactory.decodeResource(context.getResources(), R.drawable.gp316);
        f_logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        
        // Must come after the bitmaps are decoded and m_mainClass is set, because resetSurfaceView
        // reads f_loading1, f_gp316 and the game size.
        resetSurfaceView();
        
        setFocusable(true);
		setFocusableInTouchMode(true);
		
		Log.i(Const.LOG_TAG, "GameSurfaceView is initialized.");
		Log.i(Const.LOG_TAG, "sourceScreen : (" + m_mainClass.getWidth() + "," + m_mainClass.getHeight() + ")");
		Log.i(Const.LOG_TAG, "sourceBmp : (" + m_bmp.getWidth() + "," + m_bmp.getHeight() + ")");
		
	}
	
	public void setLoadingNum() {
		// nextInt(3) yields 0, 1 or 2, one value for each case in onDraw's loading switch.
		m_loadingNum = f_random.nextInt(3);
	}
	
	public void resetSurfaceView(){
    	// Uses the no-argument DisplayInfo accessor, so DisplayInfo.getInstance(WindowManager)
    	// must already have run, or di is null.
    	DisplayInfo di = DisplayInfo.getInstance();
    	m_fullScreenRect = new Rect(0, 0, di.widthPixels, di.heightPixels);
    	// The destination stops short of the ad strip at the bottom; for example, 1800x1080 with
    	// an ad height of 100 gives the rectangle (0,0,1800,980).
    	m_dstRect = new Rect(0, 0, di.widthPixels, di.heightPixels - GameScreen.getAdHeight());

		// Frees the old pixel memory before the new bitmap is allocated, since this method can run
		// more than once.
		if(m_bmp!=null){
			if(!m_bmp.isRecycled()){
				m_bmp.recycle();
				m_bmp = null;
			}
			
		}
        m_bmp = Bitmap.createBitmap(m_mainClass.getWidth(), m_mainClass.getHeight(), Bitmap.Config.ARGB_8888);
        m_bmpCanvas = new Canvas(m_bmp);

        int h = m_dstRect.bottom - m_dstRect.top;
		// Scales the loading image to the destination height while keeping its aspect ratio; for
		// example, an 800x600 image with a height of 980 gives w = 800*980/600 = 1306.
		int w = (int) (((float) f_loading1.getWidth() * (float) h) / (float) f_loading1.getHeight());
        m_loadRect = new Rect();
        m_loadRect.left = 0;
        m_loadRect.right = m_loadRect.left + w;
        m_loadRect.top = 0;
        m_loadRect.bottom = h;
        m_gp316Rect = new Rect();
        m_gp316Rect.left = m_fullScreenRect.left;
        m_gp316Rect.right = m_fullScreenRect.right;
        int fullHeight = m_fullScreenRect.bottom - m_fullScreenRect.top;
        // Fits the image to the full width and centres it vertically; for example, a 600x200 image
        // on 1800x1080 gives a height of 600, top 240 and bottom 840.
        int gp316Height = (int) ((float) ((m_fullScreenRect.right - m_fullScreenRect.left) * f_gp316.getHeight()) / f_gp316.getWidth());
        m_gp316Rect.top = (fullHeight - gp316Height) / 2;
        m_gp316Rect.bottom = (fullHeight + gp316Height) / 2; 
        
	}
	
	public void setAntialiasing(boolean _on){
		
		if(_on){
	        m_paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			m_paint.setAntiAlias(_on);
		}else{
	        m_paint = new Paint();

		}
        m_paint.setColor(0xFF000000);
        m_paint.setTextSize(30);
        m_paint.setAntiAlias(true);

	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(m_mainClass.ENGINE!=null){
			if(canvas!=null){
				
				// The engine advances once per rendered frame, so game speed follows the render
				// rate set by the sleep below.
				m_mainClass.ENGINE.gameUpDate();
				// Points the wrapper at the off-screen canvas, so MainClass.paint draws into m_bmp
				// and never onto the surface itself.
				m_graphics.setCanvas(m_bmpCanvas);
				
				// state 5: loading screen, 1/2/32: black full screen, 0: logo over the game screen
				int state = m_mainClass.getMainState();
				Paint.Style paintStyle;
				switch(state){
				case GameState.MAINSTATE_LOADING:
			        paintStyle = m_paint.getStyle();
			        m_paint.setStyle(Paint.Style.FILL);
			        m_paint.setColor(0xFF000000);
			        canvas.drawRect(m_dstRect, m_paint);

			        m_paint.setStyle(paintStyle);

					// Drawn directly on the surface canvas, aligned left over the black fill; an
					// index outside 0 to 2 leaves only the black rectangle.
					switch (m_loadingNum) {
					case 0:
						canvas.drawBitmap(f_loading1, null, m_loadRect, m_paint);
						break;
					case 1:
						canvas.drawBitmap(f_loading2, null, m_loadRect, m_paint);
						break;
					case 2:
						canvas.drawBitmap(f_loading3, null, m_loadRect, m_paint);
						break;
					}
					break;
				case GameState.MAINSTATE_TITLE:
				case GameState.MAINSTATE_MAINMENU:
				case GameState.MAINSTATE_ENDING:
					paintStyle = m_paint.getStyle();
					m_paint.setStyle(Paint.Style.FILL);
			        m_paint.setColor(0xFF000000);
			        // Clears the off-screen bitmap to black and stretches it over the whole
			        // screen, ad strip included.
			        m_bmpCanvas.drawRect(m_fullScreenRect, m_paint);
			        m_paint.setStyle(paintStyle);
			        canvas.drawBitmap(m_bmp, null, m_fullScreenRect, m_paint);
			        break;
				default:
			        m_mainClass.paint(m_graphics);

			        // Game frames fill only m_dstRect, which leaves the ad area at the bottom
			        // uncovered.
			        canvas.drawBitmap(m_bmp, null, m_dstRect, m_paint);
			        break;
				}

		        // Runs after the switch, so the white fill and the centred logo cover whatever the
		        // switch drew.
		        if(state==GameState.MAINSTATE_LOGO){
			        paintStyle = m_paint.getStyle();
			        m_paint.setStyle(Paint.Style.FILL);
			        m_paint.setColor(0xFFFFFFFF);
			        canvas.drawRect(m_fullScreenRect, m_paint);

			        canvas.drawBitmap(f_logo, (m_fullScreenRect.right - f_logo.getWidth()) / 2, (m_fullScreenRect.bottom - f_logo.getHeight()) / 2, m_paint);
			        m_paint.setColor(0xFF000000);

			        m_paint.setStyle(paintStyle);
		        }

				// フレームレート数に応じてスリープ
				int sleepTime = f_frameRate.getSleepTime();
				// The render thread has no delay of its own apart from yield, so this sleep is
				// what limits the frame rate; the canvas stays locked until it ends.
				if (sleepTime > 0) {
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}			
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		// Logs the thread's state for diagnosis only; the decisions below do not depend on it.
		switch(m_gameSurfaceViewThread.getState()){
		case BLOCKED:
			Log.d(Const.LOG_TAG, "m_gameSurfaceViewThread : BLOCKED");
			break;
		case NEW:
			Log.d(Const.LOG_TAG, "m_gameSurfaceViewThread : NEW");
			break;
		case RUNNABLE:
			Log.d(Const.LOG_TAG, "m_gameSurfaceViewThread : RUNNABLE");
			break;
		case TERMINATED:
			Log.d(Const.LOG_TAG, "m_gameSurfaceViewThread : TERMINATED");
			break;
		case TIMED_WAITING:
			Log.d(Const.LOG_TAG, "m_gameSurfaceViewThread : TIMED_WAITING");
			break;
		case WAITING:
			Log.d(Const.LOG_TAG, "m_gameSurfaceViewThread : WAITING");
			break;
			
		}
		
		
		// A Java thread cannot be started twice, so a finished thread is replaced after the
		// surface comes back; a never-started thread is not alive either and is replaced by an
		// equivalent new one.
		if ( !m_gameSurfaceViewThread.isAlive() ) {
			m_gameSurfaceViewThread = new GameSurfaceViewThread(getHolder(), this);
		}
		
		// Only a NEW thread is started, so a callback while rendering is already running leaves
		// that thread alone.
		if ( m_gameSurfaceViewThread.getState() == Thread.State.NEW ) {
	        m_gameSurfaceViewThread.setRunning(true);
	        m_gameSurfaceViewThread.start();
		}
        
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        /*
         * Set the thread running to false, and wait
         * for the thread to end.
         */
		
        boolean retry = true;
        // Clearing the flag lets run() leave after its current frame, and the join is repeated
        // after each interrupt so that no drawing goes on after the surface is gone.
        m_gameSurfaceViewThread.setRunning(false);
        while (retry) {
            try {
            	m_gameSurfaceViewThread.join();
                retry = false;
            } catch (InterruptedException e) {
            	Log.e(Const.LOG_TAG, "wait thread end. [GameSurfaceView.surfaceDestroyed]");
            }
        }

	}

}
