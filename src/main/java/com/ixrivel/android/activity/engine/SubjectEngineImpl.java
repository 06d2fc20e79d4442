/*
 * Scans the subject list from the start and returns the first entry whose subject id equals the
 * argument. It returns null when nothing matches or the list is empty.
 */
package com.ixrivel.android.activity.engine;

import com.ixrivel.android.bean.DBPUserhome;

public class SubjectEngineImpl implements SubjectEngine {

	@Override
	public DBPUserhome.SubjectsList getSubjectById(DBPUserhome dbpUserhome,int subjectId) {
		DBPUserhome.SubjectsList subjectsList = null;
		for (int i = 0; i < dbpUserhome.getSubjects().size(); i++) {
			if (subjectId == dbpUserhome.getSubjects().get(i).getSubjectid()) {
				subjectsList = dbpUserhome.getSubjects().get(i);
				break;
			}
		}
		return subjectsList;
	}

}
