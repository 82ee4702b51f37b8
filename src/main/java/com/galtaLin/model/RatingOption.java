package com.galtaLin.model;

/**
 * One reason the rating screen offers, from the job reply's rating options.
 */
public class RatingOption
{
	public int id;
	public String text;
	public String subText;

	public RatingOption(int id, String text, String subText)
	{
		this.id = id;
		this.text = text;
		this.subText = subText;
	}
}
