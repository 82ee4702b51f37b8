/*
 * Supplies the third intro page, position 2 of NuxPagerAdapter: it inflates nux_three_view with no
 * parent and returns it without changes.
 */
package com.galtaLin.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.libs.views.BaseFragment;

/**
 * Fragment containing some text.
 */
public final class NuxThreeFragment extends BaseFragment
{
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View root = inflater.inflate( com.galtaLin.R.layout.nux_three_view, null );

        return root;
    }
}
