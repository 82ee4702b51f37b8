/*
 * Holds the rating screen's texts and choices as static fields: the ride question with its three
 * answers, the block-driver prompt, and follow-up questions about a bad, great or better ride.
 * Each follow-up has its own option list and selected index, with counters and rating ids after
 * them.
 */
package com.galtaLin.data;

import com.galtaLin.model.RatingOption;

import java.util.ArrayList;

public final class RideSurvey 
{
  
  public static String rideQuestion        = "How was your ride?";
  public static String confidentialNote    = "Don't worry! Your answer is completely confidential.";
  public static String badOption           = "Pretty bad.";
  public static String awesomeOption       = "Awesome!";
  public static String goodOption          = "Good.";
  public static String blockDriverMessage  = "You can choose to block this driver, preventing matches with them in the future.";
  public static String blockDriverTitle    = "Block driver?";
  /**
   * Starts at 1; the selected indexes of the three follow-ups start at 0, 2 and 0.
   */
  public static int    selectedRating      = 1;

  public static String apologyTitle        = "We're really sorry!";
  public static String unpleasantQuestion  = "What was the most unpleasant aspect of your ride?";
  /**
   * The three option lists start empty and, unlike the raw lists elsewhere in this package, are
   * typed to RatingOption.
   */
  public static ArrayList<RatingOption> unpleasantOptions = new ArrayList<RatingOption>();
  public static int     selectedUnpleasant =  0;
  
  public static String greatOption         = "Great!";
  public static String bestPartQuestion    = "What was the best part of your ride?";
  public static ArrayList<RatingOption> bestPartOptions  = new ArrayList<RatingOption>();
  public static int selectedBestPart       = 2;
  public static String goodFeedback        = "Good.";
  
  public static String betterQuestion      = "What would have made your ride even better?";
  public static ArrayList<RatingOption> betterOptions    = new ArrayList<RatingOption>();
  public static int   selectedBetter       = 0;

  public static int   ratingCount          = 0;
  public static int   answerCount          = 0;
  /**
   * Start at -1, while the two counters above start at zero.
   */
  public static int   lastRating           = -1;
  public static int   lastAnswer           = -1;

  /**
   * Option group ids from the job reply's rating options, and what the rating screen chose: the
   * score (2 good, 0 neutral, 1 bad), the group and the option id. The favourite and block flags
   * are ratingCount and selectedBetter above.
   */
  public static int   badRatingKey         = -1;
  public static int   goodRatingKey        = -1;
  public static int   neutralRatingKey     = -1;
  public static int   ratingScore          = -1;
  public static int   selectedRatingKey    = -1;
  public static int   selectedReasonId     = -1;
}
