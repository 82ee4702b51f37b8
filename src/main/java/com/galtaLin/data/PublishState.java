package com.galtaLin.data;

/**
 * Share-ride state: the share secret from the job reply and the link and texts from the share-link
 * reply.
 */
public final class PublishState
{
	public static String shareSecret = "";
	public static String publishId = "";
	public static String eta = "";
	public static String shareLink = "";
	public static String appLink = "";
	public static String messageDefault = "";
	public static String messageTitle = "";
}
