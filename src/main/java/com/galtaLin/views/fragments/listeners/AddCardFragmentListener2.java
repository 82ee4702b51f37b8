package com.galtaLin.views.fragments.listeners;

/**
 * What AlertFragment, DriverListFragment and DriverProfileFragment3 ask of the activity that hosts them.
 */
public interface AddCardFragmentListener2
{
	void onAction();

	void onActionB();

	void onActionC();

	void onActionJ();

	void onTertiaryAction();

	void onBackupCancelled();

	void onDriverCancelClosed();

	void onRideCancelled();

	void onDriverSelected(int driverId);

	void onDriverRequested(int driverId);
}
