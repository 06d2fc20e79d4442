/*
 * Groups phase numbers 1–7 into 1–2, 3–5 and 6–7, and returns per-group area ids, subject ids,
 * grade ids and stage names. It also maps grade numbers 0–12 to display names and writes a
 * selected id and name into the global user info. All shared state is in GloableParams:
 * getSubjectIdByPhase also sets PHASENMAE, and getSubjectMidId reads MIDID and MIDNAME and
 * dereferences USERINFO and its user info, so both must be set.
 */
package com.velvevel.ixrivel.engine;

import com.velvevel.ixrivel.GloableParams;

public class UserInfoEngineImpl implements  UserInfoEngine{

	@Override
	public  String getAreaByPhase(int phase) {
		String areaid="";
		switch (phase) {
		case 1:				
		case 2:
			areaid = "174";
			break;
		case 3:				
		case 4:
		case 5:
			areaid = "51";
			break;
		case 6:				
		case 7:
			areaid = "112";
			break;
		// Unknown phases fall back to the phase 1–2 value, e.g. phase 9 gives "174".
		default:
			areaid = "174";
			break;
		}	
		return areaid;
	}

	@Override
	public   String getSubjectIdByPhase(int phase) {
		// There is no default here, unlike the area and grade lookups. Phases outside 1–7 return
		// null and leave PHASENMAE unchanged.
		String subjectId=null;
		switch (phase) {
		case 1:
		case 2:					
			// The stored stage name matches what getPhase returns for the same phase.
			GloableParams.PHASENMAE="初中";
			subjectId = "1";
			break;
		case 3:
		case 4:
		case 5:					
			GloableParams.PHASENMAE="高中";
			subjectId = "4";
			break;
		case 6:
		case 7:					
			GloableParams.PHASENMAE="小学";
			subjectId = "5";
			break;
		}
		return subjectId;
	}

	@Override
	public   String getGradeByPhase(int phase) {
		String gradeId="";
		switch (phase) {
		case 1:				
		case 2:
			gradeId = "7";
			break;
		case 3:				
		case 4:
		case 5:
			gradeId = "10";
			break;
		case 6:				
		case 7:
			gradeId = "3";
			break;
		// Unknown phases fall back to the phase 1–2 grade id "7".
		default:
			gradeId = "7";
			break;
		}
		return gradeId;
	}

	@Override
	public   String getGrade(int grade) {
		// Grades outside 0–12 return null; 0 has its own label.
		String gradeName = null;
		switch (grade) {
			case 0:
				gradeName = "未设置";
				break;
			case 1:
				gradeName = "一年级";
				break;
			case 2:
				gradeName = "二年级";
				break;
			case 3:
				gradeName = "三年级";
				break;
			case 4:
				gradeName = "四年级";
				break;
			case 5:
				gradeName = "五年级";
				break;
			case 6:
				gradeName = "六年级";
				break;
			case 7:
				gradeName = "七年级";
				break;
			case 8:
				gradeName = "八年级";
				break;
			case 9:
				gradeName = "九年级";
				break;
			case 10:
				gradeName = "高一";
				break;
			case 11:
				gradeName = "高二";
				break;
			case 12:
				gradeName = "高三";
				break;
			}
		return gradeName;
	}

	@Override
	public   String getPhase(int phase) {
		
		String phaseName = null;
		switch (phase) {

		case 1:
		case 2:					
			phaseName = "初中";		
			break;
		case 3:
		case 4:
		case 5:					
			phaseName = "高中";		
			break;
		case 6:
		case 7:					
			phaseName = "小学";		
			break;
		}		
		return phaseName;
	}
	
	@Override
	public void getSubjectMidId(int subjectid){
		
		// Subject ids 1, 4 and 5 update the math entry, 2 and 6 phy, 3 and 7 chm, 8 mas1 and 9
		// mas2; any other id changes nothing. So the ids "1", "4" and "5" that getSubjectIdByPhase
		// produces all select math, e.g. phase 3 gives "4".
		switch (subjectid) {
		case 1:
		case 4:
		case 5:
			GloableParams.USERINFO.getUserinfo().getMath().setId(Long.valueOf(GloableParams.MIDID));
			GloableParams.USERINFO.getUserinfo().getMath().setName(GloableParams.MIDNAME);
			break;
		case 2:
		case 6:
			GloableParams.USERINFO.getUserinfo().getPhy().setId(Long.valueOf(GloableParams.MIDID));
			GloableParams.USERINFO.getUserinfo().getPhy().setName(GloableParams.MIDNAME);
			break;
		case 3:
		case 7:
			GloableParams.USERINFO.getUserinfo().getChm().setId(Long.valueOf(GloableParams.MIDID));
			GloableParams.USERINFO.getUserinfo().getChm().setName(GloableParams.MIDNAME);
			break;
		case 8:
			GloableParams.USERINFO.getUserinfo().getMas1().setId(Long.valueOf(GloableParams.MIDID));
			GloableParams.USERINFO.getUserinfo().getMas1().setName(GloableParams.MIDNAME);
			break;
		case 9:
			GloableParams.USERINFO.getUserinfo().getMas2().setId(Long.valueOf(GloableParams.MIDID));
			GloableParams.USERINFO.getUserinfo().getMas2().setName(GloableParams.MIDNAME);
			break;
		}
	}

}
