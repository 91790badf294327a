package com.sysalio.numbersatack.google;

public class Achivement {

	private String name;
	private String id;
	private int steps;
	private int actualSteps;
	
	public Achivement(){
	}

	/**
	 * @param information the achivement data as "id;steps;name"
	 */
	public Achivement(String information){
		// Expects at least three fields, as "id;5;name"; fewer fields throw
		// ArrayIndexOutOfBoundsException and a non-numeric steps value throws
		// NumberFormatException.
		String [] info = information.split(";");
		id = info[0];
		steps = Integer.valueOf(info[1]);
		name = info[2];
	}
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the actualSteps
	 */
	public int getActualSteps() {
		return actualSteps;
	}
	/**
	 * @param actualSteps the actualSteps to set
	 */
	public void setActualSteps(int actualSteps) {
		this.actualSteps = actualSteps;
	}
	
	public void incrementActualSteps() {
		actualSteps++;
	}
	
	public boolean isToSave(){
		return actualSteps > 0;
	}
	
	public boolean isIncremental(){
		// A steps value of 1 means a one-time unlock; any larger value is sent to Google as
		// increments.
		return steps > 1;
	}
	
	public boolean isUnlocked(){
		return steps == actualSteps;
	}
}
