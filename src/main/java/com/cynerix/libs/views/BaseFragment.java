package com.cynerix.libs.views;

import android.support.v4.app.Fragment;

/**
 * A fragment that carries how its host adds it: the container, whether the transaction goes on
 * the back stack, and its tag. The host reads them when it replays a queued transaction.
 */
public class BaseFragment extends Fragment {

	public int containerId;

	public boolean addToBackStack = true;

	public String fragmentTag;
}
