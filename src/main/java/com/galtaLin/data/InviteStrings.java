/*
 * Holds the invite, share and welcome texts and counters as public static fields, shared app-wide
 * and changed by direct assignment, since nothing here updates them.
 */
package com.galtaLin.data;

/**
 * The class holds texts and state for inviting the user's friends.
 */
public final class InviteStrings 
{
  public static String inviteTitle     = "Invite your friends to join RideMate!";
  public static String inviteMessage   = "I love RideMate, and I think you will too. Get the app here: http://www.ridemate.example/welcome/store";
  /**
   * lastInviteIndex starts at -1 and the counters at zero.
   */
  public static int    lastInviteIndex = -1;
  public static int    inviteCount     = 0;
  
  /**
   * Holds the same text that inviteTitle starts with.
   */
  public static String  inviteTitleDefault = "Invite your friends to join RideMate!";
  
  /**
   * Boxed Booleans, so unlike primitive fields they can hold null; they start false.
   */
  public static Boolean inviteSent   = false;
  public static Boolean inviteOpened = false;

  public static String shareSubject   = "Hey it's your friend via RideMate";
  public static String shareMessage   = "I love RideMate and think you will too!";
  public static String appLinkPrefix  = "Get the app at ";
  public static String inviteUrl      = "www.ridemate.example/inv";
  
  public static Boolean welcomeShown   = false;
  public static String welcomeTitle    = "Welcome to RideMate!";
  public static String welcomeMessage  = "Thanks to a friend, you're part of the community! Would you like to pay it forward by inviting your friends?";
  public static int    welcomeCount    = 0;
  
}
