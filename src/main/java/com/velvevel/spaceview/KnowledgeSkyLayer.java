/*
 * Builds one marker per record in SkyConfig.itemsById, draws the markers, routes taps to them, and
 * keeps their records in step with the server. While drawing, visible records of level 2 and up
 * are put into SkyConfig's pending map, at most once a day per marker. Each update() call sends
 * that map in one POST and then empties it. The reply is fed through updateItemFull, which changes
 * the matching records, adjusts the learned and mastered counters, and puts the changed records
 * into SkyConfig's synced map. The marker list is static, so the static update methods act on
 * whichever layer was built last.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.velvevel.spaceview.bean.PathIds;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.spaceview.bean.ViewData;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.config.AppConstants;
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

public class KnowledgeSkyLayer extends SpaceNode {

	/**
	 * Static and replaced by every constructor call; updateItem and updateItemFull do nothing
	 * while it is still null, so they only take effect after a layer has been built.
	 */
	private static List<Marker> nodes;
	private boolean active=true;

	/**
	 * Targets starting with "u" get a StarMarker and those starting with "p" get a StarSkyNode;
	 * any other target gets no marker. Each marker gets a random offset from 0 to 99. With
	 * viewCentered set, a level 1 record is centred in the view; if several records have level 1,
	 * the last one iterated wins, and that order comes from the Hashtable.
	 */
	public KnowledgeSkyLayer(boolean viewCentered) {
		nodes = new ArrayList<Marker>();
		Random rand = new Random();
		for (SpaceRecord node : SkyConfig.itemsById
				.values()) {
			int rolloverOffset = rand.nextInt(100);
			switch (typeOf(node.getTarget())) {
			case 1:
				nodes.add(new StarMarker(node, rolloverOffset));
				break;
			case 2:
				nodes.add(new StarSkyNode(node, rolloverOffset));
				break;
			case 0:
				break;
			}
			if (viewCentered && node.getLevel() == 1) {
				// Screen position is world position times globalScale minus offset, so this puts
				// the node at half the view size; e.g. x1 1000, scale 0.4 and width 720 give
				// offsetX 400 - 360 = 40.
				SkyConfig.offsetX = node.getX1()
						* SkyConfig.globalScale - SkyConfig.viewWidth / 2.0F;
				SkyConfig.offsetY = node.getY1()
						* SkyConfig.globalScale - SkyConfig.viewHeight / 2.0F;
			}
		}
	}

    /**
     * Only stops draw from queueing records for refresh; drawing and the upload of records already
     * queued go on.
     */
    public void pause()
    {
        this.active=false;
    }

    public void resume()
    {
        this.active=true;
    }

	@Override
	public void draw(Canvas canvas) {
		// Markers outside the view are neither drawn nor queued.
		for (int i = 0; i < nodes.size(); i++) {
			Marker s = nodes.get(i);
			if (s!=null&&s.isInView()) {
				if(s.star.getLevel() <= SkyConfig.visibleLevelLimit){
					// queue the item for a refresh at most once a day
					if(s.star.getLevel()>1 && System.currentTimeMillis()- s.timestamp> 86400000L&&this.active){
						SkyConfig.addPendingItem(s.star);
						s.timestamp = System.currentTimeMillis();
					}
				}
				
				s.draw(canvas);
			}
		}
	}

	/**
	 * Every marker under the touch point starts animating and every other marker stops, so a tap
	 * elsewhere clears an earlier highlight. If several markers are hit, the one latest in the
	 * list is returned; null when none is hit.
	 */
	public SpaceRecord pick(MotionEvent e) {
		SpaceRecord selected = null;
		for (int i = 0; i < nodes.size(); i++) {
			Marker s = nodes.get(i);
			if (s!=null) {
				if (s.hitTest(e.getX(), e.getY())) {
					s.startAnimation();
					selected = s.star;
				} else {
					s.stopAnimation();
				}
			}
		}
		return selected;
	}
	
	/**
	 * Changes every marker whose target matches and records whether any field moved. Only changed
	 * records are reset and put in the synced map, so calling again with the same values does
	 * nothing.
	 */
	public static void updateItem(String target, int level, int grade, int star, int startotal,
			int errtotal,int isbuy,int notbuynumber,int video){
		if (nodes != null) {
			for (int i = 0; i < nodes.size(); i++) {
				if(!nodes.get(i).star.getTarget().equals(target)){
					continue;
				}
				boolean up = false;
				if (nodes.get(i).star.getGrade() != grade) {
					// The counters move only for level 2 records. Leaving grade 0 adds one
					// learned, dropping from 4 to below 4 removes one mastered, and reaching 4
					// from below adds one mastered; e.g. 0 to 4 bumps both counters.
					if(level == 2){
						int p = nodes.get(i).star.getGrade();
						if(p == 0){
							SkyConfig.learnedCount++;
						}else if(p==4 && grade<4){
							SkyConfig.masteredCount--;
						}
						if(p<4 && grade==4){
							SkyConfig.masteredCount++;
						}
					}
					nodes.get(i).star.setGrade(grade);
					// Grades 0 to 4 map to stars 0, 0, 1, 2, 3; any other grade leaves the star as
					// it was.
					switch(grade){
					case 0:
						nodes.get(i).star.setStar(0);
						break;
					case 1:
						nodes.get(i).star.setStar(0);
						break;
					case 2:
						nodes.get(i).star.setStar(1);
						break;
					case 3:
						nodes.get(i).star.setStar(2);
						break;
					case 4:
						nodes.get(i).star.setStar(3);
						break;
					}
					up = true;
				}
				// For level 1 the caller's star overrides the one just derived from the grade.
				if(level == 1 && (nodes.get(i).star.getStar()!=star)){
					nodes.get(i).star.setStar(star);
					up = true;
				}
				if(nodes.get(i).star.getStartotal()!=startotal){
					nodes.get(i).star.setStartotal(startotal);
					up = true;
				}
				if(nodes.get(i).star.getIsBuy()!=isbuy){
					nodes.get(i).star.setIsBuy(isbuy);
					up = true;
				}
				if(nodes.get(i).star.getNotBuyNumber()!=notbuynumber){
					nodes.get(i).star.setNotBuyNumber(notbuynumber);
					up = true;
				}
				if(nodes.get(i).star.getVideo()!=video){
					nodes.get(i).star.setVideo(video);
					up = true;
				}
				if(up){
					// The cast assumes that a marker reporting level 1 is a StarMarker.
					if (nodes.get(i).getLevel() == 1) {
						((StarMarker) nodes.get(i)).reset();
					}
					// The synced map is keyed by target, so a record that changes many times still
					// has one entry.
					SkyConfig.addSyncedItem(nodes.get(i).star);
				}
			}
		}
	}

    /**
     * Same rules as updateItem, plus frequency, difficulty, average star and the two adv fields.
     * The upload reply calls it with grade 0 for level 1 records. Example: a stored grade of 2
     * with star 1 and a server star of 3 first goes to grade 0 with star 0, then to star 3.
     */
    public static void updateItemFull(String target, int level, int grade,
                                      int star, int startotal, int errtotal, int isbuy,
                                      int notbuynumber, int video, double frequency,
                                      String difficulty, double averagestar, int siteadv, int areaadv) {
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                if (!nodes.get(i).star.getTarget().equals(target)) {
                    continue;
                }
                boolean changed = false;
                if (nodes.get(i).star.getGrade() != grade) {
                    if (level == 2) {
                        int p = nodes.get(i).star.getGrade();
                        if (p == 0) {
                            SkyConfig.learnedCount++;
                        } else if (p == 4 && grade < 4) {
                            SkyConfig.masteredCount--;
                        }
                        if (p < 4 && grade == 4) {
                            SkyConfig.masteredCount++;
                        }
                    }
                    nodes.get(i).star.setGrade(grade);
                    switch (grade) {
                        case 0: nodes.get(i).star.setStar(0); break;
                        case 1: nodes.get(i).star.setStar(0); break;
                        case 2: nodes.get(i).star.setStar(1); break;
                        case 3: nodes.get(i).star.setStar(2); break;
                        case 4: nodes.get(i).star.setStar(3); break;
                    }
                    changed = true;
                }
                if (level == 1 && nodes.get(i).star.getStar() != star) {
                    nodes.get(i).star.setStar(star); changed = true;
                }
                if (nodes.get(i).star.getStartotal() != startotal) {
                    nodes.get(i).star.setStartotal(startotal); changed = true;
                }
                if (nodes.get(i).star.getIsBuy() != isbuy) {
                    nodes.get(i).star.setIsBuy(isbuy); changed = true;
                }
                if (nodes.get(i).star.getNotBuyNumber() != notbuynumber) {
                    nodes.get(i).star.setNotBuyNumber(notbuynumber); changed = true;
                }
                if (nodes.get(i).star.getVideo() != video) {
                    nodes.get(i).star.setVideo(video); changed = true;
                }
                // Doubles are compared with !=, so any difference at all counts as a change.
                if (nodes.get(i).star.getFrequency() != frequency) {
                    nodes.get(i).star.setFrequency(frequency); changed = true;
                }
                // Difficulty is replaced only when both the new and the stored value are non-null;
                // a null on either side leaves it as it is.
                if (difficulty != null && nodes.get(i).star.getDifficulty() != null &&
                        !nodes.get(i).star.getDifficulty().equals(difficulty)) {
                    nodes.get(i).star.setDifficulty(difficulty); changed = true;
                }
                if (nodes.get(i).star.getAveragestar() != averagestar) {
                    nodes.get(i).star.setAveragestar(averagestar); changed = true;
                }
                if (nodes.get(i).star.getSiteadv() != siteadv) {
                    nodes.get(i).star.setSiteadv(siteadv); changed = true;
                }
                if (nodes.get(i).star.getAreaadv() != areaadv) {
                    nodes.get(i).star.setAreaadv(areaadv); changed = true;
                }
                if (changed) {
                    if (nodes.get(i).getLevel() == 1) {
                        ((StarMarker) nodes.get(i)).reset();
                    }
                    SkyConfig.addSyncedItem(nodes.get(i).star);
                }
            }
        }
    }

	/**
	 * Only the first character decides; a null target throws NullPointerException here.
	 */
	private int typeOf(String target) {
		if (target.startsWith("u"))
			return 1;
		if (target.startsWith("p")) {
			return 2;
		}
		return 0;
	}
	
	@Override
	public void update(){
		refresh();
	}
	
	/**
	 * The pending collection is a live view of SkyConfig's map. uploadSkyMap reads it before
	 * clearPending empties it, while the request itself completes later. A cleared record is only
	 * queued again once its marker's day has passed.
	 */
	private void refresh(){
		Collection<SpaceRecord> items = SkyConfig.getPendingSync();
		if(items==null||items.isEmpty()){
			return;
		}
		uploadSkyMap(items);
		SkyConfig.clearPending();
	} 

	private void uploadSkyMap(Collection<SpaceRecord> knowledges){
		// The session and user ids go as query parameters, next to the id map.
		String url = AppConstants.apiBaseUrl+"/detector/api/view/s/v3/getknowledgeskyMap"+AppGlobals.versionQuery;
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		PathIds pids = new PathIds();
		// Each record's target and level go to PathIds.parseId; the result is sent as one JSON
		// query parameter.
		for(SpaceRecord node:knowledges){
			pids.parseId(node.getTarget(), node.getLevel());
		}
		params.addQueryStringParameter("knowledgeskyMap",pids.toJson());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params
				, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						error.getExceptionCode();

					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
					    // Bodies without "recode" are ignored. A parse error is logged and leaves
					    // viewdata null, so nothing is updated.
					    if (info.result.contains("recode")) {
						    ViewData viewdata = null;
						    try {
							    viewdata = GsonHelper.fromJson2(info.result.trim() ,ViewData.class);
								System.out.println(" result : " +info.result);
						    } catch (JsonSyntaxException e) {
							    DebugLog.println(e);
						    }

						    // Only stage 0 replies are applied.
						    if (viewdata != null&&viewdata.getStage()==0) {
							    List<UnitBean> custombeans = viewdata.getSubjects();//科目
								if(custombeans!=null) {
									for (int m = 0; m < custombeans.size(); m++) {
                                        // Subjects, units and modules all become "u" targets at
                                        // level 1 with grade 0, so the star ends up as the
                                        // server's value, as traced at updateItemFull.
                                        updateItemFull("u" + custombeans.get(m).getId(), 1, 0,
                                                custombeans.get(m).getStar(), custombeans.get(m).getStartotal(), custombeans.get(m).getErrtotal(),
                                                custombeans.get(m).getIsbuy(), custombeans.get(m).getNotbuynumber(),
                                                custombeans.get(m).getVideo(), custombeans.get(m).getFrequency(),
                                                custombeans.get(m).getDifficulty(), custombeans.get(m).getAveragestar(),
                                                custombeans.get(m).getSiteadv(), custombeans.get(m).getAreaadv());
									}
								}
								custombeans = viewdata.getUnits();//单元
								if(custombeans!=null) {
									for (int m = 0; m < custombeans.size(); m++) {
                                        updateItemFull("u" + custombeans.get(m).getId(), 1, 0,
                                                custombeans.get(m).getStar(), custombeans.get(m).getStartotal(), custombeans.get(m).getErrtotal(),
                                                custombeans.get(m).getIsbuy(), custombeans.get(m).getNotbuynumber(),
                                                custombeans.get(m).getVideo(), custombeans.get(m).getFrequency(),
                                                custombeans.get(m).getDifficulty(), custombeans.get(m).getAveragestar(),
                                                custombeans.get(m).getSiteadv(), custombeans.get(m).getAreaadv());
									}
								}
								custombeans = viewdata.getModules();//关键技能
								if(custombeans!=null) {
									for (int m = 0; m < custombeans.size(); m++) {
                                        updateItemFull("u" + custombeans.get(m).getId(), 1, 0,
                                                custombeans.get(m).getStar(), custombeans.get(m).getStartotal(), custombeans.get(m).getErrtotal(),
                                                custombeans.get(m).getIsbuy(), custombeans.get(m).getNotbuynumber(),
                                                custombeans.get(m).getVideo(), custombeans.get(m).getFrequency(),
                                                custombeans.get(m).getDifficulty(), custombeans.get(m).getAveragestar(),
                                                custombeans.get(m).getSiteadv(), custombeans.get(m).getAreaadv());
									}
								}

							    List<PointBean> custombeans2 = viewdata.getPoints();
							    if(custombeans2!=null) {
								    for (int m = 0; m < custombeans2.size(); m++) {
                                        // Points become "p" targets at level 2 with the server's
                                        // grade, which drives the star and counters; notbuynumber
                                        // is always passed as 0.
                                        updateItemFull("p" + custombeans2.get(m).getId(), 2,
                                                custombeans2.get(m).getGrade(),
                                                custombeans2.get(m).getStar(), custombeans2.get(m).getStartotal(),
                                                custombeans2.get(m).getErrtotal(), custombeans2.get(m).getIsbuy(),
                                                0, custombeans2.get(m).getVideo(), custombeans2.get(m).getFrequency(),
                                                custombeans2.get(m).getDifficulty(), custombeans2.get(m).getAveragestar(),
                                                custombeans2.get(m).getSiteadv(), custombeans2.get(m).getAreaadv());
								    }
							    }
							}
							

						}
					}
			});
	}

}
