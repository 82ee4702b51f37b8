/*
 * Holds one driver's parsed status code and ETA from a poll reply.
 */
package com.galtaLin.views.fragments;

final class DriverStatus {
		public int status;
		public int etaToFinish;
	}
