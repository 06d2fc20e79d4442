/*
 * Computes the point on a circle at a given angle and keeps it in two fields. A caller first calls
 * CalcArcEndPointXY and then reads getPosX and getPosY. Before any call both read 0, and each call
 * overwrites the last result.
 */
package com.ixrivel.android.widget;

public class XChartCalc {
	private float mPosX;
	private float mPosY;

	public XChartCalc() {
		mPosX = 0f;
		mPosY = 0f;
	}

	/*
	 * 以圆心为原点，X正半轴为零度，顺时针绕原点为正角度方向
	 * 本函数求圆周上与X正半轴成cirAngle角的端点坐标
	 */
	public void CalcArcEndPointXY(float cirX, float cirY, float cirRadius,
			float cirAngle) {

		// Converts degrees to radians. Each branch works out to centre plus radius times the
		// cosine and sine of the angle. Example: centre (100, 100), radius 50 and angle 120 take
		// the second branch with 60 degrees, giving x = 100 - 25 = 75 and y ≈ 100 + 43.3 = 143.3.
		// Adding to Y moves down on screen, so growing angles turn clockwise.
		float arcAngle = (float) (cirAngle * Math.PI / 180);
		if (cirAngle < 90) {
			this.mPosX = cirX + cirRadius * (float) Math.cos(arcAngle);
			this.mPosY = cirY + cirRadius * (float) Math.sin(arcAngle);
		} else if (cirAngle == 90) {
			this.mPosX = cirX;
			this.mPosY = cirY + cirRadius;
		} else if (cirAngle > 90 && cirAngle < 180) {
			arcAngle = (float) ((180 - cirAngle) * Math.PI / 180);
			this.mPosX = cirX - cirRadius * (float) Math.cos(arcAngle);
			this.mPosY = cirY + cirRadius * (float) Math.sin(arcAngle);
		} else if (cirAngle == 180) {
			this.mPosX = cirX - cirRadius;
			this.mPosY = cirY;
		} else if (cirAngle > 180 && cirAngle < 270) {
			arcAngle = (float) ((cirAngle - 180) * Math.PI / 180);
			this.mPosX = cirX - cirRadius * (float) Math.cos(arcAngle);
			this.mPosY = cirY - cirRadius * (float) Math.sin(arcAngle);
		} else if (cirAngle == 270) {
			this.mPosX = cirX;
			this.mPosY = cirY - cirRadius;
		} else {
			arcAngle = (float) ((360 - cirAngle) * Math.PI / 180);
			this.mPosX = cirX + cirRadius * (float) Math.cos(arcAngle);
			this.mPosY = cirY - cirRadius * (float) Math.sin(arcAngle);
		}

	}

	// 获取所得端点X坐标
	public float getPosX() {
		return mPosX;
	}

	// 获取所得端点Y坐标
	public float getPosY() {
		return mPosY;
	}

}
