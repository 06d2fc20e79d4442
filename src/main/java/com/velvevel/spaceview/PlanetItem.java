/*
 * Base for one drawable star. It holds a SpaceRecord, a star paint tinted from a brightness value,
 * and selection state that drives a growing halo ring. Screen placement comes from the record's
 * coordinates scaled by SpaceViewGlobal.zoom and shifted by the global offsets, so needDraw culls
 * against the window and selected hit-tests a tap using the same size from getRadius. select
 * resets the halo so each new selection restarts the ring from the star's edge. The string helpers
 * measure text with characters above 255 counting as two units, for shortening labels.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velvevel.spaceview.bean.SpaceRecord;

/**
 * 星星对象
 * 
 * 
 */
public abstract class PlanetItem extends DrawItem {

	Paint haloPaint = new Paint();
	protected boolean isSelect;
	protected float haloRadius;
	protected float haloMaxWidth;
	protected int haloAlpha;
	protected float haloStep;

	protected SpaceRecord bean;
	protected String displayName;
	protected int bright;
	protected Paint starPaint;
	protected long updateTime; // 更新时间
	protected int type;

	/**
	 * 
	 * @param bean
	 *            数据
	 * @param bright
	 *            亮度
	 */
	public PlanetItem(SpaceRecord bean, int bright) {
		haloAlpha = 160;
		haloMaxWidth = 0;
		haloRadius = 0;
		haloStep = 0;
		isSelect = false;
		this.bean = null;
		displayName = "";
		this.bright = 100;
		starPaint = null;
		updateTime = 0;
		type = 0;
		// A record with no date keeps updateTime 0, so PlanetLayer.draw treats it as older than 24
		// hours the first time it is shown.
		if (bean.getDate() == null) {
			updateTime = 0;
		} else {
			updateTime = bean.getDate().getTime();
		}
		this.bean = bean;
		this.bright = bright;
		starPaint = new Paint();
		starPaint.setStrokeWidth(SpaceViewGlobal.starStrokeWidth);
		// PlanetLayer passes bright in 0..99, so alpha runs 150..249 and each grey channel
		// 156..255; e.g. bright 40 gives alpha 190 and grey 215, darker but more opaque.
		starPaint.setARGB(bright + 150, 255 - bright, 255 - bright, 255 - bright);

		haloPaint.setAntiAlias(true);// 消除锯齿
		haloPaint.setStyle(Paint.Style.FILL);
	}

	public int getType() {
		return type;
	}

	public void select() {
		isSelect = true;
		haloRadius = 0;
		haloAlpha = 160;
	}

	public void unSelect() {
		isSelect = false;
	}

	/**
	 * 
	 * @return true,点击到该星球;false,未点击到
	 */
	protected boolean selected(float pointX, float pointY) {
		boolean flag = false;
		if (bean == null)
			return flag;
		float planetX = bean.getX1() * SpaceViewGlobal.zoom; // 计算星球位置坐标x
		float planetY = bean.getY1() * SpaceViewGlobal.zoom; // 计算星球位置坐标y
		// Records deeper than the current level never report a hit, even when needDraw lets them
		// show.
		if (bean.getLevel() <= SpaceViewGlobal.level) {
			float radius = this.getRadius(bean.getLevel(), SpaceViewGlobal.zoom);// 计算星球半径
			// The hit box is a square whose side equals the getRadius value, centred on the screen
			// position (scaled position minus offset); bounds are strict, so a tap exactly on an
			// edge misses.
			if (pointX > (planetX - SpaceViewGlobal.offsetX - radius / 2) && pointX < (planetX - SpaceViewGlobal.offsetX + radius / 2)
					&& pointY > (planetY - SpaceViewGlobal.offsetY - radius / 2)
					&& pointY < (planetY - SpaceViewGlobal.offsetY + radius / 2)) {
				flag = true;
			}
		}
		return flag;
	}

	public void drawHalo(Canvas canvas, float radius, float x, float y) {
		// The ring grows from the star's edge (radius/2) to haloMaxWidth in about 80 calls while
		// alpha drops by 2 per call, so it fades from 160 toward 0 as it reaches the limit and
		// then restarts; e.g. radius 200 gives limit 160 and step 0.75, radius 100 gives limit 100
		// and step 0.625.
		if (radius / 2 > 60) {
			haloMaxWidth = radius / 2 + 60;
		} else {
			haloMaxWidth = radius;
		}
		haloStep = (haloMaxWidth - radius / 2) / 80;
		// Raised to the edge because select() resets haloRadius to 0 and zoom can enlarge the
		// star, so the ring never starts inside it.
		if (haloRadius < radius / 2)
			haloRadius = radius / 2;
		if (haloRadius < haloMaxWidth) {
			haloPaint.setColor(SpaceViewGlobal.haloColor);
			haloPaint.setAlpha(haloAlpha);
			canvas.drawCircle(x, y, haloRadius, haloPaint);
			haloAlpha-=2;
			haloRadius += haloStep;
		} else {
			haloAlpha = 160;
			haloRadius = radius / 2;
		}
	}

	/**
	 * 
	 * @return true,要绘制该星球，false不要绘制该星球
	 */
	protected boolean needDraw() {
		boolean flag = false;
		if (bean == null)
			return flag;
		float planetX = bean.getX1() * SpaceViewGlobal.zoom; // 计算星球位置坐标x
		float planetY = bean.getY1() * SpaceViewGlobal.zoom; // 计算星球位置坐标y
		// Visible levels get a margin of radius so partly visible stars still draw; deeper levels
		// get no margin and show only while their centre lies inside the window.
		if (bean.getLevel() <= SpaceViewGlobal.level) {
			float radius = this.getRadius(bean.getLevel(), SpaceViewGlobal.zoom);// 计算星球半径
			if (planetX >= (SpaceViewGlobal.offsetX - radius) && planetX <= (SpaceViewGlobal.offsetX + SpaceViewGlobal.windowWidth + radius)
					&& planetY >= (SpaceViewGlobal.offsetY - radius) && planetY <= (SpaceViewGlobal.offsetY + SpaceViewGlobal.windowHeight + radius)) {
				flag = true;
			}
		} else {
			if (planetX >= SpaceViewGlobal.offsetX && planetX <= (SpaceViewGlobal.offsetX + SpaceViewGlobal.windowWidth)
					&& planetY >= SpaceViewGlobal.offsetY && planetY <= (SpaceViewGlobal.offsetY + SpaceViewGlobal.windowHeight)) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 取得星球直径
	 * 
	 * @param level
	 *            ，星球的等级
	 * @param zoom
	 *            ，缩放级别
	 * @return 星球的直径
	 */
	protected float getRadius(int level, float zoom) {
		float planetRadius = 0;
		// Levels outside 1..5 give 0, which leaves an empty hit box and no cull margin.
		switch (level) {
		case 1:
			planetRadius = SpaceViewGlobal.radiusLevel1 * zoom;
			break;
		case 2:
			planetRadius = SpaceViewGlobal.radiusLevel2 * zoom;
			break;
		case 3:
			planetRadius = SpaceViewGlobal.radiusLevel3 * zoom;
			break;
		case 4:
			planetRadius = SpaceViewGlobal.radiusLevel4 * zoom;
			break;
		case 5:
			planetRadius = SpaceViewGlobal.radiusLevel5 * zoom;
			break;
		}
		return planetRadius;
	}

	/**
	 * 在字符串的某个位置截断，并加上省略号
	 * 
	 * @param str
	 *            ，原始字符串
	 * @param totalLen
	 *            ，从某位置0开始计算起，截断字符串的位置
	 * @return 截断之后的字符串，如果没有截断，则原样输出
	 */
	protected String abbrString(String str, int totalLen) {
		// E.g. abbrString("ab星球", 3): the count is 1+1+2+2 = 6 > 3, splitWord gives "ab星", and the
		// result is "ab星..".
		int len = getWordCount(str);
		return len > totalLen ? splitWord(str, totalLen) + ".." : str;
	}

	public String splitWord(String s, int len) {
		int totalLen = 0;
		String rStr = "";
		for (int i = 0; i < s.length(); i++) {
			int ascii = Character.codePointAt(s, i);
			if (ascii >= 0 && ascii <= 255)
				totalLen++;
			else
				totalLen += 2;
			rStr += s.charAt(i);
			// Stops after the character that reaches len, so a two-unit character can overshoot
			// len by one unit.
			if (totalLen >= len)
				break;
		}
		return rStr;
	}

	// 取得字符串长度
	public int getWordCount(String s) {
		int totalLen = 0;
		for (int i = 0; i < s.length(); i++) {
			int ascii = Character.codePointAt(s, i);
			if (ascii >= 0 && ascii <= 255)
				totalLen++;
			else
				totalLen += 2;
		}
		return totalLen;
	}

}
