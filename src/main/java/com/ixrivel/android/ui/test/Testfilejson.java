/*
 * Parses one DBPQuestion from the aa.txt asset with Gson and prints it. dbp creates the Gson
 * instance and passes it to the reader method.
 */
package com.ixrivel.android.ui.test;

import android.test.AndroidTestCase;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ixrivel.android.bean.DBPQuestion;

import java.io.IOException;
import java.io.InputStreamReader;

public class Testfilejson extends AndroidTestCase {
	public void dbp() throws IOException{
		Gson gson = new Gson();
		readJsonFromFile(gson);
	}


	private void readJsonFromFile(Gson gson) throws IOException {
		// AssetManager.open throws an IOException when aa.txt is missing, and dbp passes that
		// exception on to its caller.
		JsonReader jsonReader = new JsonReader(new InputStreamReader(getContext().getResources().getAssets().open("aa.txt")));
		DBPQuestion dbpQuest = gson.fromJson(jsonReader, DBPQuestion.class);
		System.out.println(dbpQuest.toString());
		jsonReader.close();
	}
}
