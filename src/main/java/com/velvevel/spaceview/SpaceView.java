/*
 * Shows a zoomable, pannable map on a SurfaceView, drawn from a list of layers that is built when
 * the surface appears or the subject changes. Scale, offsets, sizes and animation state live in
 * SkyConfig's static fields. Several threads read and write them: the UI thread's touch and pinch
 * handlers, a render thread polling about every 15 ms, an update thread stepping zoom and pan
 * animations about every 33 ms, and a Timer whose message makes the Handler call update() on each
 * layer every 10 s. Records touched by the user are written back through RelationDao when a finger
 * lifts and when the subject changes.
 */
package com.velvevel.spaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.PointStateBean;
import com.velvevel.ixrivel.util.LayoutUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SpaceView extends SurfaceView implements SurfaceHolder.Callback {
	/* ===== Callbacks ===== */
	public interface SpaceViewEventListener {
		/** fired before the surface loads its data. */
		void beforeLoading();

		/** fired after data is ready. */
		void afterLoading();

		/** fired when a planet node is hit-tested. */
		void onPlanetSelected(SpaceRecord selected);
	}

	/* ===== Thread control ===== */
	private Thread drawThread;
    private Thread updateThread;
	/**
	 * Both worker loops poll this flag, and setting it ends them at their next check.
	 */
	private boolean stopped = false;
	private boolean initialized = false;
	
	/** Drives the periodic layer updates. */
	private Timer refreshTimer;


	/**
	 * Only the two-argument constructor creates the gesture detectors and registers this view as
	 * the surface callback; the other two constructors do neither.
	 */
	public SpaceView(Context context) {
		super(context);
	}

	/** Full constructor with listener registration. */
	public SpaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureListener());
		scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
		getHolder().addCallback(this);
		setFocusable(true);
	}
	
	public SpaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleGestureDetector;

	/* ===== Input handling ===== */
	float lastTouchX = 0;
	float lastTouchY = 0;

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// While SkyConfig.dragging is set, as zoomTo does, touch input is dropped so it cannot
		// compete with updateZoomAnimation over scale and offsets.
		if (SkyConfig.dragging)
			return true;
		// With no subject loaded there are no layers to receive touch input.
		if (gestureLayer == null || zoneLayer == null)
			return true;
		// One finger pans the map by hand and also feeds gestureDetector for taps; two or more
		// fingers go only to scaleGestureDetector.
		if (e.getPointerCount() < 2) {
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = e.getX();
				lastTouchY = e.getY();
				gestureLayer.pause();
				break;
			case MotionEvent.ACTION_UP:
				gestureLayer.resume();
				// Each lift writes the records collected in SkyConfig's synced set and empties it.
				savePlanetStates();
				break;
			case MotionEvent.ACTION_MOVE:
				// Zero marks an unknown last position, which is set after a pinch, so the first
				// one-finger move afterwards only records the position instead of jumping.
				if (lastTouchX > 0) {
					// Dragging left raises the offset. For example, offsetX 100, lastTouchX 300
					// and x 250 give 150. With defaultColorA 8534, globalScale 0.4 and width 1080,
					// the upper bound is 2333.6, so 150 is kept.
					float newX = SkyConfig.offsetX + lastTouchX - e.getX();
					if (newX < 0) {
						SkyConfig.offsetX = 0;
					} else if (newX > SkyConfig.defaultColorA * SkyConfig.globalScale - SkyConfig.viewWidth) {
						SkyConfig.offsetX = SkyConfig.defaultColorA * SkyConfig.globalScale - SkyConfig.viewWidth;
					} else {
						SkyConfig.offsetX = newX;
					}
				}
				if (lastTouchY > 0) {
					float newY = SkyConfig.offsetY + lastTouchY - e.getY();
					if (newY < 0) {
						SkyConfig.offsetY = 0;
					} else if (newY > SkyConfig.defaultColorB * SkyConfig.globalScale - SkyConfig.viewHeight) {
						SkyConfig.offsetY = SkyConfig.defaultColorB * SkyConfig.globalScale - SkyConfig.viewHeight;
					} else {
						SkyConfig.offsetY = newY;
					}
				}
				lastTouchX = e.getX();
				lastTouchY = e.getY();
				break;
			}
			gestureDetector.onTouchEvent(e);
		} else {
			// Clearing the last position here keeps a finger left after a pinch from panning by a
			// stale distance.
			lastTouchX = 0;
			lastTouchY = 0;
			scaleGestureDetector.onTouchEvent(e);
		}
		// Returning true on every event, including ACTION_DOWN, keeps the rest of each gesture
		// coming to this view.
		return true;
	}

	/**
	 * 保存触摸过的星球,并清空待重置集合
	 */
	private void savePlanetStates() {
				Collection<SpaceRecord> planets = SkyConfig.getSyncedItems();
				if (planets == null || planets.isEmpty()) {
					return;
				}
				List<PointStateBean> points = new ArrayList<PointStateBean>();
				for (SpaceRecord space : planets) {
					
					// Targets starting with "p" become PointStateBean entries with the prefix
					// dropped (for example, "p42" is stored as point "42") and are saved in one
					// batch at the end. Any other record updates its relation row right away,
					// under the current SkyConfig.subjectId.
					if (space.getTarget().startsWith("p")) {
						PointStateBean point = new PointStateBean();
						point.setPoint(space.getTarget().substring(1));
						point.setGrade(Integer.toString(space.getGrade()));
						point.setSiteadv((int) space.getSiteadv());
						point.setVideo(space.getVideo());
						point.setIsbuy(space.getIsBuy());
						point.setAveragestar(space.getAveragestar());
						point.setAreaadv(space.getAreaadv());
						point.setDifficulty(space.getDifficulty());
						point.setFrequency(space.getFrequency());
						point.setQuestiontotal(space.getQuestiontotal());
						points.add(point);
					} else {
						RelationDao.updateRelationProgress(SkyConfig.subjectId, Integer.toString(space.getId()), 
								space.getGrade(), space.getStar(), space.getStartotal(), 0); 	
					}
				}
				// The synced set is emptied before the batch write, so changes made after this
				// point wait for the next save.
				SkyConfig.clearSynced();
				RelationDao.updatePointStates(points);
	}

	/* ===== Surface lifecycle ===== */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (SkyConfig.listener != null) {
			SkyConfig.listener.beforeLoading();
		}
		layers = new ArrayList<SpaceNode>();
		// paddingX receives the display density (3.0 on a 480 dpi screen), and paddingY, minScale,
		// maxScale and lineWidth are derived from it.
		SkyConfig.paddingX = getResources().getDisplayMetrics().density;
		SkyConfig.viewWidth = getWidth();
		SkyConfig.viewHeight = getHeight();

		SkyConfig.paddingY = SkyConfig.paddingX / 1.5f;
		SkyConfig.minScale = SkyConfig.paddingX;
		SkyConfig.maxScale = SkyConfig.paddingX;
		SkyConfig.lineWidth = SkyConfig.paddingX;
		// The reference width is 1080 in portrait and 1920 in landscape. A 1080-wide portrait view
		// gives baseScale 1.0, and a 2400-wide landscape view gives 1.25.
		if (SkyConfig.viewWidth < SkyConfig.viewHeight) {
				SkyConfig.baseScale = SkyConfig.viewWidth / 1080f;
		} else {
			SkyConfig.baseScale = SkyConfig.viewWidth / 1920f;
		}
		// These sizes are copied from the baseRadius fields, so new values that changeSubject
		// writes there reach SkyConfig only when this method runs again.
		SkyConfig.unitWidth = baseRadius1 * 1;
		SkyConfig.unitHeight = baseRadius2 * 1;
		SkyConfig.levelWidth = baseRadius3 * 1;
		SkyConfig.levelHeight = baseRadius4 * 1;
		SkyConfig.smallWidth = baseRadius5 * 1;
		SkyConfig.wideWidth = baseRadius6 * 1;
		SkyConfig.mediumWidth = baseRadius7 * 1;
		SkyConfig.mediumHeight = baseRadius8 * 1;
		SkyConfig.smallHeight = baseRadius9 * 1;
		SkyConfig.labelTextSize = baseRadius10 * 1;

		// With baseScale 1.0, pinching is clamped between 0.4 (zoomMinK) and 2.0 (touchRadius).
		// The band thresholds smallScale, labelScaleMin, friction and spreadFactor become 0.4,
		// 0.65, 0.97 and 1.6.
		SkyConfig.touchRadius = SkyConfig.baseScale * maxZoomFactor;
		SkyConfig.zoomMinK = SkyConfig.baseScale * minZoomFactor;
		// Once loaded is set, re-creating the surface keeps the current scale instead of resetting
		// it.
		if (!SkyConfig.loaded) {
				SkyConfig.globalScale = SkyConfig.baseScale * defaultZoomFactor;
		}
		SkyConfig.smallScale = SkyConfig.baseScale * zoomLevel2Factor;
		SkyConfig.labelScaleMin = SkyConfig.baseScale * zoomLevel3Factor;
		SkyConfig.friction = SkyConfig.baseScale * zoomLevel4Factor;
		SkyConfig.spreadFactor = SkyConfig.baseScale * zoomLevel5Factor;
		SpaceRecord sr = null;
		if (SkyConfig.searchedRecordId > 0) {
			// Restores the zoom level and centre of a specific record when searchedRecordId is positive;
			// searchedRecordId is reset to 0 at the end of this method, so this restore runs only once.
			sr = RelationDao.loadRelationById(SkyConfig.subjectId, SkyConfig.searchedRecordId);
		}
		if (sr != null) {
			SkyConfig.loaded = true;
			// The 0.01 lifts the scale just past a threshold, so zoomLevelFor reports the next
			// band. For example, a level 2 record gives labelScaleMin + 0.01 and visible level 3.
			if(sr.getLevel() <= 1) {
				SkyConfig.globalScale = SkyConfig.smallScale;
			} else if (sr.getLevel() == 2) {
				SkyConfig.globalScale = SkyConfig.labelScaleMin + 0.01f;
			} else if (sr.getLevel() == 3) {
				SkyConfig.globalScale = SkyConfig.friction + 0.01f;
			} else if (sr.getLevel() == 4) {
				SkyConfig.globalScale = SkyConfig.spreadFactor + 0.01f;
			} else if (sr.getLevel() >= 5) {
				SkyConfig.globalScale = SkyConfig.touchRadius;
			}
			// The offsets put the record's point in the middle of the view. For example, x1 2000
			// at scale 1.0 in a 1080-wide view gives offsetX 1460.
			SkyConfig.offsetX = sr.getX1() * SkyConfig.globalScale - SkyConfig.viewWidth / 2f;
			SkyConfig.offsetY = sr.getY1() * SkyConfig.globalScale - SkyConfig.viewHeight / 2f;
		}
		// A restored record has already set loaded, so this only applies when nothing was restored
		// and no earlier load set the scale.
		if (!SkyConfig.loaded) {
			SkyConfig.globalScale = SkyConfig.baseScale * defaultZoomFactor;
		}
		// With density 3.0 and baseScale 1.0, nodeRadius is 21 and labelOffset is 9.
		SkyConfig.nodeRadius = 7 * SkyConfig.paddingX * SkyConfig.baseScale;
		SkyConfig.labelOffset = 3 * SkyConfig.paddingX * SkyConfig.baseScale;
		
		SkyConfig.backgroundBitmap = LayoutUtil.loadBitmap(getContext(),
				R.drawable.space_node_big);
		SkyConfig.starBitmap = LayoutUtil.loadBitmap(getContext(),
				R.drawable.space_node_small);
		SkyConfig.dimStarBitmap = LayoutUtil.loadBitmap(getContext(),
				R.drawable.star_gray_small);
		SkyConfig.glowStarBitmap = LayoutUtil.loadBitmap(getContext(),
				R.drawable.star_yellow);
		SkyConfig.lockBitmap = LayoutUtil.loadBitmap(getContext(),
				R.drawable.pointunknownstate_icon1);
		
		SkyConfig.visibleLevelLimit = zoomLevelFor(SkyConfig.globalScale);
		// With subjectId 0 no layers are added, gestureLayer and zoneLayer stay null, and
		// onTouchEvent ignores input. Layers are drawn in the order they are added, so ZoomControl
		// lands on top.
		if (SkyConfig.subjectId != 0) {
			applySubjectSize();
			SkyConfig.itemsById = RelationDao.loadRelationsByLevel(SkyConfig.subjectId, 5);
			computeSubjectTotals();
			LinkLayer links = new LinkLayer();
			layers.add(links);
			if (!SkyConfig.loaded) {
				gestureLayer = new KnowledgeSkyLayer(true);
				SkyConfig.loaded = true;
			} else {
				gestureLayer = new KnowledgeSkyLayer(false);
			}
			layers.add(gestureLayer);
			zoneLayer = new ZoomControl();
			layers.add(zoneLayer);
		}
		// Threads and the timer start only after the layer list is filled, because drawFrame and
		// the Handler iterate it.
		startRenderThread();
		startUpdateThread();
		startRefreshTimer();
		if (SkyConfig.listener != null) {
			SkyConfig.listener.afterLoading();
		}
		SkyConfig.searchedRecordId = 0;
	}
	/**
	 * Recreated by surfaceCreated, and cleared and refilled by changeSubject while the threads are
	 * paused.
	 */
	List<SpaceNode> layers = null;
	
	/** Animate scale/pan toward target zoom each frame. */
	private void updateZoomAnimation() {
		// touchStartX holds a per-tick scale step set by zoomTo, and touchLastX and touchLastY
		// hold per-tick pan steps. Zero means no animation on that axis.
		if (SkyConfig.dragging) {
			if (SkyConfig.touchStartX != 0) {
				// The offsets are rescaled around the view centre so the centre point stays fixed.
				// For example, scale 0.4 plus step 0.05 gives 0.45 and ratio 1.125, so offsetX 100
				// in a 1080-wide view becomes (100+540)*1.125-540 = 180.
				float delta = SkyConfig.globalScale + SkyConfig.touchStartX;
				float ratio = delta / SkyConfig.globalScale;
				SkyConfig.globalScale = delta;

				SkyConfig.offsetX = (SkyConfig.offsetX + SkyConfig.viewWidth / 2f)
						* ratio - SkyConfig.viewWidth / 2f;
				SkyConfig.offsetY = (SkyConfig.offsetY + SkyConfig.viewHeight / 2f)
						* ratio - SkyConfig.viewHeight / 2f;

				SkyConfig.visibleLevelLimit = zoomLevelFor(SkyConfig.globalScale);
				// A growing zoom stops once it reaches zoomTarget. A shrinking zoom also stops
				// when one more step would drop below smallScale.
				if (SkyConfig.touchStartX > 0) {
					if (delta >= SkyConfig.zoomTarget) {
						SkyConfig.touchStartX = 0;
						SkyConfig.dragging = false;
					}
				} else if (SkyConfig.touchStartX < 0) {
					if (delta <= SkyConfig.zoomTarget || delta + SkyConfig.touchStartX < SkyConfig.smallScale) {
						SkyConfig.touchStartX = 0;
						SkyConfig.dragging = false;
					}
				}
			}
			// Each pan step is applied until the next value would pass velocityX, which clears
			// both the step and dragging without moving.
			if (SkyConfig.touchLastX > 0) {
				float nextX = SkyConfig.offsetX + SkyConfig.touchLastX;
				if (nextX > SkyConfig.velocityX) {
					SkyConfig.touchLastX = 0;
					SkyConfig.dragging = false;
				} else {
					SkyConfig.offsetX = nextX;
				}
			} else if (SkyConfig.touchLastX < 0) {
				float nextX = SkyConfig.offsetX + SkyConfig.touchLastX;
				if (nextX < SkyConfig.velocityX) {
					SkyConfig.touchLastX = 0;
					SkyConfig.dragging = false;
				} else {
					SkyConfig.offsetX = nextX;
				}
			}
			if (SkyConfig.touchLastY > 0) {
				float nextY = SkyConfig.offsetY + SkyConfig.touchLastY;
				if (nextY > SkyConfig.velocityY) {
					SkyConfig.touchLastY = 0;
					SkyConfig.dragging = false;
				} else {
					SkyConfig.offsetY = nextY;
				}
			} else if (SkyConfig.touchLastY < 0) {
				float nextY = SkyConfig.offsetY + SkyConfig.touchLastY;
				if (nextY < SkyConfig.velocityY) {
					SkyConfig.touchLastY = 0;
					SkyConfig.dragging = false;
				} else {
					SkyConfig.offsetY = nextY;
				}
			}
		}
	}

	private  void computeSubjectTotals() {
		// First pass: sums the grade counts of records whose target starts with "u" and whose
		// level is 2.
		Enumeration<String> ids =SkyConfig.itemsById.keys();
		String id;
		int all = 0;
		int poor = 0;
		int medium = 0;
		int good = 0;
		int perfect = 0;
		while (ids.hasMoreElements()) {
			id = ids.nextElement();
			SpaceRecord sr = SkyConfig.itemsById.get(id);
			if (sr.getTarget().startsWith("u") && sr.getLevel() == 2) {
				all+= sr.getPointNumGrade0();
				poor+= sr.getPointNumGrade1();
				medium+= sr.getPointNumGrade2();
				good+= sr.getPointNumGrade3();
				perfect+= sr.getPointNumGrade4();
			}
		}
		ids = SkyConfig.itemsById.keys();
		while (ids.hasMoreElements()) {
			id = ids.nextElement();
			SpaceRecord sr = SkyConfig.itemsById.get(id);
			// Second pass: writes those totals into each level-1 record and derives the counters
			// from it. If there are several level-1 records, the last one enumerated sets the
			// counters.
			if (sr.getLevel() == 1) {
				sr.setPointNumGrade0(all);
				sr.setPointNumGrade1(poor);
				sr.setPointNumGrade2(medium);
				sr.setPointNumGrade3(good);
				sr.setPointNumGrade4(perfect);
				SkyConfig.itemsById.put(sr.getTarget(), sr);
				// Integer division: startotal 100 gives selectedCount 33.
				SkyConfig.selectedCount = sr.getStartotal()/3;
				SkyConfig.learnedCount = sr.getPointNumGrade1()+sr.getPointNumGrade2()+sr.getPointNumGrade3()+sr.getPointNumGrade4();
				SkyConfig.masteredCount = sr.getPointNumGrade4();
			}
		}
		
	}
	/** Draw all layers onto a single canvas. */
	protected void drawFrame() {
		// lockCanvas returns null while the surface is not available, and that frame is skipped.
		Canvas canvas = this.getHolder().lockCanvas();
		if (canvas == null) {
			return;
		}
		// The whole canvas is cleared to white each frame, so every layer redraws everything it
		// shows.
		canvas.drawColor(Color.WHITE);
		for (int i = 0; i < layers.size(); ++i) {
			SpaceNode layer = layers.get(i);
			if (layer == null) {
				continue;
			}
			layer.draw(canvas);
		}
		getHolder().unlockCanvasAndPost(canvas);

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread references are kept here, so start methods create new threads only after
		// pauseThreads has cleared them.
		stopped = true;
		refreshTimer.cancel();
		refreshTimer = null;
	}

	private void startRenderThread() {
		if (drawThread == null) {
			drawThread = new Thread(new Runnable() {
				int frameCount = 0;
				@Override
				public void run() {
					while (stopped != true) {
						long t0 = System.currentTimeMillis();
						// Frames are drawn only while SkyConfig.ready is false, plus the first two
						// frames of each thread. After that the loop keeps polling without
						// drawing.
						if (!SkyConfig.ready || frameCount < 2) {
							drawFrame();
							frameCount++;
						}
						long dt = System.currentTimeMillis() - t0;
						// Sleeping the rest of a 15 ms slot caps the loop at about 66 passes a
						// second.
						if (dt < 15) {
							try {
								Thread.sleep(15 - dt);
							} catch (InterruptedException e) {}
						}
					}
				}
			});
			drawThread.start();
		}
	}

	private  void startUpdateThread () {
        if (updateThread == null) {
            updateThread = new Thread(new Runnable() {
                public void run() {
                    while (stopped != true) {
                        long t0 = System.currentTimeMillis();
                        updateZoomAnimation();
                        long dt = System.currentTimeMillis() - t0;
                        // The 33 ms period matches the divisor zoomTo uses, so one step of
                        // touchStartX is applied per period.
                        if (dt < 33) {
                            try {Thread.sleep(33 - dt);}
                            catch (InterruptedException e) {}
                        }
                    }
                }
            });
            updateThread.start();
        }
    }

	/** Stop worker threads. */
	public void pauseThreads() {
		stopped = true;
		if (drawThread != null) {
			// Interrupting wakes a sleeping loop; the caught exception returns it to the stopped
			// check, so it exits promptly.
			drawThread.interrupt();
			drawThread = null;
		}
		if (updateThread != null) {
			updateThread.interrupt();
			updateThread = null;
		}
	}

	/** Resume worker threads. */
	public void resumeThreads() {
		// stopped must be cleared first, or the new loops would exit on their first check.
		stopped = false;
		startRenderThread();
		startUpdateThread();
	}

	/** Periodically posts a message that updates every layer on the UI thread. */
	TimerTask refreshTask = null;

	public void startRefreshTimer() {
		refreshTask = new TimerTask() {
			public void run() {
				Message msg = new Message();
				msg.what = WHAT_FLUSH;
				messageHandler.sendMessage(msg);
			}
		};
		// A daemon timer fires 1 s after start and then every 10 s. Its task only posts a message,
		// so layer updates run on the Handler's thread instead of the timer thread.
		refreshTimer = new Timer(true);
		refreshTimer.schedule(refreshTask, 1000, 10000);
	}

	public void stopRefreshTimer() {
    	// The null checks let this run before any timer exists.
    	if(refreshTask!=null){
            refreshTask.cancel();
        }
        if(refreshTimer!=null){	            
            refreshTimer.cancel();
            refreshTimer = null;
        }
	}

	final Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_FLUSH:
				for(int i=0;i<layers.size();++i)
				{
					SpaceNode layer =layers.get(i);
					if(layer==null){continue;}
					layer.update();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/** Switch active subject, reloading datasets. */
	public void changeSubject(int subject) {
		if (SkyConfig.subjectId == subject) {
			return;
		}
		// Subjects 8 and 9 use smaller size values than all other subjects.
		if (subject == 8 || subject == 9)
		{
			baseRadius2 = 170;
			baseRadius3 = 135;
			baseRadius4 = 80;
			baseRadius7 = 22;
			baseRadius8 = 18;
			baseRadius9 = 17;
		} else {
			baseRadius2 = 250;
			baseRadius3 = 170;
			baseRadius4 = 135;
			baseRadius7 = 30;
			baseRadius8 = 22;
			baseRadius9 = 18;
		}

		// Threads and the timer are stopped before the layer list is cleared, so neither iterates
		// it while it changes.
		pauseThreads();
		stopRefreshTimer();
		layers.clear();
		SkyConfig.clearPending();
		// Saving before subjectId changes stores pending progress under the old subject.
		savePlanetStates();
		SkyConfig.globalScale = SkyConfig.baseScale * defaultZoomFactor;
		SkyConfig.loaded = false;
		SkyConfig.dragging = false;
		SkyConfig.visibleLevelLimit = zoomLevelFor(SkyConfig.globalScale);
		SkyConfig.subjectId = subject;
		if (SkyConfig.subjectId != 0) {
			applySubjectSize();
			SkyConfig.itemsById = RelationDao.loadRelationsByLevel(SkyConfig.subjectId, 5);
			SkyConfig.itemsByGroup = RelationDao.loadRelationsWithSharedTarget(SkyConfig.subjectId, 5);
			computeSubjectTotals();
			LinkLayer links = new LinkLayer();
			layers.add(links);
			// loaded was cleared above, so here the layer is always built with true and loaded is
			// set again.
			if (!SkyConfig.loaded) {
				gestureLayer = new KnowledgeSkyLayer(true);
				SkyConfig.loaded = true;
			} else {
				gestureLayer = new KnowledgeSkyLayer(false);
			}
			layers.add(gestureLayer);
			zoneLayer = new ZoomControl();
			layers.add(zoneLayer);
		}
		resumeThreads();
		startRefreshTimer();
	}

	/** Set the map size based on subject. */
	private void applySubjectSize() {
		// Subject 3, for example, gives 8450 by 8302. Any subject without a case, such as 6 or 7,
		// gets 8534 by 8382. These values bound panning in onTouchEvent.
		switch (SkyConfig.subjectId) {
		case 2:
			SkyConfig.defaultColorA = 8534;
			SkyConfig.defaultColorB = 8482;
			break;
		case 3:
			SkyConfig.defaultColorA = 8450;
			SkyConfig.defaultColorB = 8302;
			break;
		case 4:
			SkyConfig.defaultColorA = 8927;
			SkyConfig.defaultColorB = 8983;
			break;
		case 5:
			SkyConfig.defaultColorA = 8534;
			SkyConfig.defaultColorB = 8342;
			break;
		case 8:
			SkyConfig.defaultColorA = 8649;
			SkyConfig.defaultColorB = 8773;
			break;
		case 9:
			SkyConfig.defaultColorA = 9164;
			SkyConfig.defaultColorB = 8931;
			break;
		case 10:
			SkyConfig.defaultColorA = 9056;
			SkyConfig.defaultColorB = 9103;
			break;
		case 11:
			SkyConfig.defaultColorA = 7577;
			SkyConfig.defaultColorB = 7412;
			break;
		default:
			SkyConfig.defaultColorA = 8534;
			SkyConfig.defaultColorB = 8382;
			break;
		}
	}

	/** Start an animated zoom to the target scale over the given duration in ms. */
	public void zoomTo(float target, float duration) {
		SkyConfig.zoomTarget = target;
		// The scale gap is split into per-tick steps. For example, 0.4 to 0.65 over 500 ms gives
		// 0.25/0.5/33 ≈ 0.0152 per tick, about 17 ticks.
		SkyConfig.touchStartX = (SkyConfig.zoomTarget - SkyConfig.globalScale) / (duration / 1000) / 33;
		SkyConfig.dragging = true;
	}

	public int zoomLevelFor(float scale) {
		// With baseScale 1.0, a scale of 0.8 lies in [0.65, 0.97) and gives level 3; anything
		// below 0.4 gives level 1.
		int level = 1;
		if (scale < SkyConfig.smallScale) {
			level = 1;
		} else if (scale >= SkyConfig.smallScale && scale < SkyConfig.labelScaleMin) {
			level = 2;
		} else if (scale >= SkyConfig.labelScaleMin && scale < SkyConfig.friction) {
			level = 3;
		} else if (scale >= SkyConfig.friction && scale < SkyConfig.spreadFactor) {
			level = 4;
		} else if (scale > SkyConfig.spreadFactor) {
			level = 5;
		}
		return level;
	}

	public void setSubject(int subject) {
		// Only stores the id; layers for it are built the next time surfaceCreated runs.
		SkyConfig.subjectId = subject;
	}

	public void setSpaceViewEventListener(SpaceViewEventListener listener) {
		// The listener is held in SkyConfig, not in this view instance.
		SkyConfig.listener = listener;
	}

	/**
	 * Both stay null until a nonzero subject has been loaded.
	 */
	private KnowledgeSkyLayer gestureLayer;
	private ZoomControl zoneLayer;

	private class ScaleListener implements
			ScaleGestureDetector.OnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The ratio compares against the span saved at the previous callback, so each call
			// applies only the change since then. For example, span 200 to 220 moves scale 0.5 to
			// 0.55.
			currentSpan = detector.getCurrentSpan();
			float ratio = currentSpan / startSpan;
			float candidate = SkyConfig.globalScale * ratio;
			// When clamped, the offsets are left unchanged, so the view does not shift at the
			// limits.
			if (candidate > SkyConfig.touchRadius) {
				SkyConfig.globalScale = SkyConfig.touchRadius;
			} else if (candidate < SkyConfig.zoomMinK) {
				SkyConfig.globalScale = SkyConfig.zoomMinK;
			} else {
				SkyConfig.globalScale = candidate;
				SkyConfig.offsetX = (SkyConfig.offsetX + SkyConfig.viewWidth / 2f) * ratio - SkyConfig.viewWidth / 2f;
				SkyConfig.offsetY = (SkyConfig.offsetY + SkyConfig.viewHeight / 2f) * ratio - SkyConfig.viewHeight / 2f;
			}

			SkyConfig.visibleLevelLimit = zoomLevelFor(SkyConfig.globalScale);
			startSpan = currentSpan;
			return false;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			startSpan = detector.getCurrentSpan();
			currentSpan = detector.getCurrentSpan();
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {}

		private float startSpan;
		private float currentSpan;
	}

	private class GestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Zone 4 zooms in to the next band threshold and zone 5 zooms out to the previous one,
			// each over 500 ms. Other positive zones do nothing.
			int hitZone = zoneLayer.hitTest(e);
			if (hitZone > 0) {
				switch (hitZone) {
				case 4:
					// For example, a scale between labelScaleMin and friction zooms to friction.
					if (SkyConfig.globalScale < SkyConfig.labelScaleMin) {
						zoomTo(SkyConfig.labelScaleMin, 500);
					} else if (SkyConfig.globalScale < SkyConfig.friction) {
						zoomTo(SkyConfig.friction, 500);
					} else if (SkyConfig.globalScale < SkyConfig.spreadFactor) {
						zoomTo(SkyConfig.spreadFactor, 500);
					}
					break;
				case 5:
					if (SkyConfig.globalScale > SkyConfig.friction) {
						zoomTo(SkyConfig.friction, 500);
					} else if (SkyConfig.globalScale > SkyConfig.labelScaleMin) {
						zoomTo(SkyConfig.labelScaleMin, 500);
					} else if (SkyConfig.globalScale > SkyConfig.smallScale) {
						zoomTo(SkyConfig.smallScale, 500);
					}
					break;
				}
			} else {
				// A tap outside the zoom control is passed to the map layer to find a record.
				SpaceRecord planet = gestureLayer.pick(e);
				if (planet != null && SkyConfig.listener != null) {
					SkyConfig.listener.onPlanetSelected(planet);
				}
			}
			return false;
		}

	}

	
	/* ===== Base sizing ===== */
	private final int defaultWidth = 8534;
	private final int defaultHeight = 8382;
	private final int grade2Width = 8534;
	private final int grade2Height = 8482;
	
	private final int grade3Width = 8450;
	private final int grade3Height= 8302;
	
	private final int grade4Width = 8927;
	private final int grade4Height = 8983;
	
	private final int grade5Width = 8534;
	private final int grade5Height = 8342;
	
	private final int grade8Width = 8649;
	private final int grade8Height = 8773;
	
	private final int grade9Width = 9164;
	private final int grade9Height= 8931;
	
	private final int grade10Width = 9056;
	private final int grade10Height = 9103;
	
	private final int grade11Width = 7577;
	private final int grade11Height = 7412;
	
	/**
	 * Not final because changeSubject rewrites several of these for subjects 8 and 9.
	 */
	private  int baseRadius1 = 400;
	
	private  int baseRadius2 = 250;
	
	private  int baseRadius3 = 170;
	
	private  int baseRadius4 = 135;

	private  int baseRadius5 = 80;

	private  int baseRadius6 = 50;

	private  int baseRadius7 = 30;

	private  int baseRadius8 = 22;

	private  int baseRadius9 = 18;

	private  int baseRadius10 = 17;

	
	/* ===== Zoom constraints (in terms of baseScale) ===== */
	private final float maxZoomFactor = 2f;
	/**
	 * Each factor is multiplied by baseScale in surfaceCreated to give zoomMinK, the default
	 * globalScale and the band thresholds.
	 */
	private final float minZoomFactor = 0.4f;
	private final float defaultZoomFactor = 0.4f;
	private final float zoomLevel2Factor = 0.4f;
	private final float zoomLevel3Factor = 0.65f;
	private final float zoomLevel4Factor = 0.97f;
	private final float zoomLevel5Factor = 1.6f;
	private final float panLimitY = 7f;
	private final float panLimitX = 3f;

	/**
	 * The message code the refresh task posts and messageHandler matches.
	 */
	private static final int WHAT_FLUSH = 1;


}
