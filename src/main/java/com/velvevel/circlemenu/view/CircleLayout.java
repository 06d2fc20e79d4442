package com.velvevel.circlemenu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivel.android.bean.PointBean;
import com.ixrivel.android.bean.SubUnit;
import com.velvevel.ixrivel.bean.UnitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge map's circle menu: the selected node in the middle and its children on a ring
 * around it. Tapping a ring node selects it (a unit shows its subunits, a subunit its points);
 * tapping the middle goes back up a level, from a unit to the ring of all units. Each selection is
 * reported to the listener. Nodes are coloured by how far they are mastered.
 */
public class CircleLayout extends ViewGroup {

	public interface CircleMenuEventListener {
		void onUnitChange(UnitBean unit);

		void onSubUnitChange(SubUnit subunit);

		void onPointChange(PointBean point);
	}

	/** Grey (not learned), red, orange, blue, green (mastered). */
	private static final int[] COLORS = { Color.parseColor("#9E9E9E"), Color.parseColor("#E57373"),
			Color.parseColor("#FFB74D"), Color.parseColor("#64B5F6"), Color.parseColor("#81C784") };

	private CircleMenuEventListener listener;
	private int subject = 1;
	private List<UnitBean> units = new ArrayList<UnitBean>();
	private UnitBean unit;
	private SubUnit subunit;
	private BaseCircleView center;

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCircleMenuEventListener(CircleMenuEventListener listener) {
		this.listener = listener;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	/** Shows the units and selects the first one (or the one selected before, after a reload). */
	public void setUnitList(List<UnitBean> list) {
		// A null list is treated as empty.
		units = list == null ? new ArrayList<UnitBean>() : list;
		// Defaults to the first unit. The loop then reselects the unit chosen before, matched by
		// id, so a reload keeps the user's place. An empty list shows an empty ring.
		UnitBean selected = units.isEmpty() ? null : units.get(0);
		for (UnitBean u : units) {
			// Colours are recomputed on every load.
			u.setColor(color(u.getStar(), u.getStartotal()));
			if (unit != null && u.getId() == unit.getId()) {
				selected = u;
			}
		}
		if (selected == null) {
			showUnits();
		} else {
			selectUnit(selected);
		}
	}

	/**
	 * Clears both selections and the centre, so every child goes on the ring.
	 */
	private void showUnits() {
		unit = null;
		subunit = null;
		removeAllViews();
		center = null;
		for (final UnitBean u : units) {
			CircleUnitView view = new CircleUnitView(getContext());
			view.setUnit(u);
			addNode(view, new OnClickListener() {
				public void onClick(View v) {
					selectUnit(u);
				}
			});
		}
	}

	private void selectUnit(final UnitBean u) {
		unit = u;
		subunit = null;
		removeAllViews();
		CircleUnitView middle = new CircleUnitView(getContext());
		middle.setUnit(u);
		center = middle;
		// The centre is added first. Tapping it returns to the ring of all units.
		addNode(middle, new OnClickListener() {
			public void onClick(View v) {
				showUnits();
			}
		});
		List<SubUnit> subunits = u.getSubunits() == null ? new ArrayList<SubUnit>() : u.getSubunits();
		for (int i = 0; i < subunits.size(); i++) {
			final SubUnit s = subunits.get(i);
			// Index and parent fields are overwritten each time the unit is selected.
			s.setIndex(i);
			s.setParentChapter(u.getChapter());
			s.setParentName(u.getName());
			s.setColor(color(s.getStar(), s.getStartotal()));
			CircleSubUnitView view = new CircleSubUnitView(getContext());
			view.setSubUnit(s);
			addNode(view, new OnClickListener() {
				public void onClick(View v) {
					selectSubUnit(s);
				}
			});
		}
		if (listener != null) {
			// The listener is notified only after the views are rebuilt.
			listener.onUnitChange(u);
		}
	}

	private void selectSubUnit(SubUnit s) {
		subunit = s;
		removeAllViews();
		CircleSubUnitView middle = new CircleSubUnitView(getContext());
		middle.setSubUnit(s);
		center = middle;
		addNode(middle, new OnClickListener() {
			public void onClick(View v) {
				// Going back re-runs selectUnit, so onUnitChange fires again.
				selectUnit(unit);
			}
		});
		List<com.velvevel.ixrivel.bean.PointBean> points = s.getPoints() == null
				? new ArrayList<com.velvevel.ixrivel.bean.PointBean>() : s.getPoints();
		for (int i = 0; i < points.size(); i++) {
			// the map's point node: the older PointBean, which also holds its colour, place and parent
			com.velvevel.ixrivel.bean.PointBean point = points.get(i);
			// A fresh copy is made on each selection, so changes to p never reach the source
			// point.
			final PointBean p = new PointBean();
			p.setId(point.getId());
			p.setName(point.getName());
			p.setGrade(point.getGrade());
			p.setVideo(point.getVideo());
			p.setSubunitid(s.getId());
			p.setAreaadv(point.getAreaadv());
			p.setSiteadv(point.getSiteadv());
			p.setIndex(i);
			p.setParentChapter(s.getChapter());
			p.setParentName(s.getName());
			// Grade is clamped to 0..4, e.g. 7 shows green and -1 shows grey.
			p.setColor(COLORS[Math.max(0, Math.min(4, p.getGrade()))]);
			CirclePointView view = new CirclePointView(getContext());
			view.setPoint(p);
			addNode(view, new OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPointChange(p);
					}
				}
			});
		}
		if (listener != null) {
			listener.onSubUnitChange(s);
		}
	}

	private void addNode(BaseCircleView view, OnClickListener click) {
		view.setSubject(subject);
		view.setOnClickListener(click);
		addView(view);
	}

	/** Stars earned out of those to earn: none grey, under a third red, under two thirds orange, under all blue, all green. */
	private static int color(int star, int total) {
		if (star <= 0 || total <= 0) {
			return COLORS[0];
		}
		return COLORS[Math.min(4, 1 + star * 3 / total)];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int side = Math.min(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The centre is 2/7 of the shorter side and ring nodes 1/5, e.g. 700 px gives 200 and
			// 140.
			int size = child == center ? side * 2 / 7 : side / 5;
			child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cx = (r - l) / 2;
		int cy = (b - t) / 2;
		// The centre is found by identity and left out of the ring count.
		int ring = getChildCount() - (center == null ? 0 : 1);
		// Half the shorter side less a tenth of it, e.g. 700 gives 280. A 140 px node then reaches
		// exactly to the edge.
		int radius = Math.min(cx, cy) - Math.min(r - l, b - t) / 10;
		int n = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int half = child.getMeasuredWidth() / 2;
			int x = cx;
			int y = cy;
			if (child != center) {
				// The first node sits at 12 o'clock, and the rest follow clockwise, since y grows
				// downward. With no ring nodes this line is never reached, so ring is never 0
				// here.
				double angle = 2 * Math.PI * n++ / ring - Math.PI / 2;
				x = cx + (int) (radius * Math.cos(angle));
				y = cy + (int) (radius * Math.sin(angle));
			}
			child.layout(x - half, y - half, x + half, y + half);
		}
	}
}
