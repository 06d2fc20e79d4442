/*
 * Carries one response listing test papers: a total count, a return code, an error message and a
 * list of TestPaperList entries. Each entry describes a single paper with its file addresses,
 * scores and submission count. Every member is a plain field behind a getter and setter, with no
 * checks or derived values, so whatever a caller or parser stores is returned unchanged. The inner
 * class keeps its own recode and errmsg, which are independent of the outer pair.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class TestPagerBean {
	private int total;// 总套数
	private int recode;// 返回码
	private String errmsg;// 错误信息
	/**
	 * Stays null until setTestPaperList is called, and the setter keeps the caller's list itself
	 * rather than a copy, so later changes to that list show through getTestPaperList.
	 */
	private List<TestPaperList> testPaperList;// 试卷列表
	
	public void setTotal(int total){
		this.total=total;
	}
	
	public int getTotal(){
		return total;
	}
	
	public void setRecode(int recode){
		this.recode=recode;
	}
	
	public int getRecode(){
		return recode;
	}
	
	public void setTestPaperList(List<TestPaperList> testPaperList){
		this.testPaperList=testPaperList;
	}
	
	public List<TestPaperList> getTestPaperList(){
		return testPaperList;
	}
	
	public void setErrmsg(String errmsg){
		this.errmsg=errmsg;
	}
	
	public String getErrmsg(){
		return errmsg;
	}
	
	/**
	 * Not static, so each instance is tied to an enclosing TestPagerBean and must be created
	 * through one, for example outer.new TestPaperList().
	 */
	public class TestPaperList{
		private List<String> answerAddress;// 答案地址
		private double avgScore;// 所有人均分
		private long id;
		private String name;// 试卷名字
		private int paperStatus;// 试卷类型
		private List<String> testPaperAddress;// 试卷地址
		private int submitNumber;// 提交人数
		private String number;
		private String source;
		private int top;
		private double score;
		/**
		 * Separate from the outer class's recode; setting one never changes the other.
		 */
		private int recode;
		private String errmsg;
		
		public void setId(long id){
			this.id=id;
		}
		
		public long getId(){
			return id;
		}
		
		public void setAnswerAddress(List<String> answerAddress){
			this.answerAddress=answerAddress;
		}
		
		public List<String> getAnswerAddress(){
			return answerAddress;
		}
		
		public void setSource(String source){
			this.source=source;
		}
		
		public String getSource(){
			return source;
		}
		
		public void setAvgScore(double avgScore){
			this.avgScore=avgScore;
		}
		
		public double getAvgScore(){
			return avgScore;
		}
		
		public void setPaperStatus(int paperStatus){
			this.paperStatus=paperStatus;
		}
		
		public int getPaperStatus(){
			return paperStatus;
		}
		
		public void setTestPaperAddress(List<String> testPaperAddress){
			this.testPaperAddress=testPaperAddress;
		}
		
		public List<String> getTestPaperAddress(){
			return testPaperAddress;
		}
		
		public void setName(String name){
			this.name=name;
		}
		
		public String getName(){
			return name;
		}
		
		public void setSubmitNumber(int submitNumber){
			this.submitNumber=submitNumber;
		}
		
		public int getSubmitNumber(){
			return submitNumber;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getNumber() {
			return number;
		}

		public void setTop(int top) {
			this.top = top;
		}

		public int getTop() {
			return top;
		}

		public double getScore() {
			return score;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public int getRecode() {
			return recode;
		}

		public void setRecode(int recode) {
			this.recode = recode;
		}

		public String getErrmsg() {
			return errmsg;
		}

		public void setErrmsg(String errmsg) {
			this.errmsg = errmsg;
		}
		
	}
	
}
