/*
 * Plain holder for per-field validation settings: required, numeric, length bounds, character
 * classes and a date format; it stores them and performs no checks itself.
 */
package com.belnemex.common.sxssfexcel;

public class Validate {
	
	/**
	 * Fields are public, so code can bypass the accessors; defaults are false, 0 and null until
	 * set.
	 */
	public boolean required;
	public boolean number;
	/**
	 * Nothing here keeps minlength at or below maxlength; a value of 0 is simply the unset
	 * default.
	 */
	public int maxlength;
	public int minlength;
	public boolean numandletter;
	public int fixedlength;
	public boolean numorletterorgroup;
	public boolean chinese;
	public boolean numorgroup;
	public String dateFormat;
	
	public boolean getNumorletterorgroup() {
		return numorletterorgroup;
	}
	public void setNumorletterorgroup(boolean numorletterorgroup) {
		this.numorletterorgroup = numorletterorgroup;
	}
	public int getFixedlength() {
		return fixedlength;
	}
	public void setFixedlength(int fixedlength) {
		this.fixedlength = fixedlength;
	}
	public boolean getRequired() {
		return required;
	}
	public void setRequired(boolean required) {
		this.required = required;
	}
	public int getMaxlength() {
		return maxlength;
	}
	public void setMaxlength(int maxlength) {
		this.maxlength = maxlength;
	}
	public int getMinlength() {
		return minlength;
	}
	public void setMinlength(int minlength) {
		this.minlength = minlength;
	}
	public boolean getNumber() {
		return number;
	}
	public void setNumber(boolean number) {
		this.number = number;
	}
	public boolean getNumandletter() {
		return numandletter;
	}
	public void setNumandletter(boolean numandletter) {
		this.numandletter = numandletter;
	}
	/**
	 * Two booleans use the is-prefix while the others use get; bean introspection accepts both
	 * forms for boolean properties.
	 */
	public boolean isChinese() {
		return chinese;
	}
	public void setChinese(boolean chinese) {
		this.chinese = chinese;
	}
	public boolean isNumorgroup() {
		return numorgroup;
	}
	public void setNumorgroup(boolean numorgroup) {
		this.numorgroup = numorgroup;
	}
	public String getDateFormat() {
		return dateFormat;
	}
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
	
}
