/*
 * Declares lookups from phase or grade numbers to string ids and names, plus a void method taking
 * a subject id.
 */
package com.velvevel.ixrivel.engine;

public interface UserInfoEngine {
	public   String getAreaByPhase(int phase) ;
	
	public   String getSubjectIdByPhase(int phase) ;
	
	public   String getGradeByPhase(int phase) ;
	
	public   String getPhase(int phase) ;
	
	public   String getGrade(int grade) ;
	
	public   void getSubjectMidId(int subjectId);
}
