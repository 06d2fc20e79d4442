package com.velvevel.spaceview;

/**
 * One background star of BackgroundLayer: its position, colour and, for a twinkling star, the
 * brightness it cycles through.
 */
public class Star {
	private int x;
	private int y;
	private int color;
	private boolean dynamic;
	private int maxBright;
	private int bright;
	private int brightStep;

	public Star(int x, int y, int color) {
		this.x = x;
		this.y = y;
		this.color = color;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	public void setMaxBright(int maxBright) {
		this.maxBright = maxBright;
	}

	public void setBright(int bright) {
		this.bright = bright;
	}

	public void setBrightStep(int brightStep) {
		this.brightStep = brightStep;
	}
}
