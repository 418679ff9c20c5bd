/*
 * Reads typed values from the current row of one Cursor by column name, returning "" for text and
 * -1 for numbers when the cursor is null. The cursor must already be on a row, and the getters do
 * not check whether close has run.
 */
package com.sollalix.buy.dbInfo;

import android.database.Cursor;

public class MyDbGetUtils {
	
	private Cursor cursor = null;
	
	public MyDbGetUtils(Cursor cursor){
		this.cursor = cursor;
	}
	
	public void close(){
		if(cursor != null){
			cursor.close();
		}
	}
	
	/**
	 * 从el.Cursor中取出数据填充需要传入的变量中
	 * @param columnName 里面存放需要获取的db中的数据变量
	 * @return 从el.Cursor中取出数据填充需要传入的变量
	 */
	public String getStrFromDb(String columnName){
		String zdStr = "";
		if(cursor == null){//等于空
			zdStr = "";
		}else{
			int index = cursor.getColumnIndex(columnName);
			// A column missing from the cursor (index -1) and a SQL NULL both give "", so callers
			// cannot tell them apart.
			if(index == -1 || cursor.getString(index) == null){
				zdStr = "";
			}else{
				zdStr = cursor.getString(index);
			}
		}
		return zdStr;
	}
	
	/**
	 * 从el.Cursor中取出数据填充需要传入的变量中
	 * @param columnName 里面存放需要获取的db中的数据变量
	 * @return 从el.Cursor中取出数据填充需要传入的变量
	 */
	public int getIntFromDb(String columnName){
		int getNum = -1;
		if(cursor == null){//等于空
			getNum = -1;
		}else{
			// The index goes to getInt unchecked, so the column name must exist in the cursor, and
			// a result of -1 can mean either a null cursor or a stored -1.
			getNum = cursor.getInt(cursor.getColumnIndex(columnName));
		}
		
		return getNum;
	}
	/**
	 * 从el.Cursor中取出数据填充需要传入的变量中
	 * @param columnName 里面存放需要获取的db中的数据变量
	 * @return 从el.Cursor中取出数据填充需要传入的变量
	 */
	public long getLongFromDb(String columnName){
		long getNum = -1;
		if(cursor == null){//等于空
			getNum = -1;
		}else{
			getNum = cursor.getLong(cursor.getColumnIndex(columnName));
		}
		
		return getNum;
	}
	/**
	 * 从el.Cursor中取出数据填充需要传入的变量中
	 * @param columnName 里面存放需要获取的db中的数据变量
	 * @return 从el.Cursor中取出数据填充需要传入的变量
	 */
	public double getDoubleFromDb(String columnName){
		double getNum = -1;
		if(cursor == null){//等于空
			getNum = -1;
		}else{
			getNum = cursor.getDouble(cursor.getColumnIndex(columnName));
		}
		
		return getNum;
	}
}
