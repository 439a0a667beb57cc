/*
 * Holds the result flag and the list of must-visit places.
 */
package pojo;

import java.util.ArrayList;

/** The must-visit answer: {"resultflag":..,"mustvisitdata":[..]}. */
public class POJO_MustVisitInfo {
	private String resultflag;
	/**
	 * Starts as an empty list, so it is not null unless whatever fills the object writes null over
	 * it.
	 */
	private ArrayList<POJO_MustVisitInfoData> mustvisitdata = new ArrayList<POJO_MustVisitInfoData>();

	public String getResultflag() {
		return resultflag;
	}

	public void setResultflag(String resultflag) {
		this.resultflag = resultflag;
	}

	public ArrayList<POJO_MustVisitInfoData> getMustvisitdata() {
		return mustvisitdata;
	}
}
