package it.ncorti.gesturepaint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Subclass of View class.
 * Handles Drawing and touch events. 
 *
 */
@SuppressLint("DrawAllocation")
public class CustomPaint extends View {
    // Emboss-mask filter
    private EmbossMaskFilter maskEmboss = new EmbossMaskFilter(new float[] {1, 1, 1}, 0.4f, 6, 3.5f);
    // Blur-mask filter
    private BlurMaskFilter maskBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

    // Various flags about paint and touch modes
    private boolean MODE_SCALE = false;
    private boolean MODE_MULTI = false;
    private boolean MODE_FUZZY = false;
    private boolean MODE_STAR  = false;

    // This flag is set if rubber is activated
    private boolean RUBBER_FLAG = false;

    // This is the paint that is actually used for drawing
    private Paint activePaint   = new Paint();
    // This is the paint backup used to save pre-rubber settings
    private Paint backupPaint;
    // A rubber paint
    private Paint rubberPaint;

    // Canvas and Bitmap that records drawings
    private Bitmap mBitmap;
    private Canvas mCanvas      = new Canvas();
    // Holder and its inverse matrix facilitates the Pan&Zoom function
    private Matrix mMatrix      = new Matrix();
    private Matrix iMatrix      = new Matrix();
    // Paint used to draw BitmaPs
    private Paint bitmapPaint;
    // Paints and holder for the "Scaling" function
    private Paint thumbPaint;
    private int THUMB_ALPHA     = 200;
    private Paint viewportPaint;
    private int VIEWPORT_ALPHA  = 50;
    private Matrix thumbMatrix  = new Matrix();
    private Matrix iconMatrix   = new Matrix();
    private int currentX;
    private int currentY;
    private Bitmap iconBitmap   = null;
    // Defines the constants used in drawing the thumbnail and icon.
    private int THUMBNAIL_PADDING   = 5;
    private float THUMBNAIL_SCALE   = 0.15f;
    // Defines the maximum number of managed fingers in multi-touch mode.
    private int MULTI_TOUCH_SUPPORT = 3;
    // Objects used in multi-touch mode (one for each pointer)
    private Path   multiPath[]      = new Path[MULTI_TOUCH_SUPPORT];
    private float  mmX[]            = new float[MULTI_TOUCH_SUPPORT];
    private float  mmY[]            = new float[MULTI_TOUCH_SUPPORT];
    // Defines the behaviour in multi-touch mode
    private int TOUCH_COUNT         = 0;
    private int TOUCH_COUNT_THRESHOLD = 800;
    // Limits and factors used in scaling
    private float SCALE_MIN         = 0.75f;
    private float SCALE_MAX         = 5.0f;
    private float factScale         = 1;
    private float totalScale        = 1;
    // Stores the drawing info
    private GraphicPrimitiveList undoList;
    // Default color background and -to record the first opened Bitmap
    private int backColor   = Color.WHITE;
    private Bitmap backBitmap;
    // Touch event detectors for scaling-mode touches
    private ScaleGestureDetector scaleDetector;
    private GestureDetector panDetector;
    // Used to load colors and drawables
    private Resources res;
    // The name of the saved file
    private String fileName;

    /**
     * Constructor, initialize view data.
     */
    @SuppressLint("InlinedApi")
    public CustomPaint(Context c, AttributeSet attrs) {
        super(c, attrs);
        int paintColor;
        int borderColor;

        // Initialize various objects, most depending on the Android version.
        undoList        = new GraphicPrimitiveList();
        res             = getResources();
        bitmapPaint     = new Paint();
        thumbPaint      = new Paint();
        viewportPaint   = new Paint();
        // The holo colors exist in the platform from API 14. Older versions use the app's own
        // resources with the same names.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            paintColor = res.getColor(android.R.color.holo_blue_light);
            borderColor = res.getColor(android.R.color.holo_blue_dark);
        } else {
            paintColor = res.getColor(R.color.holo_blue_light);
            borderColor = res.getColor(R.color.holo_blue_dark);

        }

        // Paint used to draw primitives
        activePaint.setColor(paintColor);
        activePaint.setAntiAlias(true);
        activePaint.setStrokeWidth(10);
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        // backupPaint starts as the very same object as activePaint. Until SetRubber swaps the
        // paints, any change to activePaint also shows in backupPaint.
        backupPaint = activePaint;

        // Set the rubber color as simply the background one.
        rubberPaint = new Paint();
        rubberPaint.setColor(Color.WHITE);
        rubberPaint.setAntiAlias(true);
        rubberPaint.setStrokeWidth(10);
        rubberPaint.setStyle(Paint.Style.STROKE);

        // Initialize various thumbnail paints and icon drawing matrices
        thumbPaint.setColor(borderColor);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setAlpha(THUMB_ALPHA);
        viewportPaint.setColor(paintColor);
        viewportPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        viewportPaint.setAlpha(VIEWPORT_ALPHA);
        // The scale comes first, then the translation, so a point (x, y) maps to (0.15x + 5, 0.15y
        // + 5). A 1000 px wide bitmap gives a thumbnail from x = 5 to x = 155.
        thumbMatrix.postScale(THUMBNAIL_SCALE, THUMBNAIL_SCALE);
        thumbMatrix.postTranslate(THUMBNAIL_PADDING,THUMBNAIL_PADDING);

        // Create the objects related to touch events in scaling-mode
        scaleDetector = new ScaleGestureDetector(c,new ScaleGestureListener());
        panDetector   = new GestureDetector(c,new GestureListener());

        // Initialize the multi-touch objects
        for (int i=0; i<MULTI_TOUCH_SUPPORT; i++) {
            multiPath[i] = new Path();
        }

        // Creates the default file name that will be used by the "save img" button
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY);
        // fileName is fixed once per view as "img" + yyyyMMdd_HHmmss + ".png", so every save
        // writes and overwrites the same file.
        fileName = "img" + sdf.format(new Date()) + ".png";
    }

    // Defines the Gesture Listener, recognize "scroll" events used for panning.
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so negating
            // them moves the drawing with the finger.
            mMatrix.postTranslate(-1 * distanceX, -1 * distanceY);
            // iMatrix must always be the inverse of mMatrix, because strokes are stored through it
            // to map screen touches into bitmap coordinates.
            mMatrix.invert(iMatrix);
            return true;
        }
    }

    // Defines the Scale Listener, recognize "pinch" events.
    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        // Handle "pinch" event and take proper action.
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float moveX = detector.getFocusX();
            float moveY = detector.getFocusY();

            // totalScale accumulates the product of all pinch factors, while mMatrix only receives
            // the factor of the current event.
            totalScale *= detector.getScaleFactor();

            // Limits keep the total scale between SCALE_MIN and SCALE_MAX
            if (totalScale < SCALE_MIN) {
                // A step that would cross a limit is clamped but not applied to mMatrix. At 4.8 a
                // factor of 1.1 gives 5.28, so totalScale becomes 5 and the view keeps its
                // previous zoom.
                totalScale = SCALE_MIN;
            }
            else if (totalScale > SCALE_MAX) {
                totalScale = SCALE_MAX;
            }
            // Default behaviour update the scaling parameter
            else {
                factScale = detector.getScaleFactor();
                mMatrix.postScale(factScale, factScale, moveX, moveY);
                mMatrix.invert(iMatrix);
                invalidate();
            }
            return true;
        }
    }

    // Default scaling function, needed to recover the situation available when the app starts.
    public void ResetScaling() {
        // Replacing both matrices restores identity and keeps iMatrix the inverse of mMatrix.
        totalScale  = 1;
        factScale   = 1;
        mMatrix     = new Matrix();
        iMatrix     = new Matrix();
        invalidate();
    }

    /* Drawing routine:
     * This function takes care of any drawing performed on the screen, supporting the
     * various functionalities needed by the program.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the mBitmap Bitmap on canvas with the saved matrix
        canvas.drawBitmap(mBitmap, mMatrix, bitmapPaint);
        // Draw current actions
        // Single finger mode
        if (!MODE_MULTI) {
            // The live path is drawn in screen coordinates. It only enters mBitmap on touch up,
            // mapped through iMatrix.
            canvas.drawPath(mPath, activePaint);
        }
        // Multi modes
        else {
            for (int i=0; i<MULTI_TOUCH_SUPPORT; i++) {
                canvas.drawPath(multiPath[i], activePaint);
            }
        }
        // Draw the thumbnail with the viewport
        if (MODE_SCALE || MODE_STAR) {
            // Draw thumbnail
            canvas.drawBitmap(mBitmap, thumbMatrix, thumbPaint);
            // Draw thumbnail border
            float[] originalBound = {0,0,mBitmap.getWidth(),mBitmap.getHeight()};
            float[] thumbBound = new float[4];
            float[] portBound  = new float[4];
            // The bitmap is created at view size in onSizeChanged, so originalBound is also the
            // screen area. Under thumbMatrix it becomes the thumbnail border.
            thumbMatrix.mapPoints(thumbBound,originalBound); //compute draw values for thumbnail border and viewport

            // thumbMatrix applied after iMatrix maps the visible screen rectangle into thumbnail
            // space, which gives the viewport box.
            Matrix squareMatrix = new Matrix(thumbMatrix);
            squareMatrix.preConcat(iMatrix);

            squareMatrix.mapPoints(portBound,originalBound);

            // Actually draw the rectangles.
            canvas.drawRect(thumbBound[0],thumbBound[1],thumbBound[2],thumbBound[3],thumbPaint); //draw thumbnail relevant
            canvas.drawRect(portBound[0],portBound[1],portBound[2],portBound[3],viewportPaint); //draw viewport
        }

        // Draws the mode icon, if a special, non-default mode is activated.
        // No mode means no icon.
        if (!MODE_FUZZY && !MODE_MULTI && !MODE_SCALE && !MODE_STAR) {
            iconBitmap = null;
        }
        else {

            // The icon is loaded once per mode and drawn at the top right corner
            if (iconBitmap == null) {
            	// Each mode setter resets iconBitmap to null so the next draw decodes the icon for
            	// the new mode. Without that reset the old icon stays on screen.
            	if (MODE_FUZZY) {
                    if(!RUBBER_FLAG)
                        iconBitmap = BitmapFactory.decodeResource(res, R.drawable.fuzzy_en);
                    else
                        iconBitmap = BitmapFactory.decodeResource(res, R.drawable.terg_en);
	        	}
        		else if (MODE_MULTI) {
        		    iconBitmap = BitmapFactory.decodeResource(res, R.drawable.multi_en);
        		}
        		else if (MODE_SCALE) {
        		    iconBitmap = BitmapFactory.decodeResource(res, R.drawable.move_blue);
        		}
        		else if (MODE_STAR) {
        		    iconBitmap = BitmapFactory.decodeResource(res, R.drawable.star_en);
        		}
            }
            // Translation matrix for our icon
            iconMatrix.setTranslate(canvas.getWidth() - (iconBitmap.getWidth() + THUMBNAIL_PADDING),THUMBNAIL_PADDING);
            // Drawn with the thumbnail paint
            canvas.drawBitmap(iconBitmap, iconMatrix, thumbPaint);
        }
    }
 
    /* 
     * Single touch functions:
     * Handles single finger gestures.
     */
    private Path mPath = new Path();
    private float mX, mY;
    
    /**
     * Start a press event.
     * Resets the Path object and saves the starting point.
     */
    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * While moving, keep track of the point in a Path object.
     * In order to draw smooth gestures, we use a quadTo method, unless
     * we're in fuzzy mode.
     */
    private void touch_move(float x, float y) {
        if(MODE_FUZZY) {
            mPath.lineTo(x, y);
        }
        else {
            // The previous point is the control point and the midpoint is the end. Going from
            // (10,10) to (20,30), the curve ends at (15,20), which smooths the stroke.
            mPath.quadTo(mX, mY, (mX + x) / 2, (mY + y) / 2);
        }
        mX = x;
        mY = y;
    }

    /**
     * End of gesture. Draw on mBitmap the stored Path with its paint.
     * Automatically save the image as an undoItem in the UndoList.
     */
    private void touch_up(float x, float y) {
        // Adds a 0.1 px segment so a tap without movement still leaves a stroke of some length.
        mPath.lineTo(mX + 0.1f, mY + 0.1f);

        // Uses the inverse matrix to record gestures.
        mCanvas.setMatrix(iMatrix);
        // mCanvas keeps this matrix afterwards, so Undo and reDraw reset it to identity before
        // copying.
        mCanvas.drawPath(mPath, activePaint);

        // Copies are stored because mPath is reset next, and activePaint and iMatrix keep
        // changing.
        undoList.Add(new Path(mPath), new Matrix(iMatrix), new Paint(activePaint));
        mPath.reset();
    }

    /* 
     * Multi touch functions:
     * Handles multi-finger (3) gestures.
     */
        
    /**
     * Start a press event.
     * Saves the starting point in the pointer's Path object.
     */
    private void touch_start(float x, float y, int i) {
        // Pointer ids of MULTI_TOUCH_SUPPORT and above are ignored, and a path that has already
        // started is not restarted.
        if ((i < MULTI_TOUCH_SUPPORT) && multiPath[i].isEmpty()) {
            multiPath[i].moveTo(x, y);
            mmX[i] = x;
            mmY[i] = y;
        }
    }

    /**
     * While moving, keep track of the point in a Path object.
     * In order to draw smooth gestures, we use a quadTo method
     * If TOUCH_COUNT_THRESHOLD is exceeded, a faster and less precise method is used.
     */
    private void touch_move(float x, float y, int i) {
        if (i < MULTI_TOUCH_SUPPORT) {
            // TOUCH_COUNT grows by one per pointer per move event across the whole gesture. After
            // 800 steps strokes switch to straight segments until clean_up resets the count.
            if (TOUCH_COUNT<TOUCH_COUNT_THRESHOLD) {
                multiPath[i].quadTo(mmX[i], mmY[i], (mmX[i] + x) / 2, (mmY[i] + y) / 2);
            }
            else {
                multiPath[i].lineTo(x,y);
            }
            mmX[i] = x;
            mmY[i] = y;
            TOUCH_COUNT++; // Now we track the entire gesture duration
        }
    }

    /**
     * End of gesture. Draw on mBitmap the stored Path with its paint.
     * Save the image as an undoItem in the undoList.
     */
    private void touch_up(float x, float y, int i) {
        if (i < MULTI_TOUCH_SUPPORT) {
            multiPath[i].lineTo(mmX[i] + 0.1f, mmY[i] + 0.1f);
            mCanvas.setMatrix(iMatrix);
            mCanvas.drawPath(multiPath[i], activePaint);

            undoList.Add(new Path(multiPath[i]), new Matrix(iMatrix), new Paint(activePaint));
            multiPath[i].reset();
        }
    }
    
    /**
     * clean_up function. Called when the last finger is lifted.
     * Flushes all drawings still in the multiPath objects and puts them all in undoList.
     */
    private void clean_up() {
        for (int i=0; i < MULTI_TOUCH_SUPPORT; i++) {
            if (!multiPath[i].isEmpty()) {
                multiPath[i].lineTo(mmX[i] + 0.1f, mmY[i] + 0.1f);
                mCanvas.setMatrix(iMatrix);
                mCanvas.drawPath(multiPath[i], activePaint);

                undoList.Add(new Path(multiPath[i]), new Matrix(iMatrix), new Paint(activePaint));
                multiPath[i].reset();
            }
        }
        // We reset the counter to its initial value
        TOUCH_COUNT=0; 
    }

    /** 
     * Routine for touch events.
     * Handles touch events switching on different modes.
     */
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {

        // Event dispatching. Event to scale (single or double touch events) is managed by the proper library.
        if(MODE_SCALE) {
            scaleDetector.onTouchEvent(event);
            panDetector.onTouchEvent(event);
        }
        // In starred mode touches are not drawn
        else if(!MODE_STAR) {
	        // Multitouch mode on
	        if (MODE_MULTI) {
	            // Masking strips the pointer index bits so secondary down and up events match
	            // their cases.
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {
	                // First finger down
	                case MotionEvent.ACTION_DOWN: {
	                    // For all active pointers
	                    for(int i=0;i<event.getPointerCount();i++) {
	                        touch_start(event.getX(i),event.getY(i),event.getPointerId(i)); //handle down
	                    }
	                    break;
	                }
	                // Last finger up
	                case MotionEvent.ACTION_UP: {
	                    // For all active pointers
	                    for(int i=0;i<event.getPointerCount();i++) {
	                        touch_up(event.getX(i),event.getY(i),event.getPointerId(i)); //handle up
	                    }
	                    // Flushes any path whose pointer-up was never received and resets
	                    // TOUCH_COUNT for the next gesture.
	                    clean_up(); //all touches up, clean up everything
	                    break;
	                }
	                // Fingers moving
	                case MotionEvent.ACTION_MOVE: {
	                    // Draw through all active pointers
	                    for(int i=0;i<event.getPointerCount();i++) {
	                        touch_move(event.getX(i),event.getY(i),event.getPointerId(i)); //handle move
	                    }
	                    break;
	                }
	                // Another finger down
	                case MotionEvent.ACTION_POINTER_DOWN: {
	                    int pointerIndex = getEffectivePointerIndex(event);
	                    touch_start(event.getX(pointerIndex),event.getY(pointerIndex),event.getPointerId(pointerIndex)); //handle down
	                    break;
	                }
	                // A finger up while others remain
	                case MotionEvent.ACTION_POINTER_UP: {
	                    int pointerIndex = getEffectivePointerIndex(event);
	                    touch_up(event.getX(pointerIndex),event.getY(pointerIndex),event.getPointerId(pointerIndex)); //handle up
	                    break;
	                }
	            }
	        }
	        // Single touch mode on
	        else {
	            float x = event.getX();
	            float y = event.getY();
	            // The raw action is compared here, so secondary pointer down and up events match
	            // no case. Extra fingers only count through ACTION_MOVE in fuzzy mode.
	            switch ( event.getAction() ) {
	                // Gesture begins
	                case MotionEvent.ACTION_DOWN: {
	                    touch_start(x, y);
	                    // However, in fuzzy mode we check for a fast-touch two-finger start
	                    if(MODE_FUZZY) {
		                    // Index 0 was already used by touch_start, so the loop begins at 1.
		                    for(int i=1;i<event.getPointerCount();i++) { //start drawing through pointers in order
		                        touch_move(event.getX(i), event.getY(i)); //handle move
		                    }
	                    }
	                    break;
	                }
	                // Gesture ends
	                case MotionEvent.ACTION_UP: {
	                    touch_up(x, y);
	                    break;
	                }
	                // Remaining in gesture mode
	                case MotionEvent.ACTION_MOVE: {
	                	// In fuzzy mode every pointer adds to the same path
	                    if(MODE_FUZZY) {
		                    // Every pointer extends the single shared mPath, and fuzzy mode joins
		                    // the points with straight segments.
		                    for(int i=0;i<event.getPointerCount();i++) {
		                        touch_move(event.getX(i), event.getY(i)); //handle move
		                    }
	                    }
	                    else {
	                        touch_move(x, y);
	                    }
	                    break;
	                }
	            }
	        }
        }

        // Every touch event triggers a redraw and is consumed, in all modes.
        invalidate();
        return true;
    }

    /**
     * Returns the pointer index of the event. DO NOT USE for move events, only for up and down.
     */
    private int getEffectivePointerIndex(MotionEvent ev)
    {
        // The index is stored in the action bits, so an action of 0x0105 is ACTION_POINTER_DOWN
        // for pointer index 1.
        return (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Called when the system UI visibility of the window changes.
     * The Bitmap is reprinted to keep the drawing on the board.
     */
    @SuppressLint("NewApi")
    @Override
    public void onWindowSystemUiVisibilityChanged (int visible) {
        // Whenever the window size changed, regenerate the Bitmap.
        super.onWindowSystemUiVisibilityChanged(visible);
        reDraw();
    }

    // Function called anywhere the size is changed.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        currentX = w; //save call parms
        currentY = h;
        // Canvas and brush inizialization
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Builds a new bitmap at the new size: first the background color, then backBitmap
        // stretched to fill it, then the recorded strokes.
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(backColor); //set color this way fills all canvas
        // Background bitmap will be shown if present. By storing it in a separate object, we allow it to change.
        if (backBitmap!=null) {
            mCanvas.drawBitmap(backBitmap, null, new Rect(0,0,mCanvas.getWidth(),mCanvas.getHeight()), activePaint);
        }
        // Reprint the recorded drawings on the new Bitmap.
        reDraw();
    }

    /* Setter Funcions
     * Many private members get set by different routines
     */

    public void DrawBackColor(int backcolor) {
        backColor = backcolor;
        // The rubber paints with the background color. The bitmap itself is only refilled by the
        // next onSizeChanged, reDraw or Undo.
        rubberPaint.setColor(backcolor);
    }

    // Functions which switch between the different drawing modes
    public void SetPen() {
        activePaint = backupPaint;
        MODE_FUZZY = false;
        MODE_MULTI = false;
        MODE_SCALE = false;
        MODE_STAR  = false;
        RUBBER_FLAG = false;

        invalidate();
    }

    public void SetRubber() {
        // We save the previous drawing mode in a backup variable that gets reset when pen is called
        if (!RUBBER_FLAG) {
            // The backup is only taken when leaving pen mode, so a second call does not overwrite
            // it with rubberPaint.
            backupPaint = activePaint;
            activePaint = rubberPaint;
        }
        // Restores the normal rubber width after SetTergi has widened it to 80.
        rubberPaint.setStrokeWidth(10);
        RUBBER_FLAG = true;

        MODE_FUZZY = false;
        MODE_MULTI = false;
        MODE_SCALE = false;
        MODE_STAR  = false;
    }

    public void SetTergi() {
        // A wide rubber in fuzzy mode
        SetRubber();
        // activePaint is rubberPaint at this point, so the width applies to the rubber.
        activePaint.setStrokeWidth(80);

        // This is set after SetRubber because SetRubber clears MODE_FUZZY.
        MODE_FUZZY = true;
        iconBitmap = null; //trash icon
        invalidate();
    }

    public boolean isRubberOn() {
        return RUBBER_FLAG;
    }

    // Setters for Paint related parameters
    public void SetColor(int col) {
        activePaint.setColor(col);
        // GetPaintColor reads backupPaint, so after this both fields refer to the same paint.
        backupPaint = activePaint;
    }
    public int GetPaintColor() {
        return backupPaint.getColor();
    }
    public int GetCurrentColor() {
        return activePaint.getColor();
    }
    public float GetSize() {
        return activePaint.getStrokeWidth();
    }
    public void SetSize(float size) {
        activePaint.setStrokeWidth(size);
    }
    public boolean Get3D() {
        return activePaint.getMaskFilter() == maskEmboss;
    }
    public void Set3D(boolean val) {
        if(val) {
            // Only one mask filter is kept, so enabling 3D replaces blur and the other way round.
            // Get3D and GetBlur compare by reference.
            activePaint.setMaskFilter(maskEmboss);
        } else {
            activePaint.setMaskFilter(null);
        }
    }
    public boolean GetBlur() {
        return activePaint.getMaskFilter()==maskBlur;
    }
    public void SetBlur(boolean val) {
        if(val) {
            activePaint.setMaskFilter(maskBlur);
        } else {
            activePaint.setMaskFilter(null);
        }
    }
    public int GetMyAlpha() {
        return activePaint.getAlpha();
    }
    public void SetMyAlpha(int a) {
        activePaint.setAlpha(a);
    }
    public boolean GetStroke() {
        // true means FILL style and false means STROKE.
        return activePaint.getStyle() == Paint.Style.FILL;
    }
    public void SetStroke(boolean s) {
        if(s) {
            activePaint.setStyle(Paint.Style.FILL);
        } else {
            activePaint.setStyle(Paint.Style.STROKE);
        }
    }

    // Paint modes 
    // First, those that lead to scaling events
    public void SetScaling(boolean val) {
        if (val) {
            MODE_FUZZY = false;
            MODE_STAR  = false;
            MODE_MULTI = false;
            iconBitmap = null;
        }
        // Passing false clears only MODE_SCALE and leaves the other modes as they are.
        MODE_SCALE = val;
        invalidate();
    }
    public boolean GetScaling() {
        return MODE_SCALE;
    }
    // Then, those that lead do drawing events
    public void SetFuzzy(boolean val) {
        if (val) {
            // SetPen clears every mode and the rubber before this mode is set. SetMulti and
            // SetStar do the same.
            SetPen();
            MODE_SCALE = false;
            MODE_STAR  = false;
            MODE_MULTI = false;
            iconBitmap = null;
        }
        MODE_FUZZY = val;
    }
    public boolean GetFuzzy() {
        return MODE_FUZZY;
    }
    public void SetMulti(boolean val) {
        if (val) {
            SetPen();
            MODE_SCALE = false;
            MODE_STAR  = false;
            MODE_FUZZY = false;
            iconBitmap = null;
        }
        MODE_MULTI = val;
    }
    public boolean GetMulti() {
        return MODE_MULTI;
    }
    public void SetStar(boolean val) {
        if (val) {
            SetPen();
            MODE_SCALE = false;
            MODE_FUZZY = false;
            MODE_MULTI = false;
            iconBitmap = null;
        }
        MODE_STAR =  val;
        invalidate();
    }
    public boolean GetStar() {
        return MODE_STAR;
    }

    public void SetBitmap(Bitmap b) {
        backBitmap = b;
    }
    public Bitmap GetBitmap() {
        return mBitmap;
    }

    // Undo&Redo routines, where the background Bitmap is rendered on screen  
    public boolean Undo(){
        boolean retvalue;
        // We create a new Bitmap for this operation
        Bitmap uBitmap  = Bitmap.createBitmap(currentX, currentY, Bitmap.Config.ARGB_8888);
        // Undo rebuilds the picture the same way as reDraw because a stroke cannot be removed from
        // the bitmap pixels.
        Canvas uCanvas  = new Canvas(uBitmap);
        uCanvas.drawColor(backColor); //set color this way fills all canvas
        // Background Bitmap if present
        if (backBitmap!=null) {
            uCanvas.drawBitmap(backBitmap, null, new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight()), bitmapPaint);
        }
        // Last draw is removed and the rest is drawn on this new Canvas
        retvalue = undoList.Undo(uCanvas);
        // This Bitmap image is copied into the main (the one shown on screen)
        mCanvas.setMatrix(null);
        mCanvas.drawBitmap(uBitmap, 0, 0, bitmapPaint);
        invalidate();

        return retvalue;
    }

    public boolean Redo() {
        if(undoList.Redo(mCanvas)) {
            invalidate();
            return true;
        }
        else {
            return false;
        }
    }

    public boolean reDraw() {
        // currentX and currentY stay 0 until the first onSizeChanged. Until then nothing is drawn
        // and false is returned.
        boolean retvalue = false;
        // We create a new Bitmap for this operation and check if the numerical values are present.
        // This function may be called before onSizeChanged has cached the size of the view.
        if (currentX!=0 && currentY!=0) {
            // A convenient funtion is supplied by the GraphicPrimitiveList object.
            Bitmap uBitmap  = Bitmap.createBitmap(currentX, currentY, Bitmap.Config.ARGB_8888);
            // Strokes are baked into mBitmap, so the picture is rebuilt on a fresh bitmap from the
            // background plus the recorded list.
            Canvas uCanvas  = new Canvas(uBitmap);
            uCanvas.drawColor(backColor); //set color this way fills all canvas
            if (backBitmap!=null) { //background bitmap if present
                uCanvas.drawBitmap(backBitmap, null, new Rect(0,0,mCanvas.getWidth(),mCanvas.getHeight()), bitmapPaint);
            }
            // Actually draw stuff on the temporary canvas
            retvalue = undoList.Reprint(uCanvas);
            // Draw everything on the main Bitmap by copying the secondary one.
            mCanvas.setMatrix(null);
            // The matrix was just reset so this copy is 1:1. Otherwise the matrix left by the last
            // stroke would shift or scale it.
            mCanvas.drawBitmap(uBitmap, 0, 0, bitmapPaint);

            invalidate();
            return retvalue;
        }
        return retvalue;
    }

    /**
     * Function that handles the saving of the image. The Bitmap is taken from
     * the main container and it is saved at a specified path
     */
    public String SaveImage() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File folder = new File(dir, "/GesturePaint");
        if (!folder.exists()) { //check if it exists
            folder.mkdir(); //if not, we make it
        }

        FileOutputStream fout = null;
        try {
            // We create the objects that will handle the procedure, opening the stream
            File f = new File(folder, fileName);
            String fileLoc = f.getAbsolutePath();

            fout = new FileOutputStream(fileLoc);
            // We save a compressed format for output
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);

            fout.flush();
            fout.close();
            // Make the saved image visible to the media scanner.
            MediaScannerConnection.scanFile(getContext(), new String[] { f.getAbsolutePath() }, null, null);
        }
        catch (Exception e) {e.printStackTrace(); return null;}

        // The name is returned only when the write succeeded; a failed write gives null.
        return fileName;
    }
    
    public Intent SendSocial() {
        // Nothing is shared, and null is returned, when the picture could not be saved.
        if (SaveImage() == null)
            return null;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The stream URI repeats the folder and fileName used by SaveImage, so it points at the
        // file just written.
        share.setType("image/png");
        // Simply add the stream  from the saved image.
        share.putExtra(Intent.EXTRA_STREAM, 
                   Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "GesturePaint/" + fileName));
        return share;
    }
}
