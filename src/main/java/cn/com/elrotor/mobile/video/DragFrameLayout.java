/*
 * Lets registered child views be dragged with ViewDragHelper inside the parent and below the
 * status bar. Each view is paired by index with a DragViewPosition rectangle. onTouchEvent
 * hit-tests touches against these rectangles, records the active index and feeds the event to the
 * helper. The helper callback clamps movement against the size given to setParentSize, moves the
 * rectangle with the view, and on release turns it into right and bottom margins. A touch that
 * moves less than 10 pixels on each axis is delivered as a click, and the listener hears when a
 * drag is captured and released.
 */
package cn.com.elrotor.mobile.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.DragViewPosition;

import java.util.ArrayList;
import java.util.List;

public class DragFrameLayout extends FrameLayout {

	private ViewDragHelper dragHelper;
	private List<View> dragViews;
	/**
	 * Rectangles in this layout's coordinates, parallel to dragViews; they are changed in place as
	 * a view moves, so later hit tests follow the view.
	 */
	private List<DragViewPosition> dragPositions;
	/**
	 * Index of the view whose rectangle the current touch hit, or -1 between drags; the helper
	 * callbacks use it to pick the rectangle.
	 */
	private int activeIndex;
	private int parentWidth;
	private int parentHeight;
	/**
	 * Smallest allowed top for a dragged view, read once in the constructor.
	 */
	private int statusBarHeight;

	private float lastX,lastY;
	private float downX,downY;

	/**
	 * Both lists grow together, so index i in one always matches index i in the other.
	 */
	public void addDragView(View view, DragViewPosition viewPosition){
		dragViews.add(view);
		dragPositions.add(viewPosition);
	}

	public void setParentSize(int width, int height){
		parentWidth=width;
		parentHeight=height;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Up and cancel are never intercepted, so a gesture ending in them still reaches children;
		// for other actions the helper decides.
		if(action==MotionEvent.ACTION_CANCEL||action ==
				MotionEvent.ACTION_UP) {
			return false;
		}
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Logcat.D("drag", "x:" +event.getX() + " --- y:"+event.getY() + " --- RawX:" +event.getRawX() + " --- RawY:"+event.getRawY());

		// The first rectangle containing the touch wins; a touch outside every rectangle goes to
		// the default FrameLayout handling.
		for (int i=0;i<dragViews.size();i++){
			DragViewPosition viewPosition=dragPositions.get(i);
			if (event.getX()>=viewPosition.xStart
					&& event.getX()<=viewPosition.xEnd
					&& event.getY()>=viewPosition.yStart
					&& event.getY()<=viewPosition.yEnd){
				// Set before processTouchEvent so the clamp callbacks fired by this event use this
				// view's rectangle.
				activeIndex=i;
				dragHelper.processTouchEvent(event);
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						Logcat.D("drag", "MotionEvent.ACTION_DOWN");
						lastX=event.getX();
						downX=lastX;
						lastY=event.getY();
						downY=lastY;
						break;
					case MotionEvent.ACTION_MOVE:
						Logcat.D("drag", "MotionEvent.ACTION_MOVE");
						break;
					case MotionEvent.ACTION_UP:
						Logcat.D("drag", "MotionEvent.ACTION_UP");
						lastX=event.getX();
						lastY=event.getY();

						// Example: a down at (100,200) and an up at (106,195) differ by 6 and 5,
						// both under 10, so callOnClick runs; a 12 pixel move on either axis is
						// treated only as a drag.
						if (Math.abs(downX-lastX)<10 &&
								Math.abs(downY-lastY)<10){
							dragViews.get(i).callOnClick();
						}
						break;
				}
				// Returning true keeps the rest of the gesture coming to this layout.
				return true;
			}
		}

		return super.onTouchEvent(event);
	}


	public interface OnDragDropListener {
		void onDragStateChanged(boolean dragging);
	}

	private OnDragDropListener dropListener;

	public void setOnDragDropListener(OnDragDropListener l) {
		this.dropListener = l;
	}

	public DragFrameLayout(@NonNull Context context) {
		this(context, null);
	}

	public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		statusBarHeight= Tools.getStatusBarHeight(context);

		dragViews=new ArrayList<>();
		dragPositions=new ArrayList<>();
		activeIndex=-1;

		// Sensitivity 1 keeps the helper's normal touch slop.
		dragHelper=ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
			@Override
			public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
				int l;
				Logcat.D("drag", "left:" + left + " --- dx:" + dx);
				l=left;
				// Example: with parentWidth 1080 and a rectangle 300 wide, maxLeft is 780, so a
				// left of 900 becomes 780 and a left of -20 becomes 0.
				if (left<0){
					l=0;
				}else if(activeIndex>-1 && dragPositions.size()>activeIndex){
					DragViewPosition viewPosition=dragPositions.get(activeIndex);
					int maxLeft = parentWidth-(viewPosition.xEnd - viewPosition.xStart);
					if (left>maxLeft){
						l=maxLeft;
					}
				}
				return l;
			}

			@Override
			public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
				int t;
				Logcat.D("drag", "top:" + top + " --- dy:" + dy);
				t=top;
				// Top is held at or below the status bar. The lower limit uses the rectangle
				// height, in the same way as the horizontal clamp.
				if (top< statusBarHeight){
					t= statusBarHeight;
				}else if(activeIndex>-1 && dragPositions.size()>activeIndex) {
					DragViewPosition viewPosition = dragPositions.get(activeIndex);
					int maxTop = parentHeight-(viewPosition.yEnd - viewPosition.yStart);
					if (top > maxTop) {
						t = maxTop;
					}
				}
				return t;
			}

			@Override
			public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
				super.onViewCaptured(capturedChild, activePointerId);
				if (dropListener != null) {
					dropListener.onDragStateChanged(true);
				}
			}

			@Override
			public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
				Logcat.D("drag", "left:" + left + " --- top:" + top + " --- dx:" + dx + " --- dy:" + dy);
				if(activeIndex>-1 && dragPositions.size()>activeIndex) {
					DragViewPosition viewPosition=dragPositions.get(activeIndex);
					// Moves the rectangle to the new left and top while keeping its size. The end
					// is computed from the old start before the start is overwritten, so these
					// lines must stay in this order.
					viewPosition.xEnd=viewPosition.xEnd-viewPosition.xStart+left;
					viewPosition.xStart=left;
					viewPosition.yEnd=viewPosition.yEnd-viewPosition.yStart+top;
					viewPosition.yStart=top;
				}
				super.onViewPositionChanged(changedView, left, top, dx, dy);

			}

			@Override
			public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
				Logcat.D("drag", "xvel:"+xvel + " --- yvel:" +yvel);
				super.onViewReleased(releasedChild, xvel, yvel);
				if(dropListener != null) {
					dropListener.onDragStateChanged(false);
				}
				if(activeIndex>-1 && dragPositions.size()>activeIndex && dragViews.size()>activeIndex) {
					View view=dragViews.get(activeIndex);
					DragViewPosition viewPosition=dragPositions.get(activeIndex);
					FrameLayout.LayoutParams layoutParams=(LayoutParams)view.getLayoutParams();
					// Margins are measured from the right and bottom edges, with left and top
					// zeroed. For example, parentWidth 1080 and xEnd 1040 give a right margin of
					// 40.
					layoutParams.setMargins(0, 0, parentWidth-viewPosition.xEnd, parentHeight-viewPosition.yEnd);
				}
				// Cleared so callbacks use a rectangle only after a new touch hits one.
				activeIndex=-1;
			}

			@Override
			public boolean tryCaptureView(@NonNull View child, int pointerId) {
				// Only views added through addDragView can be captured.
				return dragViews.contains(child);
			}
		});
	}
}
