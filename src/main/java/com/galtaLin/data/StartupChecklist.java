package com.galtaLin.data;

import com.f.util.SpLogger;
import com.galtaLin.init.InitManager;

/**
 * The class provides startup check.
 */
public class StartupChecklist {

  /**
   * These flags only go from false to true in this class; nothing here clears them.
   */
  private static boolean gpsReady = false;
  private static boolean socketReady = false;
  private static boolean notifReady = false;
  private static boolean dynamicReady = false;
  private static boolean accountReady = false;
  private static boolean fullReady = false;
  private static boolean mapReady = false;

  /**
   * Sets the GPS Ready
   */

  public static void setGpsReady() {
    SpLogger.logDebug( StartupChecklist.class, "called" );

    gpsReady = true;
    // Each setter reruns the init check, so the checklist is seen as complete when its last flag
    // arrives, in any order.
    InitManager.runInitCheckDefault();
  }

  /**
   * Socket Ready getter method.
   *
   * @return the boolean
   */

  public static boolean isSocketReady() {
    return socketReady;
  }

  /**
   * Sets the Socket Ready
   */
  public static void setSocketReady() {
    SpLogger.logDebug( StartupChecklist.class, "called" );

    socketReady = true;
    InitManager.runInitCheckDefault();
  }

  /**
   * Sets the Notification Ready
   */

  public static void setNotifReady() {
    SpLogger.logDebug( StartupChecklist.class, "called" );

    notifReady = true;
    InitManager.runInitCheckDefault();
  }

  /**
   * Sets the Dynamic Ready
   */
  public static void setDynamicReady() {
    SpLogger.logDebug( StartupChecklist.class, "called" );

    dynamicReady = true;
    InitManager.runInitCheckDefault();
  }

  /**
   * Sets the Account Ready
   */

  public static void setAccountReady() {
    SpLogger.logDebug( StartupChecklist.class, "called" );

    accountReady = true;
    InitManager.runInitCheckDefault();
  }

  /**
   * Map Ready getter method.
   *
   * @return the boolean
   */
  public static boolean isMapReady() {
    return mapReady;
  }

  /**
   * Sets the Map Ready
   */
  public static void setMapReady() {
    SpLogger.logDebug( StartupChecklist.class, "called" );

    // Unlike the other setters, this one does not run the init check, and isAllReady does not
    // include mapReady.
    mapReady = true;
  }

  /**
   * Is used for checking whether the checklist is complete or not after every checkpoint.
   *
   * @return returns a boolean if the checklist is complete or not.
   */
  public static boolean isChecklistComplete() {
    // Logs every flag before answering. The result is the same as isAllReady().
    SpLogger.logDebug( StartupChecklist.class,
        "DebugU: checklist:gps:" + gpsReady + "notif:" + notifReady + "socket:" + socketReady + "account:" + accountReady
            + "dyn:" + dynamicReady + "full:" + isAllReady() );
    return isAllReady();
  }

  /**
   * minimal ready is used to check if minimal conditions required to load are met.
   *
   * @return boolean variable whether or not the minimal ready is true or not.
   */
  public static boolean isMinimalReady() {
    // Needs only GPS and account. Socket, notifications and dynamic may still be pending.
    return gpsReady && accountReady;
  }

  /**
   * Is all ready is used to check all five conditions to be true. Used in the isChecklistComplete method.
   *
   * @return the boolean variable
   */
  public static boolean isAllReady() {
    // Leaves out mapReady and fullReady. Setting either one alone never makes this true.
    return accountReady && notifReady && dynamicReady && gpsReady && socketReady;
  }

  /**
   * Sets all ready as true.
   */
  public static void setAllReady() {
    SpLogger.logDebug( StartupChecklist.class, "called" );

    // Account and notification are not set here, so isAllReady() stays false until both are set
    // separately.
    fullReady = true;
    dynamicReady = true;
    gpsReady = true;
    socketReady = true;
    InitManager.runInitCheckDefault();
  }
}
