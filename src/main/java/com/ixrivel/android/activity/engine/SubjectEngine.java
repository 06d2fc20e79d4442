/*
 * Looks up one subject of a DBPUserhome by its numeric id.
 */
package com.ixrivel.android.activity.engine;

import com.ixrivel.android.bean.DBPUserhome;

public interface SubjectEngine {
	public DBPUserhome.SubjectsList getSubjectById(DBPUserhome dbpUserhome,int subjectId);
}
