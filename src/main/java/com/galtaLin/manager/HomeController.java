package com.galtaLin.manager;

import com.galtaLin.data.StartupChecklist;

/**
 * The home screen's side of the session. AccountLoader calls it once an account reply is loaded.
 */
public final class HomeController {

    /**
     * The loaded account counts as ready on the start-up checklist, which then reruns the init check.
     */
    public final void onAccountLoaded() {
        StartupChecklist.setAccountReady();
    }
}
