/*
 * Builds and draws the star items for every record in SpaceViewGlobal.data, handles taps, and
 * keeps the records fresh from the server. The item list is a static field replaced by each
 * constructor, so the static updatePlanet methods act on the most recently built layer. Data moves
 * in a loop: draw queues visible stars older than 24 hours through SpaceViewGlobal.addUpdateNode,
 * timer hands that queue to loadSkyMap, and the asynchronous response calls updatePlanet, which
 * changes the records and queues them through SpaceViewGlobal.addRefreshList. updatePlanetStar
 * pushes a record and the records above it back into that loop.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.velvevel.spaceview.bean.SkyMapBean;
import com.velvevel.spaceview.bean.SkyMapRequestBean;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.spaceview.utils.SpaceViewDBUtils;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * 绘制星球层
 * 
 * 
 */
public class PlanetLayer extends DrawLayer {
	public static final int UNKNOWN_PLANET = 0; // 未知类型的星球
	public static final int NODE_PLANET = 1; // 节点星球
	public static final int POINT_PLANET = 2; // 知识点星球
	/**
	 * Static and shared with the static updatePlanet methods; it stays null until the first layer
	 * is built, which those methods check before use.
	 */
	private static List<PlanetItem> planets = null; // 星球集合

	/**
	 * Gates only the queuing in draw; timer still sends whatever is already queued.
	 */
	private boolean allowUpdate = true;

	/**
	 * @param renew
	 *            true,定位到一级星球的位置
	 */
	public PlanetLayer(boolean renew) {
		planets = new ArrayList<PlanetItem>();
		Random random = new Random();
		// Records whose target starts with neither u nor p get no item, so draw and onClick never
		// reach them.
		for (SpaceRecord bean : SpaceViewGlobal.data.values()) {
			int bright = random.nextInt(100);
			int planetType = getPlanetType(bean.getTarget());
			switch (planetType) {
			case NODE_PLANET:
				planets.add(new NodePlanetItem(bean, bright));
				break;
			case POINT_PLANET:
				planets.add(new PointPlanetItem(bean, bright));
				break;
			}
			// Centres the window on a level-1 record's scaled position; if several level-1 records
			// exist, the last one visited wins.
			if (renew) {
				if (bean.getLevel() == 1) {
					SpaceViewGlobal.offsetX = bean.getX1() * SpaceViewGlobal.zoom - SpaceViewGlobal.windowWidth / 2.0F;
					SpaceViewGlobal.offsetY = bean.getY1() * SpaceViewGlobal.zoom - SpaceViewGlobal.windowHeight / 2.0F;
				}
			}
		}
	}

	public void stopUpdate() {
		allowUpdate = false;
	}

	public void allowUpdate() {
		allowUpdate = true;
	}

	/**
	 * 绘制可见的星球，超过24小时未更新的星球加入更新列表
	 */
	@Override
	public void draw(Canvas canvas) {
		for (int i = 0; i < planets.size(); i++) {
			PlanetItem planet = planets.get(i);
			if (planet == null)
				continue;
			if (planet.needDraw()) {
				// Level-1 stars and stars deeper than the current level are drawn but never queued
				// for refresh.
				if ((planet.bean.getLevel() <= SpaceViewGlobal.level) && (planet.bean.getLevel() > 1)) {
					// 24 * 60 * 60 * 1000 is 86,400,000 ms; stamping updateTime with the current
					// time right after queuing keeps the same star from being queued again on
					// every frame.
					if (System.currentTimeMillis() - planet.updateTime > 24 * 60 * 60 * 1000 && allowUpdate) { // 大于24小时，更新
						SpaceViewGlobal.addUpdateNode(planet.bean);
						planet.updateTime = System.currentTimeMillis();
					}
				}
				planet.draw(canvas);
			}
		}
	}

	/**
	 * 鼠标点击
	 * 
	 * @param e
	 * @return 返回点中的星球记录，无则返回null
	 */
	public SpaceRecord onClick(MotionEvent e) {
		SpaceRecord bean = null;
		// Every item is either selected or unselected, so one tap clears earlier selections; when
		// hit boxes overlap, each hit item is selected but the last hit in list order is returned.
		for (int i = 0; i < planets.size(); i++) {
			PlanetItem planet = planets.get(i);
			if (planet == null)
				continue;
			if (planet.selected(e.getX(), e.getY())) {
				planet.select();
				bean = planet.bean;
			} else {
				planet.unSelect();
			}
		}
		return bean;
	}

	/**
	 * 更新星球的属性
	 * 
	 * @param rid
	 *            星球id，如，u1234或p1234
	 * @param type
	 *            类型，1:模块，2知识点
	 * @param grade
	 *            知识点的掌握情况
	 * @param star
	 *            模块星级
	 * @param startotal
	 *            模块一星以上的累计题数
	 * @param errortotal
	 *            模块错题数
	 * @param isBuy
	 *            是否购买
	 * @param notbuynumber
	 *            可追加题数量(未购买)
	 * @param video
	 *            是否有视频
	 */
	public static void updatePlanet(String rid, int type, int grade, int star, int startotal, int errortotal, int isBuy, int notbuynumber, int video) {
		if (planets == null)
			return;
		// Every item whose target equals rid is updated. Each field is compared before writing, so
		// isChange is true only for a real difference, and only then is the record queued for
		// refresh and a node item reinitialised.
		for (int i = 0; i < planets.size(); i++) {
			if (planets.get(i).bean.getTarget().equals(rid)) {
				boolean isChange = false;
				if (planets.get(i).bean.getGrade() != grade) {
					// Point counters: leaving grade 0 adds to totalKnownPoints, reaching 4 from
					// below adds to totalGrade4Points, and dropping from 4 subtracts from it; e.g.
					// 0 to 4 raises both counts, 4 to 2 lowers only the grade-4 count, and a
					// return to 0 does not lower totalKnownPoints.
					if (type == POINT_PLANET) {
						int org_grade = planets.get(i).bean.getGrade();
						if(org_grade == 0){
							SpaceViewGlobal.totalKnownPoints ++;
						}else if(org_grade == 4){
							if(grade < 4){
								SpaceViewGlobal.totalGrade4Points --;
							}
						}
						if(org_grade < 4 && grade == 4){
							SpaceViewGlobal.totalGrade4Points ++;
						}
					}
					planets.get(i).bean.setGrade(grade);
					// Grade sets the star: 0 and 1 give 0 stars, 2 gives 1, 3 gives 2 and 4 gives
					// 3; any other grade keeps the old star.
					switch (grade) {
					case 0:
						planets.get(i).bean.setStar(0);
						break;
					case 1:
						planets.get(i).bean.setStar(0);
						break;
					case 2:
						planets.get(i).bean.setStar(1);
						break;
					case 3:
						planets.get(i).bean.setStar(2);
						break;
					case 4:
						planets.get(i).bean.setStar(3);
						break;
					}
					isChange = true;
				}
				// For nodes the star argument is applied after the grade mapping, so it overrides
				// any star that a grade change just set.
				if (type == NODE_PLANET && planets.get(i).bean.getStar() != star) {
					planets.get(i).bean.setStar(star);
					isChange = true;
				}
				if (planets.get(i).bean.getStartotal() != startotal) {
					planets.get(i).bean.setStartotal(startotal);
					isChange = true;
				}
				if (planets.get(i).bean.getIsBuy() != isBuy) {
					planets.get(i).bean.setIsBuy(isBuy);
					isChange = true;
				}
				if (planets.get(i).bean.getNotBuyNumber() != notbuynumber) {
					planets.get(i).bean.setNotBuyNumber(notbuynumber);
					isChange = true;
				}
				if (planets.get(i).bean.getVideo() != video) {
					planets.get(i).bean.setVideo(video);
					isChange = true;
				}
				if (isChange) {
					if (planets.get(i).getType() == NODE_PLANET) {
						((NodePlanetItem) planets.get(i)).reInitialized();
					}
					SpaceViewGlobal.addRefreshList(planets.get(i).bean);
				}
			}
		}
	}

	/**
	 * 更新星球的属性
	 * 
	 * @param rid
	 *            星球id，如，u1234或p1234
	 * @param type
	 *            类型，1:模块，2知识点
	 * @param grade
	 *            知识点的掌握情况
	 * @param star
	 *            模块星级
	 * @param starTotal
	 *            模块一星以上的累计题数
	 * @param errorTotal
	 *            模块错题数
	 * @param isBuy
	 *            是否购买
	 * @param notBuyNumber
	 *            可追加题数量(未购买)
	 * @param video
	 *            是否有视频
	 * @param frequency
	 *            使用频率
	 * @param difficulty
	 *            难度
	 * @param averageStar
	 *            平均星级
	 * @param siteAdv
	 *            位置优势
	 * @param areaAdv
	 *            区域优势
	 */
   public static void updatePlanet(String rid, int type, int grade, int star, int starTotal, int errorTotal, int isBuy, int notBuyNumber, int video, double frequency, String difficulty, 
			double averageStar, int siteAdv, int areaAdv) {
		if (planets == null)
			return;
		// Same flow as the shorter overload, also tracking frequency, difficulty, averageStar,
		// siteAdv and areaAdv.
		for (int i = 0; i < planets.size(); i++) {
			if (planets.get(i).bean.getTarget().equals(rid)) {
				boolean isChange = false;
				if (planets.get(i).bean.getGrade() != grade) {
					if (type == POINT_PLANET) {
						int org_grade = planets.get(i).bean.getGrade();
						if(org_grade == 0){
							SpaceViewGlobal.totalKnownPoints ++;
						}else if(org_grade == 4){
							if(grade < 4){
								SpaceViewGlobal.totalGrade4Points --;
							}
						}
						if(org_grade < 4 && grade == 4){
							SpaceViewGlobal.totalGrade4Points ++;
						}
					}
					planets.get(i).bean.setGrade(grade);
					switch (grade) {
					case 0:
						planets.get(i).bean.setStar(0);
						break;
					case 1:
						planets.get(i).bean.setStar(0);
						break;
					case 2:
						planets.get(i).bean.setStar(1);
						break;
					case 3:
						planets.get(i).bean.setStar(2);
						break;
					case 4:
						planets.get(i).bean.setStar(3);
						break;
					}
					isChange = true;
				}
				if (type == NODE_PLANET && planets.get(i).bean.getStar() != star) {
					planets.get(i).bean.setStar(star);
					isChange = true;
				}
				if (planets.get(i).bean.getStartotal() != starTotal) {
					planets.get(i).bean.setStartotal(starTotal);
					isChange = true;
				}
				if (planets.get(i).bean.getIsBuy() != isBuy) {
					planets.get(i).bean.setIsBuy(isBuy);
					isChange = true;
				}
				if (planets.get(i).bean.getNotBuyNumber() != notBuyNumber) {
					planets.get(i).bean.setNotBuyNumber(notBuyNumber);
					isChange = true;
				}
				if (planets.get(i).bean.getVideo() != video) {
					planets.get(i).bean.setVideo(video);
					isChange = true;
				}
				// The doubles are compared with !=, so any difference in value, however small,
				// counts as a change.
				if (planets.get(i).bean.getFrequency() != frequency) {
					planets.get(i).bean.setFrequency(frequency);
					isChange = true;
				}
				// Difficulty is replaced only when both the old and the new value are non-null; a
				// null on either side leaves the stored value as it is.
				if ((difficulty != null) && (planets.get(i).bean.getDifficulty() != null) && !planets.get(i).bean.getDifficulty().equals(difficulty)) {
					planets.get(i).bean.setDifficulty(difficulty);
					isChange = true;
				}
				if (planets.get(i).bean.getAveragestar() != averageStar) {
					planets.get(i).bean.setAveragestar(averageStar);
					isChange = true;
				}
				if (planets.get(i).bean.getSiteadv() != siteAdv) {
					planets.get(i).bean.setSiteadv(siteAdv);
					isChange = true;
				}
				if (planets.get(i).bean.getAreaadv() != areaAdv) {
					planets.get(i).bean.setAreaadv(areaAdv);
					isChange = true;
				}
				if (isChange) {
					if (planets.get(i).getType() == NODE_PLANET) {
						((NodePlanetItem) planets.get(i)).reInitialized();
					}
					SpaceViewGlobal.addRefreshList(planets.get(i).bean);
				}
			}
		}
	}

	/**
	 * 更新星球属性
	 * 
	 * @param rid
	 *            星球id，如:u1234
	 */
	public void updatePlanetStar(String rid) {
		if (planets == null)
			return;
		// If several items share rid, the last match is used.
		int index = -1;
		for (int i = 0; i < planets.size(); i++) {
			if (planets.get(i).bean.getTarget().equals(rid)) {
				index = i;
			}
		}
		// Unknown ids and level-1 records are left alone; this check also ends the recursion.
		if ((index < 0) || (planets.get(index).bean.getLevel() <= 1))
			return;
		// Zero makes the star look stale, so the next draw that shows it within the current level
		// queues it for a server refresh.
		planets.get(index).updateTime = 0;
		SpaceViewDBUtils.resetStarTimestamp(SpaceViewGlobal.subject, planets.get(index).bean.getTarget());
		// Walks up through getSource(); e.g. a level-4 record resets itself, then its level-3
		// source, then that one's level-2 source, where the recursion stops because 2 is not above
		// 2.
		if (planets.get(index).bean.getLevel() > 2) {
			updatePlanetStar(planets.get(index).bean.getSource());
		}
	}

	/**
	 * 判断这个星球的类型
	 * 
	 * @param rid
	 *            星球id，u开头为模块，p开头为知识点，其他为未知
	 * @return 0：未知，1:模块，2:知识点
	 */
	private int getPlanetType(String rid) {
		// Ids are classed by their first letter only, e.g. u12 is a node and p7 a point; a null
		// rid throws NullPointerException.
		if (rid.startsWith("u")) {
			return NODE_PLANET;
		} else if (rid.startsWith("p")) {
			return POINT_PLANET;
		} else {
			return UNKNOWN_PLANET;
		}
	}

	@Override
	public void timer() {
		refreshPlanet();
	}

	private void refreshPlanet() {
		Collection<SpaceRecord> beans = SpaceViewGlobal.getUpdateList();
		if (beans == null || beans.isEmpty())
			return;
		// The update list is cleared as soon as the request is sent, not when the response
		// arrives, so a queued record is not sent again until draw queues it after another 24
		// hours or updatePlanetStar resets it.
		loadSkyMap(beans);
		SpaceViewGlobal.clearUpdateList();
	}

	/**
	 * 向服务器请求星球的最新数据，并更新对应的星球
	 */
	private void loadSkyMap(Collection<SpaceRecord> beans) {
		String url = "https://api.spaceview.example/detector/api/view/s/v3/getknowledgeskyMap" + GloableParams.HEADER;
		// Sends sid, uid and a JSON list of each queued record's target and level as query
		// parameters on a POST.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sid", GloableParams.SID);
		params.addQueryStringParameter("uid", GloableParams.UID);
		SkyMapRequestBean smrBean = new SkyMapRequestBean();
		for (SpaceRecord bean : beans) {
			smrBean.addRid(bean.getTarget(), bean.getLevel());
		}
		params.addQueryStringParameter("knowledgeskyMap", smrBean.getJSON());
		HttpUtils httpUtils = new HttpUtils();
		// The callback runs later, after refreshPlanet has already cleared the queue.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (error.getExceptionCode() == 500) {
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Bodies without the text recode are ignored; a parse error is logged and leaves
				// bean null, so nothing is updated.
				if (responseInfo.result.contains("recode")) {
					SkyMapBean bean = null;
					try {
						bean = GsonHelper.fromJson2(responseInfo.result.trim(), SkyMapBean.class);
						System.out.println(" result : " + responseInfo.result);
					} catch (JsonSyntaxException e) {
						DebugLog.println(e);
					}
					// Only recode 0 applies updates: module, unit and subunit entries update node
					// items with ids prefixed u, and point entries update point items with ids
					// prefixed p, passing 0 as their purchasable count.
					if (bean != null && bean.getRecode() == 0) {
						List<UnitBean> list = bean.getModule();
						if (list != null) {
							for (int index = 0; index < list.size(); index++) {
								// Nodes are passed grade 0, so a node whose stored grade is not 0
								// first gets star 0 from the grade mapping, and then the server
								// star overrides it.
								updatePlanet("u" + list.get(index).getId(), NODE_PLANET, 0, list.get(index).getStar(), list.get(index).getStartotal(), list.get(index).getErrtotal(),
										list.get(index).getIsbuy(), list.get(index).getNotbuynumber(), list.get(index).getVideo(), list.get(index).getFrequency(), list.get(index).getDifficulty(),
										list.get(index).getAveragestar(), list.get(index).getSiteadv(), list.get(index).getAreaadv());
							}
						}
						List<UnitBean> list_1 = bean.getUnit();
						if (list_1 != null) {
							for (int index = 0; index < list_1.size(); index++) {
								updatePlanet("u" + list_1.get(index).getId(), NODE_PLANET, 0, list_1.get(index).getStar(), list_1.get(index).getStartotal(), list_1.get(index).getErrtotal(),
										list_1.get(index).getIsbuy(), list_1.get(index).getNotbuynumber(), list_1.get(index).getVideo(), list_1.get(index).getFrequency(), list_1.get(index).getDifficulty(),
										list_1.get(index).getAveragestar(), list_1.get(index).getSiteadv(), list_1.get(index).getAreaadv());
							}
						}
						List<UnitBean> list_2 = bean.getSubunit();
						if (list_2 != null) {
							for (int index = 0; index < list_2.size(); index++) {
								updatePlanet("u" + list_2.get(index).getId(), NODE_PLANET, 0, list_2.get(index).getStar(), list_2.get(index).getStartotal(), list_2.get(index).getErrtotal(),
										list_2.get(index).getIsbuy(), list_2.get(index).getNotbuynumber(), list_2.get(index).getVideo(), list_2.get(index).getFrequency(), list_2.get(index).getDifficulty(),
										list_2.get(index).getAveragestar(), list_2.get(index).getSiteadv(), list_2.get(index).getAreaadv());
							}
						}
						List<PointBean> list_3 = bean.getPoint();
						if (list_3 != null) {
							for (int index = 0; index < list_3.size(); index++) {
								updatePlanet("p" + list_3.get(index).getId(), POINT_PLANET, list_3.get(index).getGrade(), list_3.get(index).getStar(), list_3.get(index).getStartotal(), list_3.get(index)
										.getErrtotal(), list_3.get(index).getIsbuy(), 0, list_3.get(index).getVideo(), list_3.get(index).getFrequency(), list_3.get(index).getDifficulty(), list_3
										.get(index).getAveragestar(), list_3.get(index).getSiteadv(), list_3.get(index).getAreaadv());
							}
						}
					}
				}
			}

		});
	}

}
